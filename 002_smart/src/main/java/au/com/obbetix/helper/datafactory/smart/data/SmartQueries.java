package au.com.obbetix.helper.datafactory.smart.data;

import au.com.obbetix.datafactory.data.MetaData;

public class SmartQueries {

    /**
     * @return the query for the documents of the type
     */
    public static String getSolrQuery(String documentType) {
        // The type goes in unquoted as one term: "VERSION" gives the meta document type field, a
        // colon and VERSION.
        return MetaData.META_DOCUMENT_TYPE + ":" + documentType;
    }
}
