package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class PartDescDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public PartDescDataRecord() {}

	public PartDescDataRecord(final MetaData metaData) {
		super(metaData);
	}


	@Override
	public void appendReconstructibleId(StringBuilder id) {
		// langCd comes first, then partNo, with no separator: langCd 1 and partNo "ABC" give
		// "1ABC". ctlgPartColorId and japanPartDesc are not part of the id.
		id.append(langCd).append(partNo);
	}
	
	/**
	 * Bound from Solr but left out of the id, so records that differ only in this field produce
	 * the same id.
	 */
	@Field("CtlgPartColorId")
	private String ctlgPartColorId;
	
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

	/**
	 * @return the ctlgPartColorId
	 */
	public String getCtlgPartColorId() {
		return ctlgPartColorId;
	}

	/**
	 * @param ctlgPartColorId the ctlgPartColorId to set
	 */
	public void setCtlgPartColorId(final String ctlgPartColorId) {
		this.ctlgPartColorId = ctlgPartColorId;
	}
	
}
