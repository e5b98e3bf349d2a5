package au.com.obbetix.datafactory.data;

/**
 * A record parsed from a source.
 */
public interface IDataRecord {
}
