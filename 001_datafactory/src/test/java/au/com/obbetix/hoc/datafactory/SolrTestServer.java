package au.com.obbetix.hoc.datafactory;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.hoc.solr.SolrLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * One Solr for the tests of a run, started from a copy of the Solr home on a free port,
 * with the settings pointed at it and at a data folder of the tests' own.
 */
public class SolrTestServer {

    private static JettySolrRunner runner;
    private static SolrClient infostore;
    private static SolrClient smartstore;
    private static File root;

    public static synchronized void start() throws Exception {
        // Starts once per JVM. Later calls reuse the running server.
        if (runner != null) {
            return;
        }
        root = Files.createTempDirectory("hoc-test").toFile();
        Path home = new File(root, "solr").toPath();
        FileUtils.copyDirectory(new File(System.getProperty("solr.home.template", "../solr/home")), home.toFile());
        // Port 0 asks for a free port, which is read back from the runner.
        runner = SolrLauncher.start(home, 0);
        String base = "http://127.0.0.1:" + runner.getLocalPort() + "/solr/";
        // The settings are given as system properties pointing at this server.
        System.setProperty(ApplicationPropertiesReader.INFOSTORE_URL, base + "infostore");
        System.setProperty(ApplicationPropertiesReader.SMARTSTORE_URL, base + "smartstore");
        System.setProperty(ApplicationPropertiesReader.REPORTS_DIR, new File(root, "reports").getPath());
        infostore = new Http2SolrClient.Builder(base + "infostore").build();
        smartstore = new Http2SolrClient.Builder(base + "smartstore").build();
        // Stopping and deleting happen when the JVM exits, not after each test.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                runner.stop();
            } catch (Exception e) {
                // stopping anyway
            }
            FileUtils.deleteQuietly(root);
        }));
    }

    /**
     * Empties both stores and starts a new data folder.
     * @return the data root
     */
    public static File reset() throws Exception {
        start();
        for (SolrClient client : new SolrClient[] {infostore, smartstore}) {
            // *:* matches every document. The commit makes the emptied store visible before the
            // test posts.
            client.deleteByQuery("*:*");
            client.commit();
        }
        // nanoTime gives each reset a fresh data folder, so no test sees the files of an earlier
        // one.
        File data = new File(root, "data" + System.nanoTime());
        System.setProperty(ApplicationPropertiesReader.DATA_ROOT_DIR, data.getPath());
        return data;
    }

    public static SolrClient infostore() {
        return infostore;
    }

    public static SolrClient smartstore() {
        return smartstore;
    }

    public static File reports() {
        return new File(root, "reports");
    }

    /**
     * @return the documents that match, sorted by id
     */
    public static SolrDocumentList query(SolrClient client, String q) throws Exception {
        SolrQuery query = new SolrQuery(q);
        // At most 10000 documents come back. Sorting by id keeps the order stable for assertions.
        query.setRows(10000);
        query.setSort("id", SolrQuery.ORDER.asc);
        return client.query(query).getResults();
    }

    public static SolrDocument single(SolrClient client, String q) throws Exception {
        SolrDocumentList docs = query(client, q);
        if (docs.size() != 1) {
            throw new AssertionError(q + " matched " + docs.size() + " documents: " + docs);
        }
        return docs.get(0);
    }

    /**
     * @return a fixed-width price line of the part, superseded by another part or by none ("")
     */
    public static String price(String part, String supersededBy) {
        // The widths add up to 1+1+13+1+17+13+1+9+9+1+25+1+1 = 93 characters. Both part numbers
        // are padded to 13.
        return String.format("%-1s%-1s%-13s%-1s%-17s%-13s%-1s%-9s%-9s%-1s%-25s%-1s%-1s", "P", "A", part, "*", "BOLT FLANGE",
            supersededBy, "S", "000001250", "000002500", "N", "BOULON A COLLERETTE", "C", "D");
    }

    public static File write(File dir, String name, String... lines) throws Exception {
        File file = new File(dir, name);
        // Each line, the last included, ends with the system line separator.
        FileUtils.writeLines(file, StandardCharsets.UTF_8.name(), List.of(lines));
        return file;
    }
}
