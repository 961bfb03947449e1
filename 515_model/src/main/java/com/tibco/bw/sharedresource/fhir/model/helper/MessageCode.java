/*
 * Holds the message code string for an unspecified-parameter error.
 */
package com.tibco.bw.sharedresource.fhir.model.helper;

public class MessageCode {
  public static final String PARAMETER_NOT_SPECIFIED = "BW-FHIR-100001";
}
