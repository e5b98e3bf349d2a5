package au.com.obbetix.datafactory.reader;

/**
 * A checked exception for a source file whose layout cannot be read.
 */
public class BadFileFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public BadFileFormatException(String message) {
        super(message);
    }
}
