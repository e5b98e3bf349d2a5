package au.com.obbetix.datafactory.builder;

/**
 * A builder fed raw byte records instead of parsed records.
 */
public interface IRawDataBuilder extends IBuilder {

    /**
     * Parses a raw record with the source's parser and stores the result.
     */
    void addRecord(byte[] record, int recordLength) throws Exception;
}
