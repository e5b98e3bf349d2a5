package au.com.obbetix.datafactory.sender;

import java.util.Collection;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.common.SolrInputDocument;

/**
 * Sends documents and commands to one Solr core.
 */
public class SolrSender {

    private final String url;
    private final SolrClient client;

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

    public void send(Collection<SolrInputDocument> documents) throws Exception {
        client.add(documents);
    }

    public void deleteByQuery(String query) throws Exception {
        client.deleteByQuery(query);
    }

    public void commit() throws Exception {
        client.commit();
    }

    public void optimize() throws Exception {
        client.optimize();
    }

    public void close() throws Exception {
        client.close();
    }
}
