/*
 * Pairs a language code and a section ID with that section's description text, bound to Solr
 * through the @Field names. The identity string leaves out the description.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class SectStrsDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	@Field("LangCd")
	private int langCd;

	@Field("CtlgSectDesc")
	private String ctlgSectDesc;

	@Field("CtlgSectId")
	private int ctlgSectId;
	
	/**
	 * Needed by SolrJ to create the bean before it sets the fields.
	 */
	public SectStrsDataRecord()
	{
	}

	public SectStrsDataRecord(final MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Appends the decimal digits of langCd and then ctlgSectId with no separator, so langCd 1 and
	 * ctlgSectId 40 give "140".
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(langCd).append(ctlgSectId);
	}

	public int getCtlgSectId()
	{
		return ctlgSectId;
	}

	public void setCtlgSectId(int ctlgSectId)
	{
		this.ctlgSectId = ctlgSectId;
	}

	public int getLangCd()
	{
		return langCd;
	}

	public void setLangCd(int langCd)
	{
		this.langCd = langCd;
	}

	public String getCtlgSectDesc()
	{
		return ctlgSectDesc;
	}

	public void setCtlgSectDesc(String ctlgSectDesc)
	{
		this.ctlgSectDesc = ctlgSectDesc;
	}
}
