package com.tibco.bw.sharedresource.sapconnection.model.sapconnection;

import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SapconnectionPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: ids and meta objects of each class, feature and enum.
 * @generated
 */
public interface SapconnectionPackage extends EPackage {
	String eNAME = "sapconnection";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/sapconnection";

	String eNS_PREFIX = "sapconnection";

	SapconnectionPackage eINSTANCE = SapconnectionPackageImpl.init();

	int SAP_CONNECTION = 0;

	int SAP_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	int SAP_CONNECTION__CLIENT_CONN_NAME = 1;

	int SAP_CONNECTION__CONN_TYPE = 2;

	int SAP_CONNECTION__CLIENT = 3;

	int SAP_CONNECTION__USER_NAME = 4;

	int SAP_CONNECTION__PASSWORD = 5;

	int SAP_CONNECTION__LANGUAGE = 6;

	int SAP_CONNECTION__MAX_CONNECTIONS = 7;

	int SAP_CONNECTION__IS_CONNECTIONLESS = 8;

	int SAP_CONNECTION__MAX_ATTEMPTS = 9;

	int SAP_CONNECTION__RETRY_INTERVAL = 10;

	int SAP_CONNECTION__RFC_TRACE = 11;

	int SAP_CONNECTION__USE_SAPGUI = 12;

	int SAP_CONNECTION__CODE_PAGE = 13;

	int SAP_CONNECTION__APP_SERVER = 14;

	int SAP_CONNECTION__SYSTEM_NUMBER = 15;

	int SAP_CONNECTION__SNC_APP_SERVER = 16;

	int SAP_CONNECTION__SNC_SYSTEM_NUMBER = 17;

	int SAP_CONNECTION__SNC_CLIENT = 18;

	int SAP_CONNECTION__SNC_USER_NAME = 19;

	int SAP_CONNECTION__SNC_PASSWORD = 20;

	int SAP_CONNECTION__SNC_MODE = 21;

	int SAP_CONNECTION__SNC_PARTNERNAME = 22;

	int SAP_CONNECTION__SNC_QOP = 23;

	int SAP_CONNECTION__SNC_LIB = 24;

	int SAP_CONNECTION__SNC_BSSO = 25;

	int SAP_CONNECTION__SNC_SS_ORECV = 26;

	int SAP_CONNECTION__SNC_X509 = 27;

	int SAP_CONNECTION__MSG_SERVER = 28;

	int SAP_CONNECTION__SYSTEM_NAME = 29;

	int SAP_CONNECTION__GROUP_NAME = 30;

	int SAP_CONNECTION__LB_CLIENT = 31;

	int SAP_CONNECTION__LB_USER_NAME = 32;

	int SAP_CONNECTION__LB_PASSWORD = 33;

	int SAP_CONNECTION__INBOUND_SERVICES = 34;

	int SAP_CONNECTION__CMAX_CONNECTIONS = 35;

	int SAP_CONNECTION__CEXPIRATION_TIME = 36;

	int SAP_CONNECTION__CEXPIRATION_CHECK_PERIOD = 37;

	int SAP_CONNECTION__CSAP_REPOSITORY_PROPERTY = 38;

	int SAP_CONNECTION__SENABLED = 39;

	int SAP_CONNECTION__SSERVER_CONN_NAME = 40;

	int SAP_CONNECTION__SCONN_TYPE = 41;

	int SAP_CONNECTION__SB_DYNAMIC_POOL = 42;

	int SAP_CONNECTION__SMAX_CONNECTIONS = 43;

	int SAP_CONNECTION__SMAX_RETRY_INTERVAL = 44;

	int SAP_CONNECTION__SRFC_TRACE = 45;

	int SAP_CONNECTION__SPROGRAM_ID = 46;

	int SAP_CONNECTION__SGATEWAY_HOST = 47;

	int SAP_CONNECTION__SGATEWAY_SERVICE = 48;

	int SAP_CONNECTION__SSNC_PROGRAM_ID = 49;

	int SAP_CONNECTION__SSNC_GATEWAY_HOST = 50;

	int SAP_CONNECTION__SSNC_GATEWAY_SERVICE = 51;

	int SAP_CONNECTION__SSNC_MODE = 52;

	int SAP_CONNECTION__SSNC_QOP = 53;

	int SAP_CONNECTION__SSNC_MYNAME = 54;

	int SAP_CONNECTION__SSNC_LIB = 55;

	int SAP_CONNECTION__SAP_CONN_ALIAS = 56;

	int SAP_CONNECTION__LANGUAGE_CODE = 57;

	int SAP_CONNECTION__THREAD_NUM = 58;

	int SAP_CONNECTION__SOURCE = 59;

	int SAP_CONNECTION__JMS_CONNECTION = 60;

	int SAP_CONNECTION__BOOTSTRAP_SERVERS = 61;

	int SAP_CONNECTION__CLIENT_CONNECTION_STRING = 62;

	int SAP_CONNECTION__SERVER_CONNECTION_STRING = 63;

	int SAP_CONNECTION_FEATURE_COUNT = 64;

	EClass getSAPConnection();

	EAttribute getSAPConnection_ClientConnName();

	EAttribute getSAPConnection_ConnType();

	EAttribute getSAPConnection_Client();

	EAttribute getSAPConnection_UserName();

	EAttribute getSAPConnection_Password();

	EAttribute getSAPConnection_Language();

	EAttribute getSAPConnection_MaxConnections();

	EAttribute getSAPConnection_IsConnectionless();

	EAttribute getSAPConnection_MaxAttempts();

	EAttribute getSAPConnection_RetryInterval();

	EAttribute getSAPConnection_RfcTrace();

	EAttribute getSAPConnection_UseSAPGUI();

	EAttribute getSAPConnection_CodePage();

	EAttribute getSAPConnection_AppServer();

	EAttribute getSAPConnection_SystemNumber();

	EAttribute getSAPConnection_Snc_appServer();

	EAttribute getSAPConnection_Snc_systemNumber();

	EAttribute getSAPConnection_Snc_client();

	EAttribute getSAPConnection_Snc_userName();

	EAttribute getSAPConnection_Snc_password();

	EAttribute getSAPConnection_Snc_mode();

	EAttribute getSAPConnection_Snc_partnername();

	EAttribute getSAPConnection_Snc_qop();

	EAttribute getSAPConnection_Snc_lib();

	EAttribute getSAPConnection_Snc_Bsso();

	EAttribute getSAPConnection_Snc_SSOrecv();

	EAttribute getSAPConnection_Snc_x509();

	EAttribute getSAPConnection_MsgServer();

	EAttribute getSAPConnection_SystemName();

	EAttribute getSAPConnection_GroupName();

	EAttribute getSAPConnection_Lb_client();

	EAttribute getSAPConnection_Lb_userName();

	EAttribute getSAPConnection_Lb_password();

	EAttribute getSAPConnection_InboundServices();

	EAttribute getSAPConnection_C_maxConnections();

	EAttribute getSAPConnection_C_expirationTime();

	EAttribute getSAPConnection_C_expirationCheckPeriod();

	EAttribute getSAPConnection_C_sapRepository_property();

	EAttribute getSAPConnection_S_enabled();

	EAttribute getSAPConnection_S_serverConnName();

	EAttribute getSAPConnection_S_connType();

	EAttribute getSAPConnection_S_bDynamicPool();

	EAttribute getSAPConnection_S_maxConnections();

	EAttribute getSAPConnection_S_maxRetryInterval();

	EAttribute getSAPConnection_S_rfcTrace();

	EAttribute getSAPConnection_S_programID();

	EAttribute getSAPConnection_S_gatewayHost();

	EAttribute getSAPConnection_S_gatewayService();

	EAttribute getSAPConnection_S_snc_programID();

	EAttribute getSAPConnection_S_snc_gatewayHost();

	EAttribute getSAPConnection_S_snc_gatewayService();

	EAttribute getSAPConnection_S_snc_mode();

	EAttribute getSAPConnection_S_snc_qop();

	EAttribute getSAPConnection_S_snc_myname();

	EAttribute getSAPConnection_S_snc_lib();

	EAttribute getSAPConnection_SapConnAlias();

	EAttribute getSAPConnection_LanguageCode();

	EAttribute getSAPConnection_ThreadNum();

	EAttribute getSAPConnection_Source();

	EAttribute getSAPConnection_JmsConnection();

	EAttribute getSAPConnection_BootstrapServers();

	EAttribute getSAPConnection_ClientConnectionString();

	EAttribute getSAPConnection_ServerConnectionString();

	SapconnectionFactory getSapconnectionFactory();

	interface Literals {
		EClass SAP_CONNECTION = eINSTANCE.getSAPConnection();

		EAttribute SAP_CONNECTION__CLIENT_CONN_NAME = eINSTANCE.getSAPConnection_ClientConnName();

		EAttribute SAP_CONNECTION__CONN_TYPE = eINSTANCE.getSAPConnection_ConnType();

		EAttribute SAP_CONNECTION__CLIENT = eINSTANCE.getSAPConnection_Client();

		EAttribute SAP_CONNECTION__USER_NAME = eINSTANCE.getSAPConnection_UserName();

		EAttribute SAP_CONNECTION__PASSWORD = eINSTANCE.getSAPConnection_Password();

		EAttribute SAP_CONNECTION__LANGUAGE = eINSTANCE.getSAPConnection_Language();

		EAttribute SAP_CONNECTION__MAX_CONNECTIONS = eINSTANCE.getSAPConnection_MaxConnections();

		EAttribute SAP_CONNECTION__IS_CONNECTIONLESS = eINSTANCE.getSAPConnection_IsConnectionless();

		EAttribute SAP_CONNECTION__MAX_ATTEMPTS = eINSTANCE.getSAPConnection_MaxAttempts();

		EAttribute SAP_CONNECTION__RETRY_INTERVAL = eINSTANCE.getSAPConnection_RetryInterval();

		EAttribute SAP_CONNECTION__RFC_TRACE = eINSTANCE.getSAPConnection_RfcTrace();

		EAttribute SAP_CONNECTION__USE_SAPGUI = eINSTANCE.getSAPConnection_UseSAPGUI();

		EAttribute SAP_CONNECTION__CODE_PAGE = eINSTANCE.getSAPConnection_CodePage();

		EAttribute SAP_CONNECTION__APP_SERVER = eINSTANCE.getSAPConnection_AppServer();

		EAttribute SAP_CONNECTION__SYSTEM_NUMBER = eINSTANCE.getSAPConnection_SystemNumber();

		EAttribute SAP_CONNECTION__SNC_APP_SERVER = eINSTANCE.getSAPConnection_Snc_appServer();

		EAttribute SAP_CONNECTION__SNC_SYSTEM_NUMBER = eINSTANCE.getSAPConnection_Snc_systemNumber();

		EAttribute SAP_CONNECTION__SNC_CLIENT = eINSTANCE.getSAPConnection_Snc_client();

		EAttribute SAP_CONNECTION__SNC_USER_NAME = eINSTANCE.getSAPConnection_Snc_userName();

		EAttribute SAP_CONNECTION__SNC_PASSWORD = eINSTANCE.getSAPConnection_Snc_password();

		EAttribute SAP_CONNECTION__SNC_MODE = eINSTANCE.getSAPConnection_Snc_mode();

		EAttribute SAP_CONNECTION__SNC_PARTNERNAME = eINSTANCE.getSAPConnection_Snc_partnername();

		EAttribute SAP_CONNECTION__SNC_QOP = eINSTANCE.getSAPConnection_Snc_qop();

		EAttribute SAP_CONNECTION__SNC_LIB = eINSTANCE.getSAPConnection_Snc_lib();

		EAttribute SAP_CONNECTION__SNC_BSSO = eINSTANCE.getSAPConnection_Snc_Bsso();

		EAttribute SAP_CONNECTION__SNC_SS_ORECV = eINSTANCE.getSAPConnection_Snc_SSOrecv();

		EAttribute SAP_CONNECTION__SNC_X509 = eINSTANCE.getSAPConnection_Snc_x509();

		EAttribute SAP_CONNECTION__MSG_SERVER = eINSTANCE.getSAPConnection_MsgServer();

		EAttribute SAP_CONNECTION__SYSTEM_NAME = eINSTANCE.getSAPConnection_SystemName();

		EAttribute SAP_CONNECTION__GROUP_NAME = eINSTANCE.getSAPConnection_GroupName();

		EAttribute SAP_CONNECTION__LB_CLIENT = eINSTANCE.getSAPConnection_Lb_client();

		EAttribute SAP_CONNECTION__LB_USER_NAME = eINSTANCE.getSAPConnection_Lb_userName();

		EAttribute SAP_CONNECTION__LB_PASSWORD = eINSTANCE.getSAPConnection_Lb_password();

		EAttribute SAP_CONNECTION__INBOUND_SERVICES = eINSTANCE.getSAPConnection_InboundServices();

		EAttribute SAP_CONNECTION__CMAX_CONNECTIONS = eINSTANCE.getSAPConnection_C_maxConnections();

		EAttribute SAP_CONNECTION__CEXPIRATION_TIME = eINSTANCE.getSAPConnection_C_expirationTime();

		EAttribute SAP_CONNECTION__CEXPIRATION_CHECK_PERIOD = eINSTANCE.getSAPConnection_C_expirationCheckPeriod();

		EAttribute SAP_CONNECTION__CSAP_REPOSITORY_PROPERTY = eINSTANCE.getSAPConnection_C_sapRepository_property();

		EAttribute SAP_CONNECTION__SENABLED = eINSTANCE.getSAPConnection_S_enabled();

		EAttribute SAP_CONNECTION__SSERVER_CONN_NAME = eINSTANCE.getSAPConnection_S_serverConnName();

		EAttribute SAP_CONNECTION__SCONN_TYPE = eINSTANCE.getSAPConnection_S_connType();

		EAttribute SAP_CONNECTION__SB_DYNAMIC_POOL = eINSTANCE.getSAPConnection_S_bDynamicPool();

		EAttribute SAP_CONNECTION__SMAX_CONNECTIONS = eINSTANCE.getSAPConnection_S_maxConnections();

		EAttribute SAP_CONNECTION__SMAX_RETRY_INTERVAL = eINSTANCE.getSAPConnection_S_maxRetryInterval();

		EAttribute SAP_CONNECTION__SRFC_TRACE = eINSTANCE.getSAPConnection_S_rfcTrace();

		EAttribute SAP_CONNECTION__SPROGRAM_ID = eINSTANCE.getSAPConnection_S_programID();

		EAttribute SAP_CONNECTION__SGATEWAY_HOST = eINSTANCE.getSAPConnection_S_gatewayHost();

		EAttribute SAP_CONNECTION__SGATEWAY_SERVICE = eINSTANCE.getSAPConnection_S_gatewayService();

		EAttribute SAP_CONNECTION__SSNC_PROGRAM_ID = eINSTANCE.getSAPConnection_S_snc_programID();

		EAttribute SAP_CONNECTION__SSNC_GATEWAY_HOST = eINSTANCE.getSAPConnection_S_snc_gatewayHost();

		EAttribute SAP_CONNECTION__SSNC_GATEWAY_SERVICE = eINSTANCE.getSAPConnection_S_snc_gatewayService();

		EAttribute SAP_CONNECTION__SSNC_MODE = eINSTANCE.getSAPConnection_S_snc_mode();

		EAttribute SAP_CONNECTION__SSNC_QOP = eINSTANCE.getSAPConnection_S_snc_qop();

		EAttribute SAP_CONNECTION__SSNC_MYNAME = eINSTANCE.getSAPConnection_S_snc_myname();

		EAttribute SAP_CONNECTION__SSNC_LIB = eINSTANCE.getSAPConnection_S_snc_lib();

		EAttribute SAP_CONNECTION__SAP_CONN_ALIAS = eINSTANCE.getSAPConnection_SapConnAlias();

		EAttribute SAP_CONNECTION__LANGUAGE_CODE = eINSTANCE.getSAPConnection_LanguageCode();

		EAttribute SAP_CONNECTION__THREAD_NUM = eINSTANCE.getSAPConnection_ThreadNum();

		EAttribute SAP_CONNECTION__SOURCE = eINSTANCE.getSAPConnection_Source();

		EAttribute SAP_CONNECTION__JMS_CONNECTION = eINSTANCE.getSAPConnection_JmsConnection();

		EAttribute SAP_CONNECTION__BOOTSTRAP_SERVERS = eINSTANCE.getSAPConnection_BootstrapServers();

		EAttribute SAP_CONNECTION__CLIENT_CONNECTION_STRING = eINSTANCE.getSAPConnection_ClientConnectionString();

		EAttribute SAP_CONNECTION__SERVER_CONNECTION_STRING = eINSTANCE.getSAPConnection_ServerConnectionString();

	}

} //SapconnectionPackage
