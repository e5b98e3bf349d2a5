/*
 * Describes one callout on a part illustration: its catalog and illustration IDs, reference text,
 * sequence number, location and brand. The rectangle bounds and the callout type come from
 * RctDataRecord. SolrJ binds the fields declared here by their HocFields names. The record yields
 * two strings: an id built from the catalog, illustration, callout text and bounds, and a
 * tab-separated line from toString holding the bounds, callout type and callout.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.hoc.datafactory.data.HocFields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Represents a hotspot record of an illustration.
 *
 */
public class HotspotDataRecord extends RctDataRecord
{
   private static final long serialVersionUID = 1L;

   @Field(HocFields.NAME_REC_TYP_CD)
   private String recTypCd;
   
   @Field(HocFields.NAME_PART_CTLG_ID)
   private String partCtlgId;
   
   @Field(HocFields.NAME_PART_ILLUST_ID)
   private String partIllustId;
   
   /**
    * Kept as raw text; nothing here parses it as a date.
    */
   @Field(HocFields.NAME_PART_ILLUST_REV_DATE)
   private String partIlustRevDate;
   
   @Field(HocFields.NAME_REC_TYP1)
   private String recTyp1;
   
   @Field(HocFields.NAME_REC_SEQ_NO)
   private int recSeqNo;
   
   @Field(HocFields.NAME_REF_NO_TEXT)
   private String refNoText;
   
   /**
    * The X and Y locations are stored and bound, but neither the id nor toString reads them.
    */
   @Field(HocFields.NAME_ILLUST_LOC_X)
   private int ilustLocX;
   
   @Field(HocFields.NAME_ILLUST_LOC_Y)
   private int ilustLocY;
   
   /**
    * A plain string; nothing here links it to BrandType.
    */
   @Field(HocFields.NAME_BRAND)
   private String brand;

   //Default constructor for SolrJ index
   public HotspotDataRecord()
   {   
   }
   
   public HotspotDataRecord (MetaData metaData)
   {
      super(metaData);
   }
   
   /**
    * Joins the catalog ID, illustration ID and callout text, then each bound behind a letter tag
    * in the order top, left, bottom, right. For C1, I2 and 05 with top 10, left 20, bottom 30 and
    * right 40, the result is C1I205T10L20B30R40.
    */
   @Override
   public void appendReconstructibleId (StringBuilder id)
   {
      id.append(partCtlgId).append(partIllustId).append(refNoText).append('T').append(this.getTop())
        .append('L').append(this.getLeft()).append('B').append(this.getBottom()).append('R').append(this.getRight());
   }
   
   public void setBrand (String brand)
   {
      this.brand = brand;
   }
   
   public String getPartIllustId()
   {
      return partIllustId;
   }

   public void setPartIllustId(String partIllustId)
   {
      this.partIllustId = partIllustId;
   }

   public String getBrand()
   {
      return brand;
   }
   
   public String getRecTypCd()
   {
      return recTypCd;
   }

   public void setRecTypCd(String recTypCd)
   {
      this.recTypCd = recTypCd;
   }

   public String getPartCtlgId()
   {
      return partCtlgId;
   }

   public void setPartCtlgId(String partCtlgId)
   {
      this.partCtlgId = partCtlgId;
   }

   public String getPartIlustRevDate()
   {
      return partIlustRevDate;
   }

   public void setPartIlustRevDate(String partIlustRevDate)
   {
      this.partIlustRevDate = partIlustRevDate;
   }

   public String getRecTyp1()
   {
      return recTyp1;
   }

   public void setRecTyp1(String recTyp1)
   {
      this.recTyp1 = recTyp1;
   }

   public int getRecSeqNo()
   {
      return recSeqNo;
   }

   public void setRecSeqNo(int recSeqNo)
   {
      this.recSeqNo = recSeqNo;
   }

   public String getRefNoText()
   {
      return refNoText;
   }

   public void setRefNoText(String refNoText)
   {
      this.refNoText = refNoText;
   }

   public int getIlustLocX()
   {
      return ilustLocX;
   }

   public void setIlustLocX(int ilustLocX)
   {
      this.ilustLocX = ilustLocX;
   }

   public int getIlustLocY()
   {
      return ilustLocY;
   }

   public void setIlustLocY(int ilustLocY)
   {
      this.ilustLocY = ilustLocY;
   }
   
   /**
    * Writes left, top, right and bottom in that order, which differs from the id's order, each
    * followed by a tab. Then comes the callout type, a tab, the callout and the line separator,
    * giving one line per hotspot.
    */
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      
      sb.append(this.getLeft()).append("\t")
        .append(this.getTop()).append("\t")
        .append(this.getRight()).append("\t")
        .append(this.getBottom()).append("\t");
      
      String calloutType = this.getCalloutType();
      
      // A callout type that Utils.isNullAndEmpty flags is written as 1 instead.
      if (Utils.isNullAndEmpty(calloutType))
      {
         calloutType = "1";
      }
      
      String callout = this.refNoText;
      
      // Numeric callouts lose their leading zeros
      if (Utils.checkForNumeric(callout))
      {
         // Parsing and reprinting the number drops the zeros, so callout 007 is written as 7.
         callout = Integer.toString(Integer.valueOf(callout));
      }
      
      sb.append(calloutType).append("\t")
        .append(callout).append(Utils.getLineSeparator());
      
      return sb.toString();
   }
}
