/*
 * Turns one semicolon-separated line into a SectionsDataRecord. The catalogue id is kept as text,
 * while the section id and the narrowset sequence number are parsed as integers, and the
 * superclass supplies the id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.SectionsDataRecord;

import org.apache.commons.lang.StringUtils;

public class SectionsDelimitedRecordParser extends TextFixedRecordParser {

	public SectionsDelimitedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData,parentDirectory,sourceProcessMonitor);
	}
	
	@Override
	protected IDataRecord parseTextFixedRecord(String line, int recordLength) {
		// Empty fields are preserved, so a line such as "X;;3" keeps three values, and parsing its
		// empty section id then throws NumberFormatException.
		final String[] values = StringUtils.splitPreserveAllTokens(line, ";");
		SectionsDataRecord t_DataRecord = new SectionsDataRecord(super.metaData);

		//Assign Record Values
		t_DataRecord.setPartCtlgId(values[0]);
		t_DataRecord.setCtlgSectId(Integer.parseInt(values[1]));
		t_DataRecord.setNarrowsetSeqNo(Integer.parseInt(values[2])); 
		t_DataRecord.setId(super.generateId());
				
		return t_DataRecord;
	}		
}
