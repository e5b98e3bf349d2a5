package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Solr-bound record whose id is built from partCtlgId, langCd, mdlCmpnSeqNo and mdlCmpnValueSeqNo;
 * mdlCmpnValueDesc is the only field outside the id.
 */
public class MdlMstrsDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public MdlMstrsDataRecord() {}

	public MdlMstrsDataRecord(final MetaData metaData) {
		super(metaData);
	}
	
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		// The four parts are appended with no separator: partCtlgId "AB", langCd 1, mdlCmpnSeqNo
		// 23 and mdlCmpnValueSeqNo 4 give "AB1234". A null partCtlgId is appended as the text
		// "null".
		id.append(partCtlgId).append(langCd).append(mdlCmpnSeqNo).append(mdlCmpnValueSeqNo);
	}	

	@Field("PartCtlgId") private String partCtlgId;
	@Field("LangCd") private int langCd;
	@Field("MdlCmpnSeqNo") private int mdlCmpnSeqNo;
	@Field("MdlCmpnValueSeqNo") private int mdlCmpnValueSeqNo;
	
	@Field("MdlCmpnValueDesc") private String mdlCmpnValueDesc;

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
	 * @return the mdlCmpnSeqNo
	 */
	public int getMdlCmpnSeqNo() {
		return mdlCmpnSeqNo;
	}

	/**
	 * @param mdlCmpnSeqNo the mdlCmpnSeqNo to set
	 */
	public void setMdlCmpnSeqNo(final int mdlCmpnSeqNo) {
		this.mdlCmpnSeqNo = mdlCmpnSeqNo;
	}

	/**
	 * @return the mdlCmpnValueSeqNo
	 */
	public int getMdlCmpnValueSeqNo() {
		return mdlCmpnValueSeqNo;
	}

	/**
	 * @param mdlCmpnValueSeqNo the mdlCmpnValueSeqNo to set
	 */
	public void setMdlCmpnValueSeqNo(final int mdlCmpnValueSeqNo) {
		this.mdlCmpnValueSeqNo = mdlCmpnValueSeqNo;
	}

	/**
	 * @return the mdlCmpnValueDesc
	 */
	public String getMdlCmpnValueDesc() {
		return mdlCmpnValueDesc;
	}

	/**
	 * @param mdlCmpnValueDesc the mdlCmpnValueDesc to set
	 */
	public void setMdlCmpnValueDesc(final String mdlCmpnValueDesc) {
		this.mdlCmpnValueDesc = mdlCmpnValueDesc;
	}

	
	
	
	
	
}
