package au.com.obbetix.datafactory.smart.data;

import au.com.obbetix.datafactory.data.MetaData;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of the smart documents.
 */
public abstract class AbstractSmartRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by getRecordId. It is sent as the "id" key, so a record with the same id replaces the
     * stored one.
     */
    @Field("id")
    protected String recordId;

    @Field(MetaData.META_DOCUMENT_TYPE)
    protected String metaDocumentType;

    /**
     * @return the key of the document, built from its data
     */
    public abstract String getRecordId();

    /**
     * @return the document type, or null for the type of the builder
     */
    public abstract String getMetaDocumenttype();

    /**
     * Set by SmartstoreBuilder.addRecord before each send.
     */
    public void setMetaDocumentType(String metaDocumentType) {
        this.metaDocumentType = metaDocumentType;
    }
}
