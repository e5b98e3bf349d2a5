/*
 * Maps a semicolon-separated narrow set line to a NarrowStDataRecord: catalogue, narrow set
 * number, model group as an integer, eight more applicability groups kept as text, and a generated
 * id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.NarrowStDataRecord;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class NarrowStDelimitedRecordParser extends TextFixedRecordParser
{

	public NarrowStDelimitedRecordParser(	MetaData metaData,
										String parentDirectoryName,
										SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	protected IDataRecord parseTextFixedRecord(	String line,
												int recordLength)
	{
		// Needs at least 11 fields. Empty fields are kept as empty strings, so a blank group
		// passes through without shifting the fields after it.
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		NarrowStDataRecord narrowSt = new NarrowStDataRecord(metaData);
		narrowSt.setPartCtlgId(fields[0]);
		// Only fields 1 and 2 are numeric, and a blank in either throws NumberFormatException.
		narrowSt.setNarrowsetSeqNo(Integer.parseInt(fields[1]));
		narrowSt.setModelApplGrp(Integer.parseInt(fields[2]));
		narrowSt.setDoorApplGrp(fields[3]);
		narrowSt.setYearApplGrp(fields[4]);
		narrowSt.setGradeApplGrp(fields[5]);
		narrowSt.setAreaApplGrp(fields[6]);
		narrowSt.setOriginApplGrp(fields[7]);
		narrowSt.setTransApplGrp(fields[8]);
		narrowSt.setLabelApplGrp(fields[9]);
		narrowSt.setColorApplGrp(fields[10]);
		narrowSt.setId(generateId());
		return narrowSt;

	}

}
