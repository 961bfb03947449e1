package com.tibco.bw.palette.salesforce.runtime.util;

/**
 * The palette's names and symbols: the Salesforce plug-in's, and the signs of a time zone's suffix
 * that DateUtils looks for after a date's own part.
 */
public interface SalesforcePluginConstants extends com.tibco.plugin.salesforce.util.SalesforcePluginConstants {

	public static final String SYMBOL_TIME_ZONE_Negative = "-";

	public static final String SYMBOL_TIME_ZONE_Positive = "+";

	public static final String SYMBOL_TIME_ZONE_UTC = "Z";

	public static final String SYMBOL_TIME_ZONE_GMT = "GMT";
}
