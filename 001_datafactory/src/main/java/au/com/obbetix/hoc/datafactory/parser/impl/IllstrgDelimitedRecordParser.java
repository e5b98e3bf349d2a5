/*
 * Maps a semicolon-separated illustration group line to an IllstrgDataRecord with the language
 * code, catalogue, block id, cleaned block description and a generated id; the record length
 * passed in is not read.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.IllstrgDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class IllstrgDelimitedRecordParser extends TextFixedRecordParser
{

	public IllstrgDelimitedRecordParser(	MetaData metaData,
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
		IllstrgDataRecord illstrg = new IllstrgDataRecord(metaData);
		// A blank or non-numeric first field throws NumberFormatException, and a line with fewer
		// than four fields throws ArrayIndexOutOfBoundsException.
		illstrg.setLangCd(Integer.parseInt(fields[0]));
		illstrg.setPartCtlgId(fields[1]);
		illstrg.setCtlgBlkID(fields[2]);
		illstrg.setCtlgBlkDesc(Utils.getDescriptionField(fields[3], false));
		illstrg.setId(generateId());
		return illstrg;

	}

}
