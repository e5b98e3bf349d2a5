package au.com.obbetix.datafactory.data;

/**
 * The source type and brand of the files of one source.
 */
public class SourceTypeMetaData {

    private final String sourceType;
    private final String franchiseName;

    /**
     * Both come from the source config; the brand becomes the franchise name in each file's meta
     * data.
     */
    public SourceTypeMetaData(String sourceType, String franchiseName) {
        this.sourceType = sourceType;
        this.franchiseName = franchiseName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getFranchiseName() {
        return franchiseName;
    }
}
