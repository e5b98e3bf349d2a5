package au.com.obbetix.datafactory.builder;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;

/**
 * Stores the records of a source as documents.
 */
public interface IBuilder {

    /**
     * Starts a source file: stores its meta data.
     */
    void startNewSource(AbstractRecordParser parser, MetaData metaData) throws Exception;

    /**
     * Stores a record; a null record is ignored.
     */
    void addRecord(IDataRecord record) throws Exception;

    /**
     * Sends what is left and, when the source is complete, commits it.
     */
    void complete(boolean completeSource) throws Exception;
}
