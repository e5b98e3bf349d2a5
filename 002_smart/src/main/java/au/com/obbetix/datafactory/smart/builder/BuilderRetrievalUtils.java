package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.smart.RequestHelper;

import java.util.List;

public class BuilderRetrievalUtils {

    /**
     * @return the meta data of the files imported for the source type
     */
    public static MetaData[] retrieveMetaData(String sourceType, BuilderContext context) throws Exception {
        String url = RequestHelper.resolveUrlBySourceType(sourceType, RepositoryType.INFOSTORE, context);
        // Both terms must match: only meta data documents, and of those only the ones of this
        // source type. All pages are read.
        List<MetaData> list = new SolrJSmartStorageRetrieval<MetaData>(url).getBeansByQuery(MetaData.class,
            MetaData.META_DOCUMENT_TYPE + ":" + MetaData.DOCUMENT_TYPE + " AND " + MetaData.META_SOURCE_TYPE + ":" + sourceType);
        // No match gives an empty array, not null.
        return list.toArray(new MetaData[list.size()]);
    }
}
