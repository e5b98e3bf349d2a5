package au.com.obbetix.hoc.solr;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * Starts a standalone Solr serving the Infostore and the Smartstore cores of a Solr home
 * at http://127.0.0.1:&lt;port&gt;/solr/&lt;core&gt;.
 */
public class SolrLauncher {

    public static final int DEFAULT_PORT = 8983;

    /**
     * @param port the port, or 0 for a free one
     * @return the running server; its port is getLocalPort()
     */
    public static JettySolrRunner start(Path home, int port) throws Exception {
        // The "/solr" context puts cores at /solr/<core>.
        JettySolrRunner runner = new JettySolrRunner(home.toAbsolutePath().toString(),
            JettyConfig.builder().setPort(port).setContext("/solr").build());
        runner.start();
        return runner;
    }

    /**
     * Arguments: the Solr home (default solr/home) and the port (default 8983). Runs until stopped.
     */
    public static void main(String[] args) throws Exception {
        Path home = Paths.get(args.length > 0 ? args[0] : "solr/home");
        // A non-numeric port argument fails with NumberFormatException before Solr starts.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        JettySolrRunner runner = start(home, port);
        System.out.println("Solr started at " + runner.getBaseUrl());
        // The server runs on Jetty's own threads; joining the current thread blocks forever and
        // keeps the JVM alive.
        Thread.currentThread().join();
    }
}
