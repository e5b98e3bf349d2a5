/*
 * Places one illustration within a catalog by narrow-set sequence number, block and section, and
 * carries chart and serial flags, as a record that SolrJ fills through the HocFields names. The id
 * built by appendReconstructibleId draws on every field except the chart flag.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.hoc.datafactory.data.HocFields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Represents an illustration record.
 *
 */
public class IllustrDataRecord extends BaseAbstractDataRecord
{
   private static final long serialVersionUID = 1L;

   @Field(HocFields.NAME_PART_CTLG_ID)
   private String partCtlgId;
   
   /**
    * Because this is an int, an unset sequence number appends as 0.
    */
   @Field(HocFields.NAME_NARROW_SET_SEQ_NO)
   private int narrowSetSeqNo;
   
   @Field(HocFields.NAME_CTLG_BLK_ID)
   private String ctlgBlkID;
   
   @Field(HocFields.NAME_CTLG_SECT_ID)
   private int ctlgSectId;
   
   @Field(HocFields.NAME_PART_ILLUST_ID)
   private String partIllustId;
   
   /**
    * Left out of the id, so two records that differ only in this flag append the same text.
    */
   @Field(HocFields.NAME_CHRT_FLAG)
   private boolean chrtFlag;
   
   @Field(HocFields.NAME_SERIAL_FLAG)
   private boolean serialFlag;

   //Default constructor for SolrJ index
   public IllustrDataRecord()
   {   
   }
   
   public IllustrDataRecord (MetaData metaData)
   {
      super(metaData);
   }
   
   /**
    * Appends the catalog ID, narrow-set sequence, block ID, section ID, illustration ID and serial
    * flag with no separators, with the flag written as true or false. Catalog C1, sequence 0,
    * block B3, section 5, illustration I9 and flag true give C10B35I9true.
    */
   @Override
   public void appendReconstructibleId (StringBuilder id)
   {
      id.append(partCtlgId).append(narrowSetSeqNo).append(ctlgBlkID).append(ctlgSectId)
      .append(partIllustId).append(serialFlag);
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

   public int getNarrowSetSeqNo()
   {
      return narrowSetSeqNo;
   }

   public void setNarrowSetSeqNo(int narrowSetSeqNo)
   {
      this.narrowSetSeqNo = narrowSetSeqNo;
   }

   public int getCtlgSectId()
   {
      return ctlgSectId;
   }

   public void setCtlgSectId(int ctlgSectId)
   {
      this.ctlgSectId = ctlgSectId;
   }

   public String getPartIllustId()
   {
      return partIllustId;
   }

   public void setPartIllustId(String partIllustId)
   {
      this.partIllustId = partIllustId;
   }

   public boolean getChrtFlag()
   {
      return chrtFlag;
   }

   public void setChrtFlag(boolean chrtFlag)
   {
      this.chrtFlag = chrtFlag;
   }

   public boolean getSerialFlag()
   {
      return serialFlag;
   }

   public void setSerialFlag(boolean serialFlag)
   {
      this.serialFlag = serialFlag;
   }
}
