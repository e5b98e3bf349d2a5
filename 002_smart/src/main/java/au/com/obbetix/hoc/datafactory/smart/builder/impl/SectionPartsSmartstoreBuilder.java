/*
 * Builds Smartstore section-part (PS) documents, first for Acura data and then for Honda data. For
 * each brand, buildDocuments loads reference parts, part descriptions, global part text, part
 * comments, applicability records and colour descriptions, and turns each into nested lookup maps.
 * It then hands the maps to buildSmartDocuments. That method walks catalogue, section, callout,
 * part number and language, and uses buildSmartPart and setApplicabilityCodes to assemble one
 * SectionPartSmartRecord per combination, which it passes to the inherited addRecord. cleanStorage
 * removes stored PS documents with a document-type query.
 */
package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.ColorDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.NarrowStDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartCommDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartGlbDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.RefPartDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.data.Language;
import au.com.obbetix.hoc.datafactory.smart.data.impl.SectionPartSmartRecord;
import au.com.obbetix.hoc.datafactory.smart.util.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Smartstore builder for the PS document type; the overridden hooks supply the build step, the
 * delete query, the infostore source types and the version document type.
 */
public class SectionPartsSmartstoreBuilder extends SmartstoreBuilder
{
    private static final Logger logger = Logger.getLogger(SectionPartsSmartstoreBuilder.class);

    public SectionPartsSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost)
            throws Exception
    {
        // Registers the builder under the PS type name, the same name cleanStorage queries and
        // getVersionDocumentType returns.
        super(configFileName, SmartDocumentType.PS.name(), context, doPost);
    }

    /**
     * Both brands run one after the other through the same local variables, so all Acura records
     * are added before any Honda data is retrieved.
     */
    @Override
    protected void buildDocuments() throws Exception
    {
        // build Acura docs first
        List<BaseAbstractDataRecord> refPartList = BuilderRetrievalUtils.getRefPartAcura(builderContext,
                RefPartDataRecord.class);
        // map to catalog code -> Map[section code ->Map[callout->Map[part number-> Set<refparts>]]]
        Map<String, Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>>> partsMap =
                BuilderUtils.mapCatToSecToCalloutToPartNoToParts(refPartList);

        // Dropping the reference to the raw list once it is mapped lets its memory be reclaimed
        // before the next retrieval; every later null assignment in this method does the same.
        refPartList = null;

        List<BaseAbstractDataRecord> partDescList = BuilderRetrievalUtils.getPartDescAcura(builderContext,
                PartDescDataRecord.class);
        // The key set of this language-keyed map decides which languages get a record for each
        // part in buildSmartDocuments.
        Map<Integer, Map<String, PartDescDataRecord>> langToPartNumberToDescMap =
                BuilderUtils.mapLangToPartNumberToDesc(partDescList);
        partDescList = null;

        List<BaseAbstractDataRecord> partGlbList = BuilderRetrievalUtils.getPartGlbAcura(builderContext,
                PartGlbDataRecord.class);
        Map<Integer, Map<String, String>> langToGlbPartNoToTextMap =
                BuilderUtils.mapLangToPartNoToText(partGlbList);
        partGlbList = null;
        // retrieve comments for Acura documents
        List<BaseAbstractDataRecord> partCommList = BuilderRetrievalUtils.getPartCommAcura(builderContext,
                PartCommDataRecord.class);

        // comment methods return NULL if no comment records exist.
        Map<String, Map<String, Map<String, Map<String, Map<Integer, String>>>>> catToSectionToCalloutToPartNoToLangMap =
                BuilderUtils.mapCatToSectionToCalloutToPartToLangToComm(partCommList);
        partCommList = null;

        // map catalog code -> Map[application Id -> NarrowStDataRecord]
        List<BaseAbstractDataRecord> acuraApplicability = BuilderRetrievalUtils.getApplicabilityAcura(builderContext,
                NarrowStDataRecord.class);
        // Declared as HashMap because buildSmartDocuments takes the applicability map as a
        // HashMap.
        HashMap<String, HashMap<Integer, NarrowStDataRecord>> mapCatToApplicability =
                BuilderUtils.mapCatToAppIdToApp(acuraApplicability);
        acuraApplicability = null;

        // map language code -> Map[colour id -> colour description]
        List<BaseAbstractDataRecord> colourDescList = BuilderRetrievalUtils.getColorDescAcura(builderContext,
                ColorDescDataRecord.class);

        // Keyed by language and then by colour id, matching the colour id that buildSmartPart
        // reads from each part description.
        Map<Integer, Map<String, String>> langColourDescMap = BuilderUtils.mapLangToColIdToDesc(colourDescList);
        colourDescList = null;

        // now build Acura section parts records for Smartstore
        System.out.println("Building Acura documents");
        // The brand's description text is stored on every record built in this call.
        buildSmartDocuments(partsMap, langToPartNumberToDescMap, langToGlbPartNoToTextMap,
                catToSectionToCalloutToPartNoToLangMap, mapCatToApplicability, BrandType.Acura.getDescription(),
                langColourDescMap);

        // now Honda docs
        refPartList = BuilderRetrievalUtils.getRefPartHonda(builderContext, RefPartDataRecord.class);
        // The Honda maps replace the Acura ones; the Acura records were already added by the call
        // above.
        partsMap = BuilderUtils.mapCatToSecToCalloutToPartNoToParts(refPartList);
        refPartList = null;

        partDescList = BuilderRetrievalUtils.getPartDescHonda(builderContext, PartDescDataRecord.class);
        langToPartNumberToDescMap = BuilderUtils.mapLangToPartNumberToDesc(partDescList);
        partDescList = null;

        partGlbList = BuilderRetrievalUtils.getPartGlbHonda(builderContext, PartGlbDataRecord.class);
        langToGlbPartNoToTextMap = BuilderUtils.mapLangToPartNoToText(partGlbList);
        partGlbList = null;

        partCommList = BuilderRetrievalUtils.getPartCommHonda(builderContext, PartCommDataRecord.class);
        // This can be null when Honda has no comment records, which buildSmartDocuments checks at
        // each level.
        catToSectionToCalloutToPartNoToLangMap =
                BuilderUtils.mapCatToSectionToCalloutToPartToLangToComm(partCommList);
        partCommList = null;

        List<BaseAbstractDataRecord> hondaApplicability = BuilderRetrievalUtils.getApplicabilityHonda(builderContext,
                NarrowStDataRecord.class);
        mapCatToApplicability = BuilderUtils.mapCatToAppIdToApp(hondaApplicability);
        hondaApplicability = null;

        // map language code -> Map[colour id -> colour description]
        colourDescList = BuilderRetrievalUtils.getColorDescHonda(builderContext, ColorDescDataRecord.class);

        langColourDescMap = BuilderUtils.mapLangToColIdToDesc(colourDescList);
        colourDescList = null;

        // now build Honda section parts records for Smartstore
        System.out.println("Building Honda documents");
        // Same build as for Acura, now with the Honda maps and brand description.
        buildSmartDocuments(partsMap, langToPartNumberToDescMap, langToGlbPartNoToTextMap,
                catToSectionToCalloutToPartNoToLangMap, mapCatToApplicability, BrandType.Honda.getDescription(),
                langColourDescMap);
    }

    /**
     * Builds one section part record per part number and language and adds it to the Smartstore.
     */
    public void buildSmartDocuments(
            Map<String, Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>>> partsMap,
            Map<Integer, Map<String, PartDescDataRecord>> langToPartNumberToDescMap,
            Map<Integer, Map<String, String>> langToGlbPartNoToTextMap,
            Map<String, Map<String, Map<String, Map<String, Map<Integer, String>>>>> catToSectionToCalloutToPartNoToLangMap,
            HashMap<String, HashMap<Integer, NarrowStDataRecord>> mapCatToApplicability, String brand,
            Map<Integer, Map<String, String>> langColourDescMap) throws Exception
    {
        Set<String> partsKeySet = partsMap.keySet();

        // Catalogue codes come only from the reference-part map, so a catalogue that has comments
        // or applicability but no reference parts produces no records.
        for (String catalogueCode : partsKeySet)
        {
            // map section code -> Map[callout->Map[part number-> Set<refparts>]]
            Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>> sectionsMap =
                    partsMap.get(catalogueCode);
            // Comment maps start as null and stay null at each level when nothing exists below, so
            // each nested lookup is guarded instead of failing.
            Map<String, Map<String, Map<String, Map<Integer, String>>>> sectionComMap = null;
            if (catToSectionToCalloutToPartNoToLangMap != null)
            {
                sectionComMap = catToSectionToCalloutToPartNoToLangMap.get(catalogueCode);
            }
            // Null when the catalogue has no applicability records; it is passed on unchanged to
            // BuilderUtils.getApplicabilityArrays.
            HashMap<Integer, NarrowStDataRecord> applicabilityMap = mapCatToApplicability.get(catalogueCode);

            Set<String> sectionKeySet = sectionsMap.keySet();

            for (String sectionCode : sectionKeySet)
            {
                Map<String, Map<String, Set<RefPartDataRecord>>> calloutsMap = sectionsMap.get(sectionCode);
                Map<String, Map<String, Map<Integer, String>>> calloutComMap = null;
                if (sectionComMap != null)
                {
                    calloutComMap = sectionComMap.get(sectionCode);
                }

                // iterate each section and get the call outs
                Set<String> calloutKeySet = calloutsMap.keySet();
                for (String calloutCode : calloutKeySet)
                {
                    // get the list of part numbers in this call out
                    Map<String, Set<RefPartDataRecord>> partNoMap = calloutsMap.get(calloutCode);
                    Map<String, Map<Integer, String>> partNoComMap = null;
                    if (calloutComMap != null)
                    {
                        partNoComMap = calloutComMap.get(calloutCode);
                    }

                    // iterate and build records for each part
                    Set<String> partKeySet = partNoMap.keySet();
                    // Each part number in a callout yields one record per language. For example,
                    // two languages and three parts give six records for that callout.
                    for (String partNo : partKeySet)
                    {
                        Map<Integer, String> langComMap = null;
                        if (partNoComMap != null)
                        {
                            langComMap = partNoComMap.get(partNo);
                        }

                        // set all language descriptions
                        Set<Integer> langKeySet = langToPartNumberToDescMap.keySet();
                        // Languages come from the part description map, so a language found only
                        // in the global text, comment or colour maps gets no record.
                        for (Integer langCd : langKeySet)
                        {
                            // Starts empty but becomes null when the part's comment map lacks this
                            // language; buildSmartPart treats both as having no comment.
                            String comment = "";
                            if (langComMap != null)
                            {
                                comment = langComMap.get(langCd);
                            }
                            // The language was taken from this same map's key set, so the lookup
                            // finds its entry.
                            Map<String, PartDescDataRecord> langPartDescMap =
                                    langToPartNumberToDescMap.get(langCd);
                            Map<String, String> glbPartDescMap = null;
                            if (langToGlbPartNoToTextMap != null)
                            {
                                glbPartDescMap = langToGlbPartNoToTextMap.get(langCd);
                            }
                            String glbPartDesc = null;
                            if (glbPartDescMap != null)
                            {
                                glbPartDesc = glbPartDescMap.get(partNo);
                            }
                            Set<RefPartDataRecord> parts = partNoMap.get(partNo);
                            Map<String, String> colourDescMap = null;
                            if (langColourDescMap != null)
                            {
                                colourDescMap = langColourDescMap.get(langCd);
                            }
                            // Null when the part has no description in this language; the record
                            // is still built, but without description or colour fields.
                            PartDescDataRecord partDesc = langPartDescMap.get(partNo);
                            SectionPartSmartRecord smartRecord =
                                    buildSmartPart(parts, partDesc, glbPartDesc, langCd, brand, applicabilityMap,
                                            partNo, calloutCode, sectionCode, catalogueCode, colourDescMap, comment);
                            addRecord(smartRecord);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the key fields, then the description, colour, comment and global text when present,
     * and finally the applicability codes and reference-line number collected from the part's
     * reference records.
     */
    private SectionPartSmartRecord buildSmartPart(Set<RefPartDataRecord> parts, PartDescDataRecord partDesc,
            String glbPartDesc, Integer langCd, String brand,
            HashMap<Integer, NarrowStDataRecord> applicabilityMap, String partNo, String calloutCode,
            String sectionCode, String catalogueCode, Map<String, String> colourDescMap, String comment)
    {
        SectionPartSmartRecord smartRecord = new SectionPartSmartRecord();
        smartRecord.setBrand(brand);
        smartRecord.setCatalogueCode(catalogueCode);
        // The numeric language code is stored in ISO form through Utility.getIsoCode.
        smartRecord.setLanguageCode(Utility.getIsoCode(langCd));

        smartRecord.setSectionCode(sectionCode);
        // The section code also goes through Utils.stripPartNumber, giving a stripped form next to
        // the raw code.
        smartRecord.setStrippedSectionCode(Utils.stripPartNumber(sectionCode));

        smartRecord.setCalloutCode(calloutCode);
        smartRecord.setPartNumber(partNo);
        smartRecord.setStrippedPartNumber(Utils.stripPartNumber(partNo));

        if (partDesc != null)
        {
            // The Japan part description becomes the text for the record's language. French goes
            // into description_fr and every other language into description_en.
            String partDescr = partDesc.getJapanPartDesc();
            smartRecord.setPartDescription(partDescr);
            // Compares against the numeric code of Language.French parsed as an int.
            if (langCd == Integer.parseInt(Language.French.getNumericCode()))
            {
                smartRecord.setDescription_fr(partDescr);
            }
            else
            {
                smartRecord.setDescription_en(partDescr);
            }
            // Colour text is looked up by this colour id in the language's colour map and stays
            // null when the map has no entry for it.
            String colourCode = partDesc.getCtlgPartColorId();
            smartRecord.setColourCode(colourCode);
            if (colourDescMap != null)
            {
                smartRecord.setColourText(colourDescMap.get(colourCode));
            }
        }
        // Fully qualified because the imported Utils is a different class; a comment or global
        // text that is null or empty is left unset.
        if (!au.com.obbetix.datafactory.common.Utils.isNullAndEmpty(comment))
        {
            smartRecord.setComment(comment);
        }
        if (!au.com.obbetix.datafactory.common.Utils.isNullAndEmpty(glbPartDesc))
        {
            smartRecord.setPartGlobal(glbPartDesc);
        }

        // these are the Narrows sequence codes
        HashSet<Integer> applicabilitySet = new HashSet<Integer>();
        // there should only be one refLines code
        Integer refLines = 0;
        // Each reference record contributes its narrow-set sequence number, and the HashSet
        // collapses duplicates. refLines ends up as the value from whichever record the set yields
        // last.
        for (RefPartDataRecord part : parts)
        {
            applicabilitySet.add(part.getNarrowSetSeqNo());
            refLines = part.getReflinesSeqNo();
        }

        setApplicabilityCodes(applicabilitySet, applicabilityMap, smartRecord);
        smartRecord.setRefLinesSeqNo(refLines);

        return smartRecord;
    }

    /**
     * Each applicability array is sized to the number of distinct narrow-set ids, one slot per id,
     * and BuilderUtils.getApplicabilityArrays fills the slots from the catalogue's applicability
     * map.
     */
    private void setApplicabilityCodes(HashSet<Integer> applicabilitySet,
            HashMap<Integer, NarrowStDataRecord> mapSectionAppsById, SectionPartSmartRecord smartRecord)
    {
        int applicabilityCount = applicabilitySet.size();

        Integer arrModel[] = new Integer[applicabilityCount];
        Integer arrArea[] = new Integer[applicabilityCount];
        Integer arrYear[] = new Integer[applicabilityCount];
        Integer arrDoor[] = new Integer[applicabilityCount];
        Integer arrOrigin[] = new Integer[applicabilityCount];
        Integer arrGrade[] = new Integer[applicabilityCount];
        Integer arrTransmission[] = new Integer[applicabilityCount];
        Integer arrLabel[] = new Integer[applicabilityCount];
        Integer arrIntColour[] = new Integer[applicabilityCount];

        applicabilityCount = BuilderUtils.getApplicabilityArrays(applicabilitySet, mapSectionAppsById,
                applicabilityCount, arrModel, arrArea, arrYear, arrDoor, arrOrigin, arrGrade, arrTransmission,
                arrLabel, arrIntColour);

        // Lengths are zero only when the set is empty, and then no code arrays are set. With three
        // distinct ids, every array has length 3 and all nine are set.
        if (arrModel.length > 0)
        {
            smartRecord.setModelCodes(arrModel);
        }
        if (arrArea.length > 0)
        {
            smartRecord.setAreaCodes(arrArea);
        }
        if (arrYear.length > 0)
        {
            smartRecord.setModelYearCodes(arrYear);
        }
        if (arrDoor.length > 0)
        {
            smartRecord.setDoorCodes(arrDoor);
        }
        if (arrOrigin.length > 0)
        {
            smartRecord.setOriginCodes(arrOrigin);
        }
        if (arrGrade.length > 0)
        {
            smartRecord.setGradeCodes(arrGrade);
        }
        if (arrTransmission.length > 0)
        {
            smartRecord.setTransmissionCodes(arrTransmission);
        }
        if (arrLabel.length > 0)
        {
            smartRecord.setLabelCodes(arrLabel);
        }
        if (arrIntColour.length > 0)
        {
            smartRecord.setInteriorColourCodes(arrIntColour);
        }
    }

    @Override
    protected void cleanStorage() throws Exception
    {
        StringBuilder query = new StringBuilder();

        // Builds the query text meta_documenttype:PS.
        query.append("meta_documenttype").append(':')
                .append(SmartDocumentType.PS.name());

        if (logger.isInfoEnabled())
        {
            logger.info(String.format("delete smart storage for %s", SmartDocumentType.PS.name()));
        }
        // The simple name SectionPartSmartRecord goes with the query to the inherited delete.
        super.sendDeleteQuery(query.toString(), SectionPartSmartRecord.class.getSimpleName());
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        // Eight source types: reference parts, part comments, part descriptions and global part
        // text, each for Acura and Honda.
        return new String[]
        {
                SourceType.REFPARTACURA.name(), SourceType.REFPARTHONDA.name(), SourceType.PARTCOMMACURA.name(),
                SourceType.PARTCOMMHONDA.name(), SourceType.PARTDESCACURA.name(), SourceType.PARTDESCHONDA.name(),
                SourceType.PARTGLBACURA.name(), SourceType.PARTGLBHONDA.name()
        };
    }

    @Override
    protected String getVersionDocumentType()
    {
        return SmartDocumentType.PS.name();
    }

    /**
     * Does nothing for this document type.
     */
    protected void retrieveSmartstoreDocument() throws Exception
    {
    }
}
