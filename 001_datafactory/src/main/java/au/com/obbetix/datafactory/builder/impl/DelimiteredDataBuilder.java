package au.com.obbetix.datafactory.builder.impl;

import au.com.obbetix.datafactory.builder.IDelimiteredDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.sender.SolrSender;

import java.util.ArrayList;

import org.apache.commons.configuration.Configuration;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrInputDocument;

/**
 * Turns records into documents and sends them to the factory's store.
 */
public class DelimiteredDataBuilder implements IDelimiteredDataBuilder {

    private static final DocumentObjectBinder BINDER = new DocumentObjectBinder();

    protected final SourceProcessMonitor sourceProcessMonitor;
    protected AbstractRecordParser parser;
    private final String sourceType;
    private final SolrSender sender;

    /**
     * @param doPost false to parse without sending anything
     */
    public DelimiteredDataBuilder(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor,
        boolean doPost) {
        this.sourceProcessMonitor = sourceProcessMonitor;
        this.sourceType = DataSourcePropertiesReader.getSourceType(conf);
        // With doPost false there is no sender, so every send, delete, flush and commit below does
        // nothing.
        this.sender = doPost ? SenderFactory.getSender(factory.getRepositoryType().getUrl()) : null;
    }

    @Override
    public void startNewSource(AbstractRecordParser parser, MetaData metaData) throws Exception {
        // Kept for subclasses: the raw builder parses its bytes with this parser.
        this.parser = parser;
        SolrInputDocument doc = toDocument(metaData);
        // Overrides any id the binder put in, so posting the same file again gives the same key.
        doc.setField("id", metaData.getReconstructibleId());
        send(doc);
    }

    @Override
    public void addRecord(IDataRecord record) throws Exception {
        if (record == null) {
            return;
        }
        // Only BaseAbstractDataRecord records are supported; any other IDataRecord throws
        // ClassCastException.
        BaseAbstractDataRecord dataRecord = (BaseAbstractDataRecord) record;
        if (dataRecord.getMetaSourceType() == null) {
            dataRecord.setMetaSourceType(sourceType);
        }
        // The key is rebuilt from the record's data, not generated, so a record posted twice keeps
        // one key.
        dataRecord.setId(dataRecord.getReconstructibleId());
        send(toDocument(dataRecord));
        // Counted even when nothing is sent.
        sourceProcessMonitor.recordProcessed();
    }

    @Override
    public void sendHotDeleteQuery(String query) throws Exception {
        if (sender != null) {
            sender.deleteByQuery(query);
        }
    }

    @Override
    public void complete(boolean completeSource) throws Exception {
        // A complete source is committed; an interrupted one is only flushed, not committed.
        if (sender != null && completeSource) {
            sender.commit();
        } else if (sender != null) {
            sender.flush();
        }
    }

    /**
     * @return the document of a bean, without its null fields
     */
    public static SolrInputDocument toDocument(Object bean) {
        SolrInputDocument doc = BINDER.toSolrInputDocument(bean);
        // Iterates a copy of the names, because removing fields while iterating the live name set
        // could fail.
        for (String name : new ArrayList<String>(doc.getFieldNames())) {
            if (doc.getFieldValue(name) == null) {
                doc.removeField(name);
            }
        }
        return doc;
    }

    private void send(SolrInputDocument doc) throws Exception {
        if (sender != null) {
            sender.send(doc);
        }
    }
}
