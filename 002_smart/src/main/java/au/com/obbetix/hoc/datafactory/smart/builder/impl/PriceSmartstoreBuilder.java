/*
 * Builds price smart records for both brands. buildDocuments runs buildPrices once per brand, and
 * each run pages through that brand's price source in segments of SOLRJ_QUERY_ROWS. Every
 * retrieved record becomes a PriceSmartRecord holding the brand, the part number and a pipe-joined
 * string of the other price fields, which is passed to addRecord. cleanStorage deletes stored
 * documents by the helper PRICE type, which is the same value getVersionDocumentType returns.
 */
package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SharedBuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.data.impl.PriceSmartRecord;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Price Smartstore builder
 */
public class PriceSmartstoreBuilder extends SmartstoreBuilder {

    /**
     * Page size for each segmented retrieval. A page that returns exactly this many rows triggers
     * another fetch, so paging ends only on a shorter page, and that includes an empty one.
     */
    private static final int SOLRJ_QUERY_ROWS = 10000;

    /**
     * Creates Price Smartstore builder which creates the smartstores .json files from the data in
     * PRICESS table
     * 
     * @param context
     * @param configFileName name of the properties file where to get general datafactory
     *        information.
     * @param doPost Boolean indicating whether the json document is sent to the smart storage after
     *        writing it to disk
     * @throws Exception
     */
    public PriceSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(configFileName, SmartDocumentType.PRICE.name(), context, doPost);
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#getInfostoreSourceTypes()
     */
    @Override
    protected String[] getInfostoreSourceTypes() {
        // The two brand price sources that buildPrices reads, one per call.
        return new String[] {SourceType.PRICESSACURA.name(), SourceType.PRICESSHONDA.name()};
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#getVersionDocumentType()
     */
    @Override
    protected String getVersionDocumentType() {
        return au.com.obbetix.helper.datafactory.data.SourceType.PRICE.name();
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // This builder has no retrieval of existing documents, so any call to this method fails at
        // run time.
        throw new RuntimeException("PriceSmartstoreBuilder.retrieveSmartstoreDocument:Not implemented yet.");
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#buildDocuments()
     */
    @Override
    protected void buildDocuments() throws Exception {
        // Acura records are added before Honda records, and each call pages independently from
        // offset zero.
        buildPrices(BrandType.Acura.getDescription(), SourceType.PRICESSACURA.name());
        buildPrices(BrandType.Honda.getDescription(), SourceType.PRICESSHONDA.name());
    }

    /**
     * @return list of fields to be retrieved from the price tables
     */
    private String[] getPriceFields() {
        // These fields limit what each retrieval loads. PartNbr becomes the record's part number,
        // and getPriceValues reads the other twelve.
        String[] fields = new String[] {"RecID", "ClassCode", "PartNbr", "PrintMark", "EnglishDesc", "SsPartNbr",
                        "SsPrintMark", "NetPrice", "RetailPrice", "NonReturnCode", "FrenchDesc", "CatCode",
                        "PartStatusCde"};
        return fields;
    }

    /**
     * retrieves data from the PriceDataRecord tables in segments and creates the required
     * PriceSmartRecord
     * 
     * @param brand can be honda or acura
     * @param sourceType can be PRICESSACURA or PRICESSHONDA
     * @throws Exception
     */
    private void buildPrices(String brand, String sourceType) throws Exception {

        List<BaseAbstractDataRecord> priceRecords = null;
        String[] fields = getPriceFields();
        // Offset of the next page; it resets for each brand because it is local to this call.
        int startFrom = 0;
        int size = 0;
        do {

            // The source type is passed as the source, is used to look up the query in
            // SmartQueries, and is passed again as the last argument.
            priceRecords = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFieldsSegmented(builderContext,
                            sourceType, SmartQueries.getSolrQuery(sourceType), PriceDataRecord.class,
                            fields, SOLRJ_QUERY_ROWS, startFrom, sourceType);
            size = priceRecords.size();
            // The offset advances by the rows actually returned. For example, 25,000 rows are
            // fetched at offsets 0, 10,000 and 20,000; the last page has 5,000 rows, so the loop
            // stops. With exactly 20,000 rows, a third call returns 0 rows and the loop stops.
            startFrom += size;

            for (BaseAbstractDataRecord baseAbstractDataRecord : priceRecords) {
                PriceSmartRecord smartPrice = getSmartPrice(baseAbstractDataRecord, brand);
                super.addRecord(smartPrice);
            }
        } while (size == SOLRJ_QUERY_ROWS);

    }

    public static PriceSmartRecord getSmartPrice(BaseAbstractDataRecord baseAbstractDataRecord, String brand) {
        // The cast relies on the retrieval above having built PriceDataRecord instances.
        PriceDataRecord price = (PriceDataRecord)baseAbstractDataRecord;
        PriceSmartRecord smartPrice = new PriceSmartRecord();
        smartPrice.setBrand(brand);
        smartPrice.setPartNumber(price.getPartNbr());
        StringBuilder sb = getPriceValues(price);
        // trim followed by removeEnd drops only the final separator, so inner empty fields keep
        // their pipes and the positions of the fields stay fixed.
        smartPrice.setPriceValues(StringUtils.removeEnd(sb.toString().trim(), "|"));
        return smartPrice;
    }

    /**
     * @param price
     * @return the price fields as a "|" separated list
     */
    private static StringBuilder getPriceValues(PriceDataRecord price) {
        StringBuilder sb = new StringBuilder();

        // This append order is the positional layout of the twelve values. Values appended without
        // Utils.notNull, such as this one, are written as the text null when they are absent.
        sb.append(price.getRecID()).append("|");
        sb.append(price.getClassCode()).append("|");
        sb.append(price.getPrintMark()).append("|");

        // Both descriptions are null-guarded first and then passed through getDescriptionField
        // with false.
        sb.append(
                        au.com.obbetix.hoc.datafactory.utils.Utils.getDescriptionField(
                                        Utils.notNull(price.getEnglishDesc()), false))
                        .append("|");

        sb.append(Utils.notNull(price.getSsPartNbr())).append("|");
        sb.append(Utils.notNull(price.getSsPrintMark())).append("|");
        sb.append(price.getNetPrice()).append("|");
        sb.append(price.getRetailPrice()).append("|");
        sb.append(Utils.notNull(price.getNonReturnCode())).append("|");
        sb.append(
                        au.com.obbetix.hoc.datafactory.utils.Utils.getDescriptionField(
                                        Utils.notNull(price.getFrenchDesc()), false))
                        .append("|");
        sb.append(price.getCatCode()).append("|");
        sb.append(Utils.notNull(price.getPartStatusCde())).append("|");

        return sb;
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#cleanStorage()
     */
    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':')
                        .append(au.com.obbetix.helper.datafactory.data.SourceType.PRICE.name());
        // Deletes by document type alone, and no record class name is passed.
        super.sendDeleteQuery(query.toString(), null);
    }

}
