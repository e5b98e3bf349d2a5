/*
 * Carries one major-feature entry (lexicon code, language code, numeric feature code and
 * description) as a bean whose fields SolrJ binds by their @Field names. Unlike the other records
 * here, it extends no base class and has no record id or document type.
 */
package au.com.obbetix.hoc.datafactory.smart.data.impl;

import org.apache.solr.client.solrj.beans.Field;

public class MajorFeatureSmartRecord  {

	private static final long serialVersionUID = 1L;

	@Field("LexiconCode")
	private String lexiconCode;

	@Field("LanguageCode")
	private String languageCode;

	/**
	 * This is a primitive int, so an unset code reads as 0.
	 */
	@Field("MajorFeatureCode")
	private int majorFeatureCode;

	@Field("MajorFeatureDesc")
	private String majorFeatureDesc;

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public int getMajorFeatureCode() {
		return majorFeatureCode;
	}

	public void setMajorFeatureCode(int majorFeatureCode) {
		this.majorFeatureCode = majorFeatureCode;
	}

	public String getMajorFeatureDesc() {
		return majorFeatureDesc;
	}

	public void setMajorFeatureDesc(String majorFeatureDesc) {
		this.majorFeatureDesc = majorFeatureDesc;
	}

	public String getLexiconCode() {
		return lexiconCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}
		
}
