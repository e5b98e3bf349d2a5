package au.com.obbetix.datafactory.builder.impl;

import au.com.obbetix.datafactory.builder.IRawDataBuilder;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Stores the records of raw sources; a record that fails to parse is logged and skipped.
 */
public class RawDataBuilder extends DelimiteredDataBuilder implements IRawDataBuilder {

    private static final Logger LOG = Logger.getLogger(RawDataBuilder.class);

    public RawDataBuilder(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) {
        super(conf, factory, sourceProcessMonitor, doPost);
    }

    @Override
    public void addRecord(byte[] record, int recordLength) throws Exception {
        try {
            // The parser from startNewSource must be a RawRecordParser, or this throws
            // ClassCastException; a null result is ignored by addRecord.
            addRecord(((RawRecordParser) parser).parseRecord(record, recordLength));
        } catch (RecordParseException e) {
            // Only parse errors are counted and skipped; any other exception goes to the caller.
            sourceProcessMonitor.recordFailed();
            LOG.error("Record is skipped: " + e.getMessage());
        }
    }
}
