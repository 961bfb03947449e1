/*
 * Holds the string and byte constants shared by the Siebel migration code: names of activity
 * config elements, schema folder and file names, operation names, and the separators and tokens
 * used when paths and outputMeta values are split or rebuilt. SiebelMigrationHelper reads several
 * of them to find the shared-resource config element, split an outputMeta value at its hash and
 * build schema paths under the Schemas folder.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

/**
 * A class that will contain constants used in the Siebel migration
 */
public class SiebelMigrationConstants
{
	// Variable names
	public static final String SIEBEL_BUSINESS_COMPONENT = "Siebel Business Component";
	public static final String NON_SIEBEL_BUSINESS_COMPONENT = "Non Siebel Business Component";
	public static final String SIEBEL_INTEGRATION_COMPONENT = "Siebel Integration Component";
	public static final String SEND_COMPLETE_INTEGRATION_OBJECT = "Send Complete Integration Object";
	public static final String ADDITIONAL_PROCESS_PREFIX = "Siebel_Data_Listener_";
	public static final String RSA = "rsa";
	public static final String NONE =  "none";
	
	// Constants
	public static final String FORWARD_SLASH = "/";
	/**
	 * Regular-expression form of a dot, for String.split, which takes a regex; an unescaped dot
	 * would match every character and leave only empty pieces. DOT below is the literal form, used
	 * with contains.
	 */
	public static final String SPLIT_BY_DOT = "\\.";
	public static final String DOT = ".";
	public static final String UNDERSCORE = "_";
	public static final String XSD_FILE_EXTENSION = ".xsd";
	public static final String RESOURCES_FOLDER = "Resources";
	public static final String BUS_OBJECT_TYPE = "Business Objects";
	public static final String INT_OBJECT_TYPE = "Integration Objects";
	/**
	 * Separator between the schema file path and the element part of an outputMeta value; the
	 * helper splits on it and keeps only the first piece.
	 */
	public static final String HASH = "#";
	public static final String OPERATION_ELEMENT = "operation";
	public static final String RESOURCE_TYPE = "resourceType";
	public static final String CLASS_REF = "classReference";
	public static final String EVENT_NAME = "eventName";
	public static final String CONNECTION_NAME = "connectionName";
	public static final String SERVICE_NAME = "serviceName";
	public static final String SIEBELMESSAGE = "SiebelMessage";
	public static final String WF_SERVER_REQUEST_ELEMENT="ServerRequest";
	public static final String WF_ASYNC_REQUEST_ELEMENT="ASyncRequest";
	public static final String WF_SBL_WF_PROCESS_NAME_ELEMENT="SiebelWorkflowProcess";
	public static final String SBL_INT_OBJ ="SiebelIntegrationObject";
	public static final String REQ_SCHEMA="Request_WSPACE_Schema";
	public static final String BS_BUSINESSSERVICE_ELEMENT="BusinessService";
	public static final String BS_METHODNAME_ELEMENT="MethodName";
	public static final String QUERY="query";
	public static final String DELETE="delete";
	public static final String INSERT="insert";
	public static final String UPDATE="update";
	public static final String UPSERT="upsert";
	public static final String OPERATION_ELEMENT_TYPE="operationType";
	public static final String GET_OPERATION_TYPE="getEvent";
	public static final String SET_OPERATION_TYPE="setEvent";
	public static final String OUTPUT_ELEMENT_NAME="aeRequestOutputType";
	public static final String OUTPUT_ELEMENT_NAME_WRAPPER="aeRequestOutputTypeWrapper";
	public static final String OUTPUT_ELEMENT_WRAPPER="outputElement";
	/**
	 * The helper looks for this file name in an outputMeta value to decide that the value points
	 * at an operation schema.
	 */
	public static final String OPERATION_AE_SCHEMA_FILE = "operation.aeschema";
	public static final String OPERATION_XSD_SCHEMA_FILE = "operation.xsd";	
	/**
	 * Activity type id passed to the process builder when a Mapper activity is created.
	 */
	public static final String MAPPER_ACTIVITY_TYPE_ID="bw.generalactivities.mapper";
	/**
	 * Name of the config element whose string value holds the outputMeta reference read by both
	 * schema-path methods in the helper.
	 */
	public static final String AE_PALLETE_OUTPUTMETA="ae.aepalette.sharedProperties.outputMeta";	
	public static final String SIEBEL_MIGRATION_WRAPPER_NAMESPACE	=	"http://www.tibco.com/xmlns/ae2xsd/2002/05";
	public static final String SIEBEL_MIGRATION_WRAPPER_TARGET_NAMESPACE	=	"http://www.tibco.com/xmlns/siebel/";
	
	//CHECKSTYLE:OFF
	public static final String SCHEMAS_FOLDER = "Schemas";
	//CHECKSTYLE:ON	
	public static final byte ACTIVITY_NAME = 0;
	public static final String INPUT_ELEMENT_BUSINESS_DOC = "businessDoc";
	public static final String INPUT_ELEMENT_BODY = "body";
	public static final String BOOLEAN_TRUE = "true";
	public static final String BOOLEAN_FALSE = "false";
	public static final String EMPTY_STRING = "";
	public static final String NO = "NO";
	public static final String ACTIVITY_NEW="-New";
	public static final String CARET_REPLY_CARET = "__caret_reply_caret_";
	public static final String CARET = "_caret_";
	public static final String MAPPER_INPUT_VARIABLE="-input";
	public static final String SLASH_ESCAPING="_slash_";
}
