package au.com.obbetix.datafactory.common;

/**
 * Regions a smart build can be restricted to. The HOC catalogues have none.
 */
public enum Region {
}
