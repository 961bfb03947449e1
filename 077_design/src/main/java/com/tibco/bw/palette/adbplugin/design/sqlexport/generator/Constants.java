/*
 * Holds only string constants: key names used to store and read design data, category and value
 * tags, session and endpoint type names, database connection and metadata keys, and fixed SQL and
 * output texts. Every field is a public static final String set from a literal, so each is a
 * compile-time constant that Java copies into any class that uses it. After a value changes, the
 * classes that use it must be recompiled, or they keep the old text. Several constants share one
 * value, so a lookup by value cannot tell them apart.
 */
package com.tibco.bw.palette.adbplugin.design.sqlexport.generator;

/**
 * Constants used to keep track of all the keys used to store data to
 * the Repository
 */
public class Constants {

	// nodes at the input to adapter properties level
	public final static String APPLICATION_ID      = "applicationID";
	public final static String OPERATION           = "operation";
	public final static String CONNECT_INFO        = "connectInfo";
	public final static String OTHER_INFO          = "otherInfo";
	public final static String DESIGN_TIME_INFO	   = "designTimeInfo";

	// category types
	public final static String CATEGORY            = "category";
	/**
	 * Category values are all lower case, and String.equals is case-sensitive, so "Publisher"
	 * would not match CATEGORY_PUBLISHER.
	 */
	public final static String CATEGORY_PUBLISHER  = "publisher";
	public final static String CATEGORY_SUBSCRIBER = "subscriber";
	public final static String CATEGORY_SERVER     = "server";
	public final static String CATEGORY_PREREGLISTENER = "prereglistener";
	public final static String CATEGORY_TABLEMAPPING = "tablemapping";

	// column properties
	public final static String COLUMN_NAME         = "name";
	/**
	 * These column keys mix camel case ("isKey", "decDigits") with plain names, and each must be
	 * spelled exactly the same wherever it is stored and read back.
	 */
	public final static String COLUMN_ISKEY        = "isKey";
	public final static String COLUMN_AECLASS      = "aeClass";
	public final static String COLUMN_DBTYPE       = "dbType";
	public final static String COLUMN_SIZE         = "size";
	public final static String COLUMN_DECDIGITS    = "decDigits";

	// property constants
	public final static String PROP_NAME           = "name";
	/**
	 * PROP_NAME holds "name", the same value as COLUMN_NAME, so the two keys name the same entry
	 * in any map or node keyed by string.
	 */
	public final static String PROP_VALUE          = "value";
	public final static String CLASS               = "class";
	public final static String SUBJECT             = "subject";
	public final static String OBJECT_TYPE         = "objectType";
	public final static String WIRE_FORMAT         = "wireFormat";
	/**
	 * REPLY_SUBJECT and EXTENDED_REPLYSUBJECT further down both hold "replySubject", so either
	 * constant reaches the same stored entry.
	 */
	public final static String REPLY_SUBJECT	   = "replySubject";

	// extended properties nametags
	public final static String EXTENTED_PROPS                 = "extendedProperties";
	/**
	 * Similar names here are still distinct keys: EXTENDED_SOURCETABLE is "sourceTable", while
	 * EXTENDED_SOURCETABLENAME is "sourceTableName".
	 */
	public final static String EXTENDED_SOURCETABLE           = "sourceTable";
	public final static String EXTENDED_UPDATEMODE            = "updateMode";
	public final static String EXTENDED_STORAGEMODE           = "storageMode";
	public final static String EXTENDED_LOOPDETECTION         = "loopDetection";
	public static final String EXTENDED_TABLEEXCEPTION        = "tableException";
	public static final String EXTENDED_OPQ_TABLEEXCEPTION    = "opqExcpTable";
    public static final String EXTENDED_CHILD_EXCPT_MAPPING   = "childExcpTableMappings";
	public static final String EXTENDED_USERDEFINEDKEY        = "userDefinedKey";
	public static final String EXTENDED_COLUMNSTOFIRE         = "columnsToFire";
	public final static String EXTENDED_PREREGISTER           = "preRegister";
	public final static String EXTENDED_REFOBJECT			   = "refObject";
	public final static String EXTENDED_SOURCESCHEMANAME	   = "sourceSchemaName";
	public final static String EXTENDED_SOURCETABLENAME	      = "sourceTableName";
	public final static String EXTENDED_PUBSCHEMANAME		   = "pubSchemaName";
	public final static String EXTENDED_PUBTABLENAME		   = "pubTableName";
	public final static String EXTENDED_DESSCHEMANAME		   = "desSchemaName";
	public final static String EXTENDED_DESTABLENAME		   = "desTableName";
	public final static String EXTENDED_COLUMNS_TO_PUBLISH 	  = "columnsToPublish";
	public final static String EXTENDED_COLUMNS_TO_SUBSCRIBE  = "columnsToSubscribe";
	public final static String EXTENDED_TRIGGER_OPTION        = "triggerOption";
	public final static String EXTENDED_NUMBER_OF_DQ_LISTENER = "numberOfDQListener";
	public final static String EXTENDED_LISTENER_JOB_QUEUE = "listenerJobQueue";

	// tags for values
	public final static String SYNC                = "SYNC";
	/**
	 * SYNC, ASYNC and SQL are upper-case value tags, while the script tags after them are
	 * camel-case key names, so keep each one's case when comparing.
	 */
	public final static String ASYNC               = "ASYNC";
	public final static String SQL                 = "SQL";
	public final static String PRE_SQL_SCRIPT      = "preSqlScript";
	public final static String PRE_UNDO_SQL_SCRIPT = "preUndoSqlScript";
	public final static String POST_SQL_SCRIPT     = "postSqlScript";
	public final static String POST_UNDO_SQL_SCRIPT= "postUndoSqlScript";
	public final static String STATEMENT_TERMINATOR= "statementTerminator";
	public final static String REPO_ONLY 		   = "repoOnly";
	/**
	 * These two carry the EXTENDED_ prefix but sit among the value tags; their values are
	 * "noTrigger" and "overwriteTrigger".
	 */
	public static final String EXTENDED_NOTRIGGER = "noTrigger";
	public static final String EXTENDED_OVERWRITETRIGGER = "overwriteTrigger";
	
	// session types
	public final static String SESSION_RV       	= "session.RV";
	/**
	 * Each session type is "session." followed by a type name, and every endpoint type below
	 * starts with "endpoint.", so the prefix separates the two groups.
	 */
	public final static String SESSION_RVCM     	= "session.RVCM";
	public final static String SESSION_RVCMQ    	= "session.RVCMQ";
	public final static String SESSION_RVA			= "session.RVA";
	public final static String SESSION_ORB      	= "session.ORB";
	public final static String SESSION_ODBC     	= "session.ODBC";
	public final static String SESSION_JRMI     	= "session.JRMI";
	public final static String SESSION_JDBC			= "session.JDBC";
	public final static String SESSION_HAWK     	= "session.Hawk";
	public final static String SESSION_ETX      	= "session.ETX";
	public final static String SESSION_EMAIL    	= "session.Email";
	public final static String SESSION_COM			= "session.COM";

	// endpoint types
	public final static String ENDPOINT_COMCLIENT			= "endpoint.COMClient";
	/**
	 * Each endpoint value is "endpoint." plus the endpoint kind, and the spelling and case must
	 * match exactly in a string comparison.
	 */
	public final static String ENDPOINT_EMAILSENDER			= "endpoint.EmailSender";
	public final static String ENDPOINT_ETXPUBLISHER 		= "endpoint.ETXPublisher";
	public final static String ENDPOINT_ETXSUBSCRIBER 		= "endpoint.ETXSubscriber";
	public final static String ENDPOINT_JDBCCLIENT    		= "endpoint.JDBCClient";
	public final static String ENDPOINT_ODBCCLIENT    		= "endpoint.ODBCClient";
	public final static String ENDPOINT_JRMICLIENT    		= "endpoint.JRMIClient";
	public final static String ENDPOINT_ORBCLIENT     		= "endpoint.ORBClient";
	public final static String ENDPOINT_RVPUBLISHER   		= "endpoint.RVPublisher";
	public final static String ENDPOINT_RVCMPUBLISHER 		= "endpoint.RVCMPublisher";
	public final static String ENDPOINT_RVTXPUBLISHER 		= "endpoint.RVTXPublisher";
	public final static String ENDPOINT_RVSUBSCRIBER  		= "endpoint.RVSubscriber";
	public final static String ENDPOINT_RVCMSUBSCRIBER		= "endpoint.RVCMSubscriber";
	public final static String ENDPOINT_RVCMQSUBSCRIBER		= "endpoint.RVCMQSubscriber";
	public final static String ENDPOINT_RVTXSUBSCRIBER		= "endpoint.RVTXSubscriber";
	public final static String ENDPOINT_RVRPCCLIENT   		= "endpoint.RVRPCClient";
	public final static String ENDPOINT_RVCMRPCCLIENT 		= "endpoint.RVCMRPCClient";
	public final static String ENDPOINT_RVRPCSERVER   		= "endpoint.RVRPCServer";
	public final static String ENDPOINT_RVCMRPCSERVER 		= "endpoint.RVCMRPCServer";
	public final static String ENDPOINT_RVCMQRPCSERVER		= "endpoint.RVCMQRPCServer";

	// transportType
	public final static String TRANSPORT_TYPE				= "transportType";

	// jms endpoints
	public final static String ENDPOINT_JMSPUBLISHER          = "endpoint.JMSPublisher";
	/**
	 * The constant names and values differ here: ENDPOINT_JMSSERVER holds "endpoint.JMSRPCServer",
	 * and ENDPOINT_JMSCLIENT holds "endpoint.JMSRPCClient".
	 */
	public final static String ENDPOINT_JMSSUBSCRIBER         = "endpoint.JMSSubscriber";
	public final static String ENDPOINT_JMSSERVER             = "endpoint.JMSRPCServer";
	public final static String ENDPOINT_JMSCLIENT             = "endpoint.JMSRPCClient";

	/** constants for JMS based extended properties **/
	public final static String DESTINATION = "destination";
	public final static String DELIVERY_MODE = "deliveryMode";

	/**
	 * XML_MESSAGE holds the short tag "aeXml", not a word taken from the constant name.
	 */
	public final static String XML_MESSAGE = "aeXml";


	/** Rendezvous transport name **/
	public final static String RV_TRANSPORT = "rv";

	/** Jms transport name **/
	public final static String JMS_TRANSPORT = "jms";

	// properties for database connection
	public final static String DRIVER          = "driver";
	public final static String URL             = "url";
	public final static String USER            = "user";
	public final static String PASSWORD        = "password";
	public final static String DATABASE_NAME   = "databaseName";
	public final static String TABLESPACE_NAME = "tablespaceName";
	public final static String LOB_TABLESPACE_NAME = "lobTablespaceName";
	public final static String STORAGE_GROUP   = "storageGroup";
	public final static String BUFFER_POOL     = "bufferPool";
	/**
	 * INDEX_SUFFIX and TRIGGER_SUFFIX are the key names under which suffixes are stored, not the
	 * suffix text itself.
	 */
	public final static String INDEX_SUFFIX	   = "indexSuffix";
	public final static String TRIGGER_SUFFIX  = "triggerSuffix";

	// db2 platform related constants
	public final static String DB2_PLATFORM         = "db2Platform";
	public final static String DB2AS400_LIBRARY     = "db2AS400Library";

	// RVMsg properties
	public final static String AE_RVMSG   = "aeRvMsg";
	public final static String RVMSG      = "rvMsg";

	// opaque nametag
	public final static String OPAQUE = "opaque";

	// database meta data extracted out of design time
	public final static String DBMS_TYPE					= "dbmsType";
	public final static String DBMS_VERSION					= "dbmsVersion";
	/**
	 * These three keys are spelled like the java.sql.DatabaseMetaData methods of the same names,
	 * which report how a database stores identifier case.
	 */
	public final static String UPPER_CASE_IDENTIFIER 		= "storesUpperCaseIdentifiers";
	public final static String MIXED_CASE_IDENTIFIER 		= "storesMixedCaseIdentifiers";
	public final static String LOWER_CASE_IDENTIFIER 		= "storesLowerCaseIdentifiers";

	/** Constants for JMS operations **/
	public final static String EXTENDED_REPLYSUBJECT   = "replySubject";
	public final static String EXTENDED_QUEUENAME      = "queueName";

	// static constants
	public final static String SQL_COMMIT                  = "COMMIT";
	/**
	 * SQL_GO is lower case while SQL_COMMIT and SQL_ROLLBACK are upper case, and equals-based
	 * checks against them are case-sensitive.
	 */
	public final static String SQL_GO                      = "go";
	public final static String SQL_ROLLBACK                = "ROLLBACK";
	/**
	 * The value ends in a space, so text joined straight after it is already separated by one
	 * blank.
	 */
	public final static String ADB_METADATA_ADAPTER        = "Design Time Adapter ";
	public final static String AE_DESIGNER                 = "AE Designer";
	/**
	 * TRUE and FALSE are upper case, while Boolean.toString gives "true" and "false", so equals
	 * fails between them but equalsIgnoreCase and Boolean.parseBoolean still treat "TRUE" as true.
	 */
	public final static String TRUE                        = "TRUE";
	public final static String FALSE                       = "FALSE";
	/**
	 * SQL_DIR and LOG_DIR are bare relative names with no path separator, so they hold no base
	 * directory of their own.
	 */
	public final static String SQL_DIR                     = "sql";
	public final static String LOG_DIR                     = "logs";
	/**
	 * Eight asterisks make up the leading text, and the next constant is six spaces; editors that
	 * trim or convert whitespace can quietly change these values.
	 */
	public final static String TRIGGER_LEADING_STRING      = "********";
	public final static String TRIGGER_ATTACH_LEADIND_SPACE = "      ";
	public final static String TRIGGER_ATTACH_STRING       = "Generated Trigger Program";
}
