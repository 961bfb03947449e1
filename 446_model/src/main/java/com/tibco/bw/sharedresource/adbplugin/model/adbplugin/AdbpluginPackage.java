package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.AdbpluginPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory
 * @generated
 */
public interface AdbpluginPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "adbplugin";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/adbplugin";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "adbplugin";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	AdbpluginPackage eINSTANCE = AdbpluginPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection <em>ADBPluginConnection</em>}' class.
	 *
	 * @generated
	 */
	int ADB_PLUGIN_CONNECTION = 0;

	int ADB_PLUGIN_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>JDBCConnection</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__JDBC_CONNECTION = 1;

	/**
	 * The feature id for the '<em><b>EventPoller</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__EVENT_POLLER = 2;

	/**
	 * The feature id for the '<em><b>DefaultSchema</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA = 3;

	/**
	 * The feature id for the '<em><b>Vendor</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__VENDOR = 4;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__UUID = 5;

	/**
	 * The feature id for the '<em><b>Db2Type</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__DB2_TYPE = 6;

	/**
	 * The feature id for the '<em><b>Db2AS400Library</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY = 7;

	/**
	 * The feature id for the '<em><b>ClientInfo</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__CLIENT_INFO = 8;

	/**
	 * The feature id for the '<em><b>NoOfThreads</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__NO_OF_THREADS = 9;

	/**
	 * The feature id for the '<em><b>DbMerger</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__DB_MERGER = 10;

	/**
	 * The feature id for the '<em><b>DbRequester</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION__DB_REQUESTER = 11;

	/**
	 * The number of structural features of the '<em>ADBPluginConnection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_CONNECTION_FEATURE_COUNT = 12;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration <em>TableConfiguration</em>}' class.
	 *
	 * @generated
	 */
	int TABLE_CONFIGURATION = 1;

	int TABLE_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Rows</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_CONFIGURATION__ROWS = 1;

	/**
	 * The feature id for the '<em><b>Child</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_CONFIGURATION__CHILD = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_CONFIGURATION__NAME = 3;

	/**
	 * The feature id for the '<em><b>ColumnOrder</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_CONFIGURATION__COLUMN_ORDER = 4;

	/**
	 * The feature id for the '<em><b>ChildExceptionTableName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME = 5;

	/**
	 * The number of structural features of the '<em>TableConfiguration</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_CONFIGURATION_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller <em>EventPoller</em>}' class.
	 *
	 * @generated
	 */
	int EVENT_POLLER = 2;

	int EVENT_POLLER__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Table</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__TABLE = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__NAME = 2;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>AllowKeys</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__ALLOW_KEYS = 4;

	/**
	 * The feature id for the '<em><b>EnableLoopDetection</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__ENABLE_LOOP_DETECTION = 5;

	/**
	 * The feature id for the '<em><b>PublishingTable</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__PUBLISHING_TABLE = 6;

	/**
	 * The feature id for the '<em><b>StorageMode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__STORAGE_MODE = 7;

	/**
	 * The feature id for the '<em><b>ReferredObject</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__REFERRED_OBJECT = 8;

	/**
	 * The feature id for the '<em><b>UpdateMode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__UPDATE_MODE = 9;

	/**
	 * The feature id for the '<em><b>PublishChildData</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__PUBLISH_CHILD_DATA = 10;

	/**
	 * The feature id for the '<em><b>DummyNode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__DUMMY_NODE = 11;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__UUID = 12;

	/**
	 * The feature id for the '<em><b>ReferredObjectTable</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__REFERRED_OBJECT_TABLE = 13;

	/**
	 * The feature id for the '<em><b>DatabaseName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__DATABASE_NAME = 14;

	/**
	 * The feature id for the '<em><b>TableSpaceName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__TABLE_SPACE_NAME = 15;

	/**
	 * The feature id for the '<em><b>StorageGroup</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__STORAGE_GROUP = 16;

	/**
	 * The feature id for the '<em><b>BufferPool</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__BUFFER_POOL = 17;

	/**
	 * The feature id for the '<em><b>IndexSuffix</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__INDEX_SUFFIX = 18;

	/**
	 * The feature id for the '<em><b>TriggerSuffix</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__TRIGGER_SUFFIX = 19;

	/**
	 * The feature id for the '<em><b>TriggerOption</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER__TRIGGER_OPTION = 20;

	/**
	 * The number of structural features of the '<em>EventPoller</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int EVENT_POLLER_FEATURE_COUNT = 21;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger <em>DBMerger</em>}' class.
	 *
	 * @generated
	 */
	int DB_MERGER = 3;

	int DB_MERGER__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Table</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__TABLE = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__NAME = 2;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>AllowKeys</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__ALLOW_KEYS = 4;

	/**
	 * The feature id for the '<em><b>DummyNode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__DUMMY_NODE = 5;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__UUID = 6;

	/**
	 * The feature id for the '<em><b>DatabaseName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__DATABASE_NAME = 7;

	/**
	 * The feature id for the '<em><b>TableSpaceName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__TABLE_SPACE_NAME = 8;

	/**
	 * The feature id for the '<em><b>LobTableSpaceName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__LOB_TABLE_SPACE_NAME = 9;

	/**
	 * The feature id for the '<em><b>ExceptionTableName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__EXCEPTION_TABLE_NAME = 10;

	/**
	 * The feature id for the '<em><b>OpaqueExceptionTableName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME = 11;

	/**
	 * The number of structural features of the '<em>DBMerger</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_MERGER_FEATURE_COUNT = 12;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table <em>Table</em>}' class.
	 *
	 * @generated
	 */
	int TABLE = 4;

	int TABLE__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>TableConfiguration</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE__TABLE_CONFIGURATION = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE__NAME = 2;

	/**
	 * The number of structural features of the '<em>Table</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow <em>TableColumnRow</em>}' class.
	 *
	 * @generated
	 */
	int TABLE_COLUMN_ROW = 5;

	int TABLE_COLUMN_ROW__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__NAME = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__TYPE = 2;

	/**
	 * The feature id for the '<em><b>JoinTo</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__JOIN_TO = 3;

	/**
	 * The feature id for the '<em><b>UserKey</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__USER_KEY = 4;

	/**
	 * The feature id for the '<em><b>UpdateTrigger</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__UPDATE_TRIGGER = 5;

	/**
	 * The feature id for the '<em><b>TableName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__TABLE_NAME = 6;

	/**
	 * The feature id for the '<em><b>Use</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__USE = 7;

	/**
	 * The feature id for the '<em><b>DbType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__DB_TYPE = 8;

	/**
	 * The feature id for the '<em><b>ChildTable</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__CHILD_TABLE = 9;

	/**
	 * The feature id for the '<em><b>PrimaryKey</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__PRIMARY_KEY = 10;

	/**
	 * The feature id for the '<em><b>ProcParamType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__PROC_PARAM_TYPE = 11;

	/**
	 * The feature id for the '<em><b>IsCursorColumn</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW__IS_CURSOR_COLUMN = 12;

	/**
	 * The number of structural features of the '<em>TableColumnRow</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int TABLE_COLUMN_ROW_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester <em>DBRequester</em>}' class.
	 *
	 * @generated
	 */
	int DB_REQUESTER = 6;

	int DB_REQUESTER__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>DummyNode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__DUMMY_NODE = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__NAME = 2;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__UUID = 3;

	/**
	 * The feature id for the '<em><b>Procedures</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__PROCEDURES = 4;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__DESCRIPTION = 5;

	/**
	 * The feature id for the '<em><b>UseCustomOperation</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__USE_CUSTOM_OPERATION = 6;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__MODE = 7;

	/**
	 * The feature id for the '<em><b>Table</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER__TABLE = 8;

	/**
	 * The number of structural features of the '<em>DBRequester</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int DB_REQUESTER_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure <em>Procedure</em>}' class.
	 *
	 * @generated
	 */
	int PROCEDURE = 7;

	int PROCEDURE__SUBSTITUTION_BINDINGS = 0;

	int PROCEDURE__DUMMY_NODE = 1;

	int PROCEDURE__NAME = 2;

	int PROCEDURE__UUID = 3;

	int PROCEDURE__PROCEDURES = 4;

	int PROCEDURE__DESCRIPTION = 5;

	int PROCEDURE__USE_CUSTOM_OPERATION = 6;

	int PROCEDURE__MODE = 7;

	int PROCEDURE__TABLE = 8;

	/**
	 * The feature id for the '<em><b>ProcedureData</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int PROCEDURE__PROCEDURE_DATA = 9;

	/**
	 * The feature id for the '<em><b>ProcedureName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROCEDURE__PROCEDURE_NAME = 10;

	/**
	 * The feature id for the '<em><b>OperationName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROCEDURE__OPERATION_NAME = 11;

	/**
	 * The feature id for the '<em><b>SchemaName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROCEDURE__SCHEMA_NAME = 12;

	/**
	 * The feature id for the '<em><b>PackageName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROCEDURE__PACKAGE_NAME = 13;

	/**
	 * The number of structural features of the '<em>Procedure</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int PROCEDURE_FEATURE_COUNT = 14;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection <em>ADBPluginConnection</em>}'.
	 *
	 * @generated
	 */
	EClass getADBPluginConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getJDBCConnection <em>JDBCConnection</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_JDBCConnection();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getEventPoller <em>EventPoller</em>}'.
	 *
	 * @generated
	 */
	EReference getADBPluginConnection_EventPoller();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDefaultSchema <em>DefaultSchema</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_DefaultSchema();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getVendor <em>Vendor</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_Vendor();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getUuid <em>Uuid</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_Uuid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDb2Type <em>Db2Type</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_Db2Type();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDb2AS400Library <em>Db2AS400Library</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_Db2AS400Library();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getClientInfo <em>ClientInfo</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_ClientInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getNoOfThreads <em>NoOfThreads</em>}'.
	 *
	 * @generated
	 */
	EAttribute getADBPluginConnection_NoOfThreads();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDbMerger <em>DbMerger</em>}'.
	 *
	 * @generated
	 */
	EReference getADBPluginConnection_DbMerger();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDbRequester <em>DbRequester</em>}'.
	 *
	 * @generated
	 */
	EReference getADBPluginConnection_DbRequester();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration <em>TableConfiguration</em>}'.
	 *
	 * @generated
	 */
	EClass getTableConfiguration();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration#getRows <em>Rows</em>}'.
	 *
	 * @generated
	 */
	EReference getTableConfiguration_Rows();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration#getChild <em>Child</em>}'.
	 *
	 * @generated
	 */
	EReference getTableConfiguration_Child();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration#getName <em>Name</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableConfiguration_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration#getColumnOrder <em>ColumnOrder</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableConfiguration_ColumnOrder();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration#getChildExceptionTableName <em>ChildExceptionTableName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableConfiguration_ChildExceptionTableName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller <em>EventPoller</em>}'.
	 *
	 * @generated
	 */
	EClass getEventPoller();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getTable <em>Table</em>}'.
	 *
	 * @generated
	 */
	EReference getEventPoller_Table();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getName <em>Name</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getDescription <em>Description</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getAllowKeys <em>AllowKeys</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_AllowKeys();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getEnableLoopDetection <em>EnableLoopDetection</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_EnableLoopDetection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getPublishingTable <em>PublishingTable</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_PublishingTable();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getStorageMode <em>StorageMode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_StorageMode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getReferredObject <em>ReferredObject</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_ReferredObject();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getUpdateMode <em>UpdateMode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_UpdateMode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getPublishChildData <em>PublishChildData</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_PublishChildData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getDummyNode <em>DummyNode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_DummyNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getUuid <em>Uuid</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_Uuid();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getReferredObjectTable <em>ReferredObjectTable</em>}'.
	 *
	 * @generated
	 */
	EReference getEventPoller_ReferredObjectTable();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getDatabaseName <em>DatabaseName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_DatabaseName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getTableSpaceName <em>TableSpaceName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_TableSpaceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getStorageGroup <em>StorageGroup</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_StorageGroup();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getBufferPool <em>BufferPool</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_BufferPool();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getIndexSuffix <em>IndexSuffix</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_IndexSuffix();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getTriggerSuffix <em>TriggerSuffix</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_TriggerSuffix();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller#getTriggerOption <em>TriggerOption</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEventPoller_TriggerOption();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger <em>DBMerger</em>}'.
	 *
	 * @generated
	 */
	EClass getDBMerger();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getTable <em>Table</em>}'.
	 *
	 * @generated
	 */
	EReference getDBMerger_Table();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getName <em>Name</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getDescription <em>Description</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getAllowKeys <em>AllowKeys</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_AllowKeys();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getDummyNode <em>DummyNode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_DummyNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getUuid <em>Uuid</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_Uuid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getDatabaseName <em>DatabaseName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_DatabaseName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getTableSpaceName <em>TableSpaceName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_TableSpaceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getLobTableSpaceName <em>LobTableSpaceName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_LobTableSpaceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getExceptionTableName <em>ExceptionTableName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_ExceptionTableName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger#getOpaqueExceptionTableName <em>OpaqueExceptionTableName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBMerger_OpaqueExceptionTableName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table <em>Table</em>}'.
	 *
	 * @generated
	 */
	EClass getTable();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table#getTableConfiguration <em>TableConfiguration</em>}'.
	 *
	 * @generated
	 */
	EReference getTable_TableConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table#getName <em>Name</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTable_Name();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow <em>TableColumnRow</em>}'.
	 *
	 * @generated
	 */
	EClass getTableColumnRow();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getName <em>Name</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getType <em>Type</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getJoinTo <em>JoinTo</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_JoinTo();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getUserKey <em>UserKey</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_UserKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getUpdateTrigger <em>UpdateTrigger</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_UpdateTrigger();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getTableName <em>TableName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_TableName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getUse <em>Use</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_Use();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getDbType <em>DbType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_DbType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getChildTable <em>ChildTable</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_ChildTable();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getPrimaryKey <em>PrimaryKey</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_PrimaryKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getProcParamType <em>ProcParamType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_ProcParamType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow#getIsCursorColumn <em>IsCursorColumn</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTableColumnRow_IsCursorColumn();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester <em>DBRequester</em>}'.
	 *
	 * @generated
	 */
	EClass getDBRequester();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getDummyNode <em>DummyNode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBRequester_DummyNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getName <em>Name</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBRequester_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getUuid <em>Uuid</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBRequester_Uuid();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getProcedures <em>Procedures</em>}'.
	 *
	 * @generated
	 */
	EReference getDBRequester_Procedures();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getDescription <em>Description</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBRequester_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getUseCustomOperation <em>UseCustomOperation</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBRequester_UseCustomOperation();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getMode <em>Mode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getDBRequester_Mode();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester#getTable <em>Table</em>}'.
	 *
	 * @generated
	 */
	EReference getDBRequester_Table();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure <em>Procedure</em>}'.
	 *
	 * @generated
	 */
	EClass getProcedure();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure#getProcedureData <em>ProcedureData</em>}'.
	 *
	 * @generated
	 */
	EReference getProcedure_ProcedureData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure#getProcedureName <em>ProcedureName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProcedure_ProcedureName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure#getOperationName <em>OperationName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProcedure_OperationName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure#getSchemaName <em>SchemaName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProcedure_SchemaName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure#getPackageName <em>PackageName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProcedure_PackageName();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	AdbpluginFactory getAdbpluginFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass ADB_PLUGIN_CONNECTION = eINSTANCE.getADBPluginConnection();

		EAttribute ADB_PLUGIN_CONNECTION__JDBC_CONNECTION = eINSTANCE.getADBPluginConnection_JDBCConnection();

		EReference ADB_PLUGIN_CONNECTION__EVENT_POLLER = eINSTANCE.getADBPluginConnection_EventPoller();

		EAttribute ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA = eINSTANCE.getADBPluginConnection_DefaultSchema();

		EAttribute ADB_PLUGIN_CONNECTION__VENDOR = eINSTANCE.getADBPluginConnection_Vendor();

		EAttribute ADB_PLUGIN_CONNECTION__UUID = eINSTANCE.getADBPluginConnection_Uuid();

		EAttribute ADB_PLUGIN_CONNECTION__DB2_TYPE = eINSTANCE.getADBPluginConnection_Db2Type();

		EAttribute ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY = eINSTANCE.getADBPluginConnection_Db2AS400Library();

		EAttribute ADB_PLUGIN_CONNECTION__CLIENT_INFO = eINSTANCE.getADBPluginConnection_ClientInfo();

		EAttribute ADB_PLUGIN_CONNECTION__NO_OF_THREADS = eINSTANCE.getADBPluginConnection_NoOfThreads();

		EReference ADB_PLUGIN_CONNECTION__DB_MERGER = eINSTANCE.getADBPluginConnection_DbMerger();

		EReference ADB_PLUGIN_CONNECTION__DB_REQUESTER = eINSTANCE.getADBPluginConnection_DbRequester();

		EClass TABLE_CONFIGURATION = eINSTANCE.getTableConfiguration();

		EReference TABLE_CONFIGURATION__ROWS = eINSTANCE.getTableConfiguration_Rows();

		EReference TABLE_CONFIGURATION__CHILD = eINSTANCE.getTableConfiguration_Child();

		EAttribute TABLE_CONFIGURATION__NAME = eINSTANCE.getTableConfiguration_Name();

		EAttribute TABLE_CONFIGURATION__COLUMN_ORDER = eINSTANCE.getTableConfiguration_ColumnOrder();

		EAttribute TABLE_CONFIGURATION__CHILD_EXCEPTION_TABLE_NAME = eINSTANCE.getTableConfiguration_ChildExceptionTableName();

		EClass EVENT_POLLER = eINSTANCE.getEventPoller();

		EReference EVENT_POLLER__TABLE = eINSTANCE.getEventPoller_Table();

		EAttribute EVENT_POLLER__NAME = eINSTANCE.getEventPoller_Name();

		EAttribute EVENT_POLLER__DESCRIPTION = eINSTANCE.getEventPoller_Description();

		EAttribute EVENT_POLLER__ALLOW_KEYS = eINSTANCE.getEventPoller_AllowKeys();

		EAttribute EVENT_POLLER__ENABLE_LOOP_DETECTION = eINSTANCE.getEventPoller_EnableLoopDetection();

		EAttribute EVENT_POLLER__PUBLISHING_TABLE = eINSTANCE.getEventPoller_PublishingTable();

		EAttribute EVENT_POLLER__STORAGE_MODE = eINSTANCE.getEventPoller_StorageMode();

		EAttribute EVENT_POLLER__REFERRED_OBJECT = eINSTANCE.getEventPoller_ReferredObject();

		EAttribute EVENT_POLLER__UPDATE_MODE = eINSTANCE.getEventPoller_UpdateMode();

		EAttribute EVENT_POLLER__PUBLISH_CHILD_DATA = eINSTANCE.getEventPoller_PublishChildData();

		EAttribute EVENT_POLLER__DUMMY_NODE = eINSTANCE.getEventPoller_DummyNode();

		EAttribute EVENT_POLLER__UUID = eINSTANCE.getEventPoller_Uuid();

		EReference EVENT_POLLER__REFERRED_OBJECT_TABLE = eINSTANCE.getEventPoller_ReferredObjectTable();

		EAttribute EVENT_POLLER__DATABASE_NAME = eINSTANCE.getEventPoller_DatabaseName();

		EAttribute EVENT_POLLER__TABLE_SPACE_NAME = eINSTANCE.getEventPoller_TableSpaceName();

		EAttribute EVENT_POLLER__STORAGE_GROUP = eINSTANCE.getEventPoller_StorageGroup();

		EAttribute EVENT_POLLER__BUFFER_POOL = eINSTANCE.getEventPoller_BufferPool();

		EAttribute EVENT_POLLER__INDEX_SUFFIX = eINSTANCE.getEventPoller_IndexSuffix();

		EAttribute EVENT_POLLER__TRIGGER_SUFFIX = eINSTANCE.getEventPoller_TriggerSuffix();

		EAttribute EVENT_POLLER__TRIGGER_OPTION = eINSTANCE.getEventPoller_TriggerOption();

		EClass DB_MERGER = eINSTANCE.getDBMerger();

		EReference DB_MERGER__TABLE = eINSTANCE.getDBMerger_Table();

		EAttribute DB_MERGER__NAME = eINSTANCE.getDBMerger_Name();

		EAttribute DB_MERGER__DESCRIPTION = eINSTANCE.getDBMerger_Description();

		EAttribute DB_MERGER__ALLOW_KEYS = eINSTANCE.getDBMerger_AllowKeys();

		EAttribute DB_MERGER__DUMMY_NODE = eINSTANCE.getDBMerger_DummyNode();

		EAttribute DB_MERGER__UUID = eINSTANCE.getDBMerger_Uuid();

		EAttribute DB_MERGER__DATABASE_NAME = eINSTANCE.getDBMerger_DatabaseName();

		EAttribute DB_MERGER__TABLE_SPACE_NAME = eINSTANCE.getDBMerger_TableSpaceName();

		EAttribute DB_MERGER__LOB_TABLE_SPACE_NAME = eINSTANCE.getDBMerger_LobTableSpaceName();

		EAttribute DB_MERGER__EXCEPTION_TABLE_NAME = eINSTANCE.getDBMerger_ExceptionTableName();

		EAttribute DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME = eINSTANCE.getDBMerger_OpaqueExceptionTableName();

		EClass TABLE = eINSTANCE.getTable();

		EReference TABLE__TABLE_CONFIGURATION = eINSTANCE.getTable_TableConfiguration();

		EAttribute TABLE__NAME = eINSTANCE.getTable_Name();

		EClass TABLE_COLUMN_ROW = eINSTANCE.getTableColumnRow();

		EAttribute TABLE_COLUMN_ROW__NAME = eINSTANCE.getTableColumnRow_Name();

		EAttribute TABLE_COLUMN_ROW__TYPE = eINSTANCE.getTableColumnRow_Type();

		EAttribute TABLE_COLUMN_ROW__JOIN_TO = eINSTANCE.getTableColumnRow_JoinTo();

		EAttribute TABLE_COLUMN_ROW__USER_KEY = eINSTANCE.getTableColumnRow_UserKey();

		EAttribute TABLE_COLUMN_ROW__UPDATE_TRIGGER = eINSTANCE.getTableColumnRow_UpdateTrigger();

		EAttribute TABLE_COLUMN_ROW__TABLE_NAME = eINSTANCE.getTableColumnRow_TableName();

		EAttribute TABLE_COLUMN_ROW__USE = eINSTANCE.getTableColumnRow_Use();

		EAttribute TABLE_COLUMN_ROW__DB_TYPE = eINSTANCE.getTableColumnRow_DbType();

		EAttribute TABLE_COLUMN_ROW__CHILD_TABLE = eINSTANCE.getTableColumnRow_ChildTable();

		EAttribute TABLE_COLUMN_ROW__PRIMARY_KEY = eINSTANCE.getTableColumnRow_PrimaryKey();

		EAttribute TABLE_COLUMN_ROW__PROC_PARAM_TYPE = eINSTANCE.getTableColumnRow_ProcParamType();

		EAttribute TABLE_COLUMN_ROW__IS_CURSOR_COLUMN = eINSTANCE.getTableColumnRow_IsCursorColumn();

		EClass DB_REQUESTER = eINSTANCE.getDBRequester();

		EAttribute DB_REQUESTER__DUMMY_NODE = eINSTANCE.getDBRequester_DummyNode();

		EAttribute DB_REQUESTER__NAME = eINSTANCE.getDBRequester_Name();

		EAttribute DB_REQUESTER__UUID = eINSTANCE.getDBRequester_Uuid();

		EReference DB_REQUESTER__PROCEDURES = eINSTANCE.getDBRequester_Procedures();

		EAttribute DB_REQUESTER__DESCRIPTION = eINSTANCE.getDBRequester_Description();

		EAttribute DB_REQUESTER__USE_CUSTOM_OPERATION = eINSTANCE.getDBRequester_UseCustomOperation();

		EAttribute DB_REQUESTER__MODE = eINSTANCE.getDBRequester_Mode();

		EReference DB_REQUESTER__TABLE = eINSTANCE.getDBRequester_Table();

		EClass PROCEDURE = eINSTANCE.getProcedure();

		EReference PROCEDURE__PROCEDURE_DATA = eINSTANCE.getProcedure_ProcedureData();

		EAttribute PROCEDURE__PROCEDURE_NAME = eINSTANCE.getProcedure_ProcedureName();

		EAttribute PROCEDURE__OPERATION_NAME = eINSTANCE.getProcedure_OperationName();

		EAttribute PROCEDURE__SCHEMA_NAME = eINSTANCE.getProcedure_SchemaName();

		EAttribute PROCEDURE__PACKAGE_NAME = eINSTANCE.getProcedure_PackageName();

	}

} //AdbpluginPackage
