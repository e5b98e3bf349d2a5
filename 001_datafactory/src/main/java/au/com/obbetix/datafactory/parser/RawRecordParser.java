package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

/**
 * Parses binary records.
 */
public abstract class RawRecordParser extends AbstractRecordParser {

    /**
     * The lengths a record may have.
     */
    public static class RecordLengthRestriction {

        private final int minLength;
        private final int maxLength;

        public RecordLengthRestriction(int minLength, int maxLength) {
            this.minLength = minLength;
            this.maxLength = maxLength;
        }

        public boolean isAllowed(int length) {
            return length >= minLength && length <= maxLength;
        }
    }

    public RawRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectoryName, sourceProcessMonitor);
    }

    /**
     * Checks the record length against the restriction, then parses the record.
     */
    public IDataRecord parseRecord(byte[] record, int recordLength) throws RecordParseException {
        RecordLengthRestriction restriction = getRecordLengthRestriction();
        // A null restriction lets every length through. Otherwise both bounds are inclusive: with
        // 10 and 20, lengths 10 and 20 pass and 21 is rejected.
        if (restriction != null && !restriction.isAllowed(recordLength)) {
            throw new RecordParseException("Record length " + recordLength + " is not allowed");
        }
        // Subclasses are only called with a length the restriction allows.
        return parseRawRecord(record, recordLength);
    }

    protected abstract IDataRecord parseRawRecord(byte[] record, int recordLength) throws RecordParseException;

    /**
     * @return the lengths a record may have, or null for any length
     */
    public abstract RecordLengthRestriction getRecordLengthRestriction();
}
