package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;

import java.util.ArrayList;
import java.util.List;

public class VersionSummarySmartstoreBuilder {

    /**
     * @return one summary of the version records: their document types and all their descriptors
     */
    public static VersionSummaryRecord createVersionSummaryDocument(List<VersionRecord> versions) {
        // No versions gives a summary with two empty arrays.
        List<String> docTypes = new ArrayList<String>();
        List<String> descriptors = new ArrayList<String>();
        for (VersionRecord version : versions) {
            // A version with no descriptors still lists its document type.
            docTypes.add(version.getVersionDocType());
            if (version.getVersionDescriptors() != null) {
                for (String descriptor : version.getVersionDescriptors()) {
                    // The type prefix keeps descriptors of different types apart: "SH" with
                    // "SECTSTRSACURA:sectstrs/..." gives "SH:SECTSTRSACURA:sectstrs/...".
                    descriptors.add(version.getVersionDocType() + ":" + descriptor);
                }
            }
        }
        VersionSummaryRecord summary = new VersionSummaryRecord();
        summary.setVersionDocTypes(docTypes.toArray(new String[docTypes.size()]));
        summary.setVersionDescriptors(descriptors.toArray(new String[descriptors.size()]));
        return summary;
    }
}
