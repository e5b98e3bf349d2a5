/*
 * Fetches catalog data sets from the smart store for the builder, with one static method per data
 * set and make. retrieveCL resolves the cataloglist store URL from the builder context, queries it
 * for documents whose meta_documenttype is CL, and maps the hits to CatalogListSmartRecord beans.
 * Every other method fixes a list of field names and passes the context, a SourceType name, the
 * stored query for that name and the caller's record class to
 * SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields, then returns that list
 * unchanged. The methods share no state, so they can run in any order, and each lets any exception
 * reach the caller.
 */
package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SharedBuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;
import au.com.obbetix.hoc.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.util.List;

/**
 * Only static methods and no fields, so nothing is kept between calls and each call does its own
 * lookup and retrieval.
 */
public class BuilderRetrievalUtils {

	@SuppressWarnings("unchecked")
	public static List<CatalogListSmartRecord> retrieveCL(final BuilderContext context) throws Exception {
		// The URL is resolved from the context each call, keyed by the literal "cataloglist" and
		// the SMARTSTORE repository type, so a context pointing at a different store yields a
		// different target without changing this method.
		final String urlString = RequestHelper.resolveUrlBySourceType("cataloglist", RepositoryType.SMARTSTORE,context);
		StringBuilder query = new StringBuilder();
		// Enum name() returns the constant's declared name, so the finished query is
		// "meta_documenttype:CL", a Solr field:value match on the document type with no further
		// filter.
		query.append("meta_documenttype:").append(SmartDocumentType.CL.name());
		// A new retrieval object is built for every call, bound to the URL just resolved; nothing
		// here reuses or closes it.
		SolrJSmartStorageRetrieval<CatalogListSmartRecord> retrieval = new SolrJSmartStorageRetrieval<>(urlString);
		// The bean class decides how each matching document is mapped; whatever list the retrieval
		// returns, empty or not, goes straight back to the caller.
		List<CatalogListSmartRecord> list = retrieval.getBeansByQuery(CatalogListSmartRecord.class, query.toString());
		return list;
	}

	/**
	 * Helper method to process CataLogAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getCatalogAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Three field names are requested; the Honda counterpart asks for the same three, so
		// adding a field here without adding it there makes the two makes diverge.
		String [] fields= new String[] { "Brand", "PartCtlgId", "PartCtlgName" };
		// The one name SourceType.CATALOGACURA.name(), "CATALOGACURA", is used three times: as the
		// source argument, as the key for SmartQueries.getSolrQuery, and as the last argument.
		// Deriving all three from the same constant keeps the query and the source in step;
		// classTypes is passed on as a raw Class, which is why unchecked warnings are suppressed.
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.CATALOGACURA.name(), SmartQueries.getSolrQuery(SourceType.CATALOGACURA.name()), classTypes, fields, SourceType.CATALOGACURA.name());
		return list;
	}


	/**
	 * Helper method to process CataLogHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getCatalogHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Same fields as the Acura catalog method, in the same order.
		String [] fields= new String[] { "Brand", "PartCtlgId", "PartCtlgName" };
		// Identical to the Acura version except that CATALOGHONDA supplies the source name, the
		// query key and the last argument.
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.CATALOGHONDA.name(),SmartQueries.getSolrQuery(SourceType.CATALOGHONDA.name()) , classTypes, fields, SourceType.CATALOGHONDA.name());
		return list;

	}

	/**
	 * Helper method to process MdlMstrsAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getMdlMstrsAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Five names are requested, mixing the catalog id, a language code and two sequence
		// numbers; the Honda model method asks for the identical list.
		String [] fields= new String[] { "PartCtlgId", "LangCd", "MdlCmpnSeqNo", "MdlCmpnValueSeqNo", "MdlCmpnValueDesc" };
		// The query comes from SmartQueries by the MDLMSTRSACURA name, so changing which rows are
		// selected is done there, not in this method.
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.MDLMSTRSACURA.name(), SmartQueries.getSolrQuery(SourceType.MDLMSTRSACURA.name()), classTypes,fields, SourceType.MDLMSTRSACURA.name());
		return list;
	}

	/**
	 * Helper method to process MdlMstrsHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getMdlMstrsHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Mirrors the Acura model method field for field; only MDLMSTRSHONDA differs in the call
		// that follows.
		String [] fields= new String[] { "PartCtlgId", "LangCd", "MdlCmpnSeqNo", "MdlCmpnValueSeqNo", "MdlCmpnValueDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.MDLMSTRSHONDA.name(), SmartQueries.getSolrQuery(SourceType.MDLMSTRSHONDA.name()), classTypes,fields, SourceType.MDLMSTRSHONDA.name());
		return list;
	}



	/**
	 * Helper method to process MajorSectionsHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getMajorSectionsHonda(final BuilderContext context, Class classTypes) throws Exception {
		// The method is named for major sections but reads the SECTSTRSHONDA source, while the
		// Sec_App methods further down read SECTIONSHONDA and SECTIONSACURA; take care to pick the
		// right constant when adding a make.
		String [] fields= new String[] {"LangCd","CtlgSectDesc","CtlgSectId" };
		// The SECTSTRSHONDA name serves as source, query key and last argument; any exception from
		// the shared helper or from the query lookup propagates unchanged.
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.SECTSTRSHONDA.name(), SmartQueries.getSolrQuery(SourceType.SECTSTRSHONDA.name()), classTypes,fields, SourceType.SECTSTRSHONDA.name());
		return list;
	}

	/**
	 * Helper method to process MajorSectionsAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getMajorSectionsAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Same three fields as the Honda major-sections method, drawn from SECTSTRSACURA in the
		// call below.
		String [] fields= new String[] {"LangCd","CtlgSectDesc","CtlgSectId" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.SECTSTRSACURA.name(), SmartQueries.getSolrQuery(SourceType.SECTSTRSACURA.name()), classTypes,fields, SourceType.SECTSTRSACURA.name());
		return list;
	}

	/**
	 * Helper method to process Sec_AppAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getMajorSectionAppAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Unlike the major-sections methods, this one carries NarrowSetSeqNo and PartCtlgId
		// instead of LangCd and CtlgSectDesc; only CtlgSectId appears in both lists.
		String [] fields= new String[] {"PartCtlgId","NarrowSetSeqNo","CtlgSectId" };
		// Reads the SECTIONSACURA source rather than the SECTSTRSACURA one used by
		// getMajorSectionsAcura.
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.SECTIONSACURA.name(), SmartQueries.getSolrQuery(SourceType.SECTIONSACURA.name()), classTypes,fields, SourceType.SECTIONSACURA.name());
		return list;
	}

	/**
	 * Helper method to process Sec_AppHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getMajorSectionAppHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Honda twin of getMajorSectionAppAcura, with the same field list and the SECTIONSHONDA
		// source.
		String [] fields= new String[] {"PartCtlgId","NarrowSetSeqNo","CtlgSectId" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.SECTIONSHONDA.name(), SmartQueries.getSolrQuery(SourceType.SECTIONSHONDA.name()), classTypes,fields, SourceType.SECTIONSHONDA.name());
		return list;
	}

	/**
	 * Helper method to process IllustrHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getIllustrHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Seven names, the longest list so far, covering ids, a sequence number and the two flag
		// fields ChrtFlg and SerialFlg.
		String [] fields= new String[] {"PartCtlgId","NarrowSetSeqNo","CtlgBlkId","CtlgSectId","PartIllustId","ChrtFlg","SerialFlg" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.ILLUSTRHONDA.name(), SmartQueries.getSolrQuery(SourceType.ILLUSTRHONDA.name()), classTypes,fields, SourceType.ILLUSTRHONDA.name());
		return list;
	}

	/**
	 * Helper method to process IllustrAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getIllustrAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Matches getIllustrHonda field for field; the ILLUSTRACURA constant is the only
		// difference.
		String [] fields= new String[] {"PartCtlgId","NarrowSetSeqNo","CtlgBlkId","CtlgSectId","PartIllustId","ChrtFlg","SerialFlg" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.ILLUSTRACURA.name(), SmartQueries.getSolrQuery(SourceType.ILLUSTRACURA.name()), classTypes,fields, SourceType.ILLUSTRACURA.name());
		return list;
	}

	/**
	 * Helper method to process IllstrgAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getIllstrgAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Note the spelling: this method and getIllstrgHonda use the ILLSTRG sources, distinct
		// from the ILLUSTR ones above, and carry LangCd plus CtlgBlkDesc.
		String [] fields= new String[] {"PartCtlgId","LangCd","CtlgBlkId","CtlgBlkDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.ILLSTRGACURA.name(), SmartQueries.getSolrQuery(SourceType.ILLSTRGACURA.name()), classTypes,fields, SourceType.ILLSTRGACURA.name());
		return list;
	}

	/**
	 * Helper method to process IllstrgHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getIllstrgHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Same four fields as getIllstrgAcura; the Honda array simply lacks the trailing space
		// before the brace.
		String [] fields= new String[] {"PartCtlgId","LangCd","CtlgBlkId","CtlgBlkDesc"};
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.ILLSTRGHONDA.name(), SmartQueries.getSolrQuery(SourceType.ILLSTRGHONDA.name()), classTypes,fields, SourceType.ILLSTRGHONDA.name());
		return list;
	}

	/**
	 * Helper method to process ApplicabilityHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getApplicabilityHonda(final BuilderContext context, Class classTypes) throws Exception {
		// The method is called Applicability but reads the NARROWSTHONDA source; its eleven names
		// pair NarrowSetSeqNo with nine ApplGrp columns.
		String [] fields= new String[] {"PartCtlgId","NarrowSetSeqNo","ModelApplGrp","DoorApplGrp","YearApplGrp","GradeApplGrp","AreaApplGrp","OriginApplGrp","TransApplGrp","LabelApplGrp","ColorApplGrp" };
		// As in every shared-helper method, the same constant name is reused for source, query key
		// and last argument, so renaming the enum constant changes all three together.
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.NARROWSTHONDA.name(), SmartQueries.getSolrQuery(SourceType.NARROWSTHONDA.name()), classTypes,fields, SourceType.NARROWSTHONDA.name());
		return list;
	}

	/**
	 * Helper method to process ApplicabilityAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getApplicabilityAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Acura counterpart with the same eleven fields, read from NARROWSTACURA.
		String [] fields= new String[] {"PartCtlgId","NarrowSetSeqNo","ModelApplGrp","DoorApplGrp","YearApplGrp","GradeApplGrp","AreaApplGrp","OriginApplGrp","TransApplGrp","LabelApplGrp","ColorApplGrp" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.NARROWSTACURA.name(), SmartQueries.getSolrQuery(SourceType.NARROWSTACURA.name()), classTypes,fields, SourceType.NARROWSTACURA.name());
		return list;
	}

	/**
	 * Helper method to process RefpartHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getRefPartHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Eleven names combining catalog and block ids, part number, reference numbers, sequence
		// numbers, Noteflg and the two serial-group bounds.
		String [] fields= new String[] {"PartCtlgId","CtlgBlkId","PartNo","IlustRefNo","NarrowSetSeqNo","ReflinesSeqNo","MdlPartQtyId","Noteflg","EngFramTransTyp","LoUnVisSerGrp","HiUnVisSerGrp" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.REFPARTHONDA.name(), SmartQueries.getSolrQuery(SourceType.REFPARTHONDA.name()), classTypes,fields, SourceType.REFPARTHONDA.name());
		return list;
	}

	/**
	 * Helper method to process RefpartAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getRefPartAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Same list as getRefPartHonda; only REFPARTACURA differs below.
		String [] fields= new String[] {"PartCtlgId","CtlgBlkId","PartNo","IlustRefNo","NarrowSetSeqNo","ReflinesSeqNo","MdlPartQtyId","Noteflg","EngFramTransTyp","LoUnVisSerGrp","HiUnVisSerGrp" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.REFPARTACURA.name(), SmartQueries.getSolrQuery(SourceType.REFPARTACURA.name()), classTypes,fields, SourceType.REFPARTACURA.name());
		return list;
	}

	/**
	 * Helper method to process PartDescAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getPartDescAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Keyed by CtlgPartColorId and PartNo together with LangCd, and returns the JapanPartDesc
		// field.
		String [] fields= new String[] {"CtlgPartColorId","LangCd","PartNo","JapanPartDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PARTDESCACURA.name(), SmartQueries.getSolrQuery(SourceType.PARTDESCACURA.name()), classTypes,fields, SourceType.PARTDESCACURA.name());
		return list;
	}

	/**
	 * Helper method to process PartDescHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getPartDescHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Same four fields as the Acura part-description method, in the same order.
		String [] fields= new String[] {"CtlgPartColorId","LangCd","PartNo","JapanPartDesc"};
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PARTDESCHONDA.name(), SmartQueries.getSolrQuery(SourceType.PARTDESCHONDA.name()), classTypes,fields, SourceType.PARTDESCHONDA.name());
		return list;
	}

	/**
	 * Helper method to process PartGlbHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getPartGlbHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Drops CtlgPartColorId compared with the part-description methods, leaving LangCd, PartNo
		// and JapanPartDesc.
		String [] fields= new String[] {"LangCd","PartNo","JapanPartDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PARTGLBHONDA.name(), SmartQueries.getSolrQuery(SourceType.PARTGLBHONDA.name()), classTypes,fields, SourceType.PARTGLBHONDA.name());
		return list;
	}

	/**
	 * Helper method to process PartGlbAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getPartGlbAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Acura twin of getPartGlbHonda with an identical three-name list.
		String [] fields= new String[] {"LangCd","PartNo","JapanPartDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PARTGLBACURA.name(), SmartQueries.getSolrQuery(SourceType.PARTGLBACURA.name()), classTypes,fields, SourceType.PARTGLBACURA.name());
		return list;
	}

	/**
	 * Helper method to process PartCommAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getPartCommAcura(final BuilderContext context, Class classTypes) throws Exception {
		// Six names; CtlgPartTxt is the one field that appears in no other method in this class.
		String [] fields= new String[] {"PartCtlgId","LangCd","CtlgBlkId","IlustRefNo","PartNo","CtlgPartTxt" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PARTCOMMACURA.name(), SmartQueries.getSolrQuery(SourceType.PARTCOMMACURA.name()), classTypes,fields, SourceType.PARTCOMMACURA.name());
		return list;
	}

	/**
	 * Helper method to process PartCommHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getPartCommHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Identical field list to getPartCommAcura, read from PARTCOMMHONDA.
		String [] fields= new String[] {"PartCtlgId","LangCd","CtlgBlkId","IlustRefNo","PartNo","CtlgPartTxt" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PARTCOMMHONDA.name(), SmartQueries.getSolrQuery(SourceType.PARTCOMMHONDA.name()), classTypes,fields, SourceType.PARTCOMMHONDA.name());
		return list;
	}

	/**
	 * Helper method to process ColrDescAcura
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getColorDescAcura(final BuilderContext context, Class classTypes) throws Exception {
		// The method name says Color while the constant is spelled COLRDESCACURA; the code uses
		// the constant as it stands.
		String [] fields= new String[] {"LangCd","CtlgPartColorId","CtlgPartColorDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.COLRDESCACURA.name(), SmartQueries.getSolrQuery(SourceType.COLRDESCACURA.name()), classTypes,fields, SourceType.COLRDESCACURA.name());
		return list;
	}


	/**
	 * Helper method to process ColrDescHonda
	 * @throws Exception
	 *
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getColorDescHonda(final BuilderContext context, Class classTypes) throws Exception {
		// Same three fields as the Acura color method, with COLRDESCHONDA below.
		String [] fields= new String[] {"LangCd","CtlgPartColorId","CtlgPartColorDesc" };
		List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.COLRDESCHONDA.name(), SmartQueries.getSolrQuery(SourceType.COLRDESCHONDA.name()), classTypes,fields, SourceType.COLRDESCHONDA.name());
		return list;
	}

	/**
	  * Helper method to process CatPartAcura
	  * @throws Exception
	  *
	  */
	 @SuppressWarnings("unchecked")
	 public static List<BaseAbstractDataRecord> getCatPartAcura(final BuilderContext context, Class classTypes) throws Exception {
		 // The smallest list in the class, only PartCtlgId and PartNo.
		 String [] fields= new String[] {"PartCtlgId","PartNo" };
		 // Reads CATALOGPARTACURA, although the method is named CatPart; the returned list is
		 // passed back as is, even if empty.
		 List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.CATALOGPARTACURA.name(), SmartQueries.getSolrQuery(SourceType.CATALOGPARTACURA.name()), classTypes,fields, SourceType.CATALOGPARTACURA.name());
		 return list;
	  }

	 /**
	  * Helper method to process CatPartHonda
	  * @throws Exception
	  *
	  */
	 @SuppressWarnings("unchecked")
	 public static List<BaseAbstractDataRecord> getCatPartHonda(final BuilderContext context, Class classTypes) throws Exception {
		 // Honda twin with the same two fields, from CATALOGPARTHONDA.
		 String [] fields= new String[] {"PartCtlgId","PartNo" };
		 List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.CATALOGPARTHONDA.name(), SmartQueries.getSolrQuery(SourceType.CATALOGPARTHONDA.name()), classTypes,fields, SourceType.CATALOGPARTHONDA.name());
		 return list;
	  }

	 /**
	  * Helper method to process PriceSSHonda
	  * @throws Exception
	  *
	  */
	 @SuppressWarnings("unchecked")
	 public static List<BaseAbstractDataRecord> getPriceSSHonda(final BuilderContext context, Class classTypes) throws Exception {
		 // Thirteen names that share no field with the catalog methods above: this set uses
		 // PartNbr rather than PartNo and adds superseded-part, price and description columns.
		 String [] fields= new String[] {"RecID","ClassCode","PartNbr","PrintMark","EnglishDesc","SsPartNbr","SsPrintMark","NetPrice","RetailPrice","NonReturnCode","FrenchDesc","CatCode","PartStatusCde" };
		 // The PRICESSHONDA name picks both the source and its stored query; a failure in either
		 // lookup reaches the caller as an Exception.
		 List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PRICESSHONDA.name(), SmartQueries.getSolrQuery(SourceType.PRICESSHONDA.name()), classTypes,fields, SourceType.PRICESSHONDA.name());
		 return list;
	  }


	 /**
	  * Helper method to process PriceSSAcura
	  * @throws Exception
	  *
	  */
	 @SuppressWarnings("unchecked")
	 public static List<BaseAbstractDataRecord> getPriceSSAcura(final BuilderContext context, Class classTypes) throws Exception {
		 // Same thirteen names as getPriceSSHonda, read from PRICESSACURA.
		 String [] fields= new String[] {"RecID","ClassCode","PartNbr","PrintMark","EnglishDesc","SsPartNbr","SsPrintMark","NetPrice","RetailPrice","NonReturnCode","FrenchDesc","CatCode","PartStatusCde" };
		 List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.PRICESSACURA.name(), SmartQueries.getSolrQuery(SourceType.PRICESSACURA.name()), classTypes,fields, SourceType.PRICESSACURA.name());
		 return list;
	  }

	 /**
	  * Helper method to process HotspotAcura
	  * @throws Exception
	  *
	  */
	 @SuppressWarnings("unchecked")
	 public static List<BaseAbstractDataRecord> getHotspotsAcura(final BuilderContext context, Class classTypes) throws Exception {
		 // Besides the catalog and illustration ids, it requests RefNoText and the four edge
		 // fields Top, Left, Bottom and Right.
		 String [] fields= new String[] {"PartCtlgId","PartIllustId","RefNoText","Top","Left","Bottom","Right" };
		 List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.HOTSPOTACURA.name(), SmartQueries.getSolrQuery(SourceType.HOTSPOTACURA.name()), classTypes,fields, SourceType.HOTSPOTACURA.name());
		 return list;
	  }

	 /**
	  * Helper method to process HotspotHonda
	  * @throws Exception
	  *
	  */
	 @SuppressWarnings("unchecked")
	 public static List<BaseAbstractDataRecord> getHotspotsHonda(final BuilderContext context, Class classTypes) throws Exception {
		 // Same seven fields as getHotspotsAcura; keep both lists in step when changing them.
		 String [] fields= new String[] {"PartCtlgId","PartIllustId","RefNoText","Top","Left","Bottom","Right" };
		 // HOTSPOTHONDA supplies source, query key and last argument; like every method here, the
		 // result comes back untouched and uncaught.
		 List<BaseAbstractDataRecord> list=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, SourceType.HOTSPOTHONDA.name(), SmartQueries.getSolrQuery(SourceType.HOTSPOTHONDA.name()), classTypes,fields, SourceType.HOTSPOTHONDA.name());
		 return list;
	  }



}
