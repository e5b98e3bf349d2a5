package au.com.obbetix.helper.datafactory.smart;

/**
 * Types of the smart documents: catalogue list, section hierarchy, section parts,
 * supersession, price and the version summary.
 */
public enum SmartDocumentType {
    /**
     * The names are the meta document type values the builds store, e.g. CL, SH and PS.
     */
    CL,
    SH,
    PS,
    SS,
    PRICE,
    VERSIONSUMMARY
}
