package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Reads the files of a source and hands their records to a builder.
 */
public interface IDataReader {

    void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception;

    IBuilder getBuilder();

    /**
     * DelimiteredDataReader hands the flag to the builder's complete.
     */
    void close(boolean completeSource) throws Exception;
}
