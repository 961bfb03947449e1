package com.tibco.bw.sharedresource.xrm;

/**
 * The settings of the CRM client that the engine's JVM is started with (system properties such as
 * com.tibco.bw.dynamicscrm.service.bulk.mode).
 */
public class XRMEnv {

	public static String getProperty(String key) {
		return System.getProperty(key);
	}
}
