/*
 * Describes one section node in a catalogue's section tree, linking a section code to its parent
 * code, illustration, description and flags, as a bean bound to Solr fields by SolrJ. It extends
 * FeaturesSmartRecord, from which it takes the language code used in its id. getRecordId rebuilds
 * the id on each call, and the document type is the SH constant's name.
 */
package au.com.obbetix.hoc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.hoc.datafactory.smart.data.FeaturesSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class SectionHierarchySmartRecord extends FeaturesSmartRecord {

	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("Brand")
	private String brand;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * These Java field names differ from their Solr names (chrtFlag maps to ChrtFlg, serialFlag to
	 * SerialFlg), so renaming the Java field leaves the indexed name unchanged.
	 */
	@Field("ChrtFlg")
	private boolean chrtFlag;

	@Field("SerialFlg")
	private boolean serialFlag;

	@Field("IllustrationCode")
	private String illustrationCode;

	@Field("SectionParentCode")
	private String sectionParentCode;

	@Field("SectionDescription")
	private String sectionDesc;

	/**
	 * Unlike the String code fields of the catalogue-list record, exterior colour codes are held
	 * here as an array under the Solr field ExteriorColourCodesArray.
	 */
	@Field("ExteriorColourCodesArray")
	private String[] exteriorColourCodes;

	@Field("StrippedSectionCode")
	private String strippedSectionCode;

	/**
	 * Joins metaDocumentType, brand, catalogueCode, the inherited language code, sectionCode and
	 * sectionParentCode with no separator, trims the result and stores it in recordId. Only the
	 * parent code goes through Utils.notNull, and because it is part of the id, a section's id
	 * changes with its parent. For example "SH", "AB", "C01", "EN", "10" and "1" give
	 * "SHABC01EN101".
	 */
	@Override
	public String getRecordId() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.metaDocumentType).append(this.brand).append(this.catalogueCode).append(this.getLanguageCode()).append(this.sectionCode).append(Utils.notNull(this.sectionParentCode));
		recordId = sb.toString().trim();
		return recordId;
	}
	
	public String getStrippedSectionCode() {
		return strippedSectionCode;
	}

	public void setStrippedSectionCode(String strippedSectionCode) {
		this.strippedSectionCode = strippedSectionCode;
	}

	public String[] getExteriorColourCodes() {
		return exteriorColourCodes;
	}

	public void setExteriorColourCodes(String[] exteriorColourCodes) {
		this.exteriorColourCodes = exteriorColourCodes;
	}

	public boolean isChrtFlag() {
		return chrtFlag;
	}

	public void setChrtFlag(boolean chrtFlag) {
		this.chrtFlag = chrtFlag;
	}

	public boolean isSerialFlag() {
		return serialFlag;
	}

	public void setSerialFlag(boolean serialFlag) {
		this.serialFlag = serialFlag;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getIllustrationCode() {
		return illustrationCode;
	}

	public void setIllustrationCode(String illustrationCode) {
		this.illustrationCode = illustrationCode;
	}

	public String getSectionParentCode() {
		return sectionParentCode;
	}

	public void setSectionParentCode(String sectionParentCode) {
		this.sectionParentCode = sectionParentCode;
	}

	public String getSectionDesc() {
		return sectionDesc;
	}

	public void setSectionDesc(String sectionDesc) {
		this.sectionDesc = sectionDesc;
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
	
	@Override
	public String getMetaDocumenttype() {
		return SmartDocumentType.SH.name();
	}

}
