/*
 * Holds a part entry keyed by catalogue, block and illustration reference fields, bound to Solr
 * through the @Field names. Besides plain accessors, it has appendReconstructibleId, which gives
 * the record an identity made from five of its eleven fields.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class RefPartDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;
	
	@Field("PartCtlgId")
	private String partCtlgId;
	
	@Field("CtlgBlkId")
	private String ctlgBlkId;
	
	@Field("PartNo")
	private String partNo;
	
	@Field("IlustRefNo")
	private String ilustRefNo;
	
	/**
	 * Neither narrowSetSeqNo nor any field declared after reflinesSeqNo takes part in the identity
	 * string.
	 */
	@Field("NarrowSetSeqNo")
	private int narrowSetSeqNo;
	
	@Field("ReflinesSeqNo")
	private int reflinesSeqNo;
	
	@Field("MdlPartQtyId")
	private String mdlPartQtyId;
	
	/**
	 * Bound as a Java boolean, so it stays false when the binder does not set it.
	 */
	@Field("Noteflg")
	private boolean noteflg;
	
	@Field("EngFramTransTyp")
	private String engFramTransTyp;
	
	@Field("LoUnVisSerGrp")
	private String loUnVisSerGrp;
	
	@Field("HiUnVisSerGrp")
	private String hiUnVisSerGrp;
	
	/**
	 * No-argument constructor used when SolrJ creates the bean; numbers start at 0 and the flag at
	 * false.
	 */
	public RefPartDataRecord()
	{
	}

	/**
	 * Passes the metadata to the base class only.
	 */
	public RefPartDataRecord(final MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Appends partCtlgId, ctlgBlkId, ilustRefNo, partNo and reflinesSeqNo in that order, which is
	 * not declaration order, since ilustRefNo comes before partNo. With "PC", "B2", "I5", "P9" and
	 * 3 the result is "PCB2I5P93", and a null string appends "null".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(partCtlgId).append(ctlgBlkId).append(ilustRefNo).append(partNo).append(reflinesSeqNo);
	}

	public String getCtlgBlkId()
	{
		return ctlgBlkId;
	}

	public void setCtlgBlkId(String ctlgBlkId)
	{
		this.ctlgBlkId = ctlgBlkId;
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

	public String getIlustRefNo()
	{
		return ilustRefNo;
	}

	public void setIlustRefNo(String ilustRefNo)
	{
		this.ilustRefNo = ilustRefNo;
	}

	public int getNarrowSetSeqNo()
	{
		return narrowSetSeqNo;
	}

	public void setNarrowSetSeqNo(int narrowSetSeqNo)
	{
		this.narrowSetSeqNo = narrowSetSeqNo;
	}

	public int getReflinesSeqNo()
	{
		return reflinesSeqNo;
	}

	public void setReflinesSeqNo(int reflinesSeqNo)
	{
		this.reflinesSeqNo = reflinesSeqNo;
	}

	public String getMdlPartQtyId()
	{
		return mdlPartQtyId;
	}

	public void setMdlPartQtyId(String mdlPartQtyId)
	{
		this.mdlPartQtyId = mdlPartQtyId;
	}

	public boolean isNoteflg()
	{
		return noteflg;
	}

	public void setNoteflg(boolean noteflg)
	{
		this.noteflg = noteflg;
	}

	public String getEngFramTransTyp()
	{
		return engFramTransTyp;
	}

	public void setEngFramTransTyp(String engFramTransTyp)
	{
		this.engFramTransTyp = engFramTransTyp;
	}

	public String getLoUnVisSerGrp()
	{
		return loUnVisSerGrp;
	}

	public void setLoUnVisSerGrp(String loUnVisSerGrp)
	{
		this.loUnVisSerGrp = loUnVisSerGrp;
	}

	public String getHiUnVisSerGrp()
	{
		return hiUnVisSerGrp;
	}

	public void setHiUnVisSerGrp(String hiUnVisSerGrp)
	{
		this.hiUnVisSerGrp = hiUnVisSerGrp;
	}
}
