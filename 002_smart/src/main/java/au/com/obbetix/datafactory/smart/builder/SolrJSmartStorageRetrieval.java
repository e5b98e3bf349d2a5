package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.sender.SenderFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;

/**
 * Reads documents of a store back as beans.
 */
public class SolrJSmartStorageRetrieval<T> {

    public static final int PAGE_SIZE = 10000;

    private final String url;

    public SolrJSmartStorageRetrieval(String url) {
        this.url = url;
    }

    /**
     * @return every document that matches, in key order
     */
    public List<T> getBeansByQuery(Class<T> type, String query) throws Exception {
        return getBeansByQuery(type, query, null);
    }

    /**
     * @param fields the fields to read, or null for all
     * @return every document that matches, in key order
     */
    public List<T> getBeansByQuery(Class<T> type, String query, String[] fields) throws Exception {
        List<T> beans = new ArrayList<T>();
        List<T> page;
        do {
            // The next page starts after the beans already read. Paging stops at the first short
            // page, so 25000 matches take three queries, and 20000 take three, the last one
            // returning none.
            page = getBeans(type, query, fields, PAGE_SIZE, beans.size());
            beans.addAll(page);
        } while (page.size() == PAGE_SIZE);
        return beans;
    }

    /**
     * @return the documents that match from start on, at most rows of them, in key order
     */
    public List<T> getBeans(Class<T> type, String query, String[] fields, int rows, int start) throws Exception {
        SolrQuery solrQuery = new SolrQuery(query);
        if (fields != null) {
            solrQuery.setFields(fields);
        }
        solrQuery.setRows(rows);
        solrQuery.setStart(start);
        // A fixed sort on id keeps the pages from overlapping or skipping documents as start
        // moves.
        solrQuery.setSort("id", SolrQuery.ORDER.asc);
        // The sender for the URL serves only for its client; no document is sent here.
        return SenderFactory.getSender(url).getClient().query(solrQuery).getBeans(type);
    }
}
