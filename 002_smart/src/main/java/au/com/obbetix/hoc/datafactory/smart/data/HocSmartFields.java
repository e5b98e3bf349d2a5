/*
 * String constants naming the attribute columns and Solr fields of Smart records, grouped by
 * record kind: major features, features, sections, callouts, part suitability and section parts.
 * The class only adds constants to Fields and holds no state.
 */
package au.com.obbetix.hoc.datafactory.smart.data;

import au.com.obbetix.helper.datafactory.data.Fields;

public class HocSmartFields extends Fields {

	/**
	 * The mapped attribute column names of Smart records.
	 */
	public static final String NAME_MODEL_YEAR_FROM = "ModelYearFrom";
	/**
	 * Pairs with NAME_MODEL_YEAR_FROM to give the lower and upper bounds of a model year range.
	 */
	public static final String NAME_MODEL_YEAR_TO = "ModelYearTo";

	// Major Feature Fields
	public static final String NAME_MODEL_MAJOR_FEATURE_CODE = "MajorFeatureCode";
	/**
	 * The name without the Array suffix is for major feature records. The *_ARRAY group below
	 * names the same concepts on feature records, such as "ModelCodes" here and "ModelCodesArray"
	 * there.
	 */
	public static final String NAME_MODEL_MAJOR_FEATURE_DESC = "MajorFeatureDesc";
	public static final String NAME_MODEL_CODES = "ModelCodes";
	public static final String NAME_DOOR_CODES = "DoorCodes";
	public static final String NAME_MODEL_YEAR_CODES = "ModelYearCodes";
	public static final String NAME_GRADE_CODES = "GradeCodes";
	public static final String NAME_ORIGIN_CODES = "OriginCodes";
	public static final String NAME_AREA_CODES = "AreaCodes";
	public static final String NAME_TRANSMISSION_CODES = "TransmissionCodes";
	public static final String NAME_LABEL_CODES = "LabelCodes";
	public static final String NAME_INTERIOR_COLOUR_CODES = "InteriorColourCodes";
	public static final String NAME_EXTERIOR_COLOUR_CODES = "ExteriorColourCodes";
	public static final String NAME_EXTERIOR_COLOUR_DESC = "ExteriorColourDesc";

	// Features Fields
	public static final String NAME_MODEL_CODES_ARRAY = "ModelCodesArray";
	public static final String NAME_DOOR_CODES_ARRAY = "DoorCodesArray";
	public static final String NAME_MODEL_YEAR_CODES_ARRAY = "ModelYearCodesArray";
	public static final String NAME_GRADE_CODES_ARRAY = "GradeCodesArray";
	public static final String NAME_ORIGIN_CODES_ARRAY = "OriginCodesArray";
	public static final String NAME_AREA_CODES_ARRAY = "AreaCodesArray";
	public static final String NAME_TRANSMISSION_CODES_ARRAY = "TransmissionCodesArray";
	public static final String NAME_LABEL_CODES_ARRAY = "LabelCodesArray";
	public static final String NAME_INTERIOR_COLOUR_CODES_ARRAY = "InteriorColourCodesArray";
	/**
	 * FeaturesSmartRecord declares no field bound to this name.
	 */
	public static final String NAME_EXTERIOR_COLOUR_CODES_ARRAY = "ExteriorColourCodesArray";

	// Section Fields
	public static final String NAME_SECTION_DESC = "SectionDescription";

	// Callout Fields
	public static final String NAME_SECTION_PARENT_CODE = "SectionParentCode";
	/**
	 * Together with NAME_SECTION_PARENT_CODE, this links a callout to the section it belongs to.
	 */
	public static final String NAME_CALLOUT_CODE = "CalloutCode";

	// Part Suitable Speed Fields
	public static final String NAME_VIN_SERIAL_TYPE = "VinSerialType";
	/**
	 * Pairs with NAME_VIN_SERIAL_LO to give the high and low ends of a VIN serial range, and
	 * NAME_VIN_SERIAL_TYPE qualifies the range.
	 */
	public static final String NAME_VIN_SERIAL_HI = "VinSerialHi";
	public static final String NAME_VIN_SERIAL_LO = "VinSerialLo";
	public static final String NAME_NOTE_FLG = "NoteFlg";

	// Section Part Fields
	public static final String NAME_PART_DESCRIPTION = "PartDescription";
	/**
	 * This group and NAME_PART_DESCRIPTION above name the columns of section part records.
	 */
	public static final String NAME_PART_GLOBAL = "PartGlobal";
	public static final String NAME_PART_COLOUR_CODE = "PartColourCode";
	public static final String NAME_PART_COLOUR_TEXT = "PartColourText";
	public static final String NAME_PART_COMMENT = "PartComment";

}
