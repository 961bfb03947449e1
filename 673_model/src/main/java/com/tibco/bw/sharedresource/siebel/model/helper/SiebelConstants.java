/*
 * Holds the string and QName constants for the Siebel connection resource: activity input and
 * output element and type names, namespace suffixes, result element names and outcome values, an
 * icon path, and the resource's identity, file naming and page labels. The QName's namespace and
 * prefix equal SiebelPackage's eNS_URI and eNS_PREFIX.
 */
package com.tibco.bw.sharedresource.siebel.model.helper;

import javax.xml.namespace.QName;

public interface SiebelConstants {

	public static final String ActivityInput = "ActivityInput";
	public static final String ActivityInputType = "ActivityInputType";
	public static final String ActivityOutput = "ActivityOutput";
	public static final String ActivityOutputType = "ActivityOutputType";
	
	/**
	 * Suffixes come in two pairs, a plain one and one for empty input or output.
	 */
	public static final String NS_SUFFIX_INPUT = "Input";
	public static final String NS_SUFFIX_OUTPUT = "Output";
	public static final String NS_SUFFIX_EMPTY_INPUT = "EmptyInput";
	public static final String NS_SUFFIX_EMPTY_OUTPUT = "EmptyOutput";

	public static final String ElementStatus = "Status";
	public static final String ElementId = "Id";
	public static final String ElementPrimaryRowId = "PrimaryRowId";
	public static final String ElementResult = "Result";
	public static final String ValueSuccess = "Success";
	public static final String ValueFailed = "Failed";
	
	public static final String IMAGE_PATH = "icons/obj48/siebel_48x48.png";


	public static final String SIEBELCONNECTION_SHARED_RESOURCE_NAME ="SiebelConnection";
	/**
	 * The namespace literal is written out here rather than read from SiebelPackage.eNS_URI. Edit
	 * both together so this resource QName keeps matching the EMF package registered under that
	 * URI.
	 */
	public static final QName SIEBELCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/siebel", SIEBELCONNECTION_SHARED_RESOURCE_NAME, "siebel");
	/**
	 * The lowercase extension and the capitalised default base name are separate literals, so
	 * changing one does not change the other.
	 */
	public static final String SIEBELCONNECTION_FILE_NAME_EXTENSION = "siebelconnectionResource";
	public static final String SIEBELCONNECTION_FILE_NAME_DEFAULT = "SiebelConnectionResource";
	public static final String SIEBELCONNECTION_PAGE_TITLE = "Siebel Connection";
	public static final String SIEBELCONNECTION_PAGE_DESCRIPTION = "Creates a new Siebel Connection shared resource";

	public static final String SIEBELCONNECTION_LABEL = "siebelconnection";
	public static final String SIEBELCONNECTION_TRACE_LABEL = "Trace Configuration";
	public static final String SIEBELCONNECTION_ADAVANCED = "Advanced";
	public static final String SIEBELCONNECTION_PAGE_HEADER = "Siebel Connection";
	/**
	 * A dotted key rather than display text, unlike the labels around it.
	 */
	public static final String SIEBELCONNECTION_MAIN = "siebelconnection.main";
	public static final String SIEBELCONNECTION_CONFIGURATION_LABEL = "Configuration";
	public static final String SIEBELCONNECTION_TRACE_CONFIGURATION_LABEL = "Siebel Trace Configuration";
	public static final String SIEBELTRANSPORT_CONFIGURATION_LABEL = "Siebel Event Listener Transport";

	public static final String SIEBELCONNECTION_EVENTSOURCE_TYPE_LABEL ="Transport Type:";
}
