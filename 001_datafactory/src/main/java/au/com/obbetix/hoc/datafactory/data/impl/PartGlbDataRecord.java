package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Solr-bound record with the same fields as PartDescDataRecord, except for ctlgPartColorId.
 */
public class PartGlbDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public PartGlbDataRecord() {}

	public PartGlbDataRecord(final MetaData metaData) {
		super(metaData);
	}


	@Override
	public void appendReconstructibleId(StringBuilder id) {
		// The id has the same shape as in PartDescDataRecord: langCd then partNo, unseparated, so
		// langCd 2 and partNo "ABC" give "2ABC". A null partNo is appended as "null".
		id.append(langCd).append(partNo);
	}
	
	@Field("LangCd")
	private int langCd;
	
	@Field("PartNo")
	private String partNo;
	
	@Field("JapanPartDesc")
	private String japanPartDesc;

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
	 * @return the japanPartDesc
	 */
	public String getJapanPartDesc() {
		return japanPartDesc;
	}

	/**
	 * @param japanPartDesc the japanPartDesc to set
	 */
	public void setJapanPartDesc(final String japanPartDesc) {
		this.japanPartDesc = japanPartDesc;
	}
	
}
