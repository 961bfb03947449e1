package com.tibco.bw.tools.migrator.v6.palette.sap.json;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>This class holds all the constants used for reading the json file</p file = "JsonConstants.java"
 */
public class JsonConstants {

	/**
	 * Upper-case values are leaf keys, matched after getSetValues upper-cases the JSON keys.
	 * Mixed-case values are object names that the readers look up exactly.
	 */
	public static String FILE_NAME = "adapter2plugin.json";

	/** The Constant ADAPTER_2_PLUGIN. */
	public static String ADAPTER_2_PLUGIN = "adapter2plugin";
	
	/** The Constant PLUGIN. */
	public static String PLUGIN = "plugin";
	
	/** The Constant BW_PLUGIN_SAP. */
	public static String BW_PLUGIN_SAP = "bwpluginsap";
	
	/** The Constant SHAREDRESOURCE. */
	public static String SHAREDRESOURCE = "sharedresource";
	
	/** The Constant SAP_CONNECTION. */
	public static String SAP_CONNECTION = "sapconnection";	
	
	/** The Constant ACTIVITY. */
	public static String ACTIVITY = "activity";
	
	/** The Constant COMMENT. */
	public static String COMMENT = "comment";
	
	/** The COMMON. */
	public static String COMMON = "common";
	
	/** The Constant JSON_CLIENT_TYPE_SNC. */
	public static final String JSON_CLIENT_TYPE_SNC = "snc";	

	/** The Constant JSON_CLIENT_TYPE_LB. */
	public static final String JSON_CLIENT_TYPE_LB = "lb";

	/** The Constant JSON_CLIENT_TYPE_D. */
	public static final String JSON_CLIENT_TYPE_D = "dedicated";
	
	/** The Constant JMS_CONNECTION. */
	public static String JMS_CONNECTION = "jmsConnection";
	
	/** The Constant JMS_PROVIDER_URL. */
	public static String JMS_PROVIDER_URL = "JMSPROVIDERURL";
	
	/** The JMS_USERNAME. */
	public static String JMS_USERNAME = "USERNAME";
	
	/** The JMS_PASSWORD. */
	public static String JMS_PASSWORD = "PASSWORD";
	
	/** The JMS_CLIENT_ID. */
	public static String JMS_CLIENT_ID = "CLIENTID";
	
	/** The JMS_AUTO_GENERATE_CLIENT_ID. */
	public static String JMS_AUTO_GENERATE_CLIENT_ID = "AUTOGENERATECLIENTID";
		
	/** The C_CLIENT_CONN. */
	public static String C_CLIENT_CONN = "clientConn";	
	
	/** The C_CONN_TYPE. */
	public static String C_CONN_TYPE  = "CONNTYPE"; 
	
	/** The C_CLIENT. */
	public static String C_CLIENT = "CLIENT";
	
	/** The C_USERNAME. */
	public static String C_USERNAME = "USERNAME";
	
	/** The C_PASSSWORD. */
	public static String C_PASSSWORD = "PASSWORD";
	
	/** The C_LANGUAGE. */
	public static String C_LANGUAGE = "LANGUAGE";
	
	/** The C_MAX_CONNCTIONS. */
	public static String C_MAX_CONNCTIONS = "MAXCONNECTIONS";
	
	/** The C_IS_CONNECTIONLESS. */
	public static String C_IS_CONNECTIONLESS = "ISCONNECTIONLESS";
	
	/** The C_MAX_ATTEMPTS. */
	public static String C_MAX_ATTEMPTS = "MAXATTEMPTS";
	
	/** The C_RETRY_INTERVAL. */
	public static String C_RETRY_INTERVAL ="RETRYINTERVAL";
	
	/** The C_RFC_TRACE. */
	public static String C_RFC_TRACE ="RFCTRACE";
	
	/** The C_USE_SAPGUI. */
	public static String C_USE_SAPGUI = "USESAPGUI";
	
	/** The C_CODE_PAGE. */
	public static String C_CODE_PAGE = "CODEPAGE";
	
	/** The C_APPSERVER. */
	public static String C_APPSERVER ="APPSERVER";
	
	/** The C_SYSTEM_NUMBER. */
	public static String C_SYSTEM_NUMBER ="SYSTEMNUMBER";
	
	/** The C_SNC_MODE. */
	public static String C_SNC_MODE = "SNC_MODE";
	
	/** The C_SNC_PARTNERNAME. */
	public static String C_SNC_PARTNERNAME = "SNC_PARTNERNAME";
	
	/** The C_SNC_QOP. */
	public static String C_SNC_QOP = "SNC_QOP";
	
	/** The C_SNC_LIB. */
	public static String C_SNC_LIB = "SNC_LIB";
	
	/** The C_MSGSERVER. */
	public static String C_MSGSERVER = "MSGSERVER";
	
	/** The C_GROUP_NAME. */
	public static String C_GROUP_NAME = "GROUPNAME";
	
	/** The C_LB_SYSTEMNAME. */
	public static String C_LB_SYSTEMNAME = "LB_SYSTEMNAME";
	
	/** The C_SAP_CLIENT_OPTIONS. */
	public static String C_SAP_CLIENT_OPTIONS = "C_SAP_CLIENT_OPTIONS";
	
	/** The Constant SERVER_CONN. */
	public static String SERVER_CONN = "serverConn";
	
	/** The Constant S_CONN_TYPE. */
	public static String S_CONN_TYPE ="S_CONNTYPE";
	
	/** The S_MAX_CONNECTIONS. */
	public static String S_MAX_CONNECTIONS ="S_MAXCONNECTIONS";
	
	/** The S_MAXRETRY_INTERVAL. */
	public static String S_MAXRETRY_INTERVAL = "S_MAXRETRYINTERVAL";
	
	/** The S_RFCTRACE. */
	public static String S_RFCTRACE = "S_RFCTRACE"; 
	
	/** The S_PROGRAMID. */
	public static String S_PROGRAMID = "S_PROGRAMID";
	
	/** The S_GATEWAYHOST. */
	public static String S_GATEWAYHOST = "S_GATEWAYHOST";
	
	/** The S_GATEWAY_SERVICE. */
	public static String S_GATEWAY_SERVICE = "S_GATEWAYSERVICE";
	
	/** The S_SNC_MODE. */
	public static String S_SNC_MODE = "S_SNC_MODE";
	
	/** The S_SNC_QOP. */
	public static String S_SNC_QOP = "S_SNC_QOP";
	
	/** The S_SNC_MYNAME. */
	public static String S_SNC_MYNAME = "S_SNC_MYNAME"; 
	
	/** The S_SNC_LIB. */
	public static String S_SNC_LIB = "S_SNC_LIB";
	
	/** The S_SAP_SERVER_OPTIONS. */
	public static String S_SAP_SERVER_OPTIONS = "S_SAP_SERVER_OPTIONS";
	
	/** The MAPPER_ENABLED. */
	public static String MAPPER_ENABLED = "mapperEnabled";
		
	/** The SAP_TIDMANAGER. */
	public static String SAP_TIDMANAGER = "SAPTIDManagerResource";
	
	/** The TID_ISACTIVE. */
	public static String TID_ISACTIVE = "ISACTIVE";
	
	/** The TID_DB_DRIVER. */
	public static String TID_DB_DRIVER = "DBDRIVER";
		
	/** The TID_DB_URL. */
	public static String TID_DB_URL = "DBURL";
	
	/** The TID_TIMEOUT. */
	public static String TID_TIMEOUT = "TIMEOUT";
	
	/** The TID_MAXCONN. */
	public static String TID_MAXCONN = "MAXCONN";
	
	/** The TID_RETRY_COUNT. */
	public static String TID_RETRY_COUNT = "RETRYCOUNT";
	
	/** The TID_RETRY_INTERVAL. */
	public static String TID_RETRY_INTERVAL = "RETRYINTERVAL";
	
	/** The TID_USERNAME. */
	public static String TID_USERNAME = "USERNAME";
	
	/** The TID_PASSWORD. */
	public static String TID_PASSWORD = "PASSWORD";
	
	/** The RFC_LISTENER. */
	public static String RFC_LISTENER = "RFCListener";
	
	/** The RFC_RESPONSE_TIMEOUT. */
	public static String RFC_RESPONSE_TIMEOUT = "RESPONSETIMEOUT";
	
	/** The IDOC_LISTENER. */
	public static String IDOC_LISTENER = "IDocListener";
	
	/** The IDOC_DESTINATION. */
	public static String IDOC_DESTINATION = "DESTINATION";
	
	/** The IDOC_IDOCEXPIRATION. */
	public static String IDOC_IDOCEXPIRATION = "IDOCEXPIRATION";
	
	/** The IDOC_PARSER. */
	public static String IDOC_PARSER = "IDocParser";
	
	/** The IDOC_MAXSESSION. */
	public static String IDOC_MAXSESSION = "MAXSESSION";
	
	/** The IDOC_ACKMODE. */
	public static String IDOC_ACKMODE = "ACKMODE";
	
	/** The IDOC_READER. */
	public static String IDOC_READER = "IDocReader";
	
	/** The IDOC_R_MAXSESSION. */
	public static String IDOC_R_MAXSESSION = "MAXSESSION";
	
	/** The IDOC_R_POSTIDOCDESTINATION. */
	public static String IDOC_R_POSTIDOCDESTINATION = "POSTIDOCDESTINATION";
	
	/** The IDOC_R_ERRORDESTINATION. */
	public static String IDOC_R_ERRORDESTINATION = "ERRORDESTINATION";
	
	/** The IDOC_R_IDOCCONFIRMATION. */
	public static String IDOC_R_IDOCCONFIRMATION = "IDOCCONFIRMATION";
	
	/** The IDOC_R_IDOCERRORJMSEXPIRATION. */
	public static String IDOC_R_IDOCERRORJMSEXPIRATION = "IDOCERRORJMSEXPIRATION";
	
	/** The IDOC_R_CONFIRMIDOCDESTINATION. */
	public static String IDOC_R_CONFIRMIDOCDESTINATION = "CONFIRMIDOCDESTINATION";
	
	/** The INVOKE_RFC_BAPI_INSAP. */
	public static String INVOKE_RFC_BAPI_INSAP = "InvokeRFCBAPIInSAP";
	
	/** The INVOKE_RFC_BTRANSACTIONAL. */
	public static String INVOKE_RFC_BTRANSACTIONAL = "BTRANSACTIONAL";
	
	/** The INVOKE_RFC_BCONTEXTEND. */
	public static String INVOKE_RFC_BCONTEXTEND = "BCONTEXTEND";
		
	/** The INVOKE_RFC_BAUTOCOMMIT. */
	public static String INVOKE_RFC_BAUTOCOMMIT = "BAUTOCOMMIT";
	
	/** The INVOKE_RFC_COMMITEXPIRY. */
	public static String INVOKE_RFC_COMMITEXPIRY = "COMMITEXPIRY";
		
	/** The Constant JSON_ACTIVTIY_KEYS. */
	public static final Set<String> JSON_ACTIVTIY_KEYS = new HashSet<String>() {{
		// Every entry must be upper case to match: a JSON key "maxSession" becomes MAXSESSION.
		// Double-brace init makes an anonymous HashSet subclass, and final fixes only the
		// reference, so the contents can still change.
		add(IDOC_MAXSESSION);
		add(IDOC_ACKMODE);
		add(IDOC_DESTINATION);
		add(IDOC_IDOCEXPIRATION);
	}};
	
	
	/** The Constant JSON_RFC_ACTIVTIY_KEYS. */
	public static final Set<String> JSON_RFC_ACTIVTIY_KEYS = new HashSet<String>() {{
		// RESPONSETIMEOUT is the only key this set accepts; any other key is logged and dropped.
		add(RFC_RESPONSE_TIMEOUT);
	}};
	
	
	/** The Constant JSON_IDOC_READER_ACTIVTIY_KEYS. */
	public static final Set<String> JSON_IDOC_READER_ACTIVTIY_KEYS = new HashSet<String>() {{
		// IDOC_R_MAXSESSION holds the same string as IDOC_MAXSESSION, so both sets accept a
		// MAXSESSION key.
		add(IDOC_R_MAXSESSION);
		add(IDOC_R_POSTIDOCDESTINATION);
		add(IDOC_R_ERRORDESTINATION);
		add(IDOC_R_IDOCCONFIRMATION);
		add(IDOC_R_IDOCERRORJMSEXPIRATION);
		add(IDOC_R_CONFIRMIDOCDESTINATION);
	}};
	
	/** The Constant JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS. */
	public static final Set<String> JSON_INVOKE_RFC_BAPI_ACTIVTIY_KEYS = new HashSet<String>() {{
		// For example, "bAutoCommit" upper-cases to BAUTOCOMMIT and is stored under that key.
		add(INVOKE_RFC_BTRANSACTIONAL);
		add(INVOKE_RFC_BCONTEXTEND);
		add(INVOKE_RFC_BAUTOCOMMIT);
		add(INVOKE_RFC_COMMITEXPIRY);
	}};
	
	
	/** The Constant JSON_TID_KEYS. */
	public static final Set<String> JSON_TID_KEYS = new HashSet<String>() {{
		// RETRYINTERVAL, USERNAME and PASSWORD also appear in the client or JMS sets. If one map
		// is shared across calls, later values overwrite earlier ones.
		add(TID_ISACTIVE);
		add(TID_DB_DRIVER);
		add(TID_DB_URL);
		add(TID_TIMEOUT);
		add(TID_MAXCONN);
		add(TID_RETRY_COUNT);
		add(TID_RETRY_INTERVAL);
		add(TID_USERNAME);
		add(TID_PASSWORD);
	}};
	
	
	/** The Constant JSON_JMS_KEYS. */
	public static final Set<String> JSON_JMS_KEYS = new HashSet<String>() {{
		// A JSON key "jmsProviderUrl" upper-cases to JMSPROVIDERURL and matches.
		add(JMS_PROVIDER_URL);
		add(JMS_USERNAME);
		add(JMS_PASSWORD);
		add(JMS_CLIENT_ID);
		add(JMS_AUTO_GENERATE_CLIENT_ID);
	}};
	
	
	/** The Constant JSON_CLIENT_KEYS. */
	public static final Set<String> JSON_CLIENT_KEYS = new HashSet<String>() {{
		// Keys with underscores, such as SNC_MODE and LB_SYSTEMNAME, need the underscore in the
		// JSON key too. "sncMode" upper-cases to SNCMODE and is dropped.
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
		// The stored value keeps its C_ prefix, unlike the other client keys, so the JSON key must
		// carry it too.
		add(C_SAP_CLIENT_OPTIONS);
	}};
	
	
	
	/** The Constant JSON_SERVER_KEYS. */
	public static final Set<String> JSON_SERVER_KEYS = new HashSet<String>() {{
		// The S_ prefix keeps server keys apart from client keys: "s_snc_mode" upper-cases to
		// S_SNC_MODE. S_MAXRETRY_INTERVAL stores S_MAXRETRYINTERVAL, with no second underscore.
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
		add(S_SAP_SERVER_OPTIONS);
	}};
	
}
