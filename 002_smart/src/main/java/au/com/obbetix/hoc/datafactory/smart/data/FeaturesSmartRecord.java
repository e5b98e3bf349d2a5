/*
 * A Solr bean that carries one language code and nine integer code arrays. Each field is bound to
 * a Solr document field by its @Field name, and those names match the NAME_*_ARRAY constants in
 * HocSmartFields, except ExteriorColourCodesArray, which has no field here. The getters and
 * setters pass the array reference straight through, so changing a returned array changes the
 * record.
 */
package au.com.obbetix.hoc.datafactory.smart.data;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class FeaturesSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the Solr field "LanguageCode". MajorFeatureCode fills the equivalent value on its
	 * records with an ISO code, not the numeric code.
	 */
	@Field("LanguageCode")
	private String languageCode;

	/**
	 * Any of these arrays stays null until its setter is called.
	 */
	@Field("ModelCodesArray")
	private Integer[] modelCodes;
	
	@Field("DoorCodesArray")
	private Integer[] doorCodes;
	
	@Field("ModelYearCodesArray")
	private Integer[] modelYearCodes;
	
	@Field("GradeCodesArray")
	private Integer[] gradeCodes;
	
	@Field("OriginCodesArray")
	private Integer[] originCodes;
	
	@Field("AreaCodesArray")
	private Integer[] areaCodes;
	
	@Field("TransmissionCodesArray")
	private Integer[] transmissionCodes;
	
	@Field("LabelCodesArray")
	private Integer[] labelCodes;
	
	@Field("InteriorColourCodesArray")
	private Integer[] interiorColourCodes;

	public String getLanguageCode() {
		return languageCode;
	}
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}
	public Integer[] getModelCodes() {
		return modelCodes;
	}
	public void setModelCodes(Integer[] modelCodes) {
		this.modelCodes = modelCodes;
	}
	public Integer[] getDoorCodes() {
		return doorCodes;
	}
	public void setDoorCodes(Integer[] doorCodes) {
		this.doorCodes = doorCodes;
	}
	public Integer[] getModelYearCodes() {
		return modelYearCodes;
	}
	public void setModelYearCodes(Integer[] modelYearCodes) {
		this.modelYearCodes = modelYearCodes;
	}
	public Integer[] getGradeCodes() {
		return gradeCodes;
	}
	public void setGradeCodes(Integer[] gradeCodes) {
		this.gradeCodes = gradeCodes;
	}
	public Integer[] getOriginCodes() {
		return originCodes;
	}
	public void setOriginCodes(Integer[] originCodes) {
		this.originCodes = originCodes;
	}
	public Integer[] getAreaCodes() {
		return areaCodes;
	}
	public void setAreaCodes(Integer[] areaCodes) {
		this.areaCodes = areaCodes;
	}
	public Integer[] getTransmissionCodes() {
		return transmissionCodes;
	}
	public void setTransmissionCodes(Integer[] transmissionCodes) {
		this.transmissionCodes = transmissionCodes;
	}
	public Integer[] getLabelCodes() {
		return labelCodes;
	}
	public void setLabelCodes(Integer[] labelCodes) {
		this.labelCodes = labelCodes;
	}
	public Integer[] getInteriorColourCodes() {
		return interiorColourCodes;
	}
	public void setInteriorColourCodes(Integer[] interiorColourCodes) {
		this.interiorColourCodes = interiorColourCodes;
	}

	/**
	 * Always returns null, so the record reports no id of its own.
	 */
	@Override
	public String getRecordId() {
		return null;
	}
	/**
	 * Always returns null, so no document type is reported.
	 */
	@Override
	public String getMetaDocumenttype() {
		return null;
	}	

}
