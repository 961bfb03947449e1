package com.tibco.bw.binding.rest.design.util;

/**
 * The REST binding's response statuses: the OData binding's helper holds the status lines of an
 * operation; REST adds the test for a success status code.
 */
public class ResponseStatusHelper extends com.tibco.bw.binding.odata.design.util.ResponseStatusHelper {

	public static ResponseStatusHelper INSTANCE = new ResponseStatusHelper();

	/**
	 * True for a status code of the 2xx class, such as "200" or "201". "default", other classes and
	 * values that are no number give false.
	 */
	public boolean isSuccessStatusCode(String statusCode) {
		if (statusCode == null) {
			return false;
		}
		try {
			int code = Integer.parseInt(statusCode.trim());
			return code >= 200 && code < 300;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
