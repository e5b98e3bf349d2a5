package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.builder.impl.DelimiteredDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.sender.SolrSender;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import java.time.Instant;
import java.util.ArrayList;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Builds the smart documents of one type from the Infostore and sends them to the Smartstore:
 * clean the storage, build the documents, build the version record, commit.
 */
public abstract class SmartstoreBuilder {

    private static final Logger LOG = Logger.getLogger(SmartstoreBuilder.class);

    protected final Configuration config;
    protected final String documentType;
    private final String destinationUrl;
    private final SolrSender sender;
    private SourceProcessMonitor sourceProcessMonitor;
    private Mode mode;

    /**
     * @param configFileName the config of the build, on the classpath
     * @param documentType the type of the documents built, unless a document names its own
     * @param doPost false to build without sending anything
     */
    public SmartstoreBuilder(String configFileName, String documentType, BuilderContext context, boolean doPost) throws Exception {
        this.config = DataSourcePropertiesReader.load(configFileName);
        this.documentType = documentType;
        this.destinationUrl = RequestHelper.resolveUrlBySourceType(documentType, RepositoryType.SMARTSTORE, context);
        // When nothing is posted the sender stays null, and every send, delete and commit below is
        // skipped.
        this.sender = doPost ? SenderFactory.getSender(destinationUrl) : null;
    }

    /**
     * Runs the build and commits its documents.
     */
    public void build(Region[] regions, SourceProcessMonitor sourceProcessMonitor) throws Exception {
        // The monitor is kept per build; addRecord counts nothing before the first build has set
        // it.
        this.sourceProcessMonitor = sourceProcessMonitor;
        // The mode is null here unless setMode was called before the build.
        LOG.info("Build " + documentType + " (" + mode + ") into " + destinationUrl);
        // Old documents are deleted first, so the delete cannot remove the documents this build
        // sends after it. The version records follow the documents.
        cleanStorage(regions);
        buildDocuments(regions);
        buildVersionRecords(regions);
        // A single commit for the whole build, after all three steps have sent their documents.
        if (sender != null) {
            sender.commit();
        }
    }

    protected abstract void cleanStorage(Region[] regions) throws Exception;

    protected abstract void buildDocuments(Region[] regions) throws Exception;

    protected abstract void buildVersionRecords(Region[] regions) throws Exception;

    /**
     * @return the Infostore source types the documents are built from
     */
    protected abstract String[] getInfostoreSourceTypes();

    protected abstract String getVersionDocumentType();

    protected abstract void retrieveSmartstoreDocument() throws Exception;

    /**
     * @return a descriptor for each imported file: its source type, folder and name, and import time
     */
    public String[] createVersionDescriptor(ArrayList<MetaData> metaDataList, VersionRecord version) {
        // One descriptor per meta data entry, in list order. An empty list gives an empty array.
        // Example: "CATALOGHONDA:catalog/catalog.txt:" followed by the import time as an ISO-8601
        // instant in UTC.
        String[] descriptors = new String[metaDataList.size()];
        for (int i = 0; i < descriptors.length; i++) {
            MetaData metaData = metaDataList.get(i);
            descriptors[i] = metaData.getSourceType() + ":" + metaData.getDirectoryName() + "/" + metaData.getMetaSourcename() + ":"
                + Instant.ofEpochMilli(metaData.getTime());
        }
        return descriptors;
    }

    /**
     * Sends a smart record, keyed by its record id, or a version record.
     */
    public void addRecord(Object record) throws Exception {
        if (record instanceof AbstractSmartRecord) {
            AbstractSmartRecord smartRecord = (AbstractSmartRecord) record;
            String type = smartRecord.getMetaDocumenttype();
            // A record that names its own type keeps it; a null type takes the type of this
            // builder.
            smartRecord.setMetaDocumentType(type == null ? documentType : type);
            // Called for its effect: the shown implementation assigns recordId, and the "id" field
            // is sent from that field.
            smartRecord.getRecordId();
        }
        if (sender != null) {
            sender.send(DelimiteredDataBuilder.toDocument(record));
        }
        // Records are counted even when the sender is null and nothing was posted.
        if (sourceProcessMonitor != null) {
            sourceProcessMonitor.recordProcessed();
        }
    }

    /**
     * Deletes the stored documents that match the query.
     * @param recordType the records deleted, for the log
     */
    public void sendDeleteQuery(String query, String recordType) throws Exception {
        // A null record type logs the document type of the builder instead.
        LOG.info("Delete " + (recordType == null ? documentType : recordType) + " documents: " + query);
        if (sender != null) {
            sender.deleteByQuery(query);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }
}
