package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class PartCommDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public PartCommDataRecord() {}

	public PartCommDataRecord(final MetaData metaData) {
		super(metaData);
	}
	
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		// The id rests on recordSeq alone, which carries no @Field. Solr binding never fills it,
		// so it stays 0 until setRecordSeq is called, and every record left unset yields the id
		// "0".
		id.append(recordSeq);
	}
	
	/**
	 * Not annotated, so it is neither read from nor written to the Solr document and exists only
	 * on the Java side.
	 */
	private int recordSeq;
	
	@Field("PartCtlgId")
	private String partCtlgId;
	
	@Field("LangCd")
	private int langCd;
	
	/**
	 * The Java name ctlgBlkID ends in "ID" while the Solr name is "CtlgBlkId"; binding uses the
	 * annotation string.
	 */
	@Field("CtlgBlkId")
	private String ctlgBlkID;
	
	@Field("IlustRefNo")
	private String ilustRefNo;
	
	@Field("PartNo")
	private String partNo;
	
	@Field("CtlgPartTxt")
	private String ctlgPartTxt;

	/**
	 * @return the recordSeq
	 */
	public int getRecordSeq() {
		return recordSeq;
	}

	/**
	 * @param recordSeq the recordSeq to set
	 */
	public void setRecordSeq(final int recordSeq) {
		this.recordSeq = recordSeq;
	}

	/**
	 * @return the langCd
	 */
	public int getLangCd() {
		return langCd;
	}

	/**
	 * @param langCd the langCd to set
	 */
	public void setLangCd(final int langCd) {
		this.langCd = langCd;
	}

	/**
	 * @return the partCtlgId
	 */
	public String getPartCtlgId() {
		return partCtlgId;
	}

	/**
	 * @param partCtlgId the partCtlgId to set
	 */
	public void setPartCtlgId(final String partCtlgId) {
		this.partCtlgId = partCtlgId;
	}

	/**
	 * @return the ctlgBlkID
	 */
	public String getCtlgBlkID() {
		return ctlgBlkID;
	}

	/**
	 * @param ctlgBlkID the ctlgBlkID to set
	 */
	public void setCtlgBlkID(final String ctlgBlkID) {
		this.ctlgBlkID = ctlgBlkID;
	}

	/**
	 * @return the ilustRefNo
	 */
	public String getIlustRefNo() {
		return ilustRefNo;
	}

	/**
	 * @param ilustRefNo the ilustRefNo to set
	 */
	public void setIlustRefNo(final String ilustRefNo) {
		this.ilustRefNo = ilustRefNo;
	}

	/**
	 * @return the partNo
	 */
	public String getPartNo() {
		return partNo;
	}

	/**
	 * @param partNo the partNo to set
	 */
	public void setPartNo(final String partNo) {
		this.partNo = partNo;
	}

	/**
	 * @return the ctlgPartTxt
	 */
	public String getCtlgPartTxt() {
		return ctlgPartTxt;
	}

	/**
	 * @param ctlgPartTxt the ctlgPartTxt to set
	 */
	public void setCtlgPartTxt(final String ctlgPartTxt) {
		this.ctlgPartTxt = ctlgPartTxt;
	}
	
	

}
