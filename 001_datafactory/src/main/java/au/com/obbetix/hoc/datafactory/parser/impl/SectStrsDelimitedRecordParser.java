/*
 * Turns one semicolon-separated line into a SectStrsDataRecord. It reads the integer language code
 * and the integer catalogue section id. The section description is passed through
 * Utils.getDescriptionField with false, and the superclass supplies the id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.SectStrsDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class SectStrsDelimitedRecordParser extends TextFixedRecordParser {

	public SectStrsDelimitedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData,parentDirectory,sourceProcessMonitor);
	}
	
	@Override
	protected IDataRecord parseTextFixedRecord(String line, int recordLength) {
		final String[] values = StringUtils.splitPreserveAllTokens(line, ";");
		SectStrsDataRecord t_DataRecord = new SectStrsDataRecord(super.metaData);

		//Assign Record Values
		t_DataRecord.setLangCd(Integer.parseInt(values[0]));
		// Integer.parseInt throws NumberFormatException when either numeric field is empty or not
		// a number, so the exception leaves this method and no record is built.
		t_DataRecord.setCtlgSectId(Integer.parseInt(values[1]));
		t_DataRecord.setCtlgSectDesc(Utils.getDescriptionField(values[2], false));  
		t_DataRecord.setId(super.generateId());

		return t_DataRecord;
	}		
}
