package com.tibco.bw.palette.oebs.metadata;

/**
 * contains User name of Oracle E-Business Suite.
 *
 */
public class APPSUserName {
	/** User name of Oracle E-Business Suite. */
	public static String APPS = "APPS";
}
