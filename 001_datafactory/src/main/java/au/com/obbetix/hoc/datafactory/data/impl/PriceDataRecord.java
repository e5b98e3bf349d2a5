/*
 * Carries one row of part data as a SolrJ bean: each @Field annotation gives the Solr document
 * field name that its property is read from and written to, whatever the Java name. Every
 * property, prices included, is held as a String. appendReconstructibleId rebuilds an identity
 * string from four of the fields, and the remaining methods are plain get and set.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class PriceDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;
	
	@Field("RecID")
	private String recID;
	
	@Field("ClassCode")
	private String classCode;
	
	@Field("PartNbr")
	private String partNbr;
	
	@Field("PrintMark")
	private String printMark;
	
	@Field("EnglishDesc")
	private String englishDesc;
	
	@Field("SsPartNbr")
	private String ssPartNbr;
	
	@Field("SsPrintMark")
	private String ssPrintMark;
	
	/**
	 * Prices stay as the text that was bound, and nothing here parses or checks them.
	 */
	@Field("NetPrice")
	private String netPrice;
	
	@Field("RetailPrice")
	private String retailPrice;
	
	@Field("NonReturnCode")
	private String nonReturnCode;
	
	@Field("FrenchDesc")
	private String frenchDesc;
	
	@Field("CatCode")
	private String catCode;
	
	@Field("PartStatusCde")
	private String partStatusCde;
	
	/**
	 * Leaves every field null; SolrJ's binder needs a no-argument constructor to create the bean
	 * before it fills the fields.
	 */
	public PriceDataRecord()
	{
	}
	
	/**
	 * Sets only partNbr and ssPartNbr, with the old number going into partNbr. recID and classCode
	 * stay null, so an ID built from this record starts with the text "null" twice.
	 */
	public PriceDataRecord(String oldPartNo, String newPartNo)
	{
		super();
		this.setPartNbr(oldPartNo);
		this.setSsPartNbr(newPartNo);
	}

	/**
	 * Hands the metadata to the base class; no field here is set from it.
	 */
	public PriceDataRecord(final MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Concatenates recID, classCode, partNbr and ssPartNbr with no separator, and only ssPartNbr
	 * passes through Utils.notNull. For example, recID "R1", classCode "C" and partNbr "P9" put
	 * "R1CP9" first, followed by whatever Utils.notNull returns for ssPartNbr.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(recID).append(classCode).append(partNbr).append(Utils.notNull(ssPartNbr));
	}

	public String getRecID()
	{
		return recID;
	}

	public void setRecID(String recID)
	{
		this.recID = recID;
	}

	public String getClassCode()
	{
		return classCode;
	}

	public void setClassCode(String classCode)
	{
		this.classCode = classCode;
	}

	public String getPartNbr()
	{
		return partNbr;
	}

	public void setPartNbr(String partNbr)
	{
		this.partNbr = partNbr;
	}

	public String getPrintMark()
	{
		return printMark;
	}

	public void setPrintMark(String printMark)
	{
		this.printMark = printMark;
	}

	public String getEnglishDesc()
	{
		return englishDesc;
	}

	public void setEnglishDesc(String englishDesc)
	{
		this.englishDesc = englishDesc;
	}

	public String getSsPartNbr()
	{
		return ssPartNbr;
	}

	public void setSsPartNbr(String ssPartNbr)
	{
		this.ssPartNbr = ssPartNbr;
	}

	public String getSsPrintMark()
	{
		return ssPrintMark;
	}

	public void setSsPrintMark(String ssPrintMark)
	{
		this.ssPrintMark = ssPrintMark;
	}

	public String getNetPrice()
	{
		return netPrice;
	}

	public void setNetPrice(String netPrice)
	{
		this.netPrice = netPrice;
	}

	public String getRetailPrice()
	{
		return retailPrice;
	}

	public void setRetailPrice(String retailPrice)
	{
		this.retailPrice = retailPrice;
	}

	public String getNonReturnCode()
	{
		return nonReturnCode;
	}

	public void setNonReturnCode(String nonReturnCode)
	{
		this.nonReturnCode = nonReturnCode;
	}

	public String getFrenchDesc()
	{
		return frenchDesc;
	}

	public void setFrenchDesc(String frenchDesc)
	{
		this.frenchDesc = frenchDesc;
	}

	public String getCatCode()
	{
		return catCode;
	}

	public void setCatCode(String catCode)
	{
		this.catCode = catCode;
	}

	public String getPartStatusCde()
	{
		return partStatusCde;
	}

	public void setPartStatusCde(String partStatusCde)
	{
		this.partStatusCde = partStatusCde;
	}
	
}
