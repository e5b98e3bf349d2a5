/*
 * Represents one part line within a catalogue section: callout, part number, quantity, VIN serial
 * range, colour, comments and localized descriptions, bound to Solr fields by SolrJ through
 * @Field. It extends FeaturesSmartRecord for the language code. getRecordId combines section,
 * callout, stripped part number and an unindexed sequence number, so lines that share section,
 * callout and part differ only by that number. The document type is the PS constant's name.
 */
package au.com.obbetix.hoc.datafactory.smart.data.impl;

import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.hoc.datafactory.smart.data.FeaturesSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class SectionPartSmartRecord extends FeaturesSmartRecord  {
	
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("Brand")
	private String brand;

	@Field("SectionCode")
	private String sectionCode;

	@Field("CalloutCode")
	private String calloutCode;

	/**
	 * Quantity is a String, so no numeric check or conversion happens here.
	 */
	@Field("Quantity")
	private String qty;

	/**
	 * The VIN serial bounds and type are plain strings, and nothing here compares them or checks
	 * that Lo is not above Hi.
	 */
	@Field("VinSerialHi")
	private String vinSerialHi;

	@Field("VinSerialLo")
	private String vinSerialLo;

	@Field("VinSerialType")
	private String vinSerialType;

	@Field("PartNumber")
	private String partNumber;

	/**
	 * The id uses strippedPartNumber, not partNumber, so two lines that differ only in the
	 * unstripped part number share an id.
	 */
	@Field("StrippedPartNumber")
	private String strippedPartNumber;

	@Field("PartDescription")
	private String partDescription;

	@Field("NoteFlg")
	private boolean noteFlg;

	@Field("PartGlobal")
	private String partGlobal;

	@Field("PartColourCode")
	private String colourCode;

	@Field("PartColourText")
	private String colourText;

	@Field("PartComment")
	private String comment;

	@Field("StrippedSectionCode")
	private String strippedSectionCode;

	/**
	 * Description_en and Description_fr are separate Solr fields alongside partDescription.
	 * description_fr is protected, so subclasses can set it directly.
	 */
	@Field("Description_en")
	private String description_en;

	@Field("Description_fr")
	protected String description_fr;

	private int refLinesSeqNo;

	/**
	 * Rebuilt on each call: metaDocumentType, brand, catalogueCode, the inherited language code,
	 * sectionCode, calloutCode, strippedPartNumber and refLinesSeqNo are joined without
	 * separators, trimmed and stored in recordId. For example "PS", "AB", "C01", "EN", "10", "3",
	 * "12345" and 2 give "PSABC01EN103123452". Null parts appear as "null".
	 */
	@Override
	public String getRecordId() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.metaDocumentType).append(this.brand).append(this.catalogueCode).append(this.getLanguageCode()).append(this.sectionCode).append(this.calloutCode).append(this.strippedPartNumber).append(this.refLinesSeqNo);
		recordId = sb.toString().trim();
		return recordId;
	}
	
	public String getDescription_en() {
		return description_en;
	}

	public void setDescription_en(String description_en) {
		this.description_en = description_en;
	}

	public String getDescription_fr() {
		return description_fr;
	}

	public void setDescription_fr(String description_fr) {
		this.description_fr = description_fr;
	}
	
	public String getStrippedSectionCode() {
		return strippedSectionCode;
	}

	public void setStrippedSectionCode(String strippedSectionCode) {
		this.strippedSectionCode = strippedSectionCode;
	}

	public String getStrippedPartNumber() {
		return strippedPartNumber;
	}

	public void setStrippedPartNumber(String strippedPartNumber) {
		this.strippedPartNumber = strippedPartNumber;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPartGlobal() {
		return partGlobal;
	}

	public void setPartGlobal(String partGlobal) {
		this.partGlobal = partGlobal;
	}

	public String getColourCode() {
		return colourCode;
	}

	public void setColourCode(String colourCode) {
		this.colourCode = colourCode;
	}

	public String getColourText() {
		return colourText;
	}

	public void setColourText(String colourText) {
		this.colourText = colourText;
	}

	public String getCalloutCode() {
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getVinSerialHi() {
		return vinSerialHi;
	}

	public void setVinSerialHi(String vinSerialHi) {
		this.vinSerialHi = vinSerialHi;
	}

	public String getVinSerialLo() {
		return vinSerialLo;
	}

	public void setVinSerialLo(String vinSerialLo) {
		this.vinSerialLo = vinSerialLo;
	}

	public String getVinSerialType() {
		return vinSerialType;
	}

	public void setVinSerialType(String vinSerialType) {
		this.vinSerialType = vinSerialType;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public boolean isNoteFlg() {
		return noteFlg;
	}

	public void setNoteFlg(boolean noteFlg) {
		this.noteFlg = noteFlg;
	}

	public int getRefLinesSeqNo() {
		return refLinesSeqNo;
	}

	public void setRefLinesSeqNo(int refLinesSeqNo) {
		this.refLinesSeqNo = refLinesSeqNo;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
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
		return SmartDocumentType.PS.name();
	}

}
