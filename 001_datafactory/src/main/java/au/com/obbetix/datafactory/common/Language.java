package au.com.obbetix.datafactory.common;

/**
 * Languages of the catalogue data with their ISO codes.
 */
public enum Language {

    /**
     * Two-letter ISO 639-1 language codes.
     */
    English("en"), Spanish("es"), Portuguese("pt"), French("fr");

    private String isoCode;

    Language(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getIsoCode() {
        return isoCode;
    }
}
