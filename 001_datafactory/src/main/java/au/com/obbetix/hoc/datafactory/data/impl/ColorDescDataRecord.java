/*
 * Stores the description text for one color ID in one language code, as a record that SolrJ fills
 * through the HocFields names.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.hoc.datafactory.data.HocFields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Hold the color description and color ID.
 *
 */
public class ColorDescDataRecord extends BaseAbstractDataRecord
{
   private static final long serialVersionUID = 1L;

   /**
    * Because this is an int, an unset language code reads as 0 and appends as 0.
    */
   @Field(HocFields.NAME_LANG_CD)
   private int langCd;
   
   @Field(HocFields.NAME_CTLG_PART_COLOR_ID)
   private String ctlgPartColorID;
   
   @Field(HocFields.NAME_CTLG_PART_COLOR_DESC)
   private String ctlgPartColorDesc;
   
   //Default constructor for SolrJ index
   public ColorDescDataRecord()
   {
      
   }
   
   public ColorDescDataRecord (MetaData metaData)
   {
      super(metaData);
   }
   
   /**
    * Appends the language code's digits and then the color ID, so language 1 with color R81 gives
    * 1R81. The description is left out, so rewording it leaves the appended text the same.
    */
   public void appendReconstructibleId (StringBuilder id)
   {
      id.append(langCd).append(ctlgPartColorID);
   }

   public int getLangCd()
   {
      return langCd;
   }

   public void setLangCd(int langCd)
   {
      this.langCd = langCd;
   }

   public String getCtlgPartColorID()
   {
      return ctlgPartColorID;
   }

   public void setCtlgPartColorID(String ctlgPartColorID)
   {
      this.ctlgPartColorID = ctlgPartColorID;
   }

   public String getCtlgPartColorDesc()
   {
      return ctlgPartColorDesc;
   }

   public void setCtlgPartColorDesc(String ctlgPartColorDesc)
   {
      this.ctlgPartColorDesc = ctlgPartColorDesc;
   }
}
