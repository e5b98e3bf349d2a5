package au.com.obbetix.datafactory.sender;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.common.SolrInputDocument;

/**
 * Sends documents, in batches, and commands to one Solr core. Commands first send the pending documents.
 */
public class SolrSender {

    public static final int BATCH_SIZE = 1000;

    private final String url;
    private final SolrClient client;
    private final List<SolrInputDocument> pending = new ArrayList<SolrInputDocument>();

    public SolrSender(String url) {
        this.url = url;
        this.client = new Http2SolrClient.Builder(url).build();
    }

    public String getUrl() {
        return url;
    }

    public SolrClient getClient() {
        return client;
    }

    public void send(SolrInputDocument document) throws Exception {
        pending.add(document);
        // With BATCH_SIZE 1000, the 1000th document sends the batch. Fewer documents wait for
        // flush, commit, optimize or close.
        if (pending.size() >= BATCH_SIZE) {
            flush();
        }
    }

    public void flush() throws Exception {
        if (!pending.isEmpty()) {
            client.add(pending);
            // The list is cleared only after add returns, so documents from a failed add stay
            // pending.
            pending.clear();
        }
    }

    public void deleteByQuery(String query) throws Exception {
        // Pending documents are sent first, so the delete also applies to them.
        flush();
        client.deleteByQuery(query);
    }

    public void commit() throws Exception {
        flush();
        client.commit();
    }

    public void optimize() throws Exception {
        flush();
        client.optimize();
    }

    public void close() throws Exception {
        try {
            flush();
        } finally {
            // The client is closed even when the last flush throws.
            client.close();
        }
    }
}
