package au.com.obbetix.helper.datafactory.smart;

/**
 * Base of the classes that name the configs of a factory.
 */
public class Configs {
}
