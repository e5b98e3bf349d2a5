/*
 * Builds an IllustrDataRecord from a semicolon-separated illustration line: catalogue, narrow set
 * number, section, block, illustration code and two flags, plus a generated id. When the caller
 * supplies an illustration map, each catalogue and illustration pair is also passed to
 * Utils.checkIllustrationFile along with the franchise name. The one-argument entry point passes
 * null and so skips that check.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.IllustrDataRecord;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class IllustrDelimitedRecordParser extends DelimiteredRecordParser
{
	
	/**
	 * Static, so all instances share it, and the franchise of the most recently constructed parser
	 * is the one passed to checkIllustrationFile.
	 */
	private static String brand;

	/**
	 * A constructor taking 3 arguments
	 * 
	 * @param metaData
	 * @param parentDirectoryName
	 * @param sourceProcessMonitor
	 */
	public IllustrDelimitedRecordParser(	MetaData metaData,
										String parentDirectoryName,
										SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
		brand = metaData.getFrFranchiseName().toLowerCase();

	}

	public IDataRecord parseDelimiteredRecord(	String line,HashMap<String,HashSet<String>> illustMap) throws ParseException
	{
		return createRecord(line,illustMap);
	}

	private IDataRecord createRecord(	String line,
										HashMap<String,HashSet<String>> illustMap)
	{
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		IllustrDataRecord illstr = new IllustrDataRecord(metaData);
		
		String catalogueCode = fields[0];
		illstr.setPartCtlgId(catalogueCode);
		// Fields 1 and 2 must be whole numbers, or NumberFormatException is thrown.
		illstr.setNarrowSetSeqNo(Integer.parseInt(fields[1]));
		illstr.setCtlgSectId(Integer.parseInt(fields[2]));
		illstr.setCtlgBlkID(fields[3]);

		String illustrationCode = fields[4];
		illstr.setPartIllustId(illustrationCode);
		
		boolean b = false;
		// Only the exact text "1" sets a flag; "0", "Y", " 1" and an empty field all give false.
		if (fields[5].equals("1")) {b = true;}
		illstr.setSerialFlag(b);
		
		b = false;
		if (fields[6].equals("1")) {b = true;}
		illstr.setChrtFlag(b);

	
		if (illustMap != null)
		{
			Utils.checkIllustrationFile(catalogueCode, illustrationCode, illustMap, brand);
		}
	

		illstr.setId(generateId());
		return illstr;

	}

	public IDataRecord parseDelimiteredRecord(String line) throws ParseException
	{
		return createRecord(line,	null);
	}
	
}
