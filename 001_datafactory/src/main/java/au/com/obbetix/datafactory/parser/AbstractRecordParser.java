package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

/**
 * Base of the parsers: turns the records of one source file into data records.
 */
public abstract class AbstractRecordParser {

    protected MetaData metaData;
    private IBuilder storageBuilder;
    private int recordCounter;

    /**
     * Only the meta data is kept; the folder name and monitor are ignored here.
     */
    public AbstractRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
        this.metaData = metaData;
    }

    /**
     * Parses one line of a text source.
     * @param line the line
     * @return the record, or null when the parser stored it itself
     * @throws Exception when the line cannot be parsed
     */
    public IDataRecord parseRecord(String line) throws Exception {
        // Text parsers override this; every other parser rejects all lines.
        throw new RecordParseException(getClass().getSimpleName() + " does not parse text lines");
    }

    /**
     * @return an id unique within the source file
     */
    protected String generateId() {
        // Counts from 1 per parser. Example: meta id m gives m-1, m-2; a null meta id gives
        // null-1.
        return metaData.getId() + "-" + (++recordCounter);
    }

    /**
     * @return the builder that stores the records of the source
     */
    public IBuilder getStorageBuilder() {
        return storageBuilder;
    }

    public void setStorageBuilder(IBuilder storageBuilder) {
        this.storageBuilder = storageBuilder;
    }
}
