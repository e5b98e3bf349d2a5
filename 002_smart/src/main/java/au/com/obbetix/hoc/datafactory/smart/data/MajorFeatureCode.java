/*
 * Builds a fixed catalogue of major feature records, ten for each of the four languages, when the
 * object is constructed. The catalogue is a map keyed by the parsed numeric language code. Each
 * record carries the ISO language, a lexicon code, a feature code from 0 to 9, and a description.
 * Each description comes from a helper that compares the language code string with the numeric
 * codes in Language and falls back to English.
 */
package au.com.obbetix.hoc.datafactory.smart.data;

import au.com.obbetix.hoc.datafactory.smart.data.impl.MajorFeatureSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MajorFeatureCode {

	/**
	 * Lexicon codes stored on each record. Origin and label both use the same value, "-1".
	 */
	private static final String MODEL_LEXICON_CODE = "158";
	private static final String DOOR_LEXICON_CODE = "5377";
	private static final String AREA_LEXICON_CODE = "1559";
	private static final String MODEL_YEAR_LEXICON_CODE = "2936";
	private static final String GRADE_LEXICON_CODE = "622";
	private static final String ORIGIN_LEXICON_CODE = "-1";
	private static final String TRANSMISSION_LEXICON_CODE = "348";
	private static final String LABEL_LEXICON_CODE = "-1";
	private static final String INTERIOR_COLOUR_LEXICON_CODE = "4388"; 
	private static final String EXTERIOR_COLOUR_LEXICON_CODE = "4387"; 
	
	/**
	 * Feature codes 0 to 9, stored as majorFeatureCode. Each one is used for exactly one record
	 * per language.
	 */
	public static final int MODEL_CODE = 0;
	public static final int DOOR_CODE = 1;
	public static final int MODEL_YEAR_CODE = 2;
	public static final int GRADE_CODE = 3;
	public static final int AREA_CODE = 4;
	public static final int ORIGIN_CODE = 5;
	public static final int TRANSMISSION_CODE = 6;
	public static final int LABEL_CODE = 7;
	public static final int INTERIOR_COLOUR_CODE = 8;
	public static final int EXTERIOR_COLOUR_CODE = 9;
	
	/**
	 * Filled only by the constructor, with keys 0 to 3. The getter returns this map itself, so
	 * changes made by callers show up in every later read.
	 */
	private Map<Integer, HashSet<MajorFeatureSmartRecord>> mapLangToMajorFeature = 
			new HashMap<Integer, HashSet<MajorFeatureSmartRecord>>();
	
	public MajorFeatureCode() {
		// The order of these calls does not matter, because each call writes only its own key. For
		// example, English gives Integer.parseInt("0") = 0, paired with the English ISO code.
		this.buildMajorFeatureMap(Integer.parseInt(Language.English.getNumericCode()), Language.English.getIsoCode());
		this.buildMajorFeatureMap(Integer.parseInt(Language.Spanish.getNumericCode()), Language.Spanish.getIsoCode());
		this.buildMajorFeatureMap(Integer.parseInt(Language.Portuguese.getNumericCode()), Language.Portuguese.getIsoCode());
		this.buildMajorFeatureMap(Integer.parseInt(Language.French.getNumericCode()), Language.French.getIsoCode());
	}
	
	public Map<Integer, HashSet<MajorFeatureSmartRecord>> getMapLangToMajorFeature() {
		return mapLangToMajorFeature;
	}

	/**
	 * Reuses the existing set for the key if there is one, so a second call for the same language
	 * adds to that set. Whether records with equal content then collapse depends on how
	 * MajorFeatureSmartRecord defines equals and hashCode.
	 */
	private void buildMajorFeatureMap(Integer languageCode, String isoLanguage){
		
		// A new record is created for each feature, because reusing one object would leave the set
		// holding a single, mutated instance.
		MajorFeatureSmartRecord model = new MajorFeatureSmartRecord();
		HashSet<MajorFeatureSmartRecord> featureSet = mapLangToMajorFeature.get(languageCode);		
		if(featureSet == null){
			featureSet = new HashSet<MajorFeatureSmartRecord>();
		}
		
		model.setLanguageCode(isoLanguage);
		model.setLexiconCode(MODEL_LEXICON_CODE);
		model.setMajorFeatureCode(MODEL_CODE);
		// The integer key is turned back into a string for the description lookup. For example, 1
		// becomes "1", which matches Spanish and gives "Modelo".
		model.setMajorFeatureDesc(this.getLanguageModelDescription(Integer.toString(languageCode)));
		featureSet.add(model);
		MajorFeatureSmartRecord door = new MajorFeatureSmartRecord();
		door.setLanguageCode(isoLanguage);
		door.setLexiconCode(DOOR_LEXICON_CODE);
		door.setMajorFeatureCode(DOOR_CODE);
		door.setMajorFeatureDesc(this.getLanguageDoorDescription(Integer.toString(languageCode)));
		featureSet.add(door);
		
		MajorFeatureSmartRecord modelYear = new MajorFeatureSmartRecord();
		modelYear.setLanguageCode(isoLanguage);
		modelYear.setLexiconCode(MODEL_YEAR_LEXICON_CODE);
		modelYear.setMajorFeatureCode(MODEL_YEAR_CODE);
		modelYear.setMajorFeatureDesc(this.getLanguageModelYearDescription(Integer.toString(languageCode)));
		featureSet.add(modelYear);

		MajorFeatureSmartRecord grade = new MajorFeatureSmartRecord();
		grade.setLanguageCode(isoLanguage);
		grade.setLexiconCode(GRADE_LEXICON_CODE);
		grade.setMajorFeatureCode(GRADE_CODE);
		grade.setMajorFeatureDesc(this.getLanguageGradeDescription(Integer.toString(languageCode)));
		featureSet.add(grade);
		
		MajorFeatureSmartRecord origin = new MajorFeatureSmartRecord();
		origin.setLanguageCode(isoLanguage);
		origin.setLexiconCode(ORIGIN_LEXICON_CODE);
		origin.setMajorFeatureCode(ORIGIN_CODE);
		origin.setMajorFeatureDesc(this.getLanguageOriginDescription(Integer.toString(languageCode)));
		featureSet.add(origin);
		
		MajorFeatureSmartRecord area= new MajorFeatureSmartRecord();
		area.setLanguageCode(isoLanguage);
		area.setLexiconCode(AREA_LEXICON_CODE);
		area.setMajorFeatureCode(AREA_CODE);
		area.setMajorFeatureDesc(this.getLanguageAreaDescription(Integer.toString(languageCode)));
		featureSet.add(area);

		MajorFeatureSmartRecord transmission= new MajorFeatureSmartRecord();
		transmission.setLanguageCode(isoLanguage);
		transmission.setLexiconCode(TRANSMISSION_LEXICON_CODE);
		transmission.setMajorFeatureCode(TRANSMISSION_CODE);
		transmission.setMajorFeatureDesc(this.getLanguageTransmissionDescription(Integer.toString(languageCode)));
		featureSet.add(transmission);
		
		MajorFeatureSmartRecord label= new MajorFeatureSmartRecord();
		label.setLanguageCode(isoLanguage);
		label.setLexiconCode(LABEL_LEXICON_CODE);
		label.setMajorFeatureCode(LABEL_CODE);
		// The label description is fixed to "Label" for every language, with no lookup.
		label.setMajorFeatureDesc("Label");
		featureSet.add(label);
		
		MajorFeatureSmartRecord interior= new MajorFeatureSmartRecord();
		interior.setLanguageCode(isoLanguage);
		interior.setLexiconCode(INTERIOR_COLOUR_LEXICON_CODE);
		interior.setMajorFeatureCode(INTERIOR_COLOUR_CODE);
		interior.setMajorFeatureDesc(this.getLanguageInteriorDescription(Integer.toString(languageCode)));
		featureSet.add(interior);
		
		MajorFeatureSmartRecord exterior= new MajorFeatureSmartRecord();
		exterior.setLanguageCode(isoLanguage);
		exterior.setLexiconCode(EXTERIOR_COLOUR_LEXICON_CODE);
		exterior.setMajorFeatureCode(EXTERIOR_COLOUR_CODE);
		exterior.setMajorFeatureDesc(this.getLanguageExteriorDescription(Integer.toString(languageCode)));
		featureSet.add(exterior);

		// The set is stored only after all ten records have been added, and this put also covers
		// the case where the set was newly created above.
		mapLangToMajorFeature.put(languageCode,featureSet);
		
	}
	
	/**
	 * Any code other than "1", "2" or "3" keeps the English default, so "0" and an unknown "7"
	 * both give "Model". A null argument would throw NullPointerException at equals, but the only
	 * caller passes Integer.toString output, which is never null.
	 */
	private String getLanguageModelDescription(String languageCode){
		
		String desc = "Model";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Modelo";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Modelo";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Modèle";
		}
		
		return desc;
	}
	
	/**
	 * Follows the same default-then-override pattern: "2" gives "Porta".
	 */
	private String getLanguageDoorDescription(String languageCode){
		
		String desc = "Door";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Puerta";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Porta";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Portière";
		}
		
		return desc;
	}
	
	/**
	 * "3" gives "Année-Modèle". Unmatched codes keep "Model Year".
	 */
	private String getLanguageModelYearDescription(String languageCode){
		
		String desc = "Model Year";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Modelo Año";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Ano do Modelo";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Année-Modèle";
		}
		
		return desc;
	}
	
	/**
	 * "1" gives "Versión". Unmatched codes keep "Grade".
	 */
	private String getLanguageGradeDescription(String languageCode){
		
		String desc = "Grade";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Versión";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Classe";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Finition";
		}
		
		return desc;
	}
	
	/**
	 * Each of the three non-English branches sets its own word, and unmatched codes keep "Origin".
	 */
	private String getLanguageOriginDescription(String languageCode){
		
		String desc = "Origin";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Origen";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Origem";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Origine";
		}
		
		return desc;
	}
	
	/**
	 * The Spanish branch sets the same text as the English default, so only Portuguese and French
	 * change the result.
	 */
	private String getLanguageAreaDescription(String languageCode){
		
		String desc = "Area";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Area";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Área";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Zone";
		}
		
		return desc;
	}
	
	/**
	 * The French branch sets the same text as the English default, so only Spanish and Portuguese
	 * change the result.
	 */
	private String getLanguageTransmissionDescription(String languageCode){
		
		String desc = "Transmission";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Transmisión";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Transmissão";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Transmission";
		}
		
		return desc;
	}
	
	/**
	 * "3" gives "Couleur Intérieur". Unmatched codes keep "Interior Colour".
	 */
	private String getLanguageInteriorDescription(String languageCode){
		
		String desc = "Interior Colour";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Color interior";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Cor Interior";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Couleur Intérieur";
		}
		
		return desc;
	}
	
	/**
	 * Mirrors the interior helper: "2" gives "Cor Exterior", and unmatched codes keep "Exterior
	 * Colour".
	 */
	private String getLanguageExteriorDescription(String languageCode){
		
		String desc = "Exterior Colour";
		
		if(languageCode.equals(Language.Spanish.getNumericCode())){
			desc = "Color Exterior";
		} else if(languageCode.equals(Language.Portuguese.getNumericCode())){
			desc = "Cor Exterior";
		} else if(languageCode.equals(Language.French.getNumericCode())){
			desc = "Couleur Extérieur";
		}
		
		return desc;
	}

}
