/*
 * Groups flat lists of catalogue data records into nested HashMaps keyed by catalogue code,
 * language code, section, callout or part number, so later lookups are direct map gets rather than
 * list scans. Each grouping method uses the same get-or-create pattern: fetch the inner map or set
 * for a key, create it if absent, add the record or value, then put every level back into its
 * parent. Leaf HashSets merge records that are equal under the record's equals method, while leaf
 * maps holding one value per key keep the last record seen. Each call builds fresh maps, and no
 * static state is shared. mapCatToExteriorColour reuses mapLangToColIdToDesc, and
 * getApplicabilityArrays decodes records from a map shaped like one catalogue's entry of
 * mapCatToAppIdToApp.
 */
package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogPartDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.ColorDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.HotspotDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.IllstrgDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.IllustrDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.MdlMstrsDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.NarrowStDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartCommDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartGlbDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.RefPartDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.SectStrsDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.SectionsDataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * @require org.apache.commons.lang.StringUtils
 */
public class BuilderUtils {

	/**
	 * Builds catalogue code to language code to model-component sequence number to the set of
	 * MdlMstrs records carrying those three keys. Every list element must be an
	 * MdlMstrsDataRecord, or the cast throws ClassCastException. The declared Exception forces
	 * callers to catch or rethrow it, though the body throws no checked exception.
	 */
	public static HashMap<String, HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>>> mapMajorFeatureToLangToMinorFeatures(List<BaseAbstractDataRecord> acuraModels) throws Exception {
		HashMap<String, HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>>> mapCatalogFeatures = new HashMap<String, HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>>>();
		for (BaseAbstractDataRecord featureRec : acuraModels) {
			MdlMstrsDataRecord feature = (MdlMstrsDataRecord) featureRec;
			String catalogueCode = feature.getPartCtlgId();
			Integer langCd = feature.getLangCd();
			Integer majorFeatureCode = feature.getMdlCmpnSeqNo();

			// HashMap accepts null keys, so records with a null catalogue code are grouped
			// together under null rather than rejected.
			HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>> mapLangToMajorToMinorFeatures = mapCatalogFeatures.get(catalogueCode);
			if (mapLangToMajorToMinorFeatures == null) mapLangToMajorToMinorFeatures = new HashMap<Integer, HashMap<Integer, HashSet<MdlMstrsDataRecord>>>();

			HashMap<Integer, HashSet<MdlMstrsDataRecord>> mapMajorToMinorFeatures = mapLangToMajorToMinorFeatures.get(langCd);
			if (mapMajorToMinorFeatures == null) mapMajorToMinorFeatures = new HashMap<Integer, HashSet<MdlMstrsDataRecord>>();

			HashSet<MdlMstrsDataRecord> featureSet = mapMajorToMinorFeatures.get(majorFeatureCode);
			if (featureSet == null) featureSet = new HashSet<MdlMstrsDataRecord>();

			featureSet.add(feature);

			// The puts back up the chain are what attach freshly created inner containers to their
			// parents; for containers that already existed they only replace an entry with the
			// same object.
			mapMajorToMinorFeatures.put(majorFeatureCode, featureSet);
			mapLangToMajorToMinorFeatures.put(langCd, mapMajorToMinorFeatures);
			mapCatalogFeatures.put(catalogueCode, mapLangToMajorToMinorFeatures);
		}
		return mapCatalogFeatures;
	}

	/**
	 * Builds section id to language code to section description from SectStrs records. A later
	 * record with the same section and language overwrites the earlier description, so the last
	 * one in list order wins.
	 */
	public static HashMap<Integer, HashMap<Integer, String>> mapMajSectionToLangToDesc(List<BaseAbstractDataRecord> acuraMajorSections) throws Exception {
		HashMap<Integer, HashMap<Integer, String>> map = new HashMap<Integer, HashMap<Integer, String>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : acuraMajorSections) {
			SectStrsDataRecord record = (SectStrsDataRecord) baseAbstractDataRecord;
			Integer sectionCode = record.getCtlgSectId();
			Integer langCd = record.getLangCd();

			HashMap<Integer, String> langToDescMap = map.get(sectionCode);
			if (langToDescMap == null) langToDescMap = new HashMap<Integer, String>();

			String description = record.getCtlgSectDesc();

			langToDescMap.put(langCd, description);
			map.put(sectionCode, langToDescMap);

		}
		return map;
	}

	/**
	 * Builds catalogue code to section id to the set of narrowset sequence numbers that apply to
	 * that section. The set removes duplicates, so ten records pointing at the same narrowset id
	 * for one section leave one entry.
	 */
	public static HashMap<String, HashMap<Integer, HashSet<Integer>>> mapMajSectionToCatToApps(List<BaseAbstractDataRecord> acuraMajorSections) throws Exception {
		HashMap<String, HashMap<Integer, HashSet<Integer>>> map = new HashMap<String, HashMap<Integer, HashSet<Integer>>>();
		// These locals are declared outside the loop but are reassigned from each record before
		// use, so no value leaks from one iteration into the next.
		Integer sectionCode = null;
		String catalogueCode = null;
		for (BaseAbstractDataRecord baseAbstractDataRecord : acuraMajorSections) {
			SectionsDataRecord record = (SectionsDataRecord) baseAbstractDataRecord;
			sectionCode = record.getCtlgSectId();
			catalogueCode = record.getPartCtlgId();

			HashMap<Integer, HashSet<Integer>> sectionMap = map.get(catalogueCode);
			if (sectionMap == null) sectionMap = new HashMap<Integer, HashSet<Integer>>();

			HashSet<Integer> narrowstSet = sectionMap.get(sectionCode);
			if (narrowstSet == null) narrowstSet = new HashSet<Integer>();

			narrowstSet.add(record.getNarrowsetSeqNo());

			sectionMap.put(sectionCode, narrowstSet);
			map.put(catalogueCode, sectionMap);
		}
		return map;
	}

	/**
	 * Indexes NarrowSt records by catalogue code and then by narrowset sequence number. Only one
	 * record is kept per pair, and a later duplicate replaces an earlier one; the inner maps are
	 * what getApplicabilityArrays looks ids up in.
	 */
	public static HashMap<String, HashMap<Integer, NarrowStDataRecord>> mapCatToAppIdToApp(List<BaseAbstractDataRecord> applicabilityList) throws Exception {
		HashMap<String, HashMap<Integer, NarrowStDataRecord>> map = new HashMap<String, HashMap<Integer, NarrowStDataRecord>>();
		String catalogueCode = null;
		Integer applicabilityId = null;
		for (BaseAbstractDataRecord baseAbstractDataRecord : applicabilityList) {
			NarrowStDataRecord applicabilityRecord = (NarrowStDataRecord) baseAbstractDataRecord;
			catalogueCode = applicabilityRecord.getPartCtlgId();
			applicabilityId = applicabilityRecord.getNarrowsetSeqNo();

			HashMap<Integer, NarrowStDataRecord> narrowstMap = map.get(catalogueCode);
			if (narrowstMap == null) narrowstMap = new HashMap<Integer, NarrowStDataRecord>();

			narrowstMap.put(applicabilityId, applicabilityRecord);
			map.put(catalogueCode, narrowstMap);
		}
		return map;
	}

	/**
	 * Data from illstrg
	 */
	public static HashMap<String, HashMap<Integer, HashMap<String, String>>> mapCatToLangToSectionToDesc(List<BaseAbstractDataRecord> sections) {
		// Result is catalogue code to language code to block id to block description, taken from
		// Illstrg records; a repeated catalogue, language and block key keeps the last
		// description.
		HashMap<String, HashMap<Integer, HashMap<String, String>>> map = new HashMap<String, HashMap<Integer,HashMap<String, String>>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : sections) {
			IllstrgDataRecord record = (IllstrgDataRecord) baseAbstractDataRecord;
			String catalogueCode = record.getPartCtlgId();
			Integer langCd = record.getLangCd();
			String subSectionCode = record.getCtlgBlkID();

			HashMap<Integer, HashMap<String, String>> langToSectionsMap = map.get(catalogueCode);
			if (langToSectionsMap == null) langToSectionsMap = new HashMap<Integer, HashMap<String,String>>();

			HashMap<String, String> sectionDescription = langToSectionsMap.get(langCd);
			if (sectionDescription == null) sectionDescription = new HashMap<String, String>();

			sectionDescription.put(subSectionCode, record.getCtlgBlkDesc());

			langToSectionsMap.put(langCd, sectionDescription);
			map.put(catalogueCode, langToSectionsMap);
		}
		return map;
	}

	/**
	 * Data from illstr
	 */
	public static HashMap<String, HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>>> mapCatToMajorToSubSection(List<BaseAbstractDataRecord> sections) {
		// Result is catalogue code to section id to block id to the set of Illustr records, so one
		// block may hold several illustrations.
		HashMap<String, HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>>> map = new HashMap<String, HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : sections) {
			IllustrDataRecord record = (IllustrDataRecord) baseAbstractDataRecord;
			String catalogueCode = record.getPartCtlgId();
			// The primitive section id is autoboxed to an Integer key, so it matches keys of the
			// same numeric value from other maps.
			int majorSectionId = record.getCtlgSectId();

			String sectionCode = record.getCtlgBlkID();

			HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>> mapMajorSectToSection = map.get(catalogueCode);
			if (mapMajorSectToSection == null) mapMajorSectToSection = new HashMap<Integer, HashMap<String, HashSet<IllustrDataRecord>>>();

			HashMap<String, HashSet<IllustrDataRecord>> sectionsMap = mapMajorSectToSection.get(majorSectionId);
			if (sectionsMap == null) sectionsMap = new HashMap<String, HashSet<IllustrDataRecord>>();

			HashSet<IllustrDataRecord> sectionSet = sectionsMap.get(sectionCode);
			if (sectionSet == null) sectionSet = new HashSet<IllustrDataRecord>();

			sectionSet.add(record);

			sectionsMap.put(sectionCode, sectionSet);
			mapMajorSectToSection.put(majorSectionId, sectionsMap);
			map.put(catalogueCode, mapMajorSectToSection);
		}
		return map;
	}

	/**
	 * Four-level grouping of RefPart records: catalogue, block id, illustration reference number
	 * and part number, ending in a set because one part may appear at the same callout more than
	 * once with different record data.
	 */
	public static Map<String, Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>>> mapCatToSecToCalloutToPartNoToParts(List<BaseAbstractDataRecord> list) {
		Map<String, Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>>> map = new HashMap<String, Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : list) {
			RefPartDataRecord record = (RefPartDataRecord) baseAbstractDataRecord;
			String catalogueCode = record.getPartCtlgId();
			String sectionCode = record.getCtlgBlkId();
			String calloutCode = record.getIlustRefNo();
			String partNumber = record.getPartNo();

			Map<String, Map<String, Map<String, Set<RefPartDataRecord>>>> sectionToCalloutToPartMap = map.get(catalogueCode);
			if (sectionToCalloutToPartMap == null) sectionToCalloutToPartMap = new HashMap<String, Map<String, Map<String, Set<RefPartDataRecord>>>>();

			Map<String, Map<String, Set<RefPartDataRecord>>> calloutToPartMap = sectionToCalloutToPartMap.get(sectionCode);
			if (calloutToPartMap == null)  calloutToPartMap = new HashMap<String, Map<String, Set<RefPartDataRecord>>>();

			Map<String, Set<RefPartDataRecord>> partsMap = calloutToPartMap.get(calloutCode);
			if (partsMap == null) partsMap = new HashMap<String, Set<RefPartDataRecord>>();

			Set<RefPartDataRecord> partSet = partsMap.get(partNumber);
			if (partSet == null) partSet = new HashSet<RefPartDataRecord>();

			partSet.add(record);

			// All four puts are needed because any of the four containers may have been created in
			// this iteration.
			partsMap.put(partNumber, partSet);
			calloutToPartMap.put(calloutCode, partsMap);
			sectionToCalloutToPartMap.put(sectionCode, calloutToPartMap);
			map.put(catalogueCode, sectionToCalloutToPartMap);
		}
		return map;
	}

	/**
	 * Builds language code to part number to the whole PartDesc record. One record is kept per
	 * language and part, the last in list order, so PartDesc rows differing only by colour
	 * collapse here.
	 */
	public static Map<Integer, Map<String, PartDescDataRecord>> mapLangToPartNumberToDesc(List<BaseAbstractDataRecord> list) {
		Map<Integer, Map<String, PartDescDataRecord>> map = new HashMap<Integer, Map<String, PartDescDataRecord>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : list) {
			PartDescDataRecord record = (PartDescDataRecord) baseAbstractDataRecord;
			int langCd = record.getLangCd();
			String partNumber = record.getPartNo();

			Map<String, PartDescDataRecord> partToDesc = map.get(langCd);
			if (partToDesc == null) partToDesc = new HashMap<String, PartDescDataRecord>();

			partToDesc.put(partNumber, record);

			map.put(langCd, partToDesc);
		}
		return map;
	}

	/**
	 * Builds language code to part number to the text returned by getJapanPartDesc on PartGlb
	 * records; a repeated language and part keeps the last text.
	 */
	public static Map<Integer, Map<String, String>> mapLangToPartNoToText(List<BaseAbstractDataRecord> list) {
		Map<Integer, Map<String, String>> map = new HashMap<Integer, Map<String, String>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : list) {
			PartGlbDataRecord record = (PartGlbDataRecord) baseAbstractDataRecord;
			int langCd = record.getLangCd();
			String partNo = record.getPartNo();

			Map<String, String> partToTextMap = map.get(langCd);
			if (partToTextMap == null) partToTextMap = new HashMap<String, String>();

			partToTextMap.put(partNo, record.getJapanPartDesc());

			map.put(langCd, partToTextMap);
		}
		return map;
	}

	/**
	 * Five-level map ending in language code to part comment text, keyed first by catalogue, block
	 * id, illustration reference number and part number. For one full key path, a later record
	 * with the same language replaces the earlier text.
	 */
	public static Map<String, Map<String, Map<String, Map<String, Map<Integer, String>>>>> mapCatToSectionToCalloutToPartToLangToComm(List<BaseAbstractDataRecord> partCommList) {
		Map<String, Map<String, Map<String, Map<String, Map<Integer, String>>>>> map = new HashMap<String, Map<String, Map<String, Map<String, Map<Integer, String>>>>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : partCommList) {
			PartCommDataRecord record = (PartCommDataRecord) baseAbstractDataRecord;
			String catalogueCode = record.getPartCtlgId();
			String sectionCode = record.getCtlgBlkID();
			String calloutCode = record.getIlustRefNo();
			String partNo = record.getPartNo();
			int langCd = record.getLangCd();

			Map<String, Map<String, Map<String, Map<Integer, String>>>> sectToCalloutToPartToLangToComm = map.get(catalogueCode);
			if (sectToCalloutToPartToLangToComm == null)
				sectToCalloutToPartToLangToComm = new HashMap<String, Map<String, Map<String, Map<Integer, String>>>>();

			Map<String, Map<String, Map<Integer, String>>> calloutToPartToLangToComm = sectToCalloutToPartToLangToComm.get(sectionCode);
			if (calloutToPartToLangToComm == null)
				calloutToPartToLangToComm = new HashMap<String, Map<String, Map<Integer, String>>>();

			Map<String, Map<Integer, String>> partToLangToComm = calloutToPartToLangToComm.get(calloutCode);
			if (partToLangToComm == null)
				partToLangToComm = new HashMap<String, Map<Integer,String>>();

			Map<Integer, String> langToComm = partToLangToComm.get(partNo);
			if (langToComm == null)
				langToComm = new HashMap<Integer, String>();

			// The comment text is the only field kept, so other record data is dropped at this
			// point.
			langToComm.put(langCd, record.getCtlgPartTxt());

			partToLangToComm.put(partNo, langToComm);

			calloutToPartToLangToComm.put(calloutCode, partToLangToComm);

			sectToCalloutToPartToLangToComm.put(sectionCode, calloutToPartToLangToComm);

			map.put(catalogueCode, sectToCalloutToPartToLangToComm);
		}
			return map;
	}

	/**
	 * Builds language code to colour id to colour description from ColorDesc records; the last
	 * description wins for a repeated language and colour id.
	 */
	public static Map<Integer, Map<String, String>> mapLangToColIdToDesc(List<BaseAbstractDataRecord> colourDescList) {
		Map<Integer, Map<String, String>> map = new HashMap<Integer, Map<String, String>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : colourDescList) {
			ColorDescDataRecord record = (ColorDescDataRecord) baseAbstractDataRecord;
			int langCd = record.getLangCd();
			String colourId = record.getCtlgPartColorID();

			Map<String, String> colourMap = map.get(langCd);
			if (colourMap == null) colourMap = new HashMap<String, String>();

			colourMap.put(colourId, record.getCtlgPartColorDesc());

			map.put(langCd, colourMap);
		}
		return map;
	}

	/**
	 *
	 * @param catPartList A list of catalogue parts to filter the returning structure
	 * @param partDescList A list of part description to provide the link between part_no and color_id
	 * @param colourDescList A list of colour descriptions
	 * @return
	 */
	public static HashMap<String, HashMap<Integer, HashMap<String, String>>> mapCatToExteriorColour(List<BaseAbstractDataRecord> catPartList, List<BaseAbstractDataRecord> partDescList, List<BaseAbstractDataRecord> colourDescList) {
		// Result is catalogue code to language code to colour id to colour description, covering
		// colours of parts listed for that catalogue.
		HashMap<String, HashMap<Integer, HashMap<String, String>>> map = new HashMap<String, HashMap<Integer,HashMap<String,String>>>();

		// Descriptions are looked up later by language and colour id, so they are indexed once
		// here instead of scanning the colour list per part.
		Map<Integer, Map<String, String>> langColourDescMap = mapLangToColIdToDesc(colourDescList);

		// Catalogue code to the set of part numbers in it, built from the catalogue part list;
		// repeated parts collapse in the set.
		HashMap<String, HashSet<String>> catPartMap = new HashMap<String, HashSet<String>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : catPartList) {
			CatalogPartDataRecord part = (CatalogPartDataRecord)baseAbstractDataRecord;
			String catalogue = part.getPartCtlgId();
			HashSet<String> partSet = catPartMap.get(catalogue);
			if (partSet == null) partSet = new HashSet<String>();

			partSet.add(part.getPartNo());
			catPartMap.put(catalogue, partSet);
		}

		// Part number to language code to PartDesc records. Unlike mapLangToPartNumberToDesc this
		// keeps every distinct record, so a part with several colours keeps one record per colour.
		HashMap<String, HashMap<Integer, HashSet<PartDescDataRecord>>> partDescMap = new HashMap<String, HashMap<Integer, HashSet<PartDescDataRecord>>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : partDescList) {
			 PartDescDataRecord partDesc = (PartDescDataRecord)baseAbstractDataRecord;
			 // Only bother with entries with a color
			 if (!Utils.isNullAndEmpty(partDesc.getCtlgPartColorId())) {
				 String partNo = partDesc.getPartNo();
				 Integer langCd = partDesc.getLangCd();
				 HashMap<Integer, HashSet<PartDescDataRecord>> langDescMap = partDescMap.get(partNo);
				 if (langDescMap == null) langDescMap = new HashMap<Integer, HashSet<PartDescDataRecord>>();

				 HashSet<PartDescDataRecord> descSet = langDescMap.get(langCd);
				 if (descSet == null) descSet = new HashSet<PartDescDataRecord>();

				 descSet.add(partDesc);

				 langDescMap.put(langCd, descSet);
				 partDescMap.put(partNo, langDescMap);
			 }
		}

		// We now have the number of parts required (catPartMap),
		// We got the color_ids for all parts (partDescMap),
		// Now we need to ask the question, "For a given catalogue, what are the colors
		// available for all the parts in this catalogue"
		Set<String> catKeys =	catPartMap.keySet();

		// Work is driven by the catalogue's part list, so descriptions for parts not in any
		// catalogue are ignored, and a catalogue gets an entry only once at least one of its parts
		// has a coloured description.
		for (String catalogueCode : catKeys) {
			// For any part that we want
			HashSet<String> partSet = catPartMap.get(catalogueCode);
			for (String partNo : partSet) {
				// If the part has a part description
				HashMap<Integer, HashSet<PartDescDataRecord>> langPartDescMap = partDescMap.get(partNo);
				if(langPartDescMap != null) {
					Set<Integer> langKeys = langPartDescMap.keySet();
					for (Integer langCd : langKeys) {
						HashSet<PartDescDataRecord> descSet = langPartDescMap.get(langCd);
						// We add the colors for this part
						HashMap<Integer, HashMap<String, String>> langColourIdDescMap = map.get(catalogueCode);
						if (langColourIdDescMap == null) langColourIdDescMap = new HashMap<Integer, HashMap<String, String>>();

						HashMap<String, String> colourMap = langColourIdDescMap.get(langCd);
						if (colourMap == null) colourMap = new HashMap<String, String>();

						// Several parts in one catalogue may share a colour; the colour map is
						// keyed by colour id, so each colour appears once per catalogue and
						// language.
						for (PartDescDataRecord desc : descSet) {
							String colourId = desc.getCtlgPartColorId();
							if (!Utils.isNullAndEmpty(colourId)) {
								Map<String, String> colourDescMap = langColourDescMap.get(langCd);

								// A colour id with no description for this language is still
								// added, with a null value, so the key set lists every colour in
								// use.
								String colourDesc = colourDescMap.get(colourId);
								colourMap.put(desc.getCtlgPartColorId(), colourDesc);
							}
						}
						langColourIdDescMap.put(langCd, colourMap);
						map.put(catalogueCode, langColourIdDescMap);
					}
				}
			}
		}
		return map;
	}

	/**
	 * For parts that are marked for onward superession
	 * @param supersessionList
	 * @return
	 */
	public static HashMap<String, HashSet<PriceDataRecord>> mapSupersessionForward(List<BaseAbstractDataRecord> supersessionList) {
		// Keyed by the old part number (getPartNbr); only records with a non-empty superseding
		// part number are kept. For a record with part A and superseding part B, the result gains
		// A mapped to a set holding that record.
		HashMap<String, HashSet<PriceDataRecord>> map = new HashMap<String, HashSet<PriceDataRecord>>();
		String oldPartNumber = "";
		String newPartNumber = "";
		for (BaseAbstractDataRecord baseAbstractDataRecord : supersessionList) {
			PriceDataRecord supersession = (PriceDataRecord) baseAbstractDataRecord;
			newPartNumber = supersession.getSsPartNbr();
			// Records with no superseding part number are skipped entirely, so parts that are not
			// superseded have no key.
			if(!Utils.isNullAndEmpty(newPartNumber)) {
				oldPartNumber = supersession.getPartNbr();
				HashSet<PriceDataRecord> supersessionSet = map.get(oldPartNumber);
				if (supersessionSet == null) supersessionSet = new HashSet<PriceDataRecord>();
				supersessionSet.add(supersession);
				map.put(oldPartNumber, supersessionSet);
			}
		}
		return map;
	}

	/**
	 * For parts that supersede other parts
	 * @param supersessionList
	 * @return
	 */
	public static HashMap<String, HashSet<PriceDataRecord>> mapSupersessionBack(List<BaseAbstractDataRecord> supersessionList) {
		// Same filter as mapSupersessionForward but keyed by the superseding part number, so a
		// record with part A and superseding part B puts that record under B, and B's set lists
		// every part it replaces.
		HashMap<String, HashSet<PriceDataRecord>> map = new HashMap<String, HashSet<PriceDataRecord>>();
		String oldPartNumber = "";
		String newPartNumber = "";
		for (BaseAbstractDataRecord baseAbstractDataRecord : supersessionList) {
			PriceDataRecord supersession = (PriceDataRecord) baseAbstractDataRecord;
			newPartNumber = supersession.getSsPartNbr();
			if(!Utils.isNullAndEmpty(newPartNumber)) {
				oldPartNumber = supersession.getPartNbr();
				HashSet<PriceDataRecord> supersessionSet = map.get(newPartNumber);
				if (supersessionSet == null) supersessionSet = new HashSet<PriceDataRecord>();
				supersessionSet.add(supersession);
				map.put(newPartNumber, supersessionSet);
			}
		}
		return map;
	}

	/**
	 * Returns a map of catalogues to illustrations to hotspots
	 * @param hotspotList A list of hotspots
	 * @return
	 */
	public static HashMap<String, HashMap<String, List<HotspotDataRecord>>> mapCatToIllustrationToHotspots(List<BaseAbstractDataRecord> hotspotList) {
		// Groups hotspots under catalogue code and then illustration id. The leaves are lists, so
		// unlike the set-based methods, duplicates are kept and input order is preserved within
		// each illustration.
		HashMap<String, HashMap<String, List<HotspotDataRecord>>> map = new HashMap<String, HashMap<String,List<HotspotDataRecord>>>();
		for (BaseAbstractDataRecord baseAbstractDataRecord : hotspotList) {
			HotspotDataRecord rec = (HotspotDataRecord)baseAbstractDataRecord;
			String catalogueCode = rec.getPartCtlgId();
			String illustrationCode = rec.getPartIllustId();

			HashMap<String, List<HotspotDataRecord>> illustMap = map.get(catalogueCode);
			if (illustMap == null) illustMap = new HashMap<String, List<HotspotDataRecord>>();
			List<HotspotDataRecord> hotspots = illustMap.get(illustrationCode);
			if (hotspots == null) hotspots = new ArrayList<HotspotDataRecord>();
			hotspots.add(rec);
			illustMap.put(illustrationCode, hotspots);
			map.put(catalogueCode, illustMap);
		}
		return map;
	}

	/**
	 * Fills the applicability arrays from the back, decoding each group as a reversed
	 * binary string (rightmost 31 bits), and returns the remaining count.
	 */
	public static int getApplicabilityArrays(HashSet<Integer> applicabilitySet,
			HashMap<Integer, NarrowStDataRecord> mapSectionAppsById,
			int applicabilityCount, Integer[] arrModel, Integer[] arrArea,
			Integer[] arrYear, Integer[] arrDoor, Integer[] arrOrigin,
			Integer[] arrGrade, Integer[] arrTransmission, Integer[] arrLabel,
			Integer[] arrIntColour) {
		// Precondition: applicabilityCount must be at least the set size and no larger than each
		// array's length, or an ArrayIndexOutOfBoundsException is thrown. HashSet iteration order
		// is unspecified, so which slot a given id lands in is not fixed.
		for (Integer narrowstId : applicabilitySet) {
			NarrowStDataRecord appRec = mapSectionAppsById.get(narrowstId);
			// The count drops before the write and for every id, even an unknown one, so slots
			// fill downward from applicabilityCount minus one. Example: start 5 with two ids gives
			// slots 4 and 3 and a return of 3; a missing record leaves its slot untouched.
			applicabilityCount--;
			if (appRec != null) {
				// The model group is stored as returned, without the binary decoding applied to
				// the other groups.
				arrModel[applicabilityCount] = appRec.getModelApplGrp();

				// Keeping only the rightmost 31 characters limits the base-2 value to a
				// non-negative int, so parseInt cannot overflow. A shorter string is kept whole:
				// "1010" parses to 10. An empty, null or non-binary string makes parseInt throw
				// NumberFormatException, which reaches the caller.
				String applicability = StringUtils.right(Utils.reverse(appRec.getAreaApplGrp()), 31);
				arrArea[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getYearApplGrp()), 31);
				arrYear[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getDoorApplGrp()), 31);
				arrDoor[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getOriginApplGrp()), 31);
				arrOrigin[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getGradeApplGrp()), 31);
				arrGrade[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getTransApplGrp()), 31);
				arrTransmission[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getLabelApplGrp()), 31);
				arrLabel[applicabilityCount] = Integer.parseInt(applicability, 2);

				applicability = StringUtils.right(Utils.reverse(appRec.getColorApplGrp()), 31);
				arrIntColour[applicabilityCount] = Integer.parseInt(applicability, 2);
			}
		}
		// Returned value equals the starting count minus the set size, so a caller can pass it
		// straight into the next call to keep filling lower slots of the same arrays.
		return applicabilityCount;
	}
}
