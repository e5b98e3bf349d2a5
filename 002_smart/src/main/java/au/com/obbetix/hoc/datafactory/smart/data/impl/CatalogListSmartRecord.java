/*
 * Holds one catalogue-list entry as a Solr document bean. SolrJ binds each annotated field to the
 * Solr field named in its @Field, and the getters and setters let callers fill the bean before
 * indexing or read it after a query. getRecordId rebuilds the id from the document type, brand,
 * catalogue code and language code on every call. getMetaDocumenttype reports the CL constant's
 * name.
 */
package au.com.obbetix.hoc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import org.apache.solr.client.solrj.beans.Field;

public class CatalogListSmartRecord extends AbstractSmartRecord {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Catalogue code and brand both feed getRecordId, so changing either after an id has been read
	 * gives a different id on the next call.
	 */
	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("Brand")
	private String brand;
	
	@Field("CatalogueDisplayName")
	private String catalogueDisplayName;

	/**
	 * Each of these code fields is a single String, and nothing here splits or joins them, so
	 * whoever fills them sets their format.
	 */
	@Field("ModelCodes")
	private String modelCodes;

	@Field("DoorCodes")
	private String doorCodes;
	
	@Field("ModelYearCodes")
	private String modelYearCodes;
	
	@Field("GradeCodes")
	private String gradeCodes;
	
	@Field("OriginCodes")
	private String originCodes;
	
	@Field("AreaCodes")
	private String areaCodes;
	
	@Field("TransmissionCodes")
	private String transmissionCodes;
	
	@Field("LabelCodes")
	private String labelCodes;
	
	@Field("InteriorColourCodes")
	private String interiorColourCodes;
	
	@Field("ExteriorColourCodes")
	private String exteriorColourCodes;
	
	@Field("ExteriorColourDesc")
	private String exteriorColourDesc;
	
	/**
	 * Language code is the last part of the record id, and getRecordId reads it through
	 * getLanguageCode rather than the field directly.
	 */
	@Field("LanguageCode")
	private String languageCode;

	/**
	 * Concatenates the inherited metaDocumentType field, brand, catalogueCode and languageCode
	 * with no separator, trims outer whitespace, stores the result in recordId and returns it,
	 * recomputing it on every call. For example "CL", "AB", "C01" and "EN" give "CLABC01EN".
	 * StringBuilder appends a null part as the text "null".
	 */
	@Override
	public String getRecordId() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.metaDocumentType).append(this.brand).append(this.catalogueCode).append(this.getLanguageCode());
		this.recordId = sb.toString().trim();
		return this.recordId;
	}

	public String getExteriorColourDesc() {
		return exteriorColourDesc;
	}

	public void setExteriorColourDesc(String exteriorColourDesc) {
		this.exteriorColourDesc = exteriorColourDesc;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getBrand() {
		return brand;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCatalogueDisplayName() {
		return catalogueDisplayName;
	}

	public void setCatalogueDisplayName(String catalogueDisplayName) {
		this.catalogueDisplayName = catalogueDisplayName;
	}

	/**
	 * Returns the name of SmartDocumentType.CL whatever the record holds; getRecordId reads the
	 * metaDocumentType field instead of calling this method.
	 */
	@Override
	public String getMetaDocumenttype() {
		return SmartDocumentType.CL.name();
	}

	public String getModelCodes() {
		return modelCodes;
	}

	public void setModelCodes(String modelCodes) {
		this.modelCodes = modelCodes;
	}

	public String getDoorCodes() {
		return doorCodes;
	}

	public void setDoorCodes(String doorCodes) {
		this.doorCodes = doorCodes;
	}

	public String getModelYearCodes() {
		return modelYearCodes;
	}

	public void setModelYearCodes(String modelYearCodes) {
		this.modelYearCodes = modelYearCodes;
	}

	public String getGradeCodes() {
		return gradeCodes;
	}

	public void setGradeCodes(String gradeCodes) {
		this.gradeCodes = gradeCodes;
	}

	public String getOriginCodes() {
		return originCodes;
	}

	public void setOriginCodes(String originCodes) {
		this.originCodes = originCodes;
	}

	public String getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(String areaCodes) {
		this.areaCodes = areaCodes;
	}

	public String getTransmissionCodes() {
		return transmissionCodes;
	}

	public void setTransmissionCodes(String transmissionCodes) {
		this.transmissionCodes = transmissionCodes;
	}

	public String getLabelCodes() {
		return labelCodes;
	}

	public void setLabelCodes(String labelCodes) {
		this.labelCodes = labelCodes;
	}

	public String getInteriorColourCodes() {
		return interiorColourCodes;
	}

	public void setInteriorColourCodes(String interiorColourCodes) {
		this.interiorColourCodes = interiorColourCodes;
	}

	public String getExteriorColourCodes() {
		return exteriorColourCodes;
	}

	public void setExteriorColourCodes(String exteriorColourCodes) {
		this.exteriorColourCodes = exteriorColourCodes;
	}

}
