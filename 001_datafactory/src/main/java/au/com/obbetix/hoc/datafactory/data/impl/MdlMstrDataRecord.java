package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class MdlMstrDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * SolrJ bean binding creates instances through this no-argument constructor and then fills the
	 * annotated fields, so it has to stay public and take no arguments.
	 */
	public MdlMstrDataRecord() {}

	public MdlMstrDataRecord(final MetaData metaData) {
		super(metaData);
	}
	
	/**
	 * The id comes from mdlMstrSeqNo alone; partCtlgId and the other sequence numbers play no
	 * part. The number is appended in decimal after whatever the builder already holds, with
	 * nothing cleared or separated. A builder holding "M" with a sequence number of 4021 ends as
	 * "M4021", and a record whose sequence number was never set contributes "0".
	 */
	@Override
	public void appendReconstructibleId(final StringBuilder id) {
		id.append(mdlMstrSeqNo);
	}	

	@Field("PartCtlgId") private String partCtlgId;
	@Field("MdlMstrSeqNo") private int mdlMstrSeqNo;
	
	/**
	 * These sequence numbers are primitive ints, so an unset value reads as 0 and cannot be told
	 * apart from a real 0.
	 */
	@Field("ModelSeqNo") private int modelSeqNo;
	@Field("DoorSeqNo") private int doorSeqNo;
	@Field("YearSeqNo") private int yearSeqNo;
	/**
	 * Unlike the other members, these two field names start with a capital. Their setters depend
	 * on the parameter name differing only in case, which lets the plain assignment reach the
	 * field without this. If either side is renamed to match the other, the assignment becomes a
	 * self-assignment of the parameter.
	 */
	@Field("GradeSeqNo") private int GradeSeqNo;
	@Field("AreaSeqNo") private int AreaSeqNo;
	@Field("OriginSeqNo") private int originSeqNo;
	@Field("TransSeqNo") private int transSeqNo;
	@Field("LabelSeqNo") private int labelSeqNo;
	@Field("ColorSeqNo") private int colorSeqNo;
	@Field("ModelTxSeqNo") private int modelTxSeqNo;
	
	/**
	 * Solr names in this block are matched exactly as written, including spellings such as
	 * "MdlEngPrefID", "MdlTrsmnPreId" and "CtryCD". Bringing them in line with their neighbours
	 * would leave these fields unbound unless the index fields change the same way.
	 */
	@Field("MdlChasPrefId") private String mdlChasPrefId;
	/**
	 * This is a separate Solr field from mdlChasPrefId, and neither is derived from the other in
	 * this class.
	 */
	@Field("StrippedMdlChasPrefId") private String strippedMdlChasPrefId;
	@Field("MdlChasCheckDigit") private String mdlChasCheckDigit;
	@Field("MdlChasBeginId") private String mdlChasBeginId;
	@Field("MdlChasEndId") private String mdlChasEndId;
	@Field("MdlEngPrefID") private String mdlEngPrefID;
	@Field("MdlEngBeginId") private String mdlEngBeginId;
	@Field("MdlEngEndId") private String mdlEngEndId;
	@Field("MdlTrsmnPreId") private String mdlTrsmnPreId;
	@Field("MdlTrsmnBeginId") private String mdlTrsmnBeginId;
	@Field("MdlTrsmnEndId") private String mdlTrsmnEndId;
	@Field("MdlSeriesNm") private String mdlSeriesNm;
	/**
	 * Stored as text, unlike the int doorSeqNo above; the two are bound independently.
	 */
	@Field("DoorQty") private String doorQty;
	@Field("JapanMdlYrDate") private String japanMdlYrDate;
	@Field("PrstnGradeTypN") private String prstnGradeTypN;
	@Field("MdlExtName") private String mdlExtName;
	@Field("PrstnMdlSlsCd") private String prstnMdlSlsCd;
	@Field("CtryCD") private String ctryCD;
	@Field("PrstnTrmsnTypN") private String prstnTrmsnTypN;
	@Field("MdlIntColorId") private String mdlIntColorId;
	@Field("MdlIntColorNm") private String mdlIntColorNm;
	@Field("MdlNameTx") private String mdlNameTx;
	@Field("AutoSalesMdlId") private String autoSalesMdlId;
	@Field("SlsIntColorDesc") private String slsIntColorDesc;
	
	

	
	/**
	 * @return the strippedMdlChasPrefId
	 */
	public String getStrippedMdlChasPrefId() {
		return strippedMdlChasPrefId;
	}

	/**
	 * @param strippedMdlChasPrefId the strippedMdlChasPrefId to set
	 */
	public void setStrippedMdlChasPrefId(final String strippedMdlChasPrefId) {
		this.strippedMdlChasPrefId = strippedMdlChasPrefId;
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
	 * @return the mdlMstrSeqNo
	 */
	public int getMdlMstrSeqNo() {
		return mdlMstrSeqNo;
	}

	/**
	 * @param mdlMstrSeqNo the mdlMstrSeqNo to set
	 */
	public void setMdlMstrSeqNo(final int mdlMstrSeqNo) {
		this.mdlMstrSeqNo = mdlMstrSeqNo;
	}

	/**
	 * @return the modelSeqNo
	 */
	public int getModelSeqNo() {
		return modelSeqNo;
	}

	/**
	 * @param modelSeqNo the modelSeqNo to set
	 */
	public void setModelSeqNo(final int modelSeqNo) {
		this.modelSeqNo = modelSeqNo;
	}

	/**
	 * @return the doorSeqNo
	 */
	public int getDoorSeqNo() {
		return doorSeqNo;
	}

	/**
	 * @param doorSeqNo the doorSeqNo to set
	 */
	public void setDoorSeqNo(final int doorSeqNo) {
		this.doorSeqNo = doorSeqNo;
	}

	/**
	 * @return the yearSeqNo
	 */
	public int getYearSeqNo() {
		return yearSeqNo;
	}

	/**
	 * @param yearSeqNo the yearSeqNo to set
	 */
	public void setYearSeqNo(final int yearSeqNo) {
		this.yearSeqNo = yearSeqNo;
	}

	/**
	 * @return the gradeSeqNo
	 */
	public int getGradeSeqNo() {
		return GradeSeqNo;
	}

	/**
	 * @param gradeSeqNo the gradeSeqNo to set
	 */
	public void setGradeSeqNo(final int gradeSeqNo) {
		// No this. is needed here: the parameter gradeSeqNo and the field GradeSeqNo differ in
		// case, so they are different names.
		GradeSeqNo = gradeSeqNo;
	}

	/**
	 * @return the areaSeqNo
	 */
	public int getAreaSeqNo() {
		return AreaSeqNo;
	}

	/**
	 * @param areaSeqNo the areaSeqNo to set
	 */
	public void setAreaSeqNo(final int areaSeqNo) {
		// As with GradeSeqNo, the parameter areaSeqNo and the field AreaSeqNo differ only in case,
		// so the assignment reaches the field.
		AreaSeqNo = areaSeqNo;
	}

	/**
	 * @return the originSeqNo
	 */
	public int getOriginSeqNo() {
		return originSeqNo;
	}

	/**
	 * @param originSeqNo the originSeqNo to set
	 */
	public void setOriginSeqNo(final int originSeqNo) {
		this.originSeqNo = originSeqNo;
	}

	/**
	 * @return the transSeqNo
	 */
	public int getTransSeqNo() {
		return transSeqNo;
	}

	/**
	 * @param transSeqNo the transSeqNo to set
	 */
	public void setTransSeqNo(final int transSeqNo) {
		this.transSeqNo = transSeqNo;
	}

	/**
	 * @return the labelSeqNo
	 */
	public int getLabelSeqNo() {
		return labelSeqNo;
	}

	/**
	 * @param labelSeqNo the labelSeqNo to set
	 */
	public void setLabelSeqNo(final int labelSeqNo) {
		this.labelSeqNo = labelSeqNo;
	}

	/**
	 * @return the colorSeqNo
	 */
	public int getColorSeqNo() {
		return colorSeqNo;
	}

	/**
	 * @param colorSeqNo the colorSeqNo to set
	 */
	public void setColorSeqNo(final int colorSeqNo) {
		this.colorSeqNo = colorSeqNo;
	}

	/**
	 * @return the modelTxSeqNo
	 */
	public int getModelTxSeqNo() {
		return modelTxSeqNo;
	}

	/**
	 * @param modelTxSeqNo the modelTxSeqNo to set
	 */
	public void setModelTxSeqNo(final int modelTxSeqNo) {
		this.modelTxSeqNo = modelTxSeqNo;
	}

	/**
	 * @return the mdlChasPrefId
	 */
	public String getMdlChasPrefId() {
		return mdlChasPrefId;
	}

	/**
	 * @param mdlChasPrefId the mdlChasPrefId to set
	 */
	public void setMdlChasPrefId(final String mdlChasPrefId) {
		this.mdlChasPrefId = mdlChasPrefId;
	}

	/**
	 * @return the mdlChasCheckDigit
	 */
	public String getMdlChasCheckDigit() {
		return mdlChasCheckDigit;
	}

	/**
	 * @param mdlChasCheckDigit the mdlChasCheckDigit to set
	 */
	public void setMdlChasCheckDigit(final String mdlChasCheckDigit) {
		this.mdlChasCheckDigit = mdlChasCheckDigit;
	}

	/**
	 * @return the mdlChasBeginId
	 */
	public String getMdlChasBeginId() {
		return mdlChasBeginId;
	}

	/**
	 * @param mdlChasBeginId the mdlChasBeginId to set
	 */
	public void setMdlChasBeginId(final String mdlChasBeginId) {
		this.mdlChasBeginId = mdlChasBeginId;
	}

	/**
	 * @return the mdlChasEndId
	 */
	public String getMdlChasEndId() {
		return mdlChasEndId;
	}

	/**
	 * @param mdlChasEndId the mdlChasEndId to set
	 */
	public void setMdlChasEndId(final String mdlChasEndId) {
		this.mdlChasEndId = mdlChasEndId;
	}

	/**
	 * @return the mdlEngPrefID
	 */
	public String getMdlEngPrefID() {
		return mdlEngPrefID;
	}

	/**
	 * @param mdlEngPrefID the mdlEngPrefID to set
	 */
	public void setMdlEngPrefID(final String mdlEngPrefID) {
		this.mdlEngPrefID = mdlEngPrefID;
	}

	/**
	 * @return the mdlEngBeginId
	 */
	public String getMdlEngBeginId() {
		return mdlEngBeginId;
	}

	/**
	 * @param mdlEngBeginId the mdlEngBeginId to set
	 */
	public void setMdlEngBeginId(final String mdlEngBeginId) {
		this.mdlEngBeginId = mdlEngBeginId;
	}

	/**
	 * @return the mdlEngEndId
	 */
	public String getMdlEngEndId() {
		return mdlEngEndId;
	}

	/**
	 * @param mdlEngEndId the mdlEngEndId to set
	 */
	public void setMdlEngEndId(final String mdlEngEndId) {
		this.mdlEngEndId = mdlEngEndId;
	}

	/**
	 * @return the mdlTrsmnPreId
	 */
	public String getMdlTrsmnPreId() {
		return mdlTrsmnPreId;
	}

	/**
	 * @param mdlTrsmnPreId the mdlTrsmnPreId to set
	 */
	public void setMdlTrsmnPreId(final String mdlTrsmnPreId) {
		this.mdlTrsmnPreId = mdlTrsmnPreId;
	}

	/**
	 * @return the mdlTrsmnBeginId
	 */
	public String getMdlTrsmnBeginId() {
		return mdlTrsmnBeginId;
	}

	/**
	 * @param mdlTrsmnBeginId the mdlTrsmnBeginId to set
	 */
	public void setMdlTrsmnBeginId(final String mdlTrsmnBeginId) {
		this.mdlTrsmnBeginId = mdlTrsmnBeginId;
	}

	/**
	 * @return the mdlTrsmnEndId
	 */
	public String getMdlTrsmnEndId() {
		return mdlTrsmnEndId;
	}

	/**
	 * @param mdlTrsmnEndId the mdlTrsmnEndId to set
	 */
	public void setMdlTrsmnEndId(final String mdlTrsmnEndId) {
		this.mdlTrsmnEndId = mdlTrsmnEndId;
	}

	/**
	 * @return the mdlSeriesNm
	 */
	public String getMdlSeriesNm() {
		return mdlSeriesNm;
	}

	/**
	 * @param mdlSeriesNm the mdlSeriesNm to set
	 */
	public void setMdlSeriesNm(final String mdlSeriesNm) {
		this.mdlSeriesNm = mdlSeriesNm;
	}

	/**
	 * @return the doorQty
	 */
	public String getDoorQty() {
		return doorQty;
	}

	/**
	 * @param doorQty the doorQty to set
	 */
	public void setDoorQty(final String doorQty) {
		this.doorQty = doorQty;
	}

	/**
	 * @return the japanMdlYrDate
	 */
	public String getJapanMdlYrDate() {
		return japanMdlYrDate;
	}

	/**
	 * @param japanMdlYrDate the japanMdlYrDate to set
	 */
	public void setJapanMdlYrDate(final String japanMdlYrDate) {
		this.japanMdlYrDate = japanMdlYrDate;
	}

	/**
	 * @return the prstnGradeTypN
	 */
	public String getPrstnGradeTypN() {
		return prstnGradeTypN;
	}

	/**
	 * @param prstnGradeTypN the prstnGradeTypN to set
	 */
	public void setPrstnGradeTypN(final String prstnGradeTypN) {
		this.prstnGradeTypN = prstnGradeTypN;
	}

	/**
	 * @return the mdlExtName
	 */
	public String getMdlExtName() {
		return mdlExtName;
	}

	/**
	 * @param mdlExtName the mdlExtName to set
	 */
	public void setMdlExtName(final String mdlExtName) {
		this.mdlExtName = mdlExtName;
	}

	/**
	 * @return the prstnMdlSlsCd
	 */
	public String getPrstnMdlSlsCd() {
		return prstnMdlSlsCd;
	}

	/**
	 * @param prstnMdlSlsCd the prstnMdlSlsCd to set
	 */
	public void setPrstnMdlSlsCd(final String prstnMdlSlsCd) {
		this.prstnMdlSlsCd = prstnMdlSlsCd;
	}

	/**
	 * @return the ctryCD
	 */
	public String getCtryCD() {
		return ctryCD;
	}

	/**
	 * @param ctryCD the ctryCD to set
	 */
	public void setCtryCD(final String ctryCD) {
		this.ctryCD = ctryCD;
	}

	/**
	 * @return the prstnTrmsnTypN
	 */
	public String getPrstnTrmsnTypN() {
		return prstnTrmsnTypN;
	}

	/**
	 * @param prstnTrmsnTypN the prstnTrmsnTypN to set
	 */
	public void setPrstnTrmsnTypN(final String prstnTrmsnTypN) {
		this.prstnTrmsnTypN = prstnTrmsnTypN;
	}

	/**
	 * @return the mdlIntColorId
	 */
	public String getMdlIntColorId() {
		return mdlIntColorId;
	}

	/**
	 * @param mdlIntColorId the mdlIntColorId to set
	 */
	public void setMdlIntColorId(final String mdlIntColorId) {
		this.mdlIntColorId = mdlIntColorId;
	}

	/**
	 * @return the mdlIntColorNm
	 */
	public String getMdlIntColorNm() {
		return mdlIntColorNm;
	}

	/**
	 * @param mdlIntColorNm the mdlIntColorNm to set
	 */
	public void setMdlIntColorNm(final String mdlIntColorNm) {
		this.mdlIntColorNm = mdlIntColorNm;
	}

	/**
	 * @return the mdlNameTx
	 */
	public String getMdlNameTx() {
		return mdlNameTx;
	}

	/**
	 * @param mdlNameTx the mdlNameTx to set
	 */
	public void setMdlNameTx(final String mdlNameTx) {
		this.mdlNameTx = mdlNameTx;
	}

	/**
	 * @return the autoSalesMdlId
	 */
	public String getAutoSalesMdlId() {
		return autoSalesMdlId;
	}

	/**
	 * @param autoSalesMdlId the autoSalesMdlId to set
	 */
	public void setAutoSalesMdlId(final String autoSalesMdlId) {
		this.autoSalesMdlId = autoSalesMdlId;
	}

	/**
	 * @return the slsIntColorDesc
	 */
	public String getSlsIntColorDesc() {
		return slsIntColorDesc;
	}

	/**
	 * @param slsIntColorDesc the slsIntColorDesc to set
	 */
	public void setSlsIntColorDesc(final String slsIntColorDesc) {
		this.slsIntColorDesc = slsIntColorDesc;
	}	
	
	

	
}
