/*
 * Maps a semicolon-separated part description line to a PartDescDataRecord with the language code,
 * part number, cleaned description, colour id and a generated id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.PartDescDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The fields are separated by a semicolon.
 */
public class PartDescDelimitedRecordParser extends TextFixedRecordParser
{
	private static final Logger logger = Logger.getLogger(PartDescDelimitedRecordParser.class);

	public PartDescDelimitedRecordParser(	MetaData metaData,
										String parentDirectoryName,
										SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	protected IDataRecord parseTextFixedRecord(	String line,
												int recordLength)
	{
		// Needs at least four fields. A shorter line throws ArrayIndexOutOfBoundsException, and a
		// blank first field throws NumberFormatException at the parse below.
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		PartDescDataRecord partDesc = new PartDescDataRecord(metaData);
		
		int langCd = Integer.parseInt(fields[0]);
		partDesc.setLangCd(langCd);
		
		String partNo = fields[1];
		partDesc.setPartNo(partNo);
		
		partDesc.setJapanPartDesc(Utils.getDescriptionField(fields[2],false));
		
		// The colour id is stored as read, so an empty field gives an empty string.
		String colourId = fields[3];
		partDesc.setCtlgPartColorId(colourId);
		
		partDesc.setId(generateId());
		return partDesc;

	}

}
