/*
 * Collects the XML names used by the ADB migration as ExpandedName values, plus one
 * MyExpandedName. A few carry a namespace URI and a local part. The rest are built from a local
 * part alone. All of them are public static fields set when the class loads, and the class has no
 * methods, so callers read the fields directly.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xmodel.schema.MyExpandedName;

public class MigrationExpandedNames {

	// ADADB EXPANDED NAMES

	public static ExpandedName X_ADBRUNTIME_CONN = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/adadb/models/adadbmodel", "ADBRuntimeConnection");
	/**
	 * This field and the next two share the adadbmodel namespace with X_ADBRUNTIME_CONN and differ
	 * only in local part, so a change to that namespace has to be made in all four.
	 */
	public static ExpandedName X_SUBSCRIBER_NODE = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/adadb/models/adadbmodel", "ADBSubscriber");
	public static ExpandedName X_PUBLISHER_NODE = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/adadb/models/adadbmodel", "ADBPublisher");
	public static ExpandedName X_SERVER_NODE = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/adadb/models/adadbmodel", "ADBRequestResponseServer");
	/**
	 * From here on, most names are made by passing only a local part, with no namespace argument,
	 * so each one differs from any namespaced name that has the same local part.
	 */
	public static ExpandedName X_DB_OPER_PROPS = ExpandedName.makeName("dbOperProperties");
	public static ExpandedName X_COLUMNS_TO_PUBLISH = ExpandedName.makeName("columnsToPublish");
	public static ExpandedName X_COLUMNS_TO_SUBSCRIBE = ExpandedName.makeName("columnsToSubscribe");
	public static ExpandedName X_USER_DEFINED_KEYS = ExpandedName.makeName("userDefinedKey");
	public static ExpandedName X_UPDATE_TRIGGER = ExpandedName
			.makeName("columnsToFireUpdateTrigger");
	/**
	 * X_NAME and PROP_NAME are built from the same local part, name, so the two fields hold equal
	 * names under different labels.
	 */
	public static ExpandedName X_NAME = ExpandedName.makeName("name");
	public static ExpandedName X_DESC = ExpandedName.makeName("description");
	public static ExpandedName X_SRC_TBL_SCHEMA = ExpandedName.makeName("sourceTableSchema");
	public static ExpandedName X_DEST_TBL_SCHEMA = ExpandedName.makeName("destinationTableSchema");
	public static ExpandedName X_SRC_TBL = ExpandedName.makeName("sourceTable");
	public static ExpandedName X_PUB_TBL = ExpandedName.makeName("publishingTable");
	public static ExpandedName X_ALLOW_KEYS = ExpandedName.makeName("allowKeys");
	public static ExpandedName X_REF_OBJ = ExpandedName.makeName("referredObject");
	public static ExpandedName X_LOOP_DETECTION = ExpandedName.makeName("loopDetection");
	public static ExpandedName X_STORAGE_MODE = ExpandedName.makeName("storageMode");
	public static ExpandedName X_UPDATE_MODE = ExpandedName.makeName("updateMode");
	public static ExpandedName X_PUB_CHILD_DATA = ExpandedName.makeName("publishChildData");
	public static ExpandedName X_ADB_CONN_CONFIG = ExpandedName.makeName("adbConnectionConfiguration");
	public static ExpandedName X_DEST_TBL = ExpandedName.makeName("destinationTable");
	public static ExpandedName X_EXCEPTION_TBL = ExpandedName.makeName("exceptionTable");
	public static ExpandedName X_OPAQUE_EXCEPTION_TBL = ExpandedName.makeName("opaqueExceptionTable");
	public static ExpandedName X_RUNTIME_DRIVER = ExpandedName.makeName("runtimeDriver");
	public static ExpandedName X_RUNTIME_URL = ExpandedName.makeName("runtimeUrl");
	public static ExpandedName X_VENDOR = ExpandedName.makeName("vendor");
	public static ExpandedName X_RUNTIME_USER = ExpandedName.makeName("runtimeUser");
	public static ExpandedName X_RUNTIME_PWD = ExpandedName.makeName("runtimePassword");
	public static ExpandedName X_DEFAULT_SCHEMA = ExpandedName.makeName("defaultSchema");
	public static ExpandedName X_SUB_BINDING = ExpandedName.makeName("substitutionBindings");	
	
	// BW-UTILS EXPANDED NAMES

	public static ExpandedName RPC_CLASS_EX_NAME = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/amf/models/adapter/schema", "RpcClassType");
	public static ExpandedName OPERATION_EX_NAME = ExpandedName.makeName("operations");
	/**
	 * CLASS_EX_NAME, ASSOCIATION_EX_NAME and SEQUENCE_EX_NAME repeat the adapter schema namespace
	 * of RPC_CLASS_EX_NAME, while the names declared between them are unqualified.
	 */
	public static ExpandedName CLASS_EX_NAME = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/amf/models/adapter/schema", "ClassType");
	public static ExpandedName ATTRIBUTE_EX_NAME = ExpandedName.makeName("attributes");
	/**
	 * Same local part as X_NAME in the first group; either field yields an equal unqualified name.
	 */
	public static ExpandedName PROP_NAME = ExpandedName.makeName("name");
	public static ExpandedName DEFAULT_EX_NAME = ExpandedName.makeName("default");
	public static ExpandedName ASSOCIATION_EX_NAME = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/amf/models/adapter/schema", "Association");
	public static ExpandedName KEYFIELD_EX_NAME = ExpandedName.makeName("keyField");
	public static ExpandedName ENDPOINT_EX_NAME = ExpandedName.makeName("endpoints");
	public static ExpandedName ROLE_EX_NAME = ExpandedName.makeName("roleName");
	public static ExpandedName SEQUENCE_EX_NAME = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/amf/models/adapter/schema", "Sequence");
	public static ExpandedName ISKEY_EX_NAME = ExpandedName.makeName("isKey");

	// BW ACTIVITIES EXPANDED NAMES
	public static ExpandedName X_TEMPLATE = ExpandedName.makeName("template");
	public static ExpandedName X_PROPNAME = ExpandedName.makeName("propName");
	public static ExpandedName X_CHILD_TABLE_ORDERBY = ExpandedName
			.makeName("childTableOrderbys");
	public static ExpandedName X_CHILD_EXCP_TABLE_MAPPING = ExpandedName
			.makeName("childExceptionTableMappings");
	public static ExpandedName X_CHILD_TABLE_MAPPING = ExpandedName.makeName("childTableMappings");
	public static ExpandedName X_POLLING_INTERVAL = ExpandedName.makeName("pollingInterval");
	public static ExpandedName X_POLLING_BATCH_SIZE = ExpandedName.makeName("pollingBatchSize");
	public static ExpandedName X_MUTEX_NAME = ExpandedName.makeName("loadMutexName");
	public static ExpandedName X_LOAD_BALANCING = ExpandedName.makeName("loadBalancing");
	public static ExpandedName X_SERVERMODE = ExpandedName.makeName("serverMode");
	public static ExpandedName X_USE_CUSTOM_OP = ExpandedName.makeName("showCustomOp");
	public static ExpandedName X_MAX_ROWS = ExpandedName.makeName("maxRows");
	/**
	 * This is the only field typed MyExpandedName and made through its own makeName, and its local
	 * part, OPTIONS, is the only one in upper case; code that expects an ExpandedName must allow
	 * for that type.
	 */
	public static MyExpandedName X_OPTIONS = MyExpandedName.makeName("OPTIONS");

	//BulkInsert/BatchCommit Size  and PreCommit Stored Procedure
	public static ExpandedName X_BULK_INSERT_SIZE = ExpandedName.makeName("subscriberBulkInsertSize");
	public static ExpandedName X_BATCH_COMMIT_SIZE = ExpandedName.makeName("subscriberBatchCommitSize");
	/**
	 * Like the two size names above it, this one is made from a local part alone and carries no
	 * namespace.
	 */
	public static ExpandedName X_PRECOMMIT_STORED_PROCEDURE = ExpandedName.makeName("preCommitStoredProcedure");
	/**
	 * The local part is the plain word timeout with no prefix, unlike the subscriber-prefixed size
	 * names beside it.
	 */
	public static ExpandedName X_TIMEOUT = ExpandedName.makeName("timeout");	
}
