package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.bw.thor.management.common.SetupUtils;

public class SalesforceUtils {
	/**
	 * @return If BW is below 6.6.0, return false. Otherwise, return true.
	 */
	public static boolean isBWVersionAboveSixSix() {
		String version = SetupUtils.getProductVersion();
		Double versionInDouble = Double.valueOf(version);
		// The comparison is inclusive, so a version of exactly 6.6 also returns true.
		if (versionInDouble >= 6.6) {
			return true;
		}
		return false;
	}
	

}
