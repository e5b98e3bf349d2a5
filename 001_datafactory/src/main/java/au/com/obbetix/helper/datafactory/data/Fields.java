package au.com.obbetix.helper.datafactory.data;

/**
 * Base of the classes that name the document fields.
 */
public class Fields {
}
