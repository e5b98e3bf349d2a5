package au.com.obbetix.datafactory.common;

/**
 * The stores documents are posted to.
 */
public enum RepositoryType {
    INFOSTORE,
    SMARTSTORE;

    public String getUrl() {
        // Read on every call, so a system property can override the url.
        return this == INFOSTORE ? ApplicationPropertiesReader.getInfostoreUrl() : ApplicationPropertiesReader.getSmartstoreUrl();
    }
}
