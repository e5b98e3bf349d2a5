/*
 * Builds the single version-summary document. buildDocuments gets the Smartstore version records
 * and turns them into one VersionSummaryRecord through a helper builder of the same name in
 * another package, then adds that record. cleanStorage deletes stored version-summary documents by
 * document type.
 */
package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;

import java.util.List;

import org.apache.log4j.Logger;

public class VersionSummarySmartstoreBuilder extends SmartstoreBuilder
{
    private static final Logger logger = Logger.getLogger(VersionSummarySmartstoreBuilder.class);

    public VersionSummarySmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost)
            throws Exception
    {
        super(configFileName, SmartDocumentType.VERSIONSUMMARY.name(), context, doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        // Returns no infostore source types for this document type.
        return null;
    }

    @Override
    protected String getVersionDocumentType()
    {
        return SmartDocumentType.VERSIONSUMMARY.name();
    }

    @Override
    protected void buildDocuments() throws Exception
    {
        // Fully qualified names select the helper package's retrieval utilities and builder rather
        // than the same-named classes here.
        List<VersionRecord> versionList =
                au.com.obbetix.helper.datafactory.smart.builder.impl.BuilderRetrievalUtils
                        .retrieveSmartVersionRecs(builderContext);

        VersionSummaryRecord versionSummary = au.com.obbetix.helper.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder
                .createVersionSummaryDocument(versionList);

        // One record is added, however many version records were retrieved.
        super.addRecord(versionSummary);
    }

    @Override
    protected void cleanStorage() throws Exception
    {
        StringBuilder query = new StringBuilder();

        // Uses the VERSIONSUMMARY name from DocumentType, giving the query
        // meta_documenttype:VERSIONSUMMARY.
        query.append("meta_documenttype").append(':')
                .append(DocumentType.VERSIONSUMMARY.name());
        super.sendDeleteQuery(query.toString(), VersionSummaryRecord.class.getSimpleName());
    }

    protected void retrieveSmartstoreDocument() throws Exception
    {
    }
}
