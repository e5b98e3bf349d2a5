/*
 * Holds config file names as string constants, adding rect, hotspot and model master entries for
 * two brands to the inherited set, with a separate smart rects name matching the one BuildRunner
 * checks for.
 */
package au.com.obbetix.hoc.datafactory.smart;

public class Configs extends au.com.obbetix.helper.datafactory.smart.Configs{

	public static final String HONDA_SMART_RECTS = "rectsmart-config.xml";
	
    public static final String CONFIG_HOTSPOT_HONDA = "hotspothonda-config.xml";
    public static final String CONFIG_HOTSPOT_ACURA = "hotspotacura-config.xml";
    public static final String CONFIG_MDLMSTR_HONDA = "mdlmstrhonda-config.xml";
    public static final String CONFIG_MDLMSTR_ACURA = "mdlmstracura-config.xml";
    public static final String CONFIG_RECTS_HONDA = "rectshonda-config.xml";
    public static final String CONFIG_RECTS_ACURA = "rectsacura-config.xml";
    public static final String CONFIG_SMART_HOTSPOT_HONDA = "smarthotspothonda-config.xml";
    public static final String CONFIG_SMART_HOTSPOT_ACURA = "smarthotspotacura-config.xml";
}
