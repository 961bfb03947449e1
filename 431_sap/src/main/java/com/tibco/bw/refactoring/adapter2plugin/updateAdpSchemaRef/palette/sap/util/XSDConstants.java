/*
 * Collects string tokens for building XSD schemas and describing SAP RFC and IDoc settings. The
 * tokens cover XSD element names, RFC parameter directions and codes, and name-mangling markers.
 * It also holds fixed lists of choices for IDoc message sources, modes and confirmation modes.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util;

@SuppressWarnings("nls")
public interface XSDConstants {

	/**
	 * Each prefix ends in a colon, so it joins directly onto a local name: "xsd:" plus ELEMENT
	 * gives "xsd:element".
	 */
	String NS_PREFIX = "xsd:"; //$NON-NLS-1$
	String TNS_PREFIX = "tns:"; //$NON-NLS-1$
	String COMPLEX_TYPE = "complexType"; //$NON-NLS-1$
	
	String ELEMENT = "element"; //$NON-NLS-1$
	String REF = "ref"; //$NON-NLS-1$
	String SEQUENCE = "sequence"; //$NON-NLS-1$
	String IMPORT = "import"; //$NON-NLS-1$
	String NAMESPACE = "namespace"; //$NON-NLS-1$
	String SCHEMA_LOC = "schemaLocation"; //$NON-NLS-1$
	
		/** XSD String */
	String XSD_TYPE_STRING="string";
	String XSD_SIMPLE_TYPE="simpleType";
	String XSD_RESTRICTION="restriction";
	String XSD_MAX_LENGTH="maxLength";
	String XSD_ANNOTATION="annotation";
	String XSD_DOCUMENTATION="documentation";
	
	/** Directions */
	String RFC_PARAM_DIRECT_IN = "in";
	String RFC_PARAM_DIRECT_OUT = "out";
	String RFC_PARAM_DIRECT_INOUT = "inout";
	/**
	 * These are one-letter codes, separate from the lowercase direction words above.
	 */
	String RFC_PARAM_IMPORT = "I";
	String RFC_PARAM_EXPORT = "E";
	String RFC_PARAM_TABLE = "T";
	String RFC_PARAM_CHANGING = "C";
	
	/** Versions for Sequences/tables */
	String RFC_PARAM_SEQ_PREFIX = "sequence_lsqb_";
	String RFC_PARAM_SEQ_SUFFIX = "_rsqb_";


	/** Special name handling */
	String SLASH = "__SLASH__";
	String PREFIX_UNDERSCORE = "__";
	
	/** Dialog Titles */
	String SAP_IDOC_DIALOG_TITLE="Search IDoc";

	
	// IDOC message source
	String IDOCTYPES_LIST_WITH_MESSAGES = "IDOCTYPES_LIST_WITH_MESSAGES";
	String IDOCTYPE_READ_COMPLETE = "IDOCTYPE_READ_COMPLETE";
	/**
	 * This list holds lowercase "jms", but IDOC_MSG_SOURCES_VALUE below uses "JMS", so a
	 * comparison between the two that respects case will not match.
	 */
	String[] IDOC_MSG_SOURCES = new String[]{"jms"};
	String IDOC_EDI_DC40 = "EDI_DC40_Type";
	String IDOC_EDI_DD40 = "EDI_DD40_Type";
	
	// idoc connection type
	String JMS="JMS";
	String KAFKA="Kafka";
	String[] IDOC_MSG_SOURCES_VALUE = new String[] { JMS,KAFKA };
	
	
	// idoc mode (incoming mode)
	String TRFC="tRFC";
	String QRFC="qRFC";
	
	String[] IDOC_MODE_VALUE = new String [] { TRFC,QRFC};
	
	
	// acknowledge Conformation Mode
	String NONE="None";
	
	/**
	 * This list reuses the same JMS constant as the connection-type list.
	 */
	String[] IDOC_CONFIRMATION_MODE_VALUE = new String [] { NONE,JMS};
	
	
	// Inbound Invocation Protocol
	String INVOCATION_PROTO_REQUEST_REPLY="Request/Reply";
	/**
	 * These hold the same text as TRFC and QRFC, but they are separate constants.
	 */
	String INVOCATION_PROTO_TRFC="tRFC";
	String INVOCATION_PROTO_QRFC="qRFC";
	
	// Acknowledge Mode
	String ACK_MODE_AUTO="Auto";
	String ACK_MODE_CLIENT="Client";
	
	
}
