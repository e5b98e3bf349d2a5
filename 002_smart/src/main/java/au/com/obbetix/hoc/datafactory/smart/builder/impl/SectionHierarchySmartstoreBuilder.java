package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.IllstrgDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.IllustrDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.NarrowStDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.SectStrsDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.SectionsDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.hoc.datafactory.smart.util.Utility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class builds the section hierarchy (SH) smart documents for Acura, then Honda. Each
 * catalogue gets one record per major section and language, plus one per subsection and language,
 * with the major section as parent.
 */
public class SectionHierarchySmartstoreBuilder extends SmartstoreBuilder
{
	private static final Logger logger = Logger.getLogger(SectionHierarchySmartstoreBuilder.class);

	public SectionHierarchySmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception
	{
		// The SH enum name serves as the document type passed to the base builder.
		super(configFileName, SmartDocumentType.SH.name(), context, doPost);
	}

	@Override
	protected void buildDocuments() throws Exception
	{
		// List of major sections and descriptions for Acura
		// DataRecord : SectStrs Acura
		List<BaseAbstractDataRecord> acuraMajorSections = BuilderRetrievalUtils.getMajorSectionsAcura(builderContext, SectStrsDataRecord.class);
		// Transform it into a map keyed by section_code, then keyed by language_code and that points to the section_description
		HashMap<Integer, HashMap<Integer, String>> mapSectionCodeToLangCdToDescription = BuilderUtils.mapMajSectionToLangToDesc(acuraMajorSections);
		// This drops the method's reference to the raw records once they are mapped, so the list
		// can be reclaimed before the next retrieval.
		acuraMajorSections = null;

		// List of categories / section code / applicability starts for Acura
		// DataRecord : Sections Acura
		List<BaseAbstractDataRecord> acuraMajorSectionApp = BuilderRetrievalUtils.getMajorSectionAppAcura(builderContext, SectionsDataRecord.class);
		// Transform it into a map keyed by catalogue code, then keyed by section code and that points to the applicability starts, note the applicability starts in a
		// Set collection
		HashMap<String, HashMap<Integer, HashSet<Integer>>> mapSectionCodeToSections = BuilderUtils.mapMajSectionToCatToApps(acuraMajorSectionApp);
		acuraMajorSectionApp = null;

		// List of categories / start code / Applicability narrow level data for Acura
		// DataRecord : NarrowSt Acura
		List<BaseAbstractDataRecord> acuraApplicability = BuilderRetrievalUtils.getApplicabilityAcura(builderContext, NarrowStDataRecord.class);
		// Transform it into a map keyed by catalogue, then keyed by narrow set seq no / start code, pointing to narrow level data
		HashMap<String, HashMap<Integer, NarrowStDataRecord>> mapCatToApplicability = BuilderUtils.mapCatToAppIdToApp(acuraApplicability);
		acuraApplicability = null;

		buildMajorSectionSmartDocuments(mapSectionCodeToLangCdToDescription, mapSectionCodeToSections, mapCatToApplicability, BrandType.Acura.getDescription());

		// Ok with minor sections now...
		// List of illustration and section code for Acura
		// DataRecord : Illstrg Acura
		List<BaseAbstractDataRecord> acuraSections = BuilderRetrievalUtils.getIllstrgAcura(builderContext, IllstrgDataRecord.class);
		// Create a map keyed by catalogue code, then keyed by language code, then keyed by section code and pointing to the section description
		HashMap<String, HashMap<Integer, HashMap<String, String>>> mapSubSectionCatToLangToSectIdToDesc = BuilderUtils.mapCatToLangToSectionToDesc(acuraSections);
		acuraSections = null;

		// List of sections, categories, start codes and major sections for Acura
		// DataRecord : IllustrD Acura
		List<BaseAbstractDataRecord> acuraSectionApp = BuilderRetrievalUtils.getIllustrAcura(builderContext, IllustrDataRecord.class);
		// Create a mpa keyed by catelogue code then by major section code then by section code describing the sections for that major section
		HashMap<String, HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>>> mapCatToMajorToSubSection = BuilderUtils.mapCatToMajorToSubSection(acuraSectionApp);
		acuraSectionApp = null;

		buildMinorSectionSmartDocuments(mapSubSectionCatToLangToSectIdToDesc, mapCatToMajorToSubSection, mapCatToApplicability, BrandType.Acura.getDescription());

		// List of major sections and descriptions for Honda
		// DataRecord : SectStrs Honda
		List<BaseAbstractDataRecord> hondaMajorSections = BuilderRetrievalUtils.getMajorSectionsHonda(builderContext, SectStrsDataRecord.class);
		// Transform it into a map keyed by section_code, then keyed by language_code and that points to the section_description
		mapSectionCodeToLangCdToDescription = BuilderUtils.mapMajSectionToLangToDesc(hondaMajorSections);
		hondaMajorSections = null;

		// List of categories / section code / applicability starts for Honda
		// DataRecord : Sections Honda
		List<BaseAbstractDataRecord> hondaMajorSectionApp = BuilderRetrievalUtils.getMajorSectionAppHonda(builderContext, SectionsDataRecord.class);
		// Transform it into a map keyed by catalogue code, then keyed by section code and that points to the applicability starts, note the applicability starts in a
		// Set collection
		mapSectionCodeToSections = BuilderUtils.mapMajSectionToCatToApps(hondaMajorSectionApp);
		hondaMajorSectionApp = null;

		// List of categories / start code / Applicability narrow level data for Honda
		// DataRecord : NarrowSt Honda
		List<BaseAbstractDataRecord> hondaApplicability = BuilderRetrievalUtils.getApplicabilityHonda(builderContext, NarrowStDataRecord.class);
		// Transform it into a map keyed by catalogue, then keyed by narrow set seq no / start code, pointing to narrow level data
		mapCatToApplicability = BuilderUtils.mapCatToAppIdToApp(hondaApplicability);
		hondaApplicability = null;

		buildMajorSectionSmartDocuments(mapSectionCodeToLangCdToDescription, mapSectionCodeToSections, mapCatToApplicability, BrandType.Honda.getDescription());

		// Ok with minor sections now...
		// List of illustration and section code for Honda
		// DataRecord : Illstrg Honda
		List<BaseAbstractDataRecord> hondaSections = BuilderRetrievalUtils.getIllstrgHonda(builderContext, IllstrgDataRecord.class);
		// Create a map keyed by catalogue code, then keyed by language code, then keyed by section code and pointing to the section description
		mapSubSectionCatToLangToSectIdToDesc = BuilderUtils.mapCatToLangToSectionToDesc(hondaSections);
		hondaSections = null;

		// List of sections, categories, start codes and major sections for Honda
		// DataRecord : IllustrD Honda
		List<BaseAbstractDataRecord> hondaSectionApp = BuilderRetrievalUtils.getIllustrHonda(builderContext, IllustrDataRecord.class);
		// Create a mpa keyed by catelogue code then by major section code then by section code describing the sections for that major section
		mapCatToMajorToSubSection = BuilderUtils.mapCatToMajorToSubSection(hondaSectionApp);
		hondaSectionApp = null;

		buildMinorSectionSmartDocuments(mapSubSectionCatToLangToSectIdToDesc, mapCatToMajorToSubSection, mapCatToApplicability, BrandType.Honda.getDescription());

	}

	/**
	 * This emits one subsection record per catalogue, major section, section code and language.
	 * Each record's applicability comes from that catalogue's narrow level data.
	 */
	public void buildMinorSectionSmartDocuments(HashMap<String, HashMap<Integer, HashMap<String, String>>> mapSubSectionCatToLangToSectIdToDesc,
													HashMap<String, HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>>> mapCatToMajorToSubSection,
													HashMap<String, HashMap<Integer, NarrowStDataRecord>> mapCatToApplicability, String brand) throws Exception
	{
		Set<String> catalogueCodeSet = mapCatToMajorToSubSection.keySet();

		for (String catalogueCode : catalogueCodeSet)
		{
			HashMap<Integer, HashMap<String, String>> langDescMap = mapSubSectionCatToLangToSectIdToDesc.get(catalogueCode);
			HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>> majorSectionsMap = mapCatToMajorToSubSection.get(catalogueCode);
			HashMap<Integer, NarrowStDataRecord> mapApplicabilityById = mapCatToApplicability.get(catalogueCode);

			// This is never null, because the catalogue code was taken from
			// mapCatToMajorToSubSection's own key set.
			Set<Integer> majorSectIdSet = majorSectionsMap.keySet();

			for (Integer majorSectionId : majorSectIdSet)
			{
				HashMap<String, HashSet<IllustrDataRecord>> sectionsMap = majorSectionsMap.get(majorSectionId);

				Set<String> sectionCodes = sectionsMap.keySet();

				// note: SectionCodes == Subsection code and is a part.
				for (String sectionCode : sectionCodes)
				{
					// The languages come from the catalogue's description map, not from the
					// section. Each section code therefore gets one record per language known to
					// the catalogue. For example, 3 section codes and 2 languages give 6 records.
					// Every catalogue key here must also exist in
					// mapSubSectionCatToLangToSectIdToDesc, because langDescMap is dereferenced
					// without a check.
					Set<Integer> langCds = langDescMap.keySet();

					for (Integer langCd : langCds)
					{
						HashMap<String, String> descriptionMap = langDescMap.get(langCd);
						// This is null when the catalogue has no description for this section code
						// in this language. The record is still built and added.
						String sectionDescription = descriptionMap.get(sectionCode);

						// The illustration rows depend only on catalogue, major section and
						// section code, so every language record for a section shares the same
						// set.
						HashSet<IllustrDataRecord> sections = sectionsMap.get(sectionCode);

						SectionHierarchySmartRecord shSmartRecord = buildSmartSectionHierarchyDocument(sectionDescription, catalogueCode, sectionCode, majorSectionId,
								brand, langCd, sections, mapApplicabilityById);

						addRecord(shSmartRecord);
					} // For all the language codes....
				} // For all sections...
			} // For all major sections...
		} // All all catalogues...
	}

	/**
	 * This emits one major section record per catalogue, major section and language. Each record's
	 * applicability is built from the starts listed for that major section in that catalogue.
	 */
	public void buildMajorSectionSmartDocuments(HashMap<Integer, HashMap<Integer, String>> mapSectionCodeToLangCdToDescription,
												HashMap<String, HashMap<Integer, HashSet<Integer>>> mapSectionCodeToSections,
												HashMap<String, HashMap<Integer, NarrowStDataRecord>> mapCatToApplicability, String brand) throws Exception
	{
		HashSet<Integer> applicabilitySet = new HashSet<Integer>();

		for (String catalogueCode : mapSectionCodeToSections.keySet())
		{
			// This is never null, because the catalogue code comes from this map's key set.
			HashMap<Integer, HashSet<Integer>> catSectionApp = mapSectionCodeToSections.get(catalogueCode);

			// Get all the applicability items for the catalgue code
			HashMap<Integer, NarrowStDataRecord> mapSectionAppsById = mapCatToApplicability.get(catalogueCode);

			for (Integer majorSectionId : catSectionApp.keySet())
			{
				HashMap<Integer, String> mapLangSectionDesc = mapSectionCodeToLangCdToDescription.get(majorSectionId);

				// Get the sections within the catelogue
				applicabilitySet = catSectionApp.get(majorSectionId);

				Set<Integer> languages = mapLangSectionDesc.keySet();

				for (Integer langCd : languages)
				{
					String sectionDescription = mapLangSectionDesc.get(langCd);

					SectionHierarchySmartRecord shSmartRecord = buildSmartMajorSectionHierarchyDocument(applicabilitySet, sectionDescription, catalogueCode, majorSectionId,
							mapSectionAppsById, brand, langCd);

					// Add the smart store record to the builder list
					addRecord(shSmartRecord);
				}
			}
		}
	}

	/**
	 * Build a major section for smart store. In this case there are no subsections, parts, etc
	 * 
	 * @param applicabilitySet
	 * @param sectionDescription
	 * @param catalogueCode
	 * @param ctlgSectId
	 * @param mapSectionAppsById
	 * @param brand
	 * @param langCd
	 * @return the major section smart record
	 */
	private SectionHierarchySmartRecord buildSmartMajorSectionHierarchyDocument(HashSet<Integer> applicabilitySet, String sectionDescription, String catalogueCode,
																				Integer ctlgSectId,
																				HashMap<Integer, NarrowStDataRecord> mapSectionAppsById, String brand,
																				Integer langCd)
	{
		SectionHierarchySmartRecord smartRecord = new SectionHierarchySmartRecord();

		smartRecord.setBrand(brand);
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setLanguageCode(Utility.getIsoCode(langCd));
		// A major record carries its own id as the section code and has no parent. Minor records
		// point back to it through the parent code, so major id 5 gives section code "5" here and
		// parent code "5" on its subsections.
		smartRecord.setSectionCode(Integer.toString(ctlgSectId));
		smartRecord.setSectionDesc(sectionDescription);

		// The applicability starts for this catalogue and major section are resolved against the
		// catalogue's narrow level data.
		setApplicabilityCodes(applicabilitySet, mapSectionAppsById, smartRecord);

		return smartRecord;
	}

	/**
	 * Build a section smart document
	 * 
	 * @param sectionDescription
	 * @param catalogueCode
	 * @param sectionCode
	 * @param majorSectionId
	 * @param brand
	 * @param langCd
	 * @param sections
	 * @param mapApplicabilityById
	 * @return the section smart record
	 */
	private SectionHierarchySmartRecord buildSmartSectionHierarchyDocument(String sectionDescription, String catalogueCode, String sectionCode, Integer majorSectionId, String brand,
																			Integer langCd, HashSet<IllustrDataRecord> sections, HashMap<Integer, NarrowStDataRecord> mapApplicabilityById)
	{
		SectionHierarchySmartRecord smartRecord = new SectionHierarchySmartRecord();

		smartRecord.setBrand(brand);
		smartRecord.setCatalogueCode(catalogueCode);
		smartRecord.setLanguageCode(Utility.getIsoCode(langCd));
		smartRecord.setSectionDesc(sectionDescription);
		smartRecord.setSectionParentCode(Integer.toString(majorSectionId));

		HashSet<Integer> applicabilitySet = new HashSet<Integer>();
		HashSet<String> illustrationSet = new HashSet<String>();
		HashSet<Boolean> chrtSet = new HashSet<>();
		HashSet<Boolean> serialSet = new HashSet<>();

		// Distinct values are gathered across all illustration rows of this section. Narrow set
		// sequence numbers become the applicability keys, and illustration ids are joined into one
		// pipe-delimited field.
		for (IllustrDataRecord section : sections)
		{
			applicabilitySet.add(section.getNarrowSetSeqNo());
			illustrationSet.add(section.getPartIllustId());
			chrtSet.add(section.getChrtFlag());
			serialSet.add(section.getSerialFlag());
		}

		smartRecord.setSectionCode(sectionCode);
		// Both the full section code and its stripped form are stored on the record.
		smartRecord.setStrippedSectionCode(Utils.stripPartNumber(sectionCode));

		setApplicabilityCodes(applicabilitySet, mapApplicabilityById, smartRecord);

		String illustrations = getStringFieldFromSet(illustrationSet);
		smartRecord.setIllustrationCode(illustrations);

		// The flag is copied only when every illustration row agrees on it. Mixed values, or no
		// rows at all, leave it unset on the record.
		if (chrtSet.size() == 1)
		{
			smartRecord.setChrtFlag(chrtSet.iterator().next());
		}

		if(serialSet.size() == 1)
		{
			smartRecord.setSerialFlag(serialSet.iterator().next());
		}

		return smartRecord;
	}

	/**
	 * Return a pipe delimeted string from a set of Strings
	 * 
	 * @param illustrationSet
	 * @return the pipe delimited string
	 */
	private String getStringFieldFromSet(HashSet<String> illustrationSet)
	{
		String fld = null;

		StringBuilder sb = new StringBuilder();

		// HashSet iteration order is unspecified, so {"A","B"} may yield "A|B" or "B|A". An empty
		// set yields "".
		for (String string : illustrationSet)
		{
			sb.append(string).append("|");
		}

		// The string always ends with the appended '|', so trim only strips leading whitespace
		// from the first id. removeEnd then drops that single trailing pipe.
		fld = StringUtils.removeEnd(sb.toString().trim(), "|");
		return fld;
	}

	/**
	 * Set the applicability arrays within a section smart record
	 * 
	 * @param applicabilitySet
	 * @param mapSectionAppsById
	 * @param smartRecord
	 */
	private void setApplicabilityCodes(HashSet<Integer> applicabilitySet, HashMap<Integer, NarrowStDataRecord> mapSectionAppsById,
										SectionHierarchySmartRecord smartRecord)
	{
		// One slot per applicability entry in each array
		int applicabilityCount = applicabilitySet.size();

		Integer[] arrModel = new Integer[applicabilityCount];
		Integer[] arrArea = new Integer[applicabilityCount];
		Integer[] arrYear = new Integer[applicabilityCount];
		Integer[] arrDoor = new Integer[applicabilityCount];
		Integer[] arrOrigin = new Integer[applicabilityCount];
		Integer[] arrGrade = new Integer[applicabilityCount];
		Integer[] arrTransmission = new Integer[applicabilityCount];
		Integer[] arrLabel = new Integer[applicabilityCount];
		Integer[] arrIntColour = new Integer[applicabilityCount];

		applicabilityCount = BuilderUtils.getApplicabilityArrays(applicabilitySet, mapSectionAppsById, applicabilityCount, arrModel, arrArea, arrYear, arrDoor, arrOrigin,
				arrGrade, arrTransmission, arrLabel, arrIntColour);

		// All nine arrays are sized from applicabilitySet, so these checks pass or fail together.
		// An empty applicability set leaves every code array unset.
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
		// This builds a field:value query, here "meta_documenttype:SH". Every section hierarchy
		// document is deleted, both brands together.
		query.append("meta_documenttype").append(':').append(SmartDocumentType.SH.name());

		// The guard skips the String.format call when info logging is off.
		if (logger.isInfoEnabled())
		{
			logger.info(String.format("delete smart storage for %s", SmartDocumentType.SH.name()));
		}

		super.sendDeleteQuery(query.toString(), SectionHierarchySmartRecord.class.getSimpleName());
	}

	protected void retrieveSmartstoreDocument() throws Exception
	{
	}

	@Override
	protected String[] getInfostoreSourceTypes()
	{
		// There is one source type per retrieval in buildDocuments, five per brand, in the same
		// per-brand set as the builder reads.
		return new String[] {SourceType.SECTSTRSACURA.name(), SourceType.ILLSTRGACURA.name(), SourceType.ILLUSTRACURA.name(), SourceType.SECTIONSACURA.name(),
								SourceType.NARROWSTACURA.name(), SourceType.SECTSTRSHONDA.name(), SourceType.ILLSTRGHONDA.name(), SourceType.ILLUSTRHONDA.name(),
								SourceType.SECTIONSHONDA.name(), SourceType.NARROWSTHONDA.name()};
	}

	@Override
	protected String getVersionDocumentType()
	{
		return SmartDocumentType.SH.name();
	}
}
