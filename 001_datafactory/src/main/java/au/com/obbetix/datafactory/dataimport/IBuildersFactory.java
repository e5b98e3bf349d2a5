package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;

import java.io.File;

import org.apache.commons.configuration.Configuration;

/**
 * Creates the readers and parsers of the source a config describes.
 */
public interface IBuildersFactory {

    /**
     * Called before each config is read; DataPoster always passes false for doDataMonitoring.
     */
    void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception;

    IDataReader createDataReader(Configuration conf, SourceProcessMonitor monitor, boolean doPost) throws Exception;

    /**
     * @return the parser of the source file, storing its records through the builder
     */
    AbstractRecordParser createRecordParser(File source, MetaData metaData, SourceProcessMonitor monitor, IBuilder builder)
        throws Exception;

    String getSourceType();

    /**
     * @return the config key of the source folder, relative to the data root
     */
    String getSourceLocation();

    /**
     * The store type given to init.
     */
    RepositoryType getRepositoryType();
}
