/*
 * The four supported languages. Each one pairs a numeric string code, a display name, and the ISO
 * code copied from the common Language constant of the same name. MajorFeatureCode parses the
 * numeric code with Integer.parseInt, so it must stay a numeric string.
 */
package au.com.obbetix.hoc.datafactory.smart.data;

public enum Language {

	/**
	 * Numeric codes run "0" to "3" in declaration order, and English is "0".
	 */
	English("0", "English",au.com.obbetix.datafactory.common.Language.English.getIsoCode()), Spanish("1", "Spanish", au.com.obbetix.datafactory.common.Language.Spanish.getIsoCode()), Portuguese("2", "Portuguese", au.com.obbetix.datafactory.common.Language.Portuguese.getIsoCode()), French("3", "French", au.com.obbetix.datafactory.common.Language.French.getIsoCode());
	
	private String numericCode;
	private String description;
	private String isoCode;

	Language(String numericCode, String description,String iso) {
		this.numericCode = numericCode;
		this.description = description;
		this.isoCode = iso;
	}

	public String getIsoCode() {
		return isoCode;
	}

	/**
	 * Enum constants are shared across the whole JVM, so each setter changes the value for every
	 * caller of that constant.
	 */
	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}

	public String getNumericCode() {
		return numericCode;
	}

	public void setNumericCode(String numericCode) {
		this.numericCode = numericCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
