package au.com.obbetix.datafactory.parser;

/**
 * A checked exception for one record that cannot be parsed.
 */
public class RecordParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public RecordParseException() {
        super();
    }

    public RecordParseException(String message) {
        super(message);
    }
}
