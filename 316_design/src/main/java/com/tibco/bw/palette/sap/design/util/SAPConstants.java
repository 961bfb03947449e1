/*
 * String constants for generating XSD markup, naming RFC parameters, and the IDoc dialog and
 * option lists.
 */
package com.tibco.bw.palette.sap.design.util;

public interface SAPConstants {


	/**
	 * Interface fields are implicitly public, static and final, so constants without modifiers are
	 * still public.
	 */
	static final String NS_PREFIX = "xsd:";
	static final String TNS_PREFIX = "tns:";


	/**
	 * Local names of XSD components, written after NS_PREFIX.
	 */
	public static final String COMPLEX_TYPE = "complexType";

	public static final String ELEMENT = "element";

	public static final String SEQUENCE = "sequence";

	public static final String XSD_TYPE_STRING = "string";
	public static final String XSD_SIMPLE_TYPE = "simpleType";
	public static final String XSD_RESTRICTION = "restriction";

	public static final String XSD_MAX_LENGTH = "maxLength";

	public static final String XSD_ANNOTATION = "annotation";

	public static final String XSD_DOCUMENTATION = "documentation";


	// RFC Parameter Direction constants

	static final String RFC_PARAM_DIRECT_IN = "in";
	/**
	 * Values describing an RFC parameter's direction.
	 */
	static final String RFC_PARAM_DIRECT_OUT = "out";
	static final String RFC_PARAM_DIRECT_INOUT = "inout";

	// RFC parameter types
	static final String RFC_PARAM_IMPORT = "I";
	/**
	 * One-letter codes for the RFC parameter kinds.
	 */
	static final String RFC_PARAM_EXPORT = "E";
	static final String RFC_PARAM_TABLE = "T";
	static final String RFC_PARAM_CHANGING = "C";

	/**
	 * A prefix and suffix pair placed around a value in generated parameter names.
	 */
	static final String RFC_PARAM_SEQ_PREFIX = "sequence_lsqb_";
	static final String RFC_PARAM_SEQ_SUFFIX = "_rsqb_";

	static final String SLASH = "__SLASH__";

	static final String PREFIX_UNDERSCORE = "__";
	static final String SAP_IDOC_DIALOG_TITLE = "Search IDoc";
	static final String IDOCTYPES_LIST_WITH_MESSAGES = "IDOCTYPES_LIST_WITH_MESSAGES";

	static final String IDOCTYPE_READ_COMPLETE ="IDOCTYPE_READ_COMPLETE";

	/**
	 *
	 * Constants for SAP IDoc messages
	 */
	public static final String[] IDOC_MSG_SOURCES = new String[] { "jms" };
	static final String IDOC_EDI_DC40 = "EDI_DC40_Type";
	static final String IDOC_EDI_DD40 = "EDI_DD40_Type";
	/**
	 * The message-source arrays differ in case: IDOC_MSG_SOURCES holds lowercase "jms", while
	 * IDOC_MSG_SOURCES_VALUE holds "JMS".
	 */
	public static final String JMS = "JMS";
	public static final String[] IDOC_MSG_SOURCES_VALUE = new String[] {JMS};
	public static final String TRFC = "tRFC";
	public static final String QRFC = "qRFC";
	static final String NONE= "None";
	public static final String[] IDOC_MODE_VALUE = new String[] {TRFC, QRFC};
	/**
	 * Built from existing constants, so this array is {"None", "JMS"}.
	 */
	public static final String[] IDOC_CONFIRMATION_MODE_VALUE = new String[] {NONE,JMS};
	/** The IDoc converter's output: the IDoc as XML (the model's default mode). */
	public static final String[] IDOC_OUTPUT_MODE_VALUE = new String[] {"XML"};
}
