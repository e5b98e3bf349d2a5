/*
 * Holds one catalog's ID, its name and two product codes in a data record whose fields SolrJ binds
 * by the HocFields names on each @Field. The no-argument constructor leaves every field null for
 * SolrJ to fill. The MetaData constructor passes metadata on to the base record.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.hoc.datafactory.data.HocFields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Represents a catalog record.
 *
 */
public class CatalogDataRecord extends BaseAbstractDataRecord
{
   private static final long serialVersionUID = 1L;
   
   @Field(HocFields.NAME_PART_CTLG_ID)
   private String partCtlgId;
   
   @Field(HocFields.NAME_PART_CTLG_NAME)
   private String partCtlgName;
   
   @Field(HocFields.NAME_XPROD_DIV_CD)
   private String xProdDivCd;
   
   @Field(HocFields.NAME_XPROD_CD)
   private String xProdCd;

   //Default constructor for SolrJ index
   public CatalogDataRecord()
   {   
   }
   
   public CatalogDataRecord (MetaData metaData)
   {
      super(metaData);
   }
   
   /**
    * Adds only the catalog ID to the builder, so the name and product codes never change what is
    * appended. Catalog ID AB12 appends AB12, and a null ID appends the text null.
    */
   @Override
   protected void appendReconstructibleId (StringBuilder id)
   {
      id.append(partCtlgId);
   }
   
   public String getPartCtlgId()
   {
      return partCtlgId;
   }

   public void setPartCtlgId(String partCtlgId)
   {
      this.partCtlgId = partCtlgId;
   }

   public String getPartCtlgName()
   {
      return partCtlgName;
   }

   public void setPartCtlgName(String partCtlgName)
   {
      this.partCtlgName = partCtlgName;
   }

   public String getXProdDivCd()
   {
      return xProdDivCd;
   }

   public void setXProdDivCd(String prodDivCd)
   {
      xProdDivCd = prodDivCd;
   }

   public String getXProdCd()
   {
      return xProdCd;
   }

   public void setXProdCd(String prodCd)
   {
      xProdCd = prodCd;
   }
}
