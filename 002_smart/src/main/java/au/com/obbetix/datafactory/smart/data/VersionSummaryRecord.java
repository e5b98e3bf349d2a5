package au.com.obbetix.datafactory.smart.data;

import au.com.obbetix.helper.datafactory.data.DocumentType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Sums up the version records of all smart document types.
 */
public class VersionSummaryRecord extends AbstractSmartRecord {

    private static final long serialVersionUID = 1L;

    @Field("VersionDocTypes")
    private String[] versionDocTypes;

    /** each version descriptor, preceded by its smart document type and a colon */
    @Field("VersionDescriptors")
    private String[] versionDescriptors;

    @Override
    public String getRecordId() {
        // A fixed id, so there is only ever one summary document in a store keyed on id; each new
        // summary replaces the last.
        recordId = DocumentType.VERSIONSUMMARY.name();
        return recordId;
    }

    @Override
    public String getMetaDocumenttype() {
        return DocumentType.VERSIONSUMMARY.name();
    }

    public void setVersionDocTypes(String[] versionDocTypes) {
        this.versionDocTypes = versionDocTypes;
    }

    public void setVersionDescriptors(String[] versionDescriptors) {
        this.versionDescriptors = versionDescriptors;
    }
}
