package au.com.obbetix.datafactory.data;

import au.com.obbetix.helper.datafactory.data.DocumentType;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Describes the imported files a smart build was made from: one record for each smart document type.
 */
public class VersionRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @Field("id")
    private String id;

    /**
     * Fixed to the name of DocumentType.VERSION.
     */
    @Field(MetaData.META_DOCUMENT_TYPE)
    private String metaDocumentType = DocumentType.VERSION.name();

    @Field("VersionDocType")
    private String versionDocType;

    @Field("VersionDescriptors")
    private String[] versionDescriptors;

    public String getVersionDocType() {
        return versionDocType;
    }

    /**
     * Sets the smart document type, which keys the record.
     */
    public void setVersionDocType(String versionDocType) {
        this.versionDocType = versionDocType;
        // Keys on the initialised document type. Example: type X gives id VERSIONX, so there is
        // one record for each smart document type.
        this.id = metaDocumentType + versionDocType;
    }

    public String[] getVersionDescriptors() {
        return versionDescriptors;
    }

    public void setVersionDescriptors(String[] versionDescriptors) {
        this.versionDescriptors = versionDescriptors;
    }
}
