package au.com.obbetix.datafactory.builder;

/**
 * A builder that can also delete stored documents by query.
 */
public interface IDelimiteredDataBuilder extends IBuilder {

    /**
     * Sends what is pending, then deletes the documents that match the query at once.
     */
    void sendHotDeleteQuery(String query) throws Exception;
}
