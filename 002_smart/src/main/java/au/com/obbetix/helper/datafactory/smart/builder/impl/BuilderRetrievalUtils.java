package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;

import java.util.List;

public class BuilderRetrievalUtils {

    /**
     * @return the version records of the Smartstore
     */
    public static List<VersionRecord> retrieveSmartVersionRecs(BuilderContext context) throws Exception {
        // Version records are read from the Smartstore, not the Infostore. The query matches every
        // document of type VERSION, across all pages.
        String url = RequestHelper.resolveUrlBySourceType(DocumentType.VERSION.name(), RepositoryType.SMARTSTORE, context);
        return new SolrJSmartStorageRetrieval<VersionRecord>(url).getBeansByQuery(VersionRecord.class,
            SmartQueries.getSolrQuery(DocumentType.VERSION.name()));
    }
}
