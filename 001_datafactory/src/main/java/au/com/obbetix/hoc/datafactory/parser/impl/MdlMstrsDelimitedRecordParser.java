/*
 * Maps a semicolon-separated model component line to an MdlMstrsDataRecord with the catalogue,
 * language code, component and value sequence numbers, the value's text and a generated id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.MdlMstrsDataRecord;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class MdlMstrsDelimitedRecordParser extends TextFixedRecordParser
{

	public MdlMstrsDelimitedRecordParser(	MetaData metaData,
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
		MdlMstrsDataRecord mmds = new MdlMstrsDataRecord(metaData);
		mmds.setPartCtlgId(fields[0]);
		// Fields 1 to 3 are parsed as integers, so a blank or non-numeric one throws
		// NumberFormatException. The description in field 4 is stored as read.
		mmds.setLangCd(Integer.parseInt(fields[1]));
		mmds.setMdlCmpnSeqNo(Integer.parseInt(fields[2]));
		mmds.setMdlCmpnValueSeqNo(Integer.parseInt(fields[3]));
		mmds.setMdlCmpnValueDesc(fields[4]);
		mmds.setId(generateId());
		return mmds;

	}

}
