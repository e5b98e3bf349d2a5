/*
 * Turns one tab-separated hotspot line into a HotspotDataRecord: four integer rectangle edges, a
 * callout type and a code, plus brand, catalogue and illustration ids taken from the metadata. The
 * code is normalised by type. Numeric codes of type 1 go through
 * HotspotRawRecordParser.formatCallouts, and codes of every other type go through
 * formatHyperlinks. The document type is then chosen as Acura or Honda from the brand.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.HotspotDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RectsDelimiteredRecordParser extends DelimiteredRecordParser {
	private static final Logger logger = Logger.getLogger(RectsDelimiteredRecordParser.class);
	private static final String RECT_FILE_EXTENSION = ".rct"; //.rct extension

	public RectsDelimiteredRecordParser(MetaData p_metaData, String p_parentDirectory, SourceProcessMonitor p_sourceProcessMonitor) {
		super(p_metaData,p_parentDirectory,p_sourceProcessMonitor);
	}

	@Override	
	public IDataRecord parseDelimiteredRecord(String p_dataLine) throws ParseException {
		HotspotDataRecord t_DataRecord = new HotspotDataRecord(super.metaData);
		
		String sourceFile = super.metaData.getMetaSourcename(); 
		final String[] values = StringUtils.splitPreserveAllTokens(p_dataLine, "\t");
		String catalogueCode = super.metaData.getDirectoryName();
		String brand = super.metaData.getFrFranchiseName().toLowerCase();

		int position = 0;
		try {
			// position is advanced before parseInt runs, so position - 1 names the failing field:
			// if values[0] is not a number, position is already 1 and the error reports index 0.
			t_DataRecord.setLeft(Integer.parseInt(values[position++]));
			t_DataRecord.setTop(Integer.parseInt(values[position++]));
			t_DataRecord.setRight(Integer.parseInt(values[position++]));
			t_DataRecord.setBottom(Integer.parseInt(values[position++]));
		} catch (NumberFormatException E) {
			throw new ParseException("Record value [" + (position-1) + "] must be a number", (position-1));
		}		
		
		String calloutType = values[4];
		t_DataRecord.setCalloutType(calloutType);

		String calloutCode = values[5];
		// Type 1 codes that are not numeric are stored unchanged.
		if(Integer.parseInt(calloutType) == 1){
			if(Utils.checkForNumeric(calloutCode)){										//numeric codes are reformatted as callouts
				calloutCode = HotspotRawRecordParser.formatCallouts(calloutCode);
		    }
		}else{																			//otherwise normalise the hyphenated code
			calloutCode = formatHyperlinks(calloutCode);
		}
		t_DataRecord.setRefNoText(calloutCode);
		t_DataRecord.setBrand(brand);
		t_DataRecord.setPartCtlgId(catalogueCode);

		// The removal ignores case, so "A123.RCT" becomes "A123".
		sourceFile = StringUtils.removeEndIgnoreCase(sourceFile, RECT_FILE_EXTENSION); //source file name without the .rct extension
		t_DataRecord.setPartIllustId(sourceFile);
		t_DataRecord.setId(super.generateId());
		
		//check if Acura or honda is being processed.
		if(brand.equals(BrandType.Acura.getDescription())){
			t_DataRecord.setMetaDocumentType(SourceType.HOTSPOTACURA.name());
		} else {
			t_DataRecord.setMetaDocumentType(SourceType.HOTSPOTHONDA.name());
		}
		return t_DataRecord;
	}


	/**
	 * Removes the hyphens from a code, left-padding single character segments after the first to two digits.
	 * @param section
	 * @return String
	 */
	private static String formatHyperlinks(String section){		
		// For "E-6-80" the tokens are E, 6 and 80: the first is kept as is and 6 is padded to 06,
		// giving "E0680". Empty segments from doubled hyphens are kept and add nothing.
		String[] arrTokens = StringUtils.splitPreserveAllTokens(section, '-');
		StringBuilder sb = new StringBuilder();
		sb.append(arrTokens[0]);
		for(int i = 1; i < arrTokens.length; i++){
			String s = arrTokens[i];
			if(s.length() == 1){
				s = StringUtils.leftPad(s, 2, '0');
			}
			sb.append(s);			
		}
		return sb.toString();	
	}
	
	/**
	 * Prints the result of formatHyperlinks("E-6-80"), which is "E0680".
	 */
	public static void main(String[] args) {
		String s = formatHyperlinks("E-6-80");
		System.out.println(s);
	}

}
