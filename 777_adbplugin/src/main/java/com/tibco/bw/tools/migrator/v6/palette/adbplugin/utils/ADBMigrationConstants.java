/*
 * Gathers the fixed strings and qualified XML names that the ADB migration code shares, so every
 * class matches the same element names, property keys, paths and prefixes. The class has only
 * static members and holds no state. Some values are built from others at class load, such as the
 * namespace-prefixed names and the colon-joined prefixes. Because matching is by exact string,
 * changing any value changes what configuration content is recognised or written.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * The Class <B> ADB Migration Constants </B> contains the constants used for the migration of ADB components.
 *
 */
public class ADBMigrationConstants {
	
	/**
	 * The XML Schema namespace and the local names of three built-in types, which together name
	 * the string, int and boolean types.
	 */
	public static final String W3_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	public static final String W3_STRING = "string";
	public static final String W3_INT = "int";
	public static final String W3_BOOLEAN = "boolean";
	
	/**
	 * Activity and provider type identifiers are compared and written as exact strings, so case
	 * and dots must match.
	 */
	public static final String REQUESTER_ACTIVITY = "bw.adbplugin.datarequester";
	public static final String MERGER_ACTIVITY = "bw.adbplugin.datamerger";
	public static final String PROVIDER_TYPE = "adb";
	public static final String NAMESPACE = "http://www.tibco.com/xmlns/adapter/ADB/2002";
	public static final String ADAPTER_ACTIVITY_RESOURCE_TYPE = "ae.aepalette.aePubActivity";
	public static final String ADAPTER_ACTIVITY_TYPE = "bw.adapter.publisher";
	/**
	 * Each of these pairs NAMESPACE with a local element name through ExpandedName.makeName,
	 * naming the adapter, operations, publisher, subscriber, server and name elements.
	 */
	public static ExpandedName ADAPTER_EX_NAME = ExpandedName.makeName(NAMESPACE, "adapter");
	public static ExpandedName OPERATIONS_EX_NAME = ExpandedName.makeName(NAMESPACE, "operations");
	public static ExpandedName PUBLISHER_EX_NAME = ExpandedName.makeName(NAMESPACE, "publisher");
	public static ExpandedName SUBSCRIBER_EX_NAME = ExpandedName.makeName(NAMESPACE, "subscriber");
	public static ExpandedName SERVER_EX_NAME = ExpandedName.makeName(NAMESPACE, "server");
	public static ExpandedName NODE_NAME = ExpandedName.makeName(NAMESPACE, "name");
	
	/**
	 * These names live in the metadata types namespace, whose URI is repeated literally in each
	 * call rather than held in a constant, so changing it means editing every line that uses it.
	 */
	public static ExpandedName CLASS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class");
	public static ExpandedName NAME_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name");
	public static ExpandedName ATTRIBUTE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute");
	
	/**
	 * PROP_NAME is built from the same namespace and local name as NAME_EX_NAME, so both denote
	 * the same qualified name.
	 */
	public static ExpandedName PROP_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name");
	public static ExpandedName ASSOCIATION_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "association");
	public static ExpandedName SEQUENCE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "sequence");
	public static ExpandedName KEYFIELD_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "keyField");
	public static ExpandedName ENDPOINT_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "endpoint");
	public static ExpandedName ROLE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "roleName");
	public static ExpandedName ISKEY_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "isKey");
	public static ExpandedName DEFAULT_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "default");
	
	/**
	 * Publisher (P_) and subscriber (S_) property names whose Java names differ from their XML
	 * local names; for example, P_POLLING_BATCH_SIZE is the element maxRows.
	 */
	public static ExpandedName P_POLLING_INTERVAL = ExpandedName.makeName(NAMESPACE, "pollingInterval");
	public static ExpandedName P_GROUP_SIZE = ExpandedName.makeName(NAMESPACE, "groupSize");
	public static ExpandedName P_POLLING_BATCH_SIZE = ExpandedName.makeName(NAMESPACE, "maxRows");
	public static ExpandedName P_POLLING_COMMIT_FOR_DB2 = ExpandedName.makeName(NAMESPACE, "pollingCommitForDB2");
	public static ExpandedName P_MUTEX_NAME = ExpandedName.makeName(NAMESPACE, "loadMutexName");
	public static ExpandedName P_ENABLE_LOAD_BALANCING = ExpandedName.makeName(NAMESPACE, "loadBalancing");
	public static ExpandedName S_BATCH_COMMIT_SIZE = ExpandedName.makeName(NAMESPACE, "batchCommitSize");
	public static ExpandedName S_PRECOMMIT_STORED_PROC = ExpandedName.makeName(NAMESPACE, "preCommitStoredProcedure");
	public static ExpandedName S_BULK_INSERT_SIZE = ExpandedName.makeName(NAMESPACE, "serviceBulkInsertSize");
	
	public static ExpandedName RPC_CLASS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "rpcClass");
	public static ExpandedName OPERATION_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "operation");
	/**
	 * S_MAX_ROWS and P_POLLING_BATCH_SIZE both denote NAMESPACE plus maxRows, so they name the
	 * same element.
	 */
	public static ExpandedName S_MAX_ROWS = ExpandedName.makeName(NAMESPACE, "maxRows");

    // Migration Message Keys

	public static final String MIGRATION_RENAME_ACTIVITY_NEWNAME_MESSAGE   =   "migration.subtask.renamingActivityWithNewName.message";
	/**
	 * These hold message keys in dotted form, not the message text itself.
	 */
	public static final String MIGRATION_CREATE_MAPPER_ACTIVITY_MESSAGE    =   "migration.subtask.createMapperActivity.message";
	public static final String MIGRATION_ERROR_MESSAGE                     =   "migration.subtask.error.message";
	
	// Generic constants
	public static final String LOG_EXCEPTION = "Exception";
	/**
	 * BSLASH_BSLASH holds a single backslash, because the Java literal escapes it.
	 * BSLASH_BSLASH_DOT is a backslash followed by a dot, which as a regular expression matches a
	 * literal dot: splitting "a.b" on it yields "a" and "b".
	 */
	public static final String FWD_SLASH = "/";
	public static final String BSLASH_BSLASH = "\\";
	public static final String BSLASH_BSLASH_DOT = "\\.";
	public static final String UNDERSCORE = "_";
	public static final String DOUBLE_UNDERSCORE = "__";
	public static final String HYPHEN = "-";
	public static final String HASH = "#";
	public static final String DOT = ".";
	public static final String BLANK = "";
	public static final String SEMICOLON = ";";
	public static final String EQUALS = "=";
	public static final String DOT_AESCHEMA = ".aeschema";
	/**
	 * Keys for shared properties of adapter palette activities, matched by their full dotted
	 * string.
	 */
	public static final String AE_PALLETE_OUTPUTMETA = "ae.aepalette.sharedProperties.outputMeta";
	public static final String AE_PALLETE_CUSTOMREPLY = "ae.aepalette.sharedProperties.customReply";
	public static final String AE_PALLETE_USEREQUESTREPLY = "ae.aepalette.sharedProperties.useRequestReply";
	
	public static final String WRAPPER_ELEM_NAME = "OutputWrapper";
	public static final String BODY_ELEM_NAME = "body";
	/**
	 * ADAPTER_NAMESPACE ends in a slash, so a name appended to it needs no extra separator.
	 */
	public static final String ADAPTER_NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/";
	public static final String XSD_EXT = ".xsd";
	public static final String XSD_COLON_SCHEMA = "xsd:schema";
	public static final String XSD_COLON = "xsd:";
	public static final String SCHEMAS_FOLDER = "Schemas";
	public static final String WRAPPER = "Wrapper";

	/**
	 * Bare local names of XML Schema constructs and attributes. Prefixing one with XSD_COLON gives
	 * a qualified tag, for example XSD_COLON plus ELEMENT yields "xsd:element".
	 */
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
	public static final String TNS = "tns";
	public static final String NS8 = "ns8";
	/**
	 * Derived at compile time from the parts above: TNS_PREFIX is "tns:", ADP_NAMESPACE_PREFIX is
	 * "ns8:", SCHEMA_IMPORT_TNS is "xmlns:tns" and SCHEMA_IMPORT_ADP is "xmlns:ns8". Changing TNS
	 * or NS8 updates all four.
	 */
	public static final String TNS_PREFIX = TNS + COLON;
	public static final String ADP_NAMESPACE_PREFIX = NS8 + COLON;
	public static final String SCHEMA_IMPORT_TNS = "xmlns" + COLON + TNS;
	public static final String SCHEMA_IMPORT_ADP = "xmlns" + COLON + NS8;
	public static final String YES = "yes";
    /**
     * Both paths start and end with a slash, so a file name can be appended directly; for example,
     * SCHEMAS_AE_ADB plus "X" plus XSD_EXT gives "/Schemas/ae/ADB/X.xsd".
     */
    public static final String SCHEMAS_AE_ADB = "/Schemas/ae/ADB/";
    public static final String AESCHEMAS_AE_ADB = "/AESchemas/ae/ADB/";
    /**
     * An output property name in braces-namespace-then-local form. JAXP's
     * Transformer.setOutputProperty throws IllegalArgumentException for a name the implementation
     * does not support.
     */
    public static final String XML_APACHE_INDENT_AMOUNT_NAME = "{http://xml.apache.org/xslt}indent-amount";
    public static final String STRING_NO_4 = "4";
    /**
     * These are the leading parts of the two ADB paths above; for example, FSLASH_SCHEMAS plus
     * "/ae/ADB/" equals SCHEMAS_AE_ADB.
     */
    public static final String FSLASH_AESCHEMAS = "/AESchemas";
    public static final String FSLASH_SCHEMAS = "/Schemas";
    
    // Activity constants
    
    public static final String __CARET_REPLY_CARET_ = "__caret_reply_caret_";
    /**
     * _CARET_ is the piece repeated inside __CARET_REPLY_CARET_: that value is one underscore,
     * then _CARET_, then "reply", then _CARET_ again.
     */
    public static final String _CARET_ = "_caret_";
    public static final String INPUT = "input";
    public static final int INT_70 = 70;
    public static final int INT_80 = 80;
    public static final int INT_20 = 20;
    
 // postgres dd driver and url prefix
 	public static final String INT_96 = "96";
 	/**
 	 * JDBC driver class names are held as plain strings, so nothing checks them at compile time.
 	 */
 	public static final String postgresDdDriver = "gartetec.jdbc.postgresql.PostgreSQLDriver";
 	public static final String msAzureNativeDriver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
 	public static final String postgresOldURLPrefix ="jdbc:postgresql://";
 	public static final String ddDriverURL = "jdbc:gartetec:postgresql://";
 	public static final String urlDomain = "gartetec:";
 	/**
 	 * URLPROPERTY_NEWDATABASENAME and URLPROPERTY_OLDDATABASENAME differ only in the case of their
 	 * first letter, so a case-sensitive comparison treats them as different keys.
 	 */
 	public static final String URLPROPERTY_NEWDATABASENAME = "DatabaseName"; 
 	public static final String URLPROPERTY_OLDDATABASENAME = "databaseName"; 
 	public static final String URLPROPERTY_PACKAGENAME = "packageName"; 
 	public static final String URLPROPERTY_SID = "SID"; 
 	public static final String URLPROPERTY_SERVICENAME = "ServiceName";
 	public static final String URLPROPERTY_LOCATIONNAME = "locationName";
}
