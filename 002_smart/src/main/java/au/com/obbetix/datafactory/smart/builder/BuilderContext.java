package au.com.obbetix.datafactory.smart.builder;

/**
 * What the builders of one build share.
 */
public interface BuilderContext {
}
