/*
 * Links a catalogue ID and a narrow-set sequence number to a section ID, bound to Solr through the
 * @Field names.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class SectionsDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	@Field("PartCtlgId")
	private String partCtlgId;

	/**
	 * The Java name spells narrowset in lower case, but the Solr field is "NarrowSetSeqNo", the
	 * same name RefPartDataRecord binds.
	 */
	@Field("NarrowSetSeqNo")
	private int narrowsetSeqNo;

	@Field("CtlgSectId")
	private int ctlgSectId;
	
	public SectionsDataRecord()
	{
	}

	public SectionsDataRecord(final MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Joins all three fields with no separator, so "PC", 2 and 14 give "PC214".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(partCtlgId).append(narrowsetSeqNo).append(ctlgSectId);
	}

	public String getPartCtlgId()
	{
		return partCtlgId;
	}

	public void setPartCtlgId(String partCtlgId)
	{
		this.partCtlgId = partCtlgId;
	}

	public int getNarrowsetSeqNo()
	{
		return narrowsetSeqNo;
	}

	public void setNarrowsetSeqNo(int narrowsetSeqNo)
	{
		this.narrowsetSeqNo = narrowsetSeqNo;
	}

	public int getCtlgSectId()
	{
		return ctlgSectId;
	}

	public void setCtlgSectId(int ctlgSectId)
	{
		this.ctlgSectId = ctlgSectId;
	}
}
