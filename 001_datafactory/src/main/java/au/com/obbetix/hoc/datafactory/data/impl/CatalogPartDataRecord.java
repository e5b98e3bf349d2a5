/*
 * Pairs a catalog ID with a part number in a record whose two fields SolrJ binds by their
 * HocFields names.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.hoc.datafactory.data.HocFields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Represents a catalog part record.
 *
 */
public class CatalogPartDataRecord extends BaseAbstractDataRecord
{
   private static final long serialVersionUID = 1L;
   
   @Field(HocFields.NAME_PART_CTLG_ID)
   private String partCtlgId;
   
   @Field(HocFields.NAME_PART_NO)
   private String partNo;
   
   //Default constructor for SolrJ index
   public CatalogPartDataRecord()
   {   
   }
   
   public CatalogPartDataRecord (MetaData metaData)
   {
      super(metaData);
   }
   
   /**
    * Appends the catalog ID and then the part number with no separator, so catalog AB with part
    * 12345 gives AB12345. Unlike the catalog record's protected override, this one is public.
    */
   public void appendReconstructibleId (StringBuilder id)
   {
      id.append(partCtlgId).append(partNo);
   }
   
   public String getPartNo()
   {
      return partNo;
   }

   public void setPartNo(String partNo)
   {
      this.partNo = partNo;
   }

   public String getPartCtlgId()
   {
      return partCtlgId;
   }

   public void setPartCtlgId(String partCtlgId)
   {
      this.partCtlgId = partCtlgId;
   }
}
