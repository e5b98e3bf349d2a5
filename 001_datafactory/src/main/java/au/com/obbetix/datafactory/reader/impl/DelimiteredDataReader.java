package au.com.obbetix.datafactory.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.IDelimiteredDataBuilder;
import au.com.obbetix.datafactory.builder.impl.DelimiteredDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.datafactory.reader.IDataReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Reads text sources line by line; a line that fails to parse is logged and skipped.
 */
public class DelimiteredDataReader implements IDataReader {

    private static final Logger LOG = Logger.getLogger(DelimiteredDataReader.class);
    private final IBuildersFactory factory;
    private final IDelimiteredDataBuilder builder;
    protected SourceProcessMonitor sourceProcessMonitor;

    public DelimiteredDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) {
        this.factory = factory;
        this.builder = new DelimiteredDataBuilder(conf, factory, sourceProcessMonitor, doPost);
        this.sourceProcessMonitor = sourceProcessMonitor;
    }

    @Override
    public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception {
        for (File source : sources) {
            LOG.info("Start processing file: " + source.toString());

            // Each file gets its own MetaData with a new id from the generator.
            MetaData metaData = new MetaData(sourceMetaData);
            metaData.setId(RecordIdGenerator.nextId());
            DataSourcePropertiesReader.validateMetaDataSourceName(metaData, source);

            // The parser and the builder's new source are set up before the first line, because
            // addRecord relies on the source started here.
            AbstractRecordParser parser = factory.createRecordParser(source, metaData, sourceProcessMonitor, builder);
            builder.startNewSource(parser, metaData);

            // FileReader decodes with the platform's default charset.
            BufferedReader reader = new BufferedReader(new FileReader(source));
            try {
                String record;
                while ((record = reader.readLine()) != null) {
                    // Empty lines are skipped and are not counted as failures.
                    if (record.length() == 0) {
                        continue;
                    }
                    IDataRecord dataRecord;
                    try {
                        // Only parse failures are caught. The monitor counts them, the log shows
                        // at most the first 120 characters of the line, and reading goes on.
                        dataRecord = parser.parseRecord(record);
                    } catch (Exception e) {
                        sourceProcessMonitor.recordFailed();
                        LOG.error("Error during record processing \nRecord is skipped, file:" + source.getName() + "\nRecord: "
                            + (record.length() > 120 ? record.substring(0, 120) + "..." : record), e);
                        continue;
                    }
                    // An exception from the builder is not caught here. It ends the whole run of
                    // files, after the finally block has closed the reader.
                    builder.addRecord(dataRecord);
                }
            } finally {
                IOUtils.closeQuietly(reader);
            }
        }
    }

    @Override
    public IBuilder getBuilder() {
        return builder;
    }

    @Override
    public void close(boolean completeSource) throws Exception {
        builder.complete(completeSource);
    }
}
