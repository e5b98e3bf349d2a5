/*
 * Maps a semicolon-separated colour description line to a ColorDescDataRecord with the language
 * code, colour id, cleaned description and a generated id; it splits on semicolons and never reads
 * the record length passed in.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.ColorDescDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class ColrDescDelimitedRecordParser extends TextFixedRecordParser
{

	public ColrDescDelimitedRecordParser(	MetaData metaData,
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
		ColorDescDataRecord colrDesc = new ColorDescDataRecord(metaData);
		// A blank or non-numeric first field throws NumberFormatException, so no record is built
		// for that line.
		colrDesc.setLangCd(Integer.parseInt(fields[0]));
		colrDesc.setCtlgPartColorID(fields[1]);
		// Passes true to getDescriptionField, while the illustration group, part comment and part
		// description parsers pass false.
		colrDesc.setCtlgPartColorDesc(Utils.getDescriptionField(fields[2], true));
		colrDesc.setId(generateId());
		return colrDesc;

	}

}
