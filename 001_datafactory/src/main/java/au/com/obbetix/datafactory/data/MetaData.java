package au.com.obbetix.datafactory.data;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Describes one imported file; posted as a document of its own.
 */
public class MetaData implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String META_DOCUMENT_TYPE = "meta_documenttype";
    public static final String META_SOURCE_TYPE = "meta_sourcetype";
    public static final String DOCUMENT_TYPE = "METADATA";

    /**
     * Not set by the builder from this field; it puts getReconstructibleId into the document's id
     * field.
     */
    @Field("id")
    private String id;

    /**
     * Fixed, which separates meta data documents from record documents.
     */
    @Field(META_DOCUMENT_TYPE)
    private String metaDocumentType = DOCUMENT_TYPE;

    @Field(META_SOURCE_TYPE)
    private String sourceType;

    @Field("meta_sourcename")
    private String metaSourcename;

    @Field("meta_directoryname")
    private String directoryName;

    @Field("meta_franchisename")
    private String frFranchiseName;

    @Field("meta_time")
    private long time;

    public MetaData() {
    }

    public MetaData(SourceTypeMetaData sourceTypeMetaData) {
        this.sourceType = sourceTypeMetaData.getSourceType();
        this.frFranchiseName = sourceTypeMetaData.getFranchiseName();
        // Time of creation in epoch milliseconds, stored as meta_time.
        this.time = System.currentTimeMillis();
    }

    /**
     * @return the key of the meta data document: one per source type and file
     */
    public String getReconstructibleId() {
        // Example: source type A, folder in and file a.csv give METADATAAin/a.csv; null parts
        // appear as the text null.
        return DOCUMENT_TYPE + sourceType + directoryName + "/" + metaSourcename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getMetaSourcename() {
        return metaSourcename;
    }

    public void setMetaSourcename(String metaSourcename) {
        this.metaSourcename = metaSourcename;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getFrFranchiseName() {
        return frFranchiseName;
    }

    public long getTime() {
        return time;
    }
}
