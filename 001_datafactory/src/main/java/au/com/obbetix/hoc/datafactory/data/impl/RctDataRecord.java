/*
 * Describes a rectangle, given by integer top, left, bottom and right edges, together with callout
 * and illustration codes, as a SolrJ bean whose @Field annotations name the bound Solr fields.
 * appendReconstructibleId builds the record's identity from the codes and the top-left corner
 * only.
 */
package au.com.obbetix.hoc.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

public class RctDataRecord extends BaseAbstractDataRecord
{
	/**
	 * Holds the constant name of SourceType.RCT, as returned by Enum.name().
	 */
	public static final String SMART_RECORD_TYPE_ID = SourceType.RCT.name();

	private static final long serialVersionUID = 1L;

	@Field("Top")
	private int top;

	@Field("Left")
	private int left;

	@Field("Bottom")
	private int bottom;

	@Field("Right")
	private int right;

	@Field("CalloutType")
	private String calloutType;

	@Field("CalloutCode")
	private String calloutCode;

	@Field("IllustrationCode")
	private String illustrationCode;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * No-argument constructor for SolrJ's binder; the ints start at 0 and the strings at null.
	 */
	public RctDataRecord()
	{
	}

	public RctDataRecord(final MetaData metaData)
	{
		super(metaData);
	}

	/**
	 * Bottom, right and calloutType are left out, so two records that differ only in those fields
	 * get the same ID. Example: calloutCode "7", illustrationCode "IL", top 10 and left 20 give
	 * "7ILT10L20". A catalogueCode "K" adds "CK", while a null one adds nothing.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id)
	{
		id.append(calloutCode).append(illustrationCode).append('T').append(top).append('L').append(left);
		if (catalogueCode != null)
			id.append('C').append(catalogueCode);
	}

	public String getCalloutCode()
	{
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode)
	{
		this.calloutCode = calloutCode;
	}

	public String getIllustrationCode()
	{
		return illustrationCode;
	}

	public void setIllustrationCode(String illustrationCode)
	{
		this.illustrationCode = illustrationCode;
	}

	public int getTop()
	{
		return top;
	}

	public void setTop(int top)
	{
		this.top = top;
	}

	public int getLeft()
	{
		return left;
	}

	public void setLeft(int left)
	{
		this.left = left;
	}

	public int getBottom()
	{
		return bottom;
	}

	public void setBottom(int bottom)
	{
		this.bottom = bottom;
	}

	public int getRight()
	{
		return right;
	}

	public void setRight(int right)
	{
		this.right = right;
	}

	public String getCalloutType()
	{
		return calloutType;
	}

	public void setCalloutType(String calloutType)
	{
		this.calloutType = calloutType;
	}

	public String getCatalogueCode()
	{
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode)
	{
		this.catalogueCode = catalogueCode;
	}
}
