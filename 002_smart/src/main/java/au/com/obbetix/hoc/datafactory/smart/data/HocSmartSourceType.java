/*
 * Two source kinds, PRICE and SS, as plain enum constants.
 */
package au.com.obbetix.hoc.datafactory.smart.data;

public enum HocSmartSourceType {
	PRICE,
	SS

}
