/*
 * Turns one semicolon-separated catalogue line into a CatalogDataRecord that holds the first four
 * fields and a newly generated id. One entry point returns the record to the base parser, and the
 * other adds it to a set owned by the caller.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogDataRecord;

import java.util.HashSet;

import org.apache.commons.lang.StringUtils;

/**
 * The fields are separated by a semicolon.
 */
public class CatalogDelimitedRecordParser extends DelimiteredRecordParser
{

	public CatalogDelimitedRecordParser(	MetaData metaData,
										String parentDirectoryName,
										SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseDelimiteredRecord(String line)
	{
		// splitPreserveAllTokens keeps empty fields, so "A;;B;C" still yields four tokens and
		// every field keeps its position. A line with fewer than four fields throws
		// ArrayIndexOutOfBoundsException below.
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		CatalogDataRecord catalog = new CatalogDataRecord(metaData);
		catalog.setPartCtlgId(fields[0]);
		catalog.setPartCtlgName(fields[1]);
		catalog.setXProdDivCd(fields[2]);
		catalog.setXProdCd(fields[3]);
		catalog.setId(generateId());
		return catalog;

	}

	/**
	 * Builds the same record as above but adds it to catalogs, and whether a repeated line is kept
	 * or dropped follows CatalogDataRecord's equals and hashCode.
	 */
	public void parseDelimiteredRecord(String line,HashSet<CatalogDataRecord> catalogs)
	{
		String fields[] = StringUtils.splitPreserveAllTokens(line, ";");
		CatalogDataRecord catalog = new CatalogDataRecord(metaData);
		catalog.setPartCtlgId(fields[0]);
		catalog.setPartCtlgName(fields[1]);
		catalog.setXProdDivCd(fields[2]);
		catalog.setXProdCd(fields[3]);
		catalog.setId(generateId());
		catalogs.add(catalog);
	}
}
