package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;

import java.util.List;

/**
 * Reads Infostore documents back as data records.
 */
public class SharedBuilderRetrievalUtils {

    /**
     * @param fields the fields to read
     * @param documentType the type of the records, for the log
     * @return every record of the source type that matches the query
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<BaseAbstractDataRecord> getAbstractDataRecordSelectedFields(BuilderContext context, String sourceType, String query,
        Class classType, String[] fields, String documentType) throws Exception {
        // Reads all pages. The fields limit what each bean is filled with, and null reads every
        // field.
        return retrieval(context, sourceType).getBeansByQuery(classType, query, fields);
    }

    /**
     * @return the records that match from start on, at most rows of them
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<BaseAbstractDataRecord> getAbstractDataRecordSelectedFieldsSegmented(BuilderContext context, String sourceType,
        String query, Class classType, String[] fields, int rows, int start, String documentType) throws Exception {
        // A single page only; the caller advances start itself. Pages follow id order, so they
        // don't overlap.
        return retrieval(context, sourceType).getBeans(classType, query, fields, rows, start);
    }

    @SuppressWarnings("rawtypes")
    private static SolrJSmartStorageRetrieval retrieval(BuilderContext context, String sourceType) {
        // A new retrieval for each call. The URL comes from the Infostore repository type.
        return new SolrJSmartStorageRetrieval(RequestHelper.resolveUrlBySourceType(sourceType, RepositoryType.INFOSTORE, context));
    }
}
