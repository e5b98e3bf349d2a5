package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.text.ParseException;

/**
 * Parses sources whose lines hold delimited fields.
 */
public abstract class DelimiteredRecordParser extends AbstractRecordParser {

    public DelimiteredRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectoryName, sourceProcessMonitor);
    }

    @Override
    public IDataRecord parseRecord(String line) throws Exception {
        return parseDelimiteredRecord(line);
    }

    /**
     * Subclasses split the line into fields. A ParseException thrown here reaches the caller of
     * parseRecord unchanged.
     */
    public abstract IDataRecord parseDelimiteredRecord(String line) throws ParseException;
}
