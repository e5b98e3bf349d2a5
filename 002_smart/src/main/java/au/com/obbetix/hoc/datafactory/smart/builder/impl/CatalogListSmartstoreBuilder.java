package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogPartDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.ColorDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.MdlMstrsDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartDescDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.data.MajorFeatureCode;
import au.com.obbetix.hoc.datafactory.smart.data.impl.CatalogListSmartRecord;
import au.com.obbetix.hoc.datafactory.smart.data.impl.MajorFeatureSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Catalog List Smartstore builder
 */
public class CatalogListSmartstoreBuilder extends SmartstoreBuilder {
    private static final Logger logger = Logger.getLogger(CatalogListSmartstoreBuilder.class);

    /**
     * Shared by every instance: language code, then major feature code, then feature record. Each
     * constructor call rebuilds it. The chained lookups below fail with NullPointerException if a
     * language or feature code is missing.
     */
    private static HashMap<Integer, HashMap<Integer, MajorFeatureSmartRecord>> mapLangToMjCodeToMajorFeatureCode = null;

    /**
     * Creates Catalog list Smartstore builder which creates the smartstores .json files from the
     * data in the catalog, model master, catalog part, part description and colour description
     * tables of both brands
     * 
     * @param context
     * @param configFileName name of the properties file where to get general datafactory
     *        information.
     * @param doPost Boolean indicating whether the json document is sent to the smart storage after
     *        writing it to disk
     * @throws Exception
     */
    public CatalogListSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(configFileName, SmartDocumentType.CL.name(), context, doPost);
        // Must be filled before any record is built, because record building reads language codes
        // and feature descriptions from this static map.
        buildMajorFeaturesMap();
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#buildDocuments()
     */
    @Override
    protected void buildDocuments() throws Exception {
        // First build the feature and exterior colour maps for acura
        List<BaseAbstractDataRecord> acuraCatalogs = BuilderRetrievalUtils.getCatalogAcura(builderContext,
                        CatalogDataRecord.class);
        // Acura is handled in full before Honda, and each brand's records are tagged with that
        // brand.
        List<BaseAbstractDataRecord> acuraModels = BuilderRetrievalUtils.getMdlMstrsAcura(builderContext,
                        MdlMstrsDataRecord.class);
        // Result is catalogue code, then language code, then major feature code, then the model
        // master rows holding the minor feature values.
        HashMap<String, HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>>> mapCatalogFeatures = BuilderUtils
                        .mapMajorFeatureToLangToMinorFeatures(acuraModels);

        List<BaseAbstractDataRecord> catPartList = BuilderRetrievalUtils.getCatPartAcura(builderContext,
                        CatalogPartDataRecord.class);
        List<BaseAbstractDataRecord> partDescList = BuilderRetrievalUtils.getPartDescAcura(builderContext,
                        PartDescDataRecord.class);
        List<BaseAbstractDataRecord> colourDescList = BuilderRetrievalUtils.getColorDescAcura(builderContext,
                        ColorDescDataRecord.class);

        // Catalogue code, then language code, then colour code, then colour name. Only catalogues
        // with colour data have an entry.
        HashMap<String, HashMap<Integer, HashMap<String, String>>> catalogExteriorColorMap = BuilderUtils
                        .mapCatToExteriorColour(catPartList, partDescList, colourDescList);
        // The part and description lists are dropped once the colour map exists, so they are not
        // held while the Acura records are generated.
        catPartList = null;
        partDescList = null;

        // Now build the required smart records
        buildSmartRecords(acuraCatalogs, mapCatalogFeatures, catalogExteriorColorMap, BrandType.Acura.getDescription());

        // Again for honda to create the remaining records
        List<BaseAbstractDataRecord> hondaCatalogs = BuilderRetrievalUtils.getCatalogHonda(builderContext,
                        CatalogDataRecord.class);
        List<BaseAbstractDataRecord> hondaModels = BuilderRetrievalUtils.getMdlMstrsHonda(builderContext,
                        MdlMstrsDataRecord.class);
        // Reassigning replaces the Acura maps. The Acura records have already been added by this
        // point.
        mapCatalogFeatures = BuilderUtils.mapMajorFeatureToLangToMinorFeatures(hondaModels);

        catPartList = BuilderRetrievalUtils.getCatPartHonda(builderContext, CatalogPartDataRecord.class);
        partDescList = BuilderRetrievalUtils.getPartDescHonda(builderContext, PartDescDataRecord.class);
        colourDescList = BuilderRetrievalUtils.getColorDescHonda(builderContext, ColorDescDataRecord.class);

        catalogExteriorColorMap = BuilderUtils.mapCatToExteriorColour(catPartList, partDescList, colourDescList);

        // Now build the required smart records
        buildSmartRecords(hondaCatalogs, mapCatalogFeatures, catalogExteriorColorMap, BrandType.Honda.getDescription());
    }

    /**
     * Emits one CatalogListSmartRecord per catalogue per language found in that catalogue's model
     * masters. A catalogue missing from mapCatalogFeatures produces nothing. One missing from
     * catalogExteriorColorMap still produces records, just without colours.
     */
    public void buildSmartRecords(List<BaseAbstractDataRecord> catalogs,
                    HashMap<String, HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>>> mapCatalogFeatures,
                    HashMap<String, HashMap<Integer, HashMap<String, String>>> catalogExteriorColorMap, String brand)
                    throws Exception {

        // Counters for the summary output.
        int cats = 0;
        // Counts records produced, not distinct models. For example, 3 catalogues each with 2
        // languages give 6.
        int models = 0;
        // Iterate all catalogue records and create the smart records.
        // There is one record per lang for each catalogue.
        for (BaseAbstractDataRecord record : catalogs) {

            cats++;
            CatalogDataRecord rec = (CatalogDataRecord)record;
            String catalogueCode = rec.getPartCtlgId();
            // Get the map for this catalog
            // The map: lang->mjrft->minfts)=>models
            HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>> mapLangToMinorFeatures = mapCatalogFeatures
                            .get(catalogueCode);
            if (mapLangToMinorFeatures == null) {
                // no model masters, so no language to list the catalogue in
                continue;
            }

            // The map for the description of the exterior colours lang->colorcde--> colour
            HashMap<Integer, HashMap<String, String>> langColourMap = catalogExteriorColorMap.get(catalogueCode);

            // Go for each lang value...
            for (Integer langCd : mapLangToMinorFeatures.keySet()) {

                HashMap<Integer, HashSet<MdlMstrsDataRecord>> majorToMinorFeatureMap = mapLangToMinorFeatures
                                .get(langCd);

                // Stays null when the catalogue or this language has no colour data.
                // setFeaturesLists then leaves the exterior colour codes unset.
                HashMap<String, String> colourMap = null;
                if (langColourMap != null) {
                    colourMap = langColourMap.get(langCd);
                }

                CatalogListSmartRecord smartRecord = getCatalogListSmartRecord(rec, langCd, majorToMinorFeatureMap,
                                colourMap, brand);
                addRecord(smartRecord);
                models++;
            }
        }

        System.out.println("catalogs count:" + cats);
        System.out.println("models count:" + models);
    }

    /**
     * The record's language code comes from the MODEL_YEAR_CODE entry for the language. So every
     * language in the model data needs a model year entry in the static map, or this throws
     * NullPointerException.
     */
    private CatalogListSmartRecord getCatalogListSmartRecord(CatalogDataRecord rec, Integer langCd,
                    HashMap<Integer, HashSet<MdlMstrsDataRecord>> majorToMinorFeatureMap,
                    HashMap<String, String> colourMap, String brand) throws Exception {

        // Create new smart record object
        CatalogListSmartRecord smartRecord = new CatalogListSmartRecord();
        smartRecord.setBrand(brand);

        // setting Catalogue code
        smartRecord.setCatalogueCode(rec.getPartCtlgId());

        // setting Catalogue Display name
        smartRecord.setCatalogueDisplayName(rec.getPartCtlgName());

        // setting language
        String isoLanguageCode = mapLangToMjCodeToMajorFeatureCode.get(langCd).get(MajorFeatureCode.MODEL_YEAR_CODE).getLanguageCode();
        smartRecord.setLanguageCode(isoLanguageCode);

        // Iterating the minor features for each major feature and setting them in their respective
        // lists.
        for (Integer majorFeatureCode : majorToMinorFeatureMap.keySet()) {
            // Each major feature present for this language fills its own field. Fields for
            // features absent here are not set by this loop.
            setFeaturesLists(smartRecord, majorFeatureCode, getFeatureValues(majorToMinorFeatureMap
                            .get(majorFeatureCode)), langCd, colourMap);
        }

        // adding the exterior colours information as major feature 9
        setFeaturesLists(smartRecord, MajorFeatureCode.EXTERIOR_COLOUR_CODE, null, langCd, colourMap);

        return smartRecord;

    }

    /**
     * Builds "Description:v1|v2|...". Position matters: the n-th entry belongs to minor feature
     * sequence number n.
     */
    private void setFeaturesLists(CatalogListSmartRecord smartRecord, Integer majorFeatureCode,
                    TreeMap<Integer, String> sortedMinorFeatureSet, Integer langCd, HashMap<String, String> colourMap)
                    throws Exception {

        StringBuilder sb = new StringBuilder();
        String featuresList = "";
        // Get the major feature descriptions from the static smart record objects - may need to
        // translate..
        String majorFeatureDesc = mapLangToMjCodeToMajorFeatureCode.get(langCd).get(majorFeatureCode)
                        .getMajorFeatureDesc();
        sb.append(majorFeatureDesc).append(":");

        // Codes and names are appended in the same pass over colourMap. This keeps the n-th code
        // in ExteriorColourCodes matched to the n-th name in ExteriorColourDesc, whatever order
        // the HashMap yields.
        if (majorFeatureCode == MajorFeatureCode.EXTERIOR_COLOUR_CODE && colourMap != null) {
            // adding the actual names of the colours for the response
            StringBuilder sbColour = new StringBuilder();

            for (String colourId : colourMap.keySet()) {
                sb.append(colourMap.get(colourId)).append("|");
                sbColour.append(colourId).append("|");
            }

            if (sbColour.length() > 0) {
                smartRecord.setExteriorColourCodes(StringUtils.removeEnd(sbColour.toString().trim(), "|"));
            }

        } else if (sortedMinorFeatureSet != null) {
            // Add all minor feature (feature code->seq->desc) values into the list...
            for (int i = 1; i < sortedMinorFeatureSet.lastKey() + 1; i++) {
                try {
                    // If reading or appending a value throws, the separator is still written, so
                    // the slot count is preserved.
                    sb.append(Utils.notNull(sortedMinorFeatureSet.get(i))).append("|");
                } catch (Exception e) {
                    // Need to insert a blank entry
                    sb.append("|");
                }

            }
        }
        if (sb.length() > 0) {
            // Only one trailing separator is removed. For example, "Grade:A|B|" becomes
            // "Grade:A|B", while an empty last slot keeps one separator: "Grade:A||" becomes
            // "Grade:A|".
            featuresList = StringUtils.removeEnd(sb.toString().trim(), "|");
        }

        setMajorFeatureCode(smartRecord, majorFeatureCode, featuresList);
    }

    private void setMajorFeatureCode(CatalogListSmartRecord smartRecord, Integer majorFeatureCode, String featuresList)
                    throws Exception {
        // Feature codes not listed here are dropped without error. Exterior colour is the only
        // branch that stores the string without notNull.
        if (majorFeatureCode == MajorFeatureCode.AREA_CODE) {
            smartRecord.setAreaCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.DOOR_CODE) {
            smartRecord.setDoorCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.ORIGIN_CODE) {
            smartRecord.setOriginCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.GRADE_CODE) {
            smartRecord.setGradeCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.INTERIOR_COLOUR_CODE) {
            smartRecord.setInteriorColourCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.LABEL_CODE) {
            smartRecord.setLabelCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.MODEL_CODE) {
            smartRecord.setModelCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.MODEL_YEAR_CODE) {
            smartRecord.setModelYearCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.TRANSMISSION_CODE) {
            smartRecord.setTransmissionCodes(Utils.notNull(featuresList));

        } else if (majorFeatureCode == MajorFeatureCode.EXTERIOR_COLOUR_CODE) {

            smartRecord.setExteriorColourDesc(featuresList);

        }

    }

    /**
     * Maps sequence number to description, ordered by sequence number. If two rows share a
     * sequence number, only the one iterated last is kept.
     */
    private static TreeMap<Integer, String> getFeatureValues(HashSet<MdlMstrsDataRecord> minorFeatureSet)
                    throws Exception {
        TreeMap<Integer, String> featureMap = new TreeMap<Integer, String>();
        for (MdlMstrsDataRecord feature : minorFeatureSet) {
            featureMap.put(feature.getMdlCmpnValueSeqNo(), feature.getMdlCmpnValueDesc());
        }
        return featureMap;
    }

    /**
     * gets the major features which are to be displayed from the MajorFeatureSmartRecord object
     * 
     * @throws Exception
     */
    private void buildMajorFeaturesMap() throws Exception {
        // Flattens each language's feature set into a map keyed by feature code. A duplicate code
        // within one language keeps whichever record the set yields last.
        MajorFeatureCode mfCode = new MajorFeatureCode();
        Map<Integer, HashSet<MajorFeatureSmartRecord>> mapMajorFeatureCodes = mfCode.getMapLangToMajorFeature();

        mapLangToMjCodeToMajorFeatureCode = new HashMap<>();

        for (Integer key : mapMajorFeatureCodes.keySet()) {
            // Get set for each lang.
            HashSet<MajorFeatureSmartRecord> featureSet = mapMajorFeatureCodes.get(key);
            HashMap<Integer, MajorFeatureSmartRecord> mapMajorFeatures = new HashMap<Integer, MajorFeatureSmartRecord>();
            for (MajorFeatureSmartRecord majorFeatureSmartRecord : featureSet) {
                mapMajorFeatures.put(majorFeatureSmartRecord.getMajorFeatureCode(), majorFeatureSmartRecord);
            }
            mapLangToMjCodeToMajorFeatureCode.put(key, mapMajorFeatures);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#cleanStorage()
     */
    @Override
    protected void cleanStorage() throws Exception {
        // Build query to delete existing documents in smartstore
        StringBuilder query = new StringBuilder();
        // Deletes every stored CL document before the rebuild. This matches the document type
        // given to the constructor.
        query.append("meta_documenttype").append(':').append(SmartDocumentType.CL.name());

        if (logger.isInfoEnabled()) { /* Check for loglevel properties */
            logger.info(String.format("delete smart storage for %s", SmartDocumentType.CL.name()));
        }
        super.sendDeleteQuery(query.toString(), CatalogListSmartRecord.class.getSimpleName());

    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#getInfostoreSourceTypes()
     */
    @Override
    protected String[] getInfostoreSourceTypes() {
        // Source tables this builder reads, for both brands.
        return new String[] {SourceType.CATALOGACURA.name(), SourceType.CATALOGHONDA.name(),
                        SourceType.MDLMSTRSACURA.name(), SourceType.MDLMSTRSHONDA.name(),
                        SourceType.CATALOGPARTACURA.name(), SourceType.CATALOGPARTHONDA.name(),
                        SourceType.PARTDESCACURA.name(), SourceType.PARTDESCHONDA.name(),
                        SourceType.COLRDESCACURA.name(), SourceType.COLRDESCHONDA.name()};
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#getVersionDocumentType()
     */
    @Override
    protected String getVersionDocumentType() {
        return SmartDocumentType.CL.name();
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Not needed.
    }

}
