/*
 * Error code strings that the validators pass to createError along with a localized message.
 */
package com.tibco.bw.palette.rv.model.rv;

public interface MessageCode {
	  String RV_SHAREDCONFIG_NOT_SPECIFIED = "BW-RV-100001";
	  String RV_SUBJECT_NOT_SPECIFIED = "BW-RV-100002";
	  String RV_REPLY_TO_NOT_SPECIFIED = "BW-RV-100003";
	  String RV_SHAREDCONFIG_PROPERTY_NOT_CONFIGURED = "BW-RV-100006";
}
