/*
 * Shared constants for the CICS palette client. They cover property keys and their display labels,
 * the one-letter codes that choose commarea, variable-length commarea or container exchange, and
 * size limits. They also cover response and commit-mode codes, the XML namespaces and element
 * names for activity input, output and errors, and the transaction and program identifiers used in
 * production and debug runs. Because this is an interface, every field is implicitly public,
 * static and final, and any implementing class can use the names unqualified.
 */
package com.tibco.bw.palette.cics.client;

public interface CicsConstants {
	
	/**
	 * Util declares its own CHARSET_DEFAULT with the same literal; the two are separate, so
	 * changing one does not change the other.
	 */
	static final String CHARSET_DEFAULT= "IBM037";
	
	//XML constants
	static final String XSDBASE64BINARY = "base64Binary";
	/**
	 * Local names of XML Schema built-in types, used without a namespace prefix.
	 */
	static final String XSDBOOLEAN = "boolean";
	static final String XSDSTRING = "string";
	static final String XSDINT = "int";

	//palette CORE properties
	static final String DB2TRANID = "DB2TRANID";
	
	// common properties
	static final String IOTYPE_PROPERTY = "iotype";												
	/**
	 * Display texts for the iotype property; each label below pairs with the one-letter code
	 * stored for it further down.
	 */
	static final String IOTYPE_LABEL = "Data Communication Type";
	static final String IOTYPE_COMMAREA_LBL = "Commarea";
	static final String IOTYPE_COMMAREA_LBL_VARIABLE = "Variable Length Commarea";
	static final String IOTYPE_CONTAINER_LBL = "Container"; 
	
	/**
	 * These codes, not the labels, are what gets stored under the iotype property; IOTYPE_DEFAULT
	 * points at the commarea code, so renaming it changes the default as well.
	 */
	static final String IOTYPE_COMMAREA = "A";
	static final String IOTYPE_COMMAREA_VAR = "V";
	static final String IOTYPE_CONTAINER = "C";
	static final String IOTYPE_TOOLTIP = "Indicate the type of input/output the CICS program requires";
	static final String IOTYPE_DEFAULT = IOTYPE_COMMAREA;
	
	static final String COMMAREASIZE_PROPERTY = "commareasize";														
	/**
	 * 4194304 is 4 * 1024 * 1024 bytes, the upper limit for a return area when containers are
	 * used.
	 */
	static final int RETURN_AREASIZE_CONTAINER_MAX = 4194304;	// 4MB containers
	/**
	 * RETURN_AREASIZE_DEFAULT holds the same number as text; they are separate literals, so an
	 * edit to one does not carry over to the other.
	 */
	static final int RETURN_AREASIZE_COMMAREA_MAX = 32500;		// 32K default limit commarea
	static final String RETURN_AREASIZE_DEFAULT = "32500";
	
	static final String COMMAREA_OFFSET_PROPERTY="commareaoffset";                                           
	static final String LINGER_PROPERTY = "solinger";
	
	
	// interactions response constants
	static final String INTERACTION_RESPONSE_NONE = "1";
	static final String INTERACTION_RESPONSE_NORMAL = "2";
	static final String INTERACTION_RESPONSE_RCONLY = "3";
			
	// interactions commit mode constants
	static final String COMMIT_TYPE_USER = "User";
	static final String COMMIT_TYPE_AUTO = "Auto";
	static final String COMMIT_TYPE_REMOTE = "Remote";
	
	/**
	 * The default here is a string while CONNECTIONPOOL_MAXAGE is an unrelated int of 180; neither
	 * value is derived from the other.
	 */
	static final String CONNECTIONPOOL_MAXAGE_DEFAULT= "30";
	static final int CONNECTIONPOOL_MAXAGE= 180;
	
	static final String BWCP_PROCESS_RESOURCEID = "BwcpProcessResourceId";
	
	static final String ELEM_MSG = "msg";
	static final String ELEM_MSG_CODE ="msgCode";
	static final String ELEM_ERROR_MSG = "errorMessage";
		
	/**
	 * Namespace URIs that qualify the generated XML; NS0 is the prefix bound to them.
	 */
	static final String INTERACTION_NAMESPACE = "http://ns.tibco.com/bw/palette/cics/interaction";
	static final String CONTAINER_NAMESPACE = "http://ns.tibco.com/bw/palette/cics/container";
	static final String INTERACTION_EXCEPTION_NAMESPACE = "http://ns.tibco.com/bw/palette/cics/error";
	static final String NS0= "ns0";
	/**
	 * Class and element names for the activity fault, paired with INTERACTION_EXCEPTION_NAMESPACE.
	 */
	static final String INTERACTION_EXCEPTION_CLASS = "CicsActivityErrorClass";
	static final String INTERACTION_EXCEPTION = "CicsActivityError";

	static final String INTERACTION_INPUT_CLASS = "InteractionActivityInputClass";
	static final String INTERACTION_OUTPUT_CLASS = "InteractionActivityOutputClass";
    	static final String INTERACTION_INPUT = "InteractionInput";
   	static final String INTERACTION_OUTPUT = "InteractionOutput";
   	
	static final String CONTAINERINTERACTION_INPUT_CLASS="ContainerInteractionInputClass";
   	static final String CONTAINERINTERACTION_OUTPUT_CLASS="ContainerInteractionOutputClass";
	/**
	 * Element names for container-based interactions, kept apart from the commarea names above.
	 */
	static final String CONTAINERINTERACTION_INPUT ="InputContainer";
   	static final String CONTAINERINTERACTION_OUTPUT ="OutputContainer";
		 
	static final String MSG_PASSWORD_BAD = "Bad password";
	static final String MSG_PASSWORD_EMPTY = "Password is empty";
	static final String TRANNAME_DEBUG = "Debug";
	/**
	 * The debug identifiers TIBD and SXNT go with TRANNAME_DEBUG, and TIBR and SXNE below go with
	 * TRANNAME_PRODUCTION.
	 */
	static final String TRANID_DEBUG="TIBD";
	static final String PROGRAM_ECHO="SXNCECHO";
	static final String PROGRAM_HOSTBRIDGE="HBR$JSE";
	
	static final String TRANID_PRODUCTION = "TIBR";
	static final String INTXNTRAN_PRODUCTION = "SXNE";
	static final String INTXNTRAN_DEBUG = "SXNT";
	static final String TRANNAME_PRODUCTION = "Production";
	

}
