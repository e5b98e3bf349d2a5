/*
 * Maps a semicolon-separated part comment line to a PartCommDataRecord with the language,
 * catalogue, block, illustration reference, part number, cleaned comment text, a running sequence
 * number and a generated id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.PartCommDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class PartCommDelimitedRecordParser extends TextFixedRecordParser
{

	/**
	 * Belongs to this instance, so numbering starts at 0 for each new parser and keeps rising
	 * across all lines that parser handles.
	 */
	private int counter = 0; //record sequence number

	public PartCommDelimitedRecordParser(	MetaData metaData,
											String parentDirectoryName,
											SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	protected IDataRecord parseTextFixedRecord(	String line,
												int recordLength)
	{
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		PartCommDataRecord partComm = new PartCommDataRecord(metaData);
		partComm.setLangCd(Integer.parseInt(fields[0]));
		partComm.setPartCtlgId(fields[1]);
		partComm.setCtlgBlkID(fields[2]);
		partComm.setIlustRefNo(fields[3]);
		partComm.setPartNo(fields[4]);
		partComm.setCtlgPartTxt(Utils.getDescriptionField(fields[5],false));
		// Read before the increment, so the first line parsed gets 0 and the tenth gets 9.
		partComm.setRecordSeq(counter);
		counter++;
		partComm.setId(generateId());
		return partComm;
	}
}
