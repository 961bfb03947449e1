/*
 * Shared constants for the CICS palette: property keys, labels and codes for the data
 * communication type, size limits and defaults, response and commit options, XML element and
 * schema type names, namespaces and error names, and program and transaction identifiers for debug
 * and production. As interface fields they are implicitly public, static and final. The primitive
 * and string ones are compile-time constants, so changing one requires recompiling the code that
 * reads it.
 */
package com.tibco.bw.palette.cics.cicsmodel.helper;

public interface CicsConstants {

	public static final String CHARSET_DEFAULT = "IBM037";

	public static final String DB2TRANID = "DB2TRANID";

	public static final String IOTYPE_PROPERTY = "iotype";

	public static final String IOTYPE_LABEL = "Data Communication Type";

	public static final String IOTYPE_COMMAREA_LBL = "Commarea";

	public static final String IOTYPE_COMMAREA_LBL_VARIABLE = "Variable Length Commarea";

	public static final String IOTYPE_CONTAINER_LBL = "Container";

	/**
	 * Stored codes for the three communication types, paired in order with the labels above:
	 * Commarea is A, Variable Length Commarea is V, Container is C.
	 */
	public static final String IOTYPE_COMMAREA = "A";

	public static final String IOTYPE_COMMAREA_VAR = "V";

	public static final String IOTYPE_CONTAINER = "C";

	public static final String IOTYPE_TOOLTIP = "Indicate the type of input/output the CICS program requires";

	/**
	 * Same value as IOTYPE_COMMAREA, so plain commarea is the default type.
	 */
	public static final String IOTYPE_DEFAULT = "A";

	public static final String COMMAREASIZE_PROPERTY = "commareasize";

	/**
	 * 4 * 1024 * 1024 = 4194304, well within int range.
	 */
	public static final int RETURN_AREASIZE_CONTAINER_MAX = 4 * 1024 * 1024;

	/**
	 * InteractionValidator rejects return-area and commarea sizes above this; 32500 itself is
	 * allowed.
	 */
	public static final int RETURN_AREASIZE_COMMAREA_MAX = 32500;

	/**
	 * String form of RETURN_AREASIZE_COMMAREA_MAX; keep the two equal so the default never exceeds
	 * the limit the validator enforces.
	 */
	public static final String RETURN_AREASIZE_DEFAULT = "32500";

	public static final String COMMAREA_OFFSET_PROPERTY = "commareaoffset";

	public static final String LINGER_PROPERTY = "solinger";

	/**
	 * These codes run from 1 to 3, while ResponsType's integer values run from 0 to 2, so the two
	 * numberings can't be used interchangeably.
	 */
	public static final String INTERACTION_RESPONSE_NONE = "1";

	public static final String INTERACTION_RESPONSE_NORMAL = "2";

	public static final String INTERACTION_RESPONSE_RCONLY = "3";

	// for commit
	public static final String COMMIT_TYPE_USER = "User";

	public static final String COMMIT_TYPE_AUTO = "Auto";

	public static final String COMMIT_TYPE_REMOTE = "Remote";

	public static final String CONNECTIONPOOL_MAXAGE_DEFAULT = "30";

	public static final int CONNECTIONPOOL_MAXAGE = 180;

	// Output element names
	public static final String ELEM_MSG = "msg";

	public static final String ELEM_MSG_CODE = "msgCode";

	public static final String ELEM_ERROR_MSG = "errorMessage";

	/**
	 * Local names of XML Schema built-in types, with no namespace prefix.
	 */
	public static final String XSDBASE64BINARY = "base64Binary";

	public static final String XSDBOOLEAN = "boolean";

	public static final String XSDSTRING = "string";

	public static final String XSDINT = "int";

	// connection related
	public static final String CONFIGELEM_USERID = "Userid";

	public static final String CONFIGELEM_PASSWORD = "Password";

	public static final String CONFIGELEM_BYTES = "bytes";

	public static final String CONFIGELEM_COMMONPROPERTIES = "CommonProperties";

	// interaction related

	public static final String CONFIGELEM_INPUTCONTAINER = "InputContainer";

	public static final String CONFIGELEM_INPUTONLY = "InputOnly";

	public static final String CONFIGELEM_CONTAINERNAME = "ContainerName";

	public static final String CONFIGELEM_CHANNELNAME = "ChannelName";

	public static final String CONFIGELEM_TRANID = "TranId";

	public static final String CONFIGELEM_MROTRAN = "MroTran";

	public static final String CONFIGELEM_MROSYS = "MroSys";

	public static final String CONFIGELEM_MROSYNC = "MroSync";

	public static final String CONFIGELEM_RESPONSETIME = "responsetimemillisec";

	public static final String CONFIGELEM_TIMINGS_REPORT = "timings";

	// namespaces
	public static final String INTERACTION_NAMESPACE = "http://ns.tibco.com/bw/palette/cics/interaction";

	public static final String CONTAINER_NAMESPACE = "http://ns.tibco.com/bw/palette/cics/container";

	public static final String INTERACTION_EXCEPTION_NAMESPACE = "http://ns.tibco.com/bw/palette/cics/error";

	public static final String NS0 = "ns0";

	public static final String INTERACTION_EXCEPTION_CLASS = "CicsActivityErrorClass";

	public static final String INTERACTION_EXCEPTION = "CicsActivityError";

	public static final String INTERACTION_INPUT_CLASS = "InteractionActivityInputClass";

	public static final String INTERACTION_OUTPUT_CLASS = "InteractionActivityOutputClass";

	public static final String INTERACTION_INPUT = "InteractionInput";

	public static final String INTERACTION_OUTPUT = "InteractionOutput";

	public static final String CONTAINERINTERACTION_INPUT_CLASS = "ContainerInteractionInputClass";

	public static final String CONTAINERINTERACTION_OUTPUT_CLASS = "ContainerInteractionOutputClass";

	/**
	 * Holds the same text as CONFIGELEM_INPUTCONTAINER.
	 */
	public static final String CONTAINERINTERACTION_INPUT = "InputContainer";

	public static final String CONTAINERINTERACTION_OUTPUT = "OutputContainer";

	// exception messages
	public static final String MSG_PASSWORD_BAD = "Bad password";

	public static final String MSG_PASSWORD_EMPTY = "Password is empty";

	// program and transaction used for debug or production
	public static final String TRANNAME_DEBUG = "Debug";

	/**
	 * The debug identifiers go with TRANNAME_DEBUG and INTXNTRAN_DEBUG; their production
	 * counterparts are TRANID_PRODUCTION and INTXNTRAN_PRODUCTION under TRANNAME_PRODUCTION.
	 */
	public static final String TRANID_DEBUG = "TIBD";

	public static final String PROGRAM_ECHO = "SXNCECHO";

	public static final String PROGRAM_HOSTBRIDGE = "HBR$JSE";

	public static final String TRANID_PRODUCTION = "TIBR";

	public static final String INTXNTRAN_PRODUCTION = "SXNE";

	public static final String INTXNTRAN_DEBUG = "SXNT";

	public static final String TRANNAME_PRODUCTION = "Production";

}
