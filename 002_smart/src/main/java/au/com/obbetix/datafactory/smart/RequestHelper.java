package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;

/**
 * Resolves where the documents of a source are stored.
 */
public class RequestHelper {

    /**
     * @return the URL of the store; each store is one core that holds every source type
     */
    public static String resolveUrlBySourceType(String sourceType, RepositoryType repositoryType, BuilderContext context) {
        // The URL depends only on the repository type; every source type of one repository type
        // resolves to the same store.
        return repositoryType.getUrl();
    }
}
