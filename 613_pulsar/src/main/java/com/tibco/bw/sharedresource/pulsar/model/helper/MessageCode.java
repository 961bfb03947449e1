/*
 * Holds message code strings; the single code marks a parameter that was not specified.
 */
package com.tibco.bw.sharedresource.pulsar.model.helper;

public interface MessageCode {
	final static String PARAMETER_NOT_SPECIFIED = "BW-PULSAR-100001";
}
