package com.tibco.bw.palette.oebs.metadata;

/**
 * contains User name of Oracle E-Business Suite.
 *
 */
public class APPSUserName {
	/** User name of Oracle E-Business Suite. */
	public static String APPS = "APPS";
	/** The APPS schema of the releases whose business events are owned by APPS_NE (see ModelUtils.isHighEbsVersion). */
	public static String APPS_NE = "APPS_NE";
}
