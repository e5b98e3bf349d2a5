package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Solr-bound record whose id is partCtlgId followed by narrowsetSeqNo. The ApplGrp fields are
 * bound but are not part of the id.
 */
public class NarrowStDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public NarrowStDataRecord(final MetaData metaData) {
		super(metaData);
	}

	/**
	 * SolrJ bean binding needs this constructor, since it instantiates the record without
	 * arguments before filling the annotated fields.
	 */
	public NarrowStDataRecord() {
	}

	@Override
	public void appendReconstructibleId(StringBuilder id) {
		// There is no separator between the two parts, so partCtlgId "X9" with narrowsetSeqNo 7
		// gives "X97". A null partCtlgId appears as "null".
		id.append(partCtlgId).append(narrowsetSeqNo);
	}	
	
   @Field("PartCtlgId")
   private String partCtlgId;
   
   /**
    * The Java name narrowsetSeqNo differs in case from the Solr name "NarrowSetSeqNo"; only the
    * annotation string has to match the index.
    */
   @Field("NarrowSetSeqNo")
   private int narrowsetSeqNo;
   
   /**
    * Bound as an int while the other ApplGrp fields are Strings. The indexed value has to be
    * numeric for binding to succeed, and an unset value reads as 0.
    */
   @Field("ModelApplGrp")
   private int modelApplGrp;
   
   @Field("DoorApplGrp")
   private String doorApplGrp;
   
   @Field("YearApplGrp")
   private String yearApplGrp;
   
   @Field("GradeApplGrp")
   private String gradeApplGrp;
   
   @Field("AreaApplGrp")
   private String areaApplGrp;
   
   @Field("OriginApplGrp")
   private String originApplGrp;
   
   @Field("TransApplGrp")
   private String transApplGrp;
   
   @Field("LabelApplGrp")
   private String labelApplGrp;
   
   @Field("ColorApplGrp")
   private String colorApplGrp;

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
 * @return the narrowsetSeqNo
 */
public int getNarrowsetSeqNo() {
	return narrowsetSeqNo;
}

/**
 * @param narrowsetSeqNo the narrowsetSeqNo to set
 */
public void setNarrowsetSeqNo(final int narrowsetSeqNo) {
	this.narrowsetSeqNo = narrowsetSeqNo;
}

/**
 * @return the modelApplGrp
 */
public int getModelApplGrp() {
	return modelApplGrp;
}

/**
 * @param modelApplGrp the modelApplGrp to set
 */
public void setModelApplGrp(final int modelApplGrp) {
	this.modelApplGrp = modelApplGrp;
}

/**
 * @return the doorApplGrp
 */
public String getDoorApplGrp() {
	return doorApplGrp;
}

/**
 * @param doorApplGrp the doorApplGrp to set
 */
public void setDoorApplGrp(final String doorApplGrp) {
	this.doorApplGrp = doorApplGrp;
}

/**
 * @return the yearApplGrp
 */
public String getYearApplGrp() {
	return yearApplGrp;
}

/**
 * @param yearApplGrp the yearApplGrp to set
 */
public void setYearApplGrp(final String yearApplGrp) {
	this.yearApplGrp = yearApplGrp;
}

/**
 * @return the gradeApplGrp
 */
public String getGradeApplGrp() {
	return gradeApplGrp;
}

/**
 * @param gradeApplGrp the gradeApplGrp to set
 */
public void setGradeApplGrp(final String gradeApplGrp) {
	this.gradeApplGrp = gradeApplGrp;
}

/**
 * @return the areaApplGrp
 */
public String getAreaApplGrp() {
	return areaApplGrp;
}

/**
 * @param areaApplGrp the areaApplGrp to set
 */
public void setAreaApplGrp(final String areaApplGrp) {
	this.areaApplGrp = areaApplGrp;
}

/**
 * @return the originApplGrp
 */
public String getOriginApplGrp() {
	return originApplGrp;
}

/**
 * @param originApplGrp the originApplGrp to set
 */
public void setOriginApplGrp(final String originApplGrp) {
	this.originApplGrp = originApplGrp;
}

/**
 * @return the transApplGrp
 */
public String getTransApplGrp() {
	return transApplGrp;
}

/**
 * @param transApplGrp the transApplGrp to set
 */
public void setTransApplGrp(final String transApplGrp) {
	this.transApplGrp = transApplGrp;
}

/**
 * @return the labelApplGrp
 */
public String getLabelApplGrp() {
	return labelApplGrp;
}

/**
 * @param labelApplGrp the labelApplGrp to set
 */
public void setLabelApplGrp(final String labelApplGrp) {
	this.labelApplGrp = labelApplGrp;
}

/**
 * @return the colorApplGrp
 */
public String getColorApplGrp() {
	return colorApplGrp;
}

/**
 * @param colorApplGrp the colorApplGrp to set
 */
public void setColorApplGrp(final String colorApplGrp) {
	this.colorApplGrp = colorApplGrp;
}



}
