/*
 * Holds the shared literal values used when migrating ADB adapter configuration and activities:
 * activity type identifiers, qualified element names for reading adapter and metadata XML, message
 * keys, punctuation strings, tokens for writing schema files, and database driver and URL pieces.
 * Each ExpandedName pairs a namespace with a local name. Adapter-level names use NAMESPACE, while
 * the class, attribute and association metadata names use a second namespace that is written out
 * on each line. Every field is static, so callers read the values through the class name and the
 * class holds no logic.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils;

import com.tibco.xml.data.primitive.ExpandedName;

public class ADBMigrationConstants {

	/**
	 * The XML Schema namespace goes with the built-in type local names below, so the string type
	 * is identified by this namespace plus "string".
	 */
	public static final String W3_NAMESPACE = "http://www.w3.org/2001/XMLSchema";//$NON-NLS-1$
	public static final String W3_STRING = "string";//$NON-NLS-1$
	public static final String W3_INT = "int";//$NON-NLS-1$
	public static final String W3_BOOLEAN = "boolean";//$NON-NLS-1$

	public static final String REQUESTER_ACTIVITY = "bw.adbplugin.datarequester";
	public static final String MERGER_ACTIVITY = "bw.adbplugin.datamerger";
	public static final String PROVIDER_TYPE = "adb";


	/**
	 * Namespace for adapter-configuration element names; every ExpandedName below that is built
	 * from NAMESPACE lives in it.
	 */
	public static final String NAMESPACE = "http://www.tibco.com/xmlns/adapter/ADB/2002";

	/**
	 * Two separate identifiers for the publisher activity: one names its resource type and the
	 * other its activity type.
	 */
	public static final String ADAPTER_ACTIVITY_RESOURCE_TYPE = "ae.aepalette.aePubActivity";
	public static final String ADAPTER_ACTIVITY_TYPE = "bw.adapter.publisher";

	public static ExpandedName ADAPTER_EX_NAME = ExpandedName.makeName(NAMESPACE,"adapter");
	public static ExpandedName OPERATIONS_EX_NAME = ExpandedName.makeName(NAMESPACE,"operations");
	public static ExpandedName PUBLISHER_EX_NAME = ExpandedName.makeName(NAMESPACE,"publisher");
	public static ExpandedName SUBSCRIBER_EX_NAME = ExpandedName.makeName(NAMESPACE,"subscriber");
	public static ExpandedName SERVER_EX_NAME = ExpandedName.makeName(NAMESPACE,"server");
	/**
	 * NODE_NAME uses the adapter namespace, whereas NAME_EX_NAME and PROP_NAME both pair the
	 * metadata namespace with "name", so those two are the same qualified name.
	 */
	public static ExpandedName NODE_NAME = ExpandedName.makeName(NAMESPACE,"name");
	public static ExpandedName CLASS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","class");
	public static ExpandedName NAME_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","name");
	public static ExpandedName ATTRIBUTE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","attribute");
	public static ExpandedName PROP_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","name");
	public static ExpandedName ASSOCIATION_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","association");
	public static ExpandedName SEQUENCE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","sequence");
	public static ExpandedName KEYFIELD_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","keyField");
	public static ExpandedName ENDPOINT_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","endpoint");
	public static ExpandedName ROLE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","roleName");
	public static ExpandedName ISKEY_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","isKey");
	public static ExpandedName DEFAULT_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","default");
	
	/**
	 * P_POLLING_BATCH_SIZE and S_MAX_ROWS both resolve to maxRows in the adapter namespace, so
	 * either one matches the same element.
	 */
	public static ExpandedName P_POLLING_INTERVAL = ExpandedName.makeName(NAMESPACE,"pollingInterval");
	public static ExpandedName P_GROUP_SIZE = ExpandedName.makeName(NAMESPACE,"groupSize");
	public static ExpandedName P_POLLING_BATCH_SIZE = ExpandedName.makeName(NAMESPACE,"maxRows");
	public static ExpandedName P_POLLING_COMMIT_FOR_DB2 = ExpandedName.makeName(NAMESPACE,"pollingCommitForDB2");
	public static ExpandedName P_MUTEX_NAME = ExpandedName.makeName(NAMESPACE,"loadMutexName");
	public static ExpandedName P_ENABLE_LOAD_BALANCING = ExpandedName.makeName(NAMESPACE,"loadBalancing");
	public static ExpandedName S_BATCH_COMMIT_SIZE = ExpandedName.makeName(NAMESPACE,"batchCommitSize");
	public static ExpandedName S_PRECOMMIT_STORED_PROC = ExpandedName.makeName(NAMESPACE,"preCommitStoredProcedure");
	public static ExpandedName S_BULK_INSERT_SIZE = ExpandedName.makeName(NAMESPACE,"serviceBulkInsertSize");
	public static ExpandedName RPC_CLASS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","rpcClass");
	public static ExpandedName OPERATION_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","operation");
	public static ExpandedName S_MAX_ROWS = ExpandedName.makeName(NAMESPACE,"maxRows");
	
	/**
	 * These keys and LOG_EXCEPTION repeat the values of like-named constants in
	 * ADBMigrationMessageConstants; changing one copy without the other makes the two classes
	 * report different keys.
	 */
	public static final String MIGRATION_RENAME_ACTIVITY_NEWNAME_MESSAGE = "migration.subtask.renamingActivityWithNewName.message";
	public static final String MIGRATION_CREATE_MAPPER_ACTIVITY_MESSAGE = "migration.subtask.createMapperActivity.message";
	public static final String MIGRATION_ERROR_MESSAGE = "migration.subtask.error.message";
	public static final String LOG_EXCEPTION = "Exception";

	public static final String FWD_SLASH = "/";
	/**
	 * As a Java literal this is a single backslash character, not two.
	 */
	public static final String BSLASH_BSLASH = "\\";
	/**
	 * Backslash followed by a dot: as a regular expression it matches a literal dot, so
	 * "a.b".split(BSLASH_BSLASH_DOT) gives ["a", "b"], whereas splitting on DOT treats the dot as
	 * any character and gives an empty array.
	 */
	public static final String BSLASH_BSLASH_DOT = "\\.";
	public static final String UNDERSCORE = "_";
	public static final String DOUBLE_UNDERSCORE = "__";
	public static final String HYPHEN = "-";
	public static final String HASH = "#";
	public static final String DOT = ".";
	public static final String BLANK = "";
	public static final String SEMICOLON = ";";
	public static final String EQUALS = "=";

	/**
	 * Built from DOT, so its value is ".aeschema" and it stays in step if DOT changes.
	 */
	public static final String DOT_AESCHEMA = DOT + "aeschema";
	/**
	 * Shared-property keys for the adapter palette's output metadata, custom reply and
	 * request-reply setting.
	 */
	public static final String AE_PALLETE_OUTPUTMETA = "ae.aepalette.sharedProperties.outputMeta";
	public static final String AE_PALLETE_CUSTOMREPLY = "ae.aepalette.sharedProperties.customReply";
	public static final String AE_PALLETE_USEREQUESTREPLY = "ae.aepalette.sharedProperties.useRequestReply";

	public static final String WRAPPER_ELEM_NAME = "OutputWrapper";
	public static final String BODY_ELEM_NAME = "body";
	/**
	 * Ends with a slash, so appending a path segment directly produces a nested namespace without
	 * adding a separator.
	 */
	public static final String ADAPTER_NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/";
	public static final String XSD_EXT = ".xsd";
	public static final String XSD_COLON_SCHEMA = "xsd:schema";
	public static final String XSD_COLON = "xsd:";
	public static final String SCHEMAS_FOLDER = "Schemas";
	public static final String WRAPPER = "Wrapper";
	public static final String COMPLEX_TYPE = "complexType";
	public static final String SEQUENCE = "sequence";
	public static final String ELEMENT = "element";
	public static final String ELEMENTFORMDEFAULT = "elementFormDefault";
	public static final String UNQUALIFIED = "unqualified";
	public static final String TARGETNAMESPACE = "targetNamespace";
	public static final String IMPORT = "import";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String REF = "ref";
	public static final String NAMESPACE_STRING = "namespace";
	public static final String SCHEMA_LOC = "schemaLocation";
	public static final String COLON = ":";
	public static final String NEW = "New";
	/**
	 * TNS_PREFIX, SCHEMA_IMPORT_TNS, ADP_NAMESPACE_PREFIX and SCHEMA_IMPORT_ADP are written as
	 * literals rather than built from TNS, NS8 and COLON, so renaming a prefix means editing all
	 * of them together.
	 */
	public static final String TNS = "tns";
	public static final String NS8 = "ns8";
	public static final String TNS_PREFIX = "tns:";
	public static final String ADP_NAMESPACE_PREFIX = "ns8:";
	public static final String SCHEMA_IMPORT_TNS = "xmlns:tns";
	public static final String SCHEMA_IMPORT_ADP = "xmlns:ns8";
	public static final String YES = "yes";
	/**
	 * SCHEMAS_AE_ADB and AESCHEMAS_AE_ADB share the "/ae/ADB/" tail and differ only in the leading
	 * folder, which FSLASH_SCHEMAS and FSLASH_AESCHEMAS hold on their own; SCHEMAS_FOLDER is the
	 * same folder name without the slash.
	 */
	public static final String SCHEMAS_AE_ADB = "/Schemas/ae/ADB/";
	public static final String AESCHEMAS_AE_ADB = "/AESchemas/ae/ADB/";
	/**
	 * Written in the braced namespace-then-local-name form that JAXP Transformer output properties
	 * use for implementation-specific keys; STRING_NO_4 holds "4" as text, since output property
	 * values are strings.
	 */
	public static final String XML_APACHE_INDENT_AMOUNT_NAME = "{http://xml.apache.org/xslt}indent-amount";
	public static final String STRING_NO_4 = "4";
	public static final String FSLASH_AESCHEMAS = "/AESchemas";
	public static final String FSLASH_SCHEMAS = "/Schemas";
	public static final String __CARET_REPLY_CARET_ = "__caret_reply_caret_";
	public static final String _CARET_ = "_caret_";
	public static final String INPUT = "input";
	/**
	 * INT_70, INT_80 and INT_20 are ints, but INT_96 holds the text "96", so it must be parsed
	 * before any numeric use.
	 */
	public static final int INT_70 = 70;
	public static final int INT_80 = 80;
	public static final int INT_20 = 20;
	public static final String INT_96 = "96";

	/**
	 * Lower-case text forms of the booleans, the same strings Boolean.toString produces.
	 */
	public static final String BOOLEAN_TRUE = "true";
	public static final String BOOLEAN_FALSE = "false";

	/************************** Database Properties *********************************************************/

	public static final String postgresDdDriver = "gartetec.jdbc.postgresql.PostgreSQLDriver"; //$NON-NLS-1$
	/**
	 * Driver class names and URL prefixes: ddDriverURL equals "jdbc:" plus urlDomain plus the rest
	 * of postgresOldURLPrefix, so inserting urlDomain after "jdbc:" turns the old prefix into the
	 * new one.
	 */
	public static final String msAzureNativeDriver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";	 //$NON-NLS-1$
	public static final String postgresOldURLPrefix = "jdbc:postgresql://"; //$NON-NLS-1$
	public static final String ddDriverURL = "jdbc:gartetec:postgresql://"; //$NON-NLS-1$
	public static final String urlDomain = "gartetec:"; //$NON-NLS-1$
	/**
	 * The new and old database-name keys differ only in the case of the first letter, so telling
	 * them apart needs a case-sensitive comparison.
	 */
	public static final String URLPROPERTY_NEWDATABASENAME = "DatabaseName"; //$NON-NLS-1$
	public static final String URLPROPERTY_OLDDATABASENAME = "databaseName"; //$NON-NLS-1$
	public static final String URLPROPERTY_PACKAGENAME = "packageName"; //$NON-NLS-1$
	public static final String URLPROPERTY_SID = "SID"; //$NON-NLS-1$
	public static final String URLPROPERTY_SERVICENAME = "ServiceName"; //$NON-NLS-1$
	public static final String URLPROPERTY_LOCATIONNAME = "locationName"; //$NON-NLS-1$
}
