/*
 * Maps an integer deactivation reason code to a fixed label.
 */
package com.tibco.bw.frwk.engine;

final class StringUtil {

	public static String deactivationReasonToString(int deactivationReason) {

		switch (deactivationReason) {
		case 1:
			return "Disabled";
		case 2:
			return "Reference_Removed";
		case 3:
			return "Configuration_Modified";
		case 4:
			return "Configuration_Deleted";
		case 5:
			return "Disposed";
		case 6:
			return "Bundle_Stopped";
		// Codes outside 1 to 6, such as 0 or 7, break out here and return "UNSPECIFIED".
		default:
			break;
		}
		return "UNSPECIFIED";
	}	

}
