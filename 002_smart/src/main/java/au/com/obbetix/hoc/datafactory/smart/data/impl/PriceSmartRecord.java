/*
 * Holds one part price, keyed by brand and part number, as a SolrJ-bound bean whose document type
 * and id prefix are both the PRICE source type's name.
 */
package au.com.obbetix.hoc.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

public class PriceSmartRecord extends AbstractSmartRecord {
	
	private static final long serialVersionUID = 1L;

	@Field("PartNumber")
	private String partNumber;

	@Field("PriceValues")
	private String priceValues;

	@Field("Brand")
	private String brand;

	/**
	 * Builds the id only on the first call, while recordId is null. Brand "AB" and part "123" give
	 * "PRICEAB123", and later setBrand or setPartNumber calls do not change it.
	 */
	@Override
	public String getRecordId() {
		if (this.recordId == null) {
			this.recordId = SourceType.PRICE.name() + this.brand + this.partNumber;
		}
		return recordId;
	}

	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}

	@Override
	public String getMetaDocumenttype() {
		return SourceType.PRICE.name();
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPriceValues() {
		return priceValues;
	}

	public void setPriceValues(String priceValues) {
		this.priceValues = priceValues;
	}
}
