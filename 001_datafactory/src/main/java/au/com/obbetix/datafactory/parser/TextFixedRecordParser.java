package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

/**
 * Parses text sources one line at a time.
 */
public abstract class TextFixedRecordParser extends AbstractRecordParser {

    public TextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectoryName, sourceProcessMonitor);
    }

    @Override
    public IDataRecord parseRecord(String line) throws Exception {
        // The whole line is the record, so its length is the line's length.
        return parseTextFixedRecord(line, line.length());
    }

    protected abstract IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException;

    /**
     * @return the characters from the offset on, at most length of them; empty past the end of the line
     */
    protected String parseString(String line, int offset, int length) {
        // An offset at or past the end gives "" instead of the exception substring would throw. A
        // field running past the end is cut short: on a 10-character line, offset 8 with length 5
        // gives characters 8 and 9.
        if (offset >= line.length()) {
            return "";
        }
        return line.substring(offset, Math.min(line.length(), offset + length));
    }
}
