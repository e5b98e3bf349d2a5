package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.reader.impl.DelimiteredDataReader;

import java.io.File;

import org.apache.commons.configuration.Configuration;

/**
 * Base of the factories: text sources are read by the default reader.
 */
public abstract class AbstractBuildersFactory implements IBuildersFactory {

    private RepositoryType repositoryType;

    @Override
    public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
        // Only the store type is kept; this class ignores the config and the monitoring flag.
        this.repositoryType = repositoryType;
    }

    @Override
    public IDataReader createDataReader(Configuration conf, SourceProcessMonitor monitor, boolean doPost) throws Exception {
        return new DelimiteredDataReader(conf, this, monitor, doPost);
    }

    @Override
    public AbstractRecordParser createRecordParser(File source, MetaData metaData, SourceProcessMonitor monitor, IBuilder builder)
        throws Exception {
        // The parser gets the name of the folder holding the file, not its path.
        AbstractRecordParser parser = createRecordParser(metaData, source.getAbsoluteFile().getParentFile().getName(), monitor);
        // Set before returning, so the parser can store records through the builder itself.
        parser.setStorageBuilder(builder);
        return parser;
    }

    /**
     * @return the parser of the configured source type
     */
    public abstract AbstractRecordParser createRecordParser(MetaData metaData, String directoryName, SourceProcessMonitor monitor)
        throws Exception;

    @Override
    public RepositoryType getRepositoryType() {
        // null until init runs.
        return repositoryType;
    }
}
