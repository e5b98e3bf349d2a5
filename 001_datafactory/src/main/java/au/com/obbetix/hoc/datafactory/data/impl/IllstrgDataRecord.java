/*
 * Names one illustration group, a block ID and its description within a catalog in one language,
 * as a record that SolrJ fills by the HocFields names.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.hoc.datafactory.data.HocFields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Represents an illustration group record.
 *
 */
public class IllstrgDataRecord extends BaseAbstractDataRecord
{
   private static final long serialVersionUID = 1L;

   @Field(HocFields.NAME_PART_CTLG_ID)
   private String partCtlgId;
   
   @Field(HocFields.NAME_LANG_CD)
   private int langCd;
   
   @Field(HocFields.NAME_CTLG_BLK_ID)
   private String ctlgBlkID;
   
   @Field(HocFields.NAME_CTLG_BLK_DESC)
   private String ctlgBlkDesc;
   
   //Default constructor for SolrJ index
   public IllstrgDataRecord()
   {
      
   }
   
   public IllstrgDataRecord (MetaData metaData)
   {
      super(metaData);
   }
   
   /**
    * Appends the language code, catalog ID and block ID with no separators, so language 2, catalog
    * C1 and block B3 give 2C1B3. The description is left out, and an unset language code appends 0
    * because the field is an int.
    */
   public void appendReconstructibleId (StringBuilder id)
   {
      id.append(langCd).append(partCtlgId).append(ctlgBlkID);
   }

   public int getLangCd()
   {
      return langCd;
   }

   public void setLangCd(int langCd)
   {
      this.langCd = langCd;
   }

   public String getPartCtlgId()
   {
      return partCtlgId;
   }

   public void setPartCtlgId(String partCtlgId)
   {
      this.partCtlgId = partCtlgId;
   }

   public String getCtlgBlkID()
   {
      return ctlgBlkID;
   }

   public void setCtlgBlkID(String ctlgBlkID)
   {
      this.ctlgBlkID = ctlgBlkID;
   }

   public String getCtlgBlkDesc()
   {
      return ctlgBlkDesc;
   }

   public void setCtlgBlkDesc(String ctlgBlkDesc)
   {
      this.ctlgBlkDesc = ctlgBlkDesc;
   }
}
