package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

/**
 * Property keys read from the connection resource's Properties, plus the fixed values they are
 * compared with. Changing a string changes which key or value the runtime matches.
 */
public interface SAPConstants
{
    
    //////////////////////////////////////////
    // SAP R/3 Connection Property Fields  ///
    //////////////////////////////////////////
    
    //Name of the connection (String)
    String R3_POOL_NAME = "poolName";

    //How the connection is defined: (String)
    String R3_TYPE = "type";

    //SAP Client number: (String)
    String R3_CLIENT_NUMBER = "client";

    //SAP system number: (String)
    String R3_SYSTEM_NUMBER = "sysNumber";

    //SAP username: (String)
    String R3_USERNAME = "userName";

    //SAP password: (String)
    String R3_PASSWORD = "password";

    //Language code:
    String R3_LANGUAGE = "language";

    //SAP Gateway Host: (String)
    String R3_GATEWAY_HOST = "gatewayHost";

    //Program Id: (String)
    String R3_PROGRAM_ID = "programID";

    // SAP Application Server: (String)
    String R3_APPSERVER = "appServer";

    // Gateway server: (String)
    String R3_GATEWAY_SERVER = "gatewayServer";

    // Gateway service: (String)
    String R3_GATEWAY_SERVICE = "gatewayService";

    // Message Server: (String)
    String R3_MESSAGE_SERVER_HOST = "msgServerHost";
    
    // Message Server Port: (String)
    String R3_MESSAGE_SERVER = "msgServer";
    
    // Server name
    String R3_SERVER_NAME = "systemName";

    // Group: (String)
    String R3_GROUP = "groupName";

    // Codepage: (String)   
    String R3_CODE_PAGE = "codePage";

    // SNC mode: 
    String R3_SNC_MODE = "snc_mode";

    // Partner name: (String)
    String R3_SNC_PARTNERNAME = "snc_partnername";

    // Quality of protection level: (String)
    String R3_SNC_QOP = "snc_qop";

    // SNC Library: (String)
    String R3_SNC_LIB = "snc_lib";

    // SNC Name: (String)
    String R3_SNC_MYNAME = "snc_myname";

    // Log on using SSO Ticket: (Boolean)
    String R3_SNC_GETSSO2 = "snc_bSSO";

    // Log on using MySAP SSO Ticket (Boolean)
    String R3_SNC_MYSAPSSO2 = "snc_SSOrecv";

    // Log on using X.509 Certificate: (Boolean)
    String R3_SNC_X509 = "snc_x509";

    // Maximum connections: (String)
    String R3_MAX_CONNECTIONS = "maxConnections";

    // Disable connection pooling: (Boolean)
    String R3_DISABLE_POOL_CONNECTION = "isConnectionless";
    
    // Retry interval setting: (String)   
    String R3_RETRY_INTERVAL = "retryInterval";    
    
    // Maximum retry interval setting: (String)   
    String R3_MAX_RETRY_INTERVAL = "maxRetryInterval";

    // Maximum startup attempts: (String)   
    String R3_MAX_ATTEMPTS = "maxAttempts";
    
    // Use SAPGUI: (Boolean)  
    String R3_USE_SAPGUI = "useSAPGUI";  
    
    // Set Trace
    String R3_RFC_TRACE = "rfcTrace";  
    
    // Enable special stack settings for client
    String R3_CLIENT_CONNECTION_STRING = "clientConnectionString";

    // Enable special stack settings for server
    String R3_SERVER_CONNECTION_STRING = "serverConnectionString";
    
    //////////////////////////////////////////
    //  Kafka Connection Property Fields  ///
    /////////////////////////////////////////
    //username and password
    String USERNAME = "userName";
    /**
     * USERNAME and PASSWORD use the same strings as R3_USERNAME and R3_PASSWORD, so both groups
     * read the same entry of one Properties set.
     */
    String PASSWORD = "password";
    String SOURCE = "source";
    
    //jmsconnection
    String JMSCONNECTION = "jmsconnection";
    
    //bootstrapservers
    String BOOTSTRAPSERVERS = "bootstrapservers";
    
    //Reconnect Back-Off control
    String RECONNECTBACKOFF="reconnectbackoff";
    
    //Retry BackOff
    String RETRYBACKOFF="retrybackoff";
    
    //Request Time-Out
    String REQUESTTIMEOUT="requesttimeout";

    // Message strings
    String JCO_SERVER_RECONNECT_ERROR = "Will try next startup in ";
    String JCO_SERVER_RECONNECT_ERROR2 = "The next startup attempt will be done in ";

    // Connection types (used to determine which properties to load)
    String CONN_TYPE_CLIENT_DEDICATED = "Dedicated Application Server"; // Client
    /**
     * The display names below are compared with the R3_TYPE value to pick which properties to
     * load.
     */
    String CONN_TYPE_CLIENT_LB = "Load Balancing";
    String CONN_TYPE_CLIENT_SNC = "SNC";
    String CONN_TYPE_CLIENT_SNC_WITH_LB = "SNC w/Load Balancing";
    
    /**
     * SAPServerConnection accepts only the two server values. Any other type sets no program ID,
     * gateway or SNC properties.
     */
    String CONN_TYPE_SERVER_DEFAULT = "Default"; //Server
    /**
     * This is the same string as CONN_TYPE_CLIENT_SNC, so the value alone does not say whether a
     * client or a server setting is meant.
     */
    String CONN_TYPE_SERVER_SNC = "SNC";
    
    /**
     * These are property keys, not type values, so they are looked up in the Properties rather
     * than compared with R3_TYPE.
     */
    String CONN_TYPE_SERVER_ENABLED = "isEnabled"; // Server enable flag

    String IS_DYNAMIC_CONN = "isDynamicConn"; // Dynamic Server connection

    // IDOC RFC specific constants
    String RFC_IDOC_INBOUND_ASYNCHRONOUS = "IDOC_INBOUND_ASYNCHRONOUS";

    String RFC_IDOC_INBOUND_IN_QUEUE = "IDOC_INBOUND_IN_QUEUE";
    
    // RFC specific constant
    String TRUE = "true";
    
    // Connection Types underlying values
    String CONN_TYPE_CLIENT_DEDICATED_SHORT = "dedicated";

    /**
     * The short stored values pair with the display names above in the same order: dedicated,
     * logongroup, snc, sncwithlogongroup.
     */
    String CONN_TYPE_CLIENT_LB_SHORT = "logongroup";

    String CONN_TYPE_CLIENT_SNC_SHORT = "snc";

    String CONN_TYPE_CLIENT_SNC_WITH_LB_SHORT = "sncwithlogongroup";
    
    // Session ID value name (client and server)
    String SESSIONID = "sessionId";

    // Repository types underlying values
    String REPOSITORY_TYPE_CUSTOM = "custom";
    
    String REPOSITORY_TYPE_DYNAMIC = "dynamic";
    
    String JAVA_PROP_CLIENT_SNC_SSO = "com.tibco.bw.palette.sap.jco.client.snc_sso";
    
    String JCO_OPTIONS_DELIMITER = ";";
}
