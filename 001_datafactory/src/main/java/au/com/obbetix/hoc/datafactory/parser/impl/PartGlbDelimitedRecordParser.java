/*
 * Turns one semicolon-separated line into a PartGlbDataRecord. The first field becomes the integer
 * language code and the second the part number. The third is passed through
 * Utils.getDescriptionField with true to give the description, and the superclass supplies the
 * record's id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.PartGlbDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class PartGlbDelimitedRecordParser extends TextFixedRecordParser {

	public PartGlbDelimitedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData,parentDirectory,sourceProcessMonitor);
	}
	
	@Override
	protected IDataRecord parseTextFixedRecord(String line, int recordLength) {
		// splitPreserveAllTokens keeps empty fields, so a line such as "1;;x" still yields three
		// values and the field positions never shift.
		final String[] values = StringUtils.splitPreserveAllTokens(line, ";");
		PartGlbDataRecord t_DataRecord = new PartGlbDataRecord(super.metaData);

		//Assign Record Values
		t_DataRecord.setLangCd(Integer.parseInt(values[0]));
		t_DataRecord.setPartNo(values[1]);
		t_DataRecord.setJapanPartDesc(Utils.getDescriptionField(values[2], true));
		t_DataRecord.setId(super.generateId());

		return t_DataRecord;
	}		
}
