package au.com.obbetix.helper.datafactory.data;

/**
 * Document types the framework itself posts.
 */
public enum DocumentType {
    VERSION,
    VERSIONSUMMARY
}
