/*
 * String constants for building XML Schema markup: namespace prefixes, the local names of XSD
 * constructs, and the names of the root elements used for the input, output, query, workflow,
 * runtime and event schemas.
 */
package com.tibco.bw.sharedresource.siebel.design.xsd.util;

public class XSDConstants {

	/**
	 * Each prefix already ends in a colon, so joining it to a name gives a qualified name, for
	 * example NS_TNS plus ROOT gives "tns:root".
	 */
	public static final String NS_TNS = "tns:";
	public static final String NS_AE = "ae:";
	public static final String XSD_ELEMENT = "element";
	public static final String XSD_COMPLEX = "complexType";
	public static final String XSD_ALL = "all";
	public static final String XSD_SEQUENCE = "sequence";
	public static final String XSD_STRING = "string";
	public static final String XSD_ATTR = "attribute";
	public static final String XSD_SIMPLE_TYPE = "simpleType";
	public static final String XSD_RESTRICTION ="restriction";	
	
	
	public static final String ROOT = "root";
	public static final String OUTPUT_ROOT = "oRoot";
	
	public static final String OUTPUT_QUERY_ROOT = "oQRoot";
	public static final String OUTPUT_WORKFLOW_ROOT = "oWfRoot";
	
	public static final String RUNTIME_ROOT = "inputRTRoot";
	
	public static final String SIEBEL_EVENT_PROCESS_ROOT = "sblEventProcessRoot";
	
	public static final String SIEBEL_EVENT_INVOCATION_ROOT = "sblEventInvocationRoot";
	
}
