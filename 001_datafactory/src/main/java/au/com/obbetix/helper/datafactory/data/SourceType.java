package au.com.obbetix.helper.datafactory.data;

/**
 * Document types the smart builders produce from several sources.
 */
public enum SourceType {
    RCT,
    PRICE,
    SS
}
