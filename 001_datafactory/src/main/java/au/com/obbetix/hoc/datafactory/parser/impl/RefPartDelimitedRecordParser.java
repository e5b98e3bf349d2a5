/*
 * Turns one semicolon-separated line of eleven fields into a RefPartDataRecord. As a side effect
 * it also builds a CatalogPartDataRecord that links the same catalogue code and part number. The
 * catalog record's document type follows the ref part's (Acura or Honda), and it is added to the
 * storage builder unless the parser was built in test mode. The ref part record is returned either
 * way.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogPartDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.RefPartDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RefPartDelimitedRecordParser extends TextFixedRecordParser {
	
	private static final Logger logger = Logger.getLogger(RefPartDelimitedRecordParser.class);
	/**
	 * Stays false when the three-argument constructor is used, so catalog records are stored by
	 * default.
	 */
	private boolean isTest;
	
	public RefPartDelimitedRecordParser(MetaData p_metaData, String p_parentDirectory, SourceProcessMonitor p_sourceProcessMonitor) {
		super(p_metaData,p_parentDirectory, p_sourceProcessMonitor);
	}

	public RefPartDelimitedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor, boolean p_test) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		isTest = p_test;
	}

	@Override
	protected IDataRecord parseTextFixedRecord(String line, int recordLength) {
		final String[] values = StringUtils.splitPreserveAllTokens(line,";");
		RefPartDataRecord t_DataRecord = new RefPartDataRecord(super.metaData);
		CatalogPartDataRecord t_CatalogPartDataRecord = new CatalogPartDataRecord();
		
		//Assign Record Values
		String catalogCode = values[0];
		t_DataRecord.setPartCtlgId(catalogCode);  			//Unique catalogue identifier
		t_CatalogPartDataRecord.setPartCtlgId(catalogCode);
		t_DataRecord.setCtlgBlkId(values[1]) ;    			//Unique catalogue section identifier
		t_DataRecord.setIlustRefNo(values[2]);    			//illustration number
		String partNo = values[3];
		t_DataRecord.setPartNo(partNo);           			//unique part number
		t_CatalogPartDataRecord.setPartNo(partNo);
		t_DataRecord.setNarrowSetSeqNo(Integer.parseInt(values[4]));    	//unique narrowset sequence number
		t_DataRecord.setReflinesSeqNo(Integer.parseInt(values[5]));			//unique reflines sequence number
		t_DataRecord.setMdlPartQtyId(values[6]);    		//quantity id
		// Boolean.parseBoolean gives true only for "true" in any case; any other text, including
		// an empty field, becomes false.
		t_DataRecord.setNoteflg(Boolean.parseBoolean(values[7]));
		t_DataRecord.setEngFramTransTyp(values[8]);			//frame trans type
		t_DataRecord.setLoUnVisSerGrp(values[9]);
		t_DataRecord.setHiUnVisSerGrp(values[10]);
		t_DataRecord.setId(super.generateId());
		// Each of the two records takes its own generateId call.
		t_CatalogPartDataRecord.setId(super.generateId());
		
		// Any document type other than REFPARTACURA maps to the Honda catalog part type.
		if(t_DataRecord.getMetaDocumentType().equalsIgnoreCase(SourceType.REFPARTACURA.name())){
			t_CatalogPartDataRecord.setMetaDocumentType(SourceType.CATALOGPARTACURA.name());
		}else {
			t_CatalogPartDataRecord.setMetaDocumentType(SourceType.CATALOGPARTHONDA.name());
		}
		// Store the catalog part record as well, except in test mode
		try {
			if(!isTest)
				super.getStorageBuilder().addRecord(t_CatalogPartDataRecord);				
		} catch (Exception e) {
			// A failure to store the catalog record is only logged with the part number, and the
			// ref part record is still returned.
			logger.error("Catalog to part record has failed for part "+ partNo +"; "+e.getMessage());
		}
		return t_DataRecord;
	}
	
}
