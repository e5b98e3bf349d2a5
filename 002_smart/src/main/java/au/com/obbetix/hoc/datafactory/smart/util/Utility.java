/*
 * Supplies ISO language codes taken from the Language enum, either as a fixed list of four data
 * languages or as a lookup from a numeric language code.
 */
package au.com.obbetix.hoc.datafactory.smart.util;

import au.com.obbetix.datafactory.common.Language;

import java.util.ArrayList;
import java.util.List;

public class Utility {
	
	/**
	 * Builds a new list on each call, ordered English, Spanish, French, Portuguese.
	 */
	public static List<String> getDataLanguages() {

		List<String> langList = new ArrayList<String>();
		langList.add(Language.English.getIsoCode());
		langList.add(Language.Spanish.getIsoCode());
		langList.add(Language.French.getIsoCode());
		langList.add(Language.Portuguese.getIsoCode());
		return langList;
	}
	
	// Maps a numeric language code to its ISO code; unknown codes fall back to English.
	public static String getIsoCode(Integer langCd) {		

		String isoLanguage = Language.English.getIsoCode();
		// langCd is unboxed here, so a null argument throws NullPointerException; for example, 3
		// yields French and 7 keeps English.
		if (langCd == 1) {
            isoLanguage = Language.Spanish.getIsoCode();
        } else if (langCd == 2) {
            isoLanguage = Language.Portuguese.getIsoCode();
        } else if (langCd == 3) {
        	isoLanguage = Language.French.getIsoCode();
        }
		
		return isoLanguage;		
	}	
	
}
