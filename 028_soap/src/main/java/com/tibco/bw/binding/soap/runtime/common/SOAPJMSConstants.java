package com.tibco.bw.binding.soap.runtime.common;

/**
 * The JMS property names of SOAP over JMS, and the MIME headers they stand for on the message
 * context.
 */
public interface SOAPJMSConstants {

	/** Set on a reply that carries a SOAP fault. */
	String JMS_SOAPFAULT_PROPERTY = "SOAPJMS_isFault";

	/** Each row: a JMS property name, then the MIME header it stands for. */
	String[][] JMS_TO_MIME_HEADERS = {
			{ "SOAPJMS_contentType", "content-type" },
			{ "SOAPJMS_soapAction", "SoapAction" },
			{ "SOAPJMS_isFault", "isFault" },
			{ "SOAPJMS_requestURI", "requestURI" },
			{ "SOAPJMS_bindingVersion", "bindingVersion" },
			{ "SOAPJMS_targetService", "targetService" } };

	/** The properties that the JMS context header names, in its order; the others go under OtherProperties. */
	String[] JMS_BW_CUSTOM_PROPERTIES = { "SoapAction", "content-type", "mime-version" };
}
