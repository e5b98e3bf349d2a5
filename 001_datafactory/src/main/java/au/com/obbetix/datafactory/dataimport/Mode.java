package au.com.obbetix.datafactory.dataimport;

/**
 * How a build treats the documents already stored: UPDATE replaces those of its type.
 */
public enum Mode {
    UPDATE
}
