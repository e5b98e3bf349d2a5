/*
 * Reads a fixed-width price line into a PriceDataRecord by slicing columns at set offsets, where
 * each start is the previous start plus its width (2 + 13 = 15). A non-empty line fails once it
 * cannot hold the English description. The trailing French description, category code and part
 * status are read only when the line is long enough to reach them.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.PriceDataRecord;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PriceDelimitedRecordParser extends TextFixedRecordParser {
	private final static Logger logger = Logger.getLogger(PriceDelimitedRecordParser.class);
	/**
	 * Counts every call on this parser instance, so it serves as the line number in the
	 * empty-record log message.
	 */
	private int counter = 0;
	public PriceDelimitedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData,parentDirectory,sourceProcessMonitor);
	}
	
	@Override
	protected IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {		
		int len = line.length();
		counter++;
		PriceDataRecord t_DataRecord = new PriceDataRecord(super.metaData);
		
			if (len > 0) {
				t_DataRecord.setRecID(StringUtils.trimToNull(parseString(line, 0, 1)));
				t_DataRecord.setClassCode(StringUtils.trimToNull(parseString(line, 1, 1)));
				t_DataRecord.setPartNbr(StringUtils.trimToNull(parseString(line, 2, 13)));
				t_DataRecord.setPrintMark(StringUtils.trimToNull(parseString(line, 15, 1)));
				// 33 is 16 + 17, the end of the English description, so any non-empty line shorter
				// than that is rejected before that field is read.
				if (line.length() < 33) {
					logger.error("Price file format is invalid, record is too short");
					throw new RecordParseException();
				}
				t_DataRecord.setEnglishDesc(StringUtils.trimToNull(parseString(line, 16, 17)));
				t_DataRecord.setSsPartNbr(StringUtils.trimToNull(parseString(line, 33, 13)));
				t_DataRecord.setSsPrintMark(StringUtils.trimToNull(parseString(line, 46, 1)));
				t_DataRecord.setNetPrice(StringUtils.trimToNull(parseString(line, 47, 9)));
				t_DataRecord.setRetailPrice(StringUtils.trimToNull(parseString(line, 56, 9)));
				t_DataRecord.setNonReturnCode(StringUtils.trimToNull(parseString(line, 65, 1)));
				// A line of 91 or more characters holds the French description, which ends at 66 +
				// 25 = 91; shorter lines leave it unset.
				if(len > 90){
					t_DataRecord.setFrenchDesc(StringUtils.trimToNull(parseString(line, 66, 25)));
				}
				if(len > 91){
					t_DataRecord.setCatCode(StringUtils.trimToNull(parseString(line, 91, 1)));
				}
				if(len > 92){
					t_DataRecord.setPartStatusCde(StringUtils.trimToNull(parseString(line, 92, 1)));
				}
			}else{
				// An empty line is only logged, and the record below is still returned carrying
				// nothing but an id.
				logger.info("Empty record in the price file - on line " + counter);
			}	
		
		//Assign Record Values
		t_DataRecord.setId(super.generateId());

		return t_DataRecord;
	}
	
}
