package com.tibco.bw.sharedresource.adbplugin.design.utils;

/**
 * This class contains different constants used in ADB application.
 * 
 * 
 */

public class AdbpluginConstants {

	/**
	 * The first two are display texts; the last has the form of a dotted identifier.
	 */
	public static final String SERVICES_EDITOR_HEADER = "ADB Configuration";
	public static final String SERVICES_EDITOR_HEADER_LABEL = "Schemas";
	public static final String SERVICES_EDITOR_HEADER_MAIN = "adbpluginconnection.services";

}
