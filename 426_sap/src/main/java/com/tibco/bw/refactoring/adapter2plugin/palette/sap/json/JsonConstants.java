/*
 * Holds the JSON member names used to walk the migration file, together with the uppercase value
 * keys and the allow-lists that getSetValues checks them against. Lowercase and camel-case names
 * are object path segments that the readers look up with exact case. Uppercase names are value
 * keys, which must stay uppercase because getSetValues uppercases each JSON key before checking a
 * set. Several value keys share the same text, for example USERNAME, PASSWORD, RETRYINTERVAL and
 * MAXSESSION; they only clash when sections are merged into one map.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import java.util.HashSet;
import java.util.Set;

public class JsonConstants {

	public static String FILE_NAME = "adapter2plugin.json";

	/**
	 * The root member that readJSONFile extracts; the readers' paths start below it.
	 */
	public static String ADAPTER_2_PLUGIN = "adapter2plugin";

	// first level
	public static String PLUGIN = "plugin";
	/**
	 * The readers chain these segments into paths such as plugin, bwpluginsap, sharedresource,
	 * sapconnection.
	 */
	public static String BW_PLUGIN_SAP = "bwpluginsap";
	public static String SHAREDRESOURCE = "sharedresource";
	/**
	 * This is final, like C_CLIENT_CONN and SERVER_CONN, because switch case labels need
	 * compile-time constants; the non-final fields here cannot serve as case labels.
	 */
	public static final String SAP_CONNECTION = "sapconnection";
	public static String ACTIVITY = "activity";
	/**
	 * getSetValues accepts this key in any letter case and neither stores it nor reports it as
	 * unexpected.
	 */
	public static String COMMENT = "comment";
	public static String COMMON = "common";

	public static final String JSON_CLIENT_TYPE_SNC = "snc";
	public static final String JSON_CLIENT_TYPE_LB = "lb";
	public static final String JSON_CLIENT_TYPE_D = "dedicated";

	// SharedResource
	public static String JMS_CONNECTION = "jmsConnection";
	/**
	 * These JMS values are read from the common, sharedresource, jmsConnection section through
	 * JsonJMSReader.
	 */
	public static String JMS_PROVIDER_URL = "JMSPROVIDERURL";
	public static String JMS_USERNAME = "USERNAME";
	public static String JMS_PASSWORD = "PASSWORD";
	public static String JMS_CLIENT_ID = "CLIENTID";
	public static String JMS_AUTO_GENERATE_CLIENT_ID = "AUTOGENERATECLIENTID";

	// Connection
	public static final String C_CLIENT_CONN = "clientConn";
	/**
	 * These client connection keys apply to the clientConn object found under sapconnection.
	 */
	public static String C_CONN_TYPE = "CONNTYPE";
	public static String C_CLIENT = "CLIENT";
	public static String C_USERNAME = "USERNAME";
	public static String C_PASSSWORD = "PASSWORD";
	public static String C_LANGUAGE = "LANGUAGE";
	public static String C_MAX_CONNCTIONS = "MAXCONNECTIONS";
	public static String C_IS_CONNECTIONLESS = "ISCONNECTIONLESS";
	public static String C_MAX_ATTEMPTS = "MAXATTEMPTS";
	public static String C_RETRY_INTERVAL = "RETRYINTERVAL";
	public static String C_RFC_TRACE = "RFCTRACE";
	public static String C_USE_SAPGUI = "USESAPGUI";
	public static String C_CODE_PAGE = "CODEPAGE";
	public static String C_APPSERVER = "APPSERVER";
	public static String C_SYSTEM_NUMBER = "SYSTEMNUMBER";
	/**
	 * The client SNC keys have no prefix, while the server ones start with S_, so client and
	 * server values keep separate keys when both are collected into one map.
	 */
	public static String C_SNC_MODE = "SNC_MODE";
	public static String C_SNC_PARTNERNAME = "SNC_PARTNERNAME";
	public static String C_SNC_QOP = "SNC_QOP";
	public static String C_SNC_LIB = "SNC_LIB";
	public static String C_MSGSERVER = "MSGSERVER";
	public static String C_GROUP_NAME = "GROUPNAME";
	public static String C_LB_SYSTEMNAME = "LB_SYSTEMNAME";

	// Server connection
	public static final String SERVER_CONN = "serverConn";
	/**
	 * The S_ prefix keeps server keys distinct from client keys with the same suffix, such as
	 * CONNTYPE and SNC_MODE.
	 */
	public static String S_CONN_TYPE = "S_CONNTYPE";
	public static String S_MAX_CONNECTIONS = "S_MAXCONNECTIONS";
	public static String S_MAXRETRY_INTERVAL = "S_MAXRETRYINTERVAL";
	public static String S_RFCTRACE = "S_RFCTRACE";
	public static String S_PROGRAMID = "S_PROGRAMID";
	public static String S_GATEWAYHOST = "S_GATEWAYHOST";
	public static String S_GATEWAY_SERVICE = "S_GATEWAYSERVICE";
	public static String S_SNC_MODE = "S_SNC_MODE";
	public static String S_SNC_QOP = "S_SNC_QOP";
	public static String S_SNC_MYNAME = "S_SNC_MYNAME";
	public static String S_SNC_LIB = "S_SNC_LIB";

	// SAPTIDManagerResource
	public static String SAP_TIDMANAGER = "SAPTIDManagerResource";
	/**
	 * These keys apply to the SAPTIDManagerResource object directly under sharedresource.
	 */
	public static String TID_ISACTIVE = "ISACTIVE";
	public static String TID_DB_DRIVER = "DBDRIVER";
	public static String TID_DB_URL = "DBURL";
	public static String TID_TIMEOUT = "TIMEOUT";
	public static String TID_MAXCONN = "MAXCONN";
	public static String TID_RETRY_COUNT = "RETRYCOUNT";
	public static String TID_RETRY_INTERVAL = "RETRYINTERVAL";
	public static String TID_USERNAME = "USERNAME";
	public static String TID_PASSWORD = "PASSWORD";

	// JSON_RFC_ACTIVTIY_KEYS
	public static String RFC_LISTENER = "RFCListener";
	/**
	 * This is the only value key allowed for the RFCListener activity.
	 */
	public static String RFC_RESPONSE_TIMEOUT = "RESPONSETIMEOUT";

	// JSON_ACTIVTIY_KEYS
	public static String IDOC_LISTENER = "IDocListener";
	public static String IDOC_DESTINATION = "DESTINATION";
	public static String IDOC_IDOCEXPIRATION = "IDOCEXPIRATION";
	/**
	 * IDocParser and IDocReader are activity element names passed as jsonEle, not value keys.
	 */
	public static String IDOC_PARSER = "IDocParser";
	public static String IDOC_MAXSESSION = "MAXSESSION";
	public static String IDOC_ACKMODE = "ACKMODE";
	public static String IDOC_READER = "IDocReader";

	// JSON_IDOC_READER_ACTIVTIY_KEYS
	public static String IDOC_R_MAXSESSION = "MAXSESSION";
	public static String IDOC_R_POSTIDOCDESTINATION = "POSTIDOCDESTINATION";
	public static String IDOC_R_ERRORDESTINATION = "ERRORDESTINATION";
	public static String IDOC_R_IDOCCONFIRMATION = "IDOCCONFIRMATION";
	public static String IDOC_R_IDOCERRORJMSEXPIRATION = "IDOCERRORJMSEXPIRATION";
	public static String IDOC_R_CONFIRMIDOCDESTINATION = "CONFIRMIDOCDESTINATION";

	// JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS
	public static String INVOKE_RFC_BAPI_INSAP = "InvokeRFCBAPIInSAP";
	/**
	 * These keys apply to the InvokeRFCBAPIInSAP activity.
	 */
	public static String INVOKE_RFC_BTRANSACTIONAL = "BTRANSACTIONAL";
	public static String INVOKE_RFC_BCONTEXTEND = "BCONTEXTEND";
	public static String INVOKE_RFC_BAUTOCOMMIT = "BAUTOCOMMIT";
	public static String INVOKE_RFC_COMMITEXPIRY = "COMMITEXPIRY";

	// JSON_ACTIVTIY_KEYS
	public static final Set<String> JSON_ACTIVTIY_KEYS = new HashSet<String>() {
		{
			// Each key set is a mutable HashSet filled by an instance initializer in an anonymous
			// subclass. It serves as the allow-list passed to getSetValues, which logs any other
			// key as unexpected.
			add(IDOC_MAXSESSION);
			add(IDOC_ACKMODE);
			add(IDOC_DESTINATION);
			add(IDOC_IDOCEXPIRATION);
		}
	};

	// JSON_RFC_ACTIVTIY_KEYS
	public static final Set<String> JSON_RFC_ACTIVTIY_KEYS = new HashSet<String>() {
		{
			add(RFC_RESPONSE_TIMEOUT);
		}
	};

	// JSON_IDOC_READER_ACTIVTIY_KEYS
	public static final Set<String> JSON_IDOC_READER_ACTIVTIY_KEYS = new HashSet<String>() {
		{
			add(IDOC_R_MAXSESSION);
			add(IDOC_R_POSTIDOCDESTINATION);
			add(IDOC_R_ERRORDESTINATION);
			add(IDOC_R_IDOCCONFIRMATION);
			add(IDOC_R_IDOCERRORJMSEXPIRATION);
			add(IDOC_R_CONFIRMIDOCDESTINATION);
		}
	};

	// JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS
	public static final Set<String> JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS = new HashSet<String>() {
		{
			add(INVOKE_RFC_BTRANSACTIONAL);
			add(INVOKE_RFC_BCONTEXTEND);
			add(INVOKE_RFC_BAUTOCOMMIT);
			add(INVOKE_RFC_COMMITEXPIRY);
		}
	};

	// SAPTIDManagerResource
	public static final Set<String> JSON_TID_KEYS = new HashSet<String>() {
		{
			// Because TID_PASSWORD contains "PASSWORD", getSetValues masks its value when logging.
			add(TID_ISACTIVE);
			add(TID_DB_DRIVER);
			add(TID_DB_URL);
			add(TID_TIMEOUT);
			add(TID_MAXCONN);
			add(TID_RETRY_COUNT);
			add(TID_RETRY_INTERVAL);
			add(TID_USERNAME);
			add(TID_PASSWORD);
		}
	};

	// jmsConnection
	public static final Set<String> JSON_JMS_KEYS = new HashSet<String>() {
		{
			// JMS_PASSWORD is masked in the log in the same way, because the check is on the key's
			// text.
			add(JMS_PROVIDER_URL);
			add(JMS_USERNAME);
			add(JMS_PASSWORD);
			add(JMS_CLIENT_ID);
			add(JMS_AUTO_GENERATE_CLIENT_ID);
		}
	};

	// clientConn
	public static final Set<String> JSON_CLIENT_KEYS = new HashSet<String>() {
		{
			add(C_CLIENT_CONN);
			add(C_CONN_TYPE);
			add(C_CLIENT);
			add(C_USERNAME);
			add(C_PASSSWORD);
			add(C_LANGUAGE);
			add(C_MAX_CONNCTIONS);
			add(C_IS_CONNECTIONLESS);
			add(C_MAX_ATTEMPTS);
			add(C_RETRY_INTERVAL);
			add(C_RFC_TRACE);
			add(C_USE_SAPGUI);
			add(C_CODE_PAGE);
			add(C_APPSERVER);
			add(C_SYSTEM_NUMBER);
			add(C_SNC_MODE);
			add(C_SNC_PARTNERNAME);
			add(C_SNC_QOP);
			add(C_SNC_LIB);
			add(C_MSGSERVER);
			add(C_GROUP_NAME);
			add(C_LB_SYSTEMNAME);
		}
	};

	// serverConn
	public static final Set<String> JSON_SERVER_KEYS = new HashSet<String>() {
		{
			// The server set holds only S_ prefixed keys, so a serverConn object with client key
			// names reports them as unexpected.
			add(S_CONN_TYPE);
			add(S_MAX_CONNECTIONS);
			add(S_MAXRETRY_INTERVAL);
			add(S_RFCTRACE);
			add(S_PROGRAMID);
			add(S_GATEWAYHOST);
			add(S_GATEWAY_SERVICE);
			add(S_SNC_MODE);
			add(S_SNC_QOP);
			add(S_SNC_MYNAME);
			add(S_SNC_LIB);
		}
	};

}
