/*
 * Holds a string message code constant for an unspecified parameter.
 */
package com.tibco.bw.palette.salesforce.composite.model.utils;

public interface MessageCode {
	public static final String PARAMETER_NOT_SPECIFIED = "BW-SALESFORCECOMPOSITE-100001";
}
