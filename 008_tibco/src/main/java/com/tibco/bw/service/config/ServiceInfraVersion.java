package com.tibco.bw.service.config;

public final class ServiceInfraVersion {

	/**
	 * The product version.
	 */
	public static final String version = "5.11.0";

	/**
	 * The product build.
	 */
	
	public static final String build = "V12";

	/**
	 * The product build date. Must follow struct yyyy-mm-dd.
	 */
	public static final String buildDate = "2012-11-15";

	/**
	 * Builds one line of the form "version V, build B, D" from the three constants. main prints
	 * it.
	 */
	public static String getVersion() {
		return "version " + version + ", build " + build + ", " + buildDate;
	}

	public static void main(String[] args) {
		System.out.println("TIBCO Software Inc. BusinessWorks ServiceInfra "
				+ getVersion());
	}

}
