package au.com.obbetix.datafactory.data;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of the records posted as documents. The key of a document is rebuilt from
 * its data, so that posting the same source again replaces its documents.
 */
public abstract class BaseAbstractDataRecord implements IDataRecord, Serializable {

    private static final long serialVersionUID = 1L;

    @Field("id")
    private String id;

    @Field(MetaData.META_DOCUMENT_TYPE)
    private String metaDocumentType;

    @Field(MetaData.META_SOURCE_TYPE)
    private String metaSourceType;

    public BaseAbstractDataRecord() {
    }

    /**
     * Both type fields take the source type of the meta data.
     */
    public BaseAbstractDataRecord(MetaData metaData) {
        this.metaDocumentType = metaData.getSourceType();
        this.metaSourceType = metaData.getSourceType();
    }

    /**
     * Appends the data that identifies the record.
     * @param id the key being built
     */
    protected abstract void appendReconstructibleId(StringBuilder id);

    /**
     * @return the document type followed by the data that identifies the record
     */
    public String getReconstructibleId() {
        // String.valueOf turns a null type into the text "null" rather than failing.
        StringBuilder sb = new StringBuilder(String.valueOf(metaDocumentType));
        appendReconstructibleId(sb);
        return sb.toString();
    }

    /**
     * The builder sets this from getReconstructibleId just before sending.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMetaDocumentType() {
        return metaDocumentType;
    }

    public void setMetaDocumentType(String metaDocumentType) {
        this.metaDocumentType = metaDocumentType;
    }

    public String getMetaSourceType() {
        return metaSourceType;
    }

    public void setMetaSourceType(String metaSourceType) {
        this.metaSourceType = metaSourceType;
    }
}
