/*
 * Pairs an old and a new part number for a brand, together with a supersession value, as a
 * SolrJ-bound bean. Its document type is the SS source type's name, and getRecordId rebuilds its
 * id from all four fields on each call.
 */
package au.com.obbetix.hoc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

public class SupersessionSmartRecord extends AbstractSmartRecord {
	
	private static final long serialVersionUID = 1L;
	
	@Field("OldPartNumber")
	private String oldPartNumber;

	@Field("Brand")
	private String brand;
	
	@Field("NewPartNumber")
	private String newPartNumber;

	@Field("Supersession")
	private String supersession;

	/**
	 * Joins metaDocumentType, brand, oldPartNumber, newPartNumber and supersession without
	 * separators, trims the result and stores it in recordId. For example "SS", "AB", "111", "222"
	 * and "Y" give "SSAB111222Y".
	 */
	@Override
	public String getRecordId() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.metaDocumentType).append(this.brand).append(this.oldPartNumber).append(this.newPartNumber).append(this.supersession);
		this.recordId = sb.toString().trim();
		return this.recordId;
	}

	@Override
	public String getMetaDocumenttype() {
		return SourceType.SS.name();
	}

	public String getOldPartNumber() {
		return oldPartNumber;
	}

	public void setOldPartNumber(String oldPartNumber) {
		this.oldPartNumber = oldPartNumber;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getNewPartNumber() {
		return newPartNumber;
	}

	public void setNewPartNumber(String newPartNumber) {
		this.newPartNumber = newPartNumber;
	}

	public String getSupersession() {
		return supersession;
	}

	public void setSupersession(String supersession) {
		this.supersession = supersession;
	}

}
