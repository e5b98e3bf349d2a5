/*
 * Maps a semicolon-separated model master line to an MdlMstrDataRecord: eleven integer sequence
 * numbers, the catalogue, the chassis prefix in raw and stripped form, and 22 text fields for
 * chassis, engine and transmission ranges, series, grade, colour and sales details, plus a
 * generated id.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.hoc.datafactory.data.impl.MdlMstrDataRecord;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class MdlMstrDelimitedRecordParser extends TextFixedRecordParser
{

	public MdlMstrDelimitedRecordParser(	MetaData metaData,
										String parentDirectoryName,
										SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	protected IDataRecord parseTextFixedRecord(	String line,
												int recordLength)
	{
		// Empty fields are kept, so field 34 exists only when the line has at least 34 semicolons;
		// a shorter line throws ArrayIndexOutOfBoundsException.
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		MdlMstrDataRecord mmdr = new MdlMstrDataRecord(metaData);
		// Each of fields 0 to 10 must be a whole number, and a blank one throws
		// NumberFormatException.
		mmdr.setMdlMstrSeqNo(Integer.parseInt(fields[0]));
		mmdr.setModelSeqNo(Integer.parseInt(fields[1]));
		mmdr.setDoorSeqNo(Integer.parseInt(fields[2]));
		mmdr.setYearSeqNo(Integer.parseInt(fields[3]));
		mmdr.setGradeSeqNo(Integer.parseInt(fields[4]));
		mmdr.setAreaSeqNo(Integer.parseInt(fields[5]));
		mmdr.setOriginSeqNo(Integer.parseInt(fields[6]));
		mmdr.setTransSeqNo(Integer.parseInt(fields[7]));
		mmdr.setLabelSeqNo(Integer.parseInt(fields[8]));
		mmdr.setColorSeqNo(Integer.parseInt(fields[9]));
		mmdr.setModelTxSeqNo(Integer.parseInt(fields[10]));
		mmdr.setPartCtlgId(fields[11]);
		
		// Keep both the raw and the stripped VIN prefix
		String str = fields[12];
		mmdr.setMdlChasPrefId(str);
		// stripPartNumber comes from the helper package's Utils, not the Utils the sibling parsers
		// import.
		mmdr.setStrippedMdlChasPrefId(Utils.stripPartNumber(str));
		
		mmdr.setMdlChasCheckDigit(fields[13]);
		mmdr.setMdlChasBeginId(fields[14]);
		mmdr.setMdlChasEndId(fields[15]);
		mmdr.setMdlEngPrefID(fields[16]);
		mmdr.setMdlEngBeginId(fields[17]);
		mmdr.setMdlEngEndId(fields[18]);
		mmdr.setMdlTrsmnPreId(fields[19]);
		mmdr.setMdlTrsmnBeginId(fields[20]);
		mmdr.setMdlTrsmnEndId(fields[21]);
		mmdr.setMdlSeriesNm(fields[22]);
		// Door quantity stays as text here, unlike the numeric sequence numbers above.
		mmdr.setDoorQty(fields[23]);
		mmdr.setJapanMdlYrDate(fields[24]);
		mmdr.setPrstnGradeTypN(fields[25]);
		mmdr.setMdlExtName(fields[26]);
		mmdr.setPrstnMdlSlsCd(fields[27]);
		mmdr.setCtryCD(fields[28]);
		mmdr.setPrstnTrmsnTypN(fields[29]);
		mmdr.setMdlIntColorId(fields[30]);
		mmdr.setMdlIntColorNm(fields[31]);
		mmdr.setMdlNameTx(fields[32]);
		mmdr.setAutoSalesMdlId(fields[33]);
		mmdr.setSlsIntColorDesc(fields[34]);
		// Each line gets its own generated id, so two identical lines still produce two distinct
		// records.
		mmdr.setId(generateId());
		return mmdr;

	}

}
