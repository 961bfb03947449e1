package com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl;

import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SAP Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getClientConnName <em>Client Conn Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getConnType <em>Conn Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getClient <em>Client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getLanguage <em>Language</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getMaxConnections <em>Max Connections</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#isIsConnectionless <em>Is Connectionless</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getMaxAttempts <em>Max Attempts</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getRetryInterval <em>Retry Interval</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getRfcTrace <em>Rfc Trace</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getUseSAPGUI <em>Use SAPGUI</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getCodePage <em>Code Page</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getAppServer <em>App Server</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSystemNumber <em>System Number</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_appServer <em>Snc appServer</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_systemNumber <em>Snc system Number</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_client <em>Snc client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_userName <em>Snc user Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_password <em>Snc password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_mode <em>Snc mode</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_partnername <em>Snc partnername</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_qop <em>Snc qop</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_lib <em>Snc lib</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_Bsso <em>Snc Bsso</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_SSOrecv <em>Snc SS Orecv</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSnc_x509 <em>Snc x509</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getMsgServer <em>Msg Server</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getSystemName <em>System Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getLb_client <em>Lb client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getLb_userName <em>Lb user Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getLb_password <em>Lb password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#isInboundServices <em>Inbound Services</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getC_maxConnections <em>Cmax Connections</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getC_expirationTime <em>Cexpiration Time</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getC_expirationCheckPeriod <em>Cexpiration Check Period</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#isC_sapRepository_property <em>Csap Repository property</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#isS_enabled <em>Senabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_serverConnName <em>Sserver Conn Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_connType <em>Sconn Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#isS_bDynamicPool <em>Sb Dynamic Pool</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_maxConnections <em>Smax Connections</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_maxRetryInterval <em>Smax Retry Interval</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_rfcTrace <em>Srfc Trace</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_programID <em>Sprogram ID</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_gatewayHost <em>Sgateway Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_gatewayService <em>Sgateway Service</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_programID <em>Ssnc program ID</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_gatewayHost <em>Ssnc gateway Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_gatewayService <em>Ssnc gateway Service</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_mode <em>Ssnc mode</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_qop <em>Ssnc qop</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_myname <em>Ssnc myname</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl.SAPConnectionImpl#getS_snc_lib <em>Ssnc lib</em>}</li>
 * </ul>
 * </p>
 */
public class SAPConnectionImpl extends SubstitutableObjectImpl implements SAPConnection {
	/**
	 * The default value of the '{@link #getClientConnName() <em>Client Conn Name</em>}' attribute
	 * @see #getClientConnName()
	 */
	protected static final String CLIENT_CONN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientConnName() <em>Client Conn Name</em>}' attribute
	 * @see #getClientConnName()
	 */
	protected String clientConnName = CLIENT_CONN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnType() <em>Conn Type</em>}' attribute
	 * @see #getConnType()
	 */
	protected static final String CONN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnType() <em>Conn Type</em>}' attribute
	 * @see #getConnType()
	 */
	protected String connType = CONN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getClient() <em>Client</em>}' attribute
	 * @see #getClient()
	 */
	protected static final String CLIENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClient() <em>Client</em>}' attribute
	 * @see #getClient()
	 */
	protected String client = CLIENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute
	 * @see #getUserName()
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute
	 * @see #getUserName()
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getLanguage() <em>Language</em>}' attribute
	 * @see #getLanguage()
	 */
	protected static final String LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLanguage() <em>Language</em>}' attribute
	 * @see #getLanguage()
	 */
	protected String language = LANGUAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxConnections() <em>Max Connections</em>}' attribute
	 * @see #getMaxConnections()
	 */
	protected static final int MAX_CONNECTIONS_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getMaxConnections() <em>Max Connections</em>}' attribute
	 * @see #getMaxConnections()
	 */
	protected int maxConnections = MAX_CONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsConnectionless() <em>Is Connectionless</em>}' attribute
	 * @see #isIsConnectionless()
	 */
	protected static final boolean IS_CONNECTIONLESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsConnectionless() <em>Is Connectionless</em>}' attribute
	 * @see #isIsConnectionless()
	 */
	protected boolean isConnectionless = IS_CONNECTIONLESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxAttempts() <em>Max Attempts</em>}' attribute
	 * @see #getMaxAttempts()
	 */
	protected static final int MAX_ATTEMPTS_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getMaxAttempts() <em>Max Attempts</em>}' attribute
	 * @see #getMaxAttempts()
	 */
	protected int maxAttempts = MAX_ATTEMPTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryInterval() <em>Retry Interval</em>}' attribute
	 * @see #getRetryInterval()
	 */
	protected static final int RETRY_INTERVAL_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getRetryInterval() <em>Retry Interval</em>}' attribute
	 * @see #getRetryInterval()
	 */
	protected int retryInterval = RETRY_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getRfcTrace() <em>Rfc Trace</em>}' attribute
	 * @see #getRfcTrace()
	 */
	protected static final String RFC_TRACE_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getRfcTrace() <em>Rfc Trace</em>}' attribute
	 * @see #getRfcTrace()
	 */
	protected String rfcTrace = RFC_TRACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseSAPGUI() <em>Use SAPGUI</em>}' attribute
	 * @see #getUseSAPGUI()
	 */
	protected static final String USE_SAPGUI_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getUseSAPGUI() <em>Use SAPGUI</em>}' attribute
	 * @see #getUseSAPGUI()
	 */
	protected String useSAPGUI = USE_SAPGUI_EDEFAULT;

	/**
	 * The default value of the '{@link #getCodePage() <em>Code Page</em>}' attribute
	 * @see #getCodePage()
	 */
	protected static final String CODE_PAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCodePage() <em>Code Page</em>}' attribute
	 * @see #getCodePage()
	 */
	protected String codePage = CODE_PAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAppServer() <em>App Server</em>}' attribute
	 * @see #getAppServer()
	 */
	protected static final String APP_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppServer() <em>App Server</em>}' attribute
	 * @see #getAppServer()
	 */
	protected String appServer = APP_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSystemNumber() <em>System Number</em>}' attribute
	 * @see #getSystemNumber()
	 */
	protected static final String SYSTEM_NUMBER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSystemNumber() <em>System Number</em>}' attribute
	 * @see #getSystemNumber()
	 */
	protected String systemNumber = SYSTEM_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_appServer() <em>Snc appServer</em>}' attribute
	 * @see #getSnc_appServer()
	 */
	protected static final String SNC_APP_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_appServer() <em>Snc appServer</em>}' attribute
	 * @see #getSnc_appServer()
	 */
	protected String snc_appServer = SNC_APP_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_systemNumber() <em>Snc system Number</em>}' attribute
	 * @see #getSnc_systemNumber()
	 */
	protected static final String SNC_SYSTEM_NUMBER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_systemNumber() <em>Snc system Number</em>}' attribute
	 * @see #getSnc_systemNumber()
	 */
	protected String snc_systemNumber = SNC_SYSTEM_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_client() <em>Snc client</em>}' attribute
	 * @see #getSnc_client()
	 */
	protected static final String SNC_CLIENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_client() <em>Snc client</em>}' attribute
	 * @see #getSnc_client()
	 */
	protected String snc_client = SNC_CLIENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_userName() <em>Snc user Name</em>}' attribute
	 * @see #getSnc_userName()
	 */
	protected static final String SNC_USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_userName() <em>Snc user Name</em>}' attribute
	 * @see #getSnc_userName()
	 */
	protected String snc_userName = SNC_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_password() <em>Snc password</em>}' attribute
	 * @see #getSnc_password()
	 */
	protected static final String SNC_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_password() <em>Snc password</em>}' attribute
	 * @see #getSnc_password()
	 */
	protected String snc_password = SNC_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_mode() <em>Snc mode</em>}' attribute
	 * @see #getSnc_mode()
	 */
	protected static final String SNC_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_mode() <em>Snc mode</em>}' attribute
	 * @see #getSnc_mode()
	 */
	protected String snc_mode = SNC_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_partnername() <em>Snc partnername</em>}' attribute
	 * @see #getSnc_partnername()
	 */
	protected static final String SNC_PARTNERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_partnername() <em>Snc partnername</em>}' attribute
	 * @see #getSnc_partnername()
	 */
	protected String snc_partnername = SNC_PARTNERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_qop() <em>Snc qop</em>}' attribute
	 * @see #getSnc_qop()
	 */
	protected static final String SNC_QOP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_qop() <em>Snc qop</em>}' attribute
	 * @see #getSnc_qop()
	 */
	protected String snc_qop = SNC_QOP_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_lib() <em>Snc lib</em>}' attribute
	 * @see #getSnc_lib()
	 */
	protected static final String SNC_LIB_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_lib() <em>Snc lib</em>}' attribute
	 * @see #getSnc_lib()
	 */
	protected String snc_lib = SNC_LIB_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_Bsso() <em>Snc Bsso</em>}' attribute
	 * @see #getSnc_Bsso()
	 */
	protected static final String SNC_BSSO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_Bsso() <em>Snc Bsso</em>}' attribute
	 * @see #getSnc_Bsso()
	 */
	protected String snc_Bsso = SNC_BSSO_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_SSOrecv() <em>Snc SS Orecv</em>}' attribute
	 * @see #getSnc_SSOrecv()
	 */
	protected static final String SNC_SS_ORECV_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_SSOrecv() <em>Snc SS Orecv</em>}' attribute
	 * @see #getSnc_SSOrecv()
	 */
	protected String snc_SSOrecv = SNC_SS_ORECV_EDEFAULT;

	/**
	 * The default value of the '{@link #getSnc_x509() <em>Snc x509</em>}' attribute
	 * @see #getSnc_x509()
	 */
	protected static final String SNC_X509_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSnc_x509() <em>Snc x509</em>}' attribute
	 * @see #getSnc_x509()
	 */
	protected String snc_x509 = SNC_X509_EDEFAULT;

	/**
	 * The default value of the '{@link #getMsgServer() <em>Msg Server</em>}' attribute
	 * @see #getMsgServer()
	 */
	protected static final String MSG_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMsgServer() <em>Msg Server</em>}' attribute
	 * @see #getMsgServer()
	 */
	protected String msgServer = MSG_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSystemName() <em>System Name</em>}' attribute
	 * @see #getSystemName()
	 */
	protected static final String SYSTEM_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSystemName() <em>System Name</em>}' attribute
	 * @see #getSystemName()
	 */
	protected String systemName = SYSTEM_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute
	 * @see #getGroupName()
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute
	 * @see #getGroupName()
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLb_client() <em>Lb client</em>}' attribute
	 * @see #getLb_client()
	 */
	protected static final String LB_CLIENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLb_client() <em>Lb client</em>}' attribute
	 * @see #getLb_client()
	 */
	protected String lb_client = LB_CLIENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getLb_userName() <em>Lb user Name</em>}' attribute
	 * @see #getLb_userName()
	 */
	protected static final String LB_USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLb_userName() <em>Lb user Name</em>}' attribute
	 * @see #getLb_userName()
	 */
	protected String lb_userName = LB_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLb_password() <em>Lb password</em>}' attribute
	 * @see #getLb_password()
	 */
	protected static final String LB_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLb_password() <em>Lb password</em>}' attribute
	 * @see #getLb_password()
	 */
	protected String lb_password = LB_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isInboundServices() <em>Inbound Services</em>}' attribute
	 * @see #isInboundServices()
	 */
	protected static final boolean INBOUND_SERVICES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInboundServices() <em>Inbound Services</em>}' attribute
	 * @see #isInboundServices()
	 */
	protected boolean inboundServices = INBOUND_SERVICES_EDEFAULT;

	/**
	 * The default value of the '{@link #getC_maxConnections() <em>Cmax Connections</em>}' attribute
	 * @see #getC_maxConnections()
	 */
	protected static final int CMAX_CONNECTIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getC_maxConnections() <em>Cmax Connections</em>}' attribute
	 * @see #getC_maxConnections()
	 */
	protected int c_maxConnections = CMAX_CONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getC_expirationTime() <em>Cexpiration Time</em>}' attribute
	 * @see #getC_expirationTime()
	 */
	protected static final int CEXPIRATION_TIME_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getC_expirationTime() <em>Cexpiration Time</em>}' attribute
	 * @see #getC_expirationTime()
	 */
	protected int c_expirationTime = CEXPIRATION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getC_expirationCheckPeriod() <em>Cexpiration Check Period</em>}' attribute
	 * @see #getC_expirationCheckPeriod()
	 */
	protected static final int CEXPIRATION_CHECK_PERIOD_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getC_expirationCheckPeriod() <em>Cexpiration Check Period</em>}' attribute
	 * @see #getC_expirationCheckPeriod()
	 */
	protected int c_expirationCheckPeriod = CEXPIRATION_CHECK_PERIOD_EDEFAULT;

	/**
	 * The default value of the '{@link #isC_sapRepository_property() <em>Csap Repository property</em>}' attribute
	 * @see #isC_sapRepository_property()
	 */
	protected static final boolean CSAP_REPOSITORY_PROPERTY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isC_sapRepository_property() <em>Csap Repository property</em>}' attribute
	 * @see #isC_sapRepository_property()
	 */
	protected boolean c_sapRepository_property = CSAP_REPOSITORY_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #isS_enabled() <em>Senabled</em>}' attribute
	 * @see #isS_enabled()
	 */
	protected static final boolean SENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isS_enabled() <em>Senabled</em>}' attribute
	 * @see #isS_enabled()
	 */
	protected boolean s_enabled = SENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_serverConnName() <em>Sserver Conn Name</em>}' attribute
	 * @see #getS_serverConnName()
	 */
	protected static final String SSERVER_CONN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_serverConnName() <em>Sserver Conn Name</em>}' attribute
	 * @see #getS_serverConnName()
	 */
	protected String s_serverConnName = SSERVER_CONN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_connType() <em>Sconn Type</em>}' attribute
	 * @see #getS_connType()
	 */
	protected static final String SCONN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_connType() <em>Sconn Type</em>}' attribute
	 * @see #getS_connType()
	 */
	protected String s_connType = SCONN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isS_bDynamicPool() <em>Sb Dynamic Pool</em>}' attribute
	 * @see #isS_bDynamicPool()
	 */
	protected static final boolean SBDYNAMIC_POOL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isS_bDynamicPool() <em>Sb Dynamic Pool</em>}' attribute
	 * @see #isS_bDynamicPool()
	 */
	protected boolean s_bDynamicPool = SBDYNAMIC_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_maxConnections() <em>Smax Connections</em>}' attribute
	 * @see #getS_maxConnections()
	 */
	protected static final int SMAX_CONNECTIONS_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getS_maxConnections() <em>Smax Connections</em>}' attribute
	 * @see #getS_maxConnections()
	 */
	protected int s_maxConnections = SMAX_CONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_maxRetryInterval() <em>Smax Retry Interval</em>}' attribute
	 * @see #getS_maxRetryInterval()
	 */
	protected static final int SMAX_RETRY_INTERVAL_EDEFAULT = 60;

	/**
	 * The cached value of the '{@link #getS_maxRetryInterval() <em>Smax Retry Interval</em>}' attribute
	 * @see #getS_maxRetryInterval()
	 */
	protected int s_maxRetryInterval = SMAX_RETRY_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_rfcTrace() <em>Srfc Trace</em>}' attribute
	 * @see #getS_rfcTrace()
	 */
	protected static final String SRFC_TRACE_EDEFAULT = "0";

	/**
	 * The cached value of the '{@link #getS_rfcTrace() <em>Srfc Trace</em>}' attribute
	 * @see #getS_rfcTrace()
	 */
	protected String s_rfcTrace = SRFC_TRACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_programID() <em>Sprogram ID</em>}' attribute
	 * @see #getS_programID()
	 */
	protected static final String SPROGRAM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_programID() <em>Sprogram ID</em>}' attribute
	 * @see #getS_programID()
	 */
	protected String s_programID = SPROGRAM_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_gatewayHost() <em>Sgateway Host</em>}' attribute
	 * @see #getS_gatewayHost()
	 */
	protected static final String SGATEWAY_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_gatewayHost() <em>Sgateway Host</em>}' attribute
	 * @see #getS_gatewayHost()
	 */
	protected String s_gatewayHost = SGATEWAY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_gatewayService() <em>Sgateway Service</em>}' attribute
	 * @see #getS_gatewayService()
	 */
	protected static final String SGATEWAY_SERVICE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_gatewayService() <em>Sgateway Service</em>}' attribute
	 * @see #getS_gatewayService()
	 */
	protected String s_gatewayService = SGATEWAY_SERVICE_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_programID() <em>Ssnc program ID</em>}' attribute
	 * @see #getS_snc_programID()
	 */
	protected static final String SSNC_PROGRAM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_programID() <em>Ssnc program ID</em>}' attribute
	 * @see #getS_snc_programID()
	 */
	protected String s_snc_programID = SSNC_PROGRAM_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_gatewayHost() <em>Ssnc gateway Host</em>}' attribute
	 * @see #getS_snc_gatewayHost()
	 */
	protected static final String SSNC_GATEWAY_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_gatewayHost() <em>Ssnc gateway Host</em>}' attribute
	 * @see #getS_snc_gatewayHost()
	 */
	protected String s_snc_gatewayHost = SSNC_GATEWAY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_gatewayService() <em>Ssnc gateway Service</em>}' attribute
	 * @see #getS_snc_gatewayService()
	 */
	protected static final String SSNC_GATEWAY_SERVICE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_gatewayService() <em>Ssnc gateway Service</em>}' attribute
	 * @see #getS_snc_gatewayService()
	 */
	protected String s_snc_gatewayService = SSNC_GATEWAY_SERVICE_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_mode() <em>Ssnc mode</em>}' attribute
	 * @see #getS_snc_mode()
	 */
	protected static final String SSNC_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_mode() <em>Ssnc mode</em>}' attribute
	 * @see #getS_snc_mode()
	 */
	protected String s_snc_mode = SSNC_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_qop() <em>Ssnc qop</em>}' attribute
	 * @see #getS_snc_qop()
	 */
	protected static final String SSNC_QOP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_qop() <em>Ssnc qop</em>}' attribute
	 * @see #getS_snc_qop()
	 */
	protected String s_snc_qop = SSNC_QOP_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_myname() <em>Ssnc myname</em>}' attribute
	 * @see #getS_snc_myname()
	 */
	protected static final String SSNC_MYNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_myname() <em>Ssnc myname</em>}' attribute
	 * @see #getS_snc_myname()
	 */
	protected String s_snc_myname = SSNC_MYNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getS_snc_lib() <em>Ssnc lib</em>}' attribute
	 * @see #getS_snc_lib()
	 */
	protected static final String SSNC_LIB_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getS_snc_lib() <em>Ssnc lib</em>}' attribute
	 * @see #getS_snc_lib()
	 */
	protected String s_snc_lib = SSNC_LIB_EDEFAULT;

	/**
	 * The default value of the '{@link #getSapConnAlias() <em>Sap Conn Alias</em>}' attribute.
	 * @see #getSapConnAlias()
	 */
	protected static final String SAP_CONN_ALIAS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSapConnAlias() <em>Sap Conn Alias</em>}' attribute.
	 * @see #getSapConnAlias()
	 */
	protected static final String SAPCONNALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapConnAlias() <em>Sap Conn Alias</em>}' attribute.
	 * @see #getSapConnAlias()
	 */
	protected String sapConnAlias = SAPCONNALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLanguageCode() <em>Language Code</em>}' attribute.
	 * @see #getLanguageCode()
	 */
	protected static final String LANGUAGE_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLanguageCode() <em>Language Code</em>}' attribute.
	 * @see #getLanguageCode()
	 */
	protected String languageCode = LANGUAGE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * @see #getThreadNum()
	 */
	protected static final int THREAD_NUM_EDEFAULT = 8;

	/**
	 * The cached value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * @see #getThreadNum()
	 */
	protected int threadNum = THREAD_NUM_EDEFAULT;

	/**
	 * The default value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected static final String SOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected String source = SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getJmsConnection() <em>Jms Connection</em>}' attribute.
	 * @see #getJmsConnection()
	 */
	protected static final String JMS_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJmsConnection() <em>Jms Connection</em>}' attribute.
	 * @see #getJmsConnection()
	 */
	protected String jmsConnection = JMS_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getBootstrapServers() <em>Bootstrap Servers</em>}' attribute.
	 * @see #getBootstrapServers()
	 */
	protected static final String BOOTSTRAP_SERVERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBootstrapServers() <em>Bootstrap Servers</em>}' attribute.
	 * @see #getBootstrapServers()
	 */
	protected String bootstrapServers = BOOTSTRAP_SERVERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientConnectionString() <em>Client Connection String</em>}' attribute.
	 * @see #getClientConnectionString()
	 */
	protected static final String CLIENT_CONNECTION_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientConnectionString() <em>Client Connection String</em>}' attribute.
	 * @see #getClientConnectionString()
	 */
	protected String clientConnectionString = CLIENT_CONNECTION_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerConnectionString() <em>Server Connection String</em>}' attribute.
	 * @see #getServerConnectionString()
	 */
	protected static final String SERVER_CONNECTION_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerConnectionString() <em>Server Connection String</em>}' attribute.
	 * @see #getServerConnectionString()
	 */
	protected String serverConnectionString = SERVER_CONNECTION_STRING_EDEFAULT;

	/**
	 * Field initializers run after super() returns, so every attribute holds its _EDEFAULT value
	 * when construction finishes. The constructor is protected, so code outside this package and
	 * its subclasses cannot call new on it.
	 */
	protected SAPConnectionImpl() {
		super();
	}

	/**
	 * The feature IDs 1..63 used by the reflective methods are positions in the class returned
	 * here. This method and the switches must change together.
	 */
	@Override
	protected EClass eStaticClass() {
		return SapconnectionPackage.Literals.SAP_CONNECTION;
	}

	public String getClientConnName() {
		return clientConnName;
	}

	/**
	 * The old value is captured before the assignment so the notification can carry both old and
	 * new. There is no equality check, so assigning the same value again still fires a SET
	 * notification when listeners are attached. eNotificationRequired keeps the notification
	 * object from being built when nothing is listening.
	 */
	public void setClientConnName(String newClientConnName) {
		String oldClientConnName = clientConnName;
		clientConnName = newClientConnName;
		// The 1 here must equal case 1 in eGet, eSet, eUnset and eIsSet; otherwise listeners are
		// told the wrong feature changed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldClientConnName,
					clientConnName));
	}

	public String getConnType() {
		return connType;
	}

	public void setConnType(String newConnType) {
		String oldConnType = connType;
		connType = newConnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldConnType, connType));
	}

	public String getClient() {
		return client;
	}

	public void setClient(String newClient) {
		String oldClient = client;
		client = newClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClient, client));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUserName, userName));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPassword, password));
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String newLanguage) {
		String oldLanguage = language;
		language = newLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLanguage, language));
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	/**
	 * No range check is made: zero and negative values are stored as given. The default a fresh
	 * object starts with is 1.
	 */
	public void setMaxConnections(int newMaxConnections) {
		int oldMaxConnections = maxConnections;
		maxConnections = newMaxConnections;
		// ENotificationImpl has int and boolean overloads, so primitive old and new values are
		// carried without boxing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMaxConnections,
					maxConnections));
	}

	public boolean isIsConnectionless() {
		return isConnectionless;
	}

	/**
	 * Defaults to false, so eIsSet(8) becomes true only after true is assigned.
	 */
	public void setIsConnectionless(boolean newIsConnectionless) {
		boolean oldIsConnectionless = isConnectionless;
		isConnectionless = newIsConnectionless;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldIsConnectionless,
					isConnectionless));
	}

	public int getMaxAttempts() {
		return maxAttempts;
	}

	/**
	 * Any int is accepted. The starting value -1 is the one eIsSet treats as not set.
	 */
	public void setMaxAttempts(int newMaxAttempts) {
		int oldMaxAttempts = maxAttempts;
		maxAttempts = newMaxAttempts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMaxAttempts, maxAttempts));
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	/**
	 * No bounds check is made. A fresh object holds 30000, and eIsSet reports the attribute as set
	 * only once it differs from that.
	 */
	public void setRetryInterval(int newRetryInterval) {
		int oldRetryInterval = retryInterval;
		retryInterval = newRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRetryInterval,
					retryInterval));
	}

	public String getRfcTrace() {
		return rfcTrace;
	}

	/**
	 * The trace setting is kept as a string, not a number, and its content is not checked. The
	 * default is "0".
	 */
	public void setRfcTrace(String newRfcTrace) {
		String oldRfcTrace = rfcTrace;
		rfcTrace = newRfcTrace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldRfcTrace, rfcTrace));
	}

	public String getUseSAPGUI() {
		return useSAPGUI;
	}

	/**
	 * Stored as a string with default "0". Any string or null is accepted unchanged.
	 */
	public void setUseSAPGUI(String newUseSAPGUI) {
		String oldUseSAPGUI = useSAPGUI;
		useSAPGUI = newUseSAPGUI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldUseSAPGUI, useSAPGUI));
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String newCodePage) {
		String oldCodePage = codePage;
		codePage = newCodePage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldCodePage, codePage));
	}

	public String getAppServer() {
		return appServer;
	}

	public void setAppServer(String newAppServer) {
		String oldAppServer = appServer;
		appServer = newAppServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldAppServer, appServer));
	}

	public String getSystemNumber() {
		return systemNumber;
	}

	public void setSystemNumber(String newSystemNumber) {
		String oldSystemNumber = systemNumber;
		systemNumber = newSystemNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSystemNumber, systemNumber));
	}

	public String getSnc_appServer() {
		return snc_appServer;
	}

	public void setSnc_appServer(String newSnc_appServer) {
		String oldSnc_appServer = snc_appServer;
		snc_appServer = newSnc_appServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSnc_appServer, snc_appServer));
	}

	public String getSnc_systemNumber() {
		return snc_systemNumber;
	}

	public void setSnc_systemNumber(String newSnc_systemNumber) {
		String oldSnc_systemNumber = snc_systemNumber;
		snc_systemNumber = newSnc_systemNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldSnc_systemNumber,
					snc_systemNumber));
	}

	public String getSnc_client() {
		return snc_client;
	}

	public void setSnc_client(String newSnc_client) {
		String oldSnc_client = snc_client;
		snc_client = newSnc_client;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldSnc_client, snc_client));
	}

	public String getSnc_userName() {
		return snc_userName;
	}

	public void setSnc_userName(String newSnc_userName) {
		String oldSnc_userName = snc_userName;
		snc_userName = newSnc_userName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldSnc_userName, snc_userName));
	}

	public String getSnc_password() {
		return snc_password;
	}

	public void setSnc_password(String newSnc_password) {
		String oldSnc_password = snc_password;
		snc_password = newSnc_password;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldSnc_password, snc_password));
	}

	public String getSnc_mode() {
		return snc_mode;
	}

	public void setSnc_mode(String newSnc_mode) {
		String oldSnc_mode = snc_mode;
		snc_mode = newSnc_mode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSnc_mode, snc_mode));
	}

	public String getSnc_partnername() {
		return snc_partnername;
	}

	public void setSnc_partnername(String newSnc_partnername) {
		String oldSnc_partnername = snc_partnername;
		snc_partnername = newSnc_partnername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldSnc_partnername,
					snc_partnername));
	}

	public String getSnc_qop() {
		return snc_qop;
	}

	public void setSnc_qop(String newSnc_qop) {
		String oldSnc_qop = snc_qop;
		snc_qop = newSnc_qop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldSnc_qop, snc_qop));
	}

	public String getSnc_lib() {
		return snc_lib;
	}

	public void setSnc_lib(String newSnc_lib) {
		String oldSnc_lib = snc_lib;
		snc_lib = newSnc_lib;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldSnc_lib, snc_lib));
	}

	public String getSnc_Bsso() {
		return snc_Bsso;
	}

	public void setSnc_Bsso(String newSnc_Bsso) {
		String oldSnc_Bsso = snc_Bsso;
		snc_Bsso = newSnc_Bsso;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldSnc_Bsso, snc_Bsso));
	}

	public String getSnc_SSOrecv() {
		return snc_SSOrecv;
	}

	public void setSnc_SSOrecv(String newSnc_SSOrecv) {
		String oldSnc_SSOrecv = snc_SSOrecv;
		snc_SSOrecv = newSnc_SSOrecv;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldSnc_SSOrecv, snc_SSOrecv));
	}

	public String getSnc_x509() {
		return snc_x509;
	}

	public void setSnc_x509(String newSnc_x509) {
		String oldSnc_x509 = snc_x509;
		snc_x509 = newSnc_x509;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSnc_x509, snc_x509));
	}

	public String getMsgServer() {
		return msgServer;
	}

	public void setMsgServer(String newMsgServer) {
		String oldMsgServer = msgServer;
		msgServer = newMsgServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldMsgServer, msgServer));
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String newSystemName) {
		String oldSystemName = systemName;
		systemName = newSystemName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldSystemName, systemName));
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldGroupName, groupName));
	}

	public String getLb_client() {
		return lb_client;
	}

	public void setLb_client(String newLb_client) {
		String oldLb_client = lb_client;
		lb_client = newLb_client;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldLb_client, lb_client));
	}

	public String getLb_userName() {
		return lb_userName;
	}

	public void setLb_userName(String newLb_userName) {
		String oldLb_userName = lb_userName;
		lb_userName = newLb_userName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldLb_userName, lb_userName));
	}

	public String getLb_password() {
		return lb_password;
	}

	public void setLb_password(String newLb_password) {
		String oldLb_password = lb_password;
		lb_password = newLb_password;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldLb_password, lb_password));
	}

	public boolean isInboundServices() {
		return inboundServices;
	}

	public void setInboundServices(boolean newInboundServices) {
		boolean oldInboundServices = inboundServices;
		inboundServices = newInboundServices;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldInboundServices,
					inboundServices));
	}

	public int getC_maxConnections() {
		return c_maxConnections;
	}

	/**
	 * Any int is stored. The default is 0, so assigning 0 leaves eIsSet(35) false.
	 */
	public void setC_maxConnections(int newCMaxConnections) {
		int oldCMaxConnections = c_maxConnections;
		c_maxConnections = newCMaxConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldCMaxConnections,
					c_maxConnections));
	}

	public int getC_expirationTime() {
		return c_expirationTime;
	}

	/**
	 * Default 0, so assigning 0 leaves eIsSet(36) false.
	 */
	public void setC_expirationTime(int newCExpirationTime) {
		int oldCExpirationTime = c_expirationTime;
		c_expirationTime = newCExpirationTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldCExpirationTime,
					c_expirationTime));
	}

	public int getC_expirationCheckPeriod() {
		return c_expirationCheckPeriod;
	}

	/**
	 * Default 0, so assigning 0 leaves eIsSet(37) false.
	 */
	public void setC_expirationCheckPeriod(int newCExpirationCheckPeriod) {
		int oldCExpirationCheckPeriod = c_expirationCheckPeriod;
		c_expirationCheckPeriod = newCExpirationCheckPeriod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37,
					oldCExpirationCheckPeriod, c_expirationCheckPeriod));
	}

	public boolean isC_sapRepository_property() {
		return c_sapRepository_property;
	}

	/**
	 * Defaults to false. Only true makes eIsSet(38) return true.
	 */
	public void setC_sapRepository_property(boolean newCSapRepositoryProperty) {
		boolean oldCSapRepositoryProperty = c_sapRepository_property;
		c_sapRepository_property = newCSapRepositoryProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38,
					oldCSapRepositoryProperty, c_sapRepository_property));
	}

	public boolean isS_enabled() {
		return s_enabled;
	}

	/**
	 * Defaults to false, like the other boolean attributes of this class.
	 */
	public void setS_enabled(boolean newSEnabled) {
		boolean oldSEnabled = s_enabled;
		s_enabled = newSEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldSEnabled, s_enabled));
	}

	public String getS_serverConnName() {
		return s_serverConnName;
	}

	public void setS_serverConnName(String newSServerConnName) {
		String oldSServerConnName = s_serverConnName;
		s_serverConnName = newSServerConnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldSServerConnName,
					s_serverConnName));
	}

	public String getS_connType() {
		return s_connType;
	}

	public void setS_connType(String newSConnType) {
		String oldSConnType = s_connType;
		s_connType = newSConnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldSConnType, s_connType));
	}

	public boolean isS_bDynamicPool() {
		return s_bDynamicPool;
	}

	/**
	 * Defaults to false. eSet(42, null) fails with NullPointerException before this setter runs.
	 */
	public void setS_bDynamicPool(boolean newSBDynamicPool) {
		boolean oldSBDynamicPool = s_bDynamicPool;
		s_bDynamicPool = newSBDynamicPool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldSBDynamicPool,
					s_bDynamicPool));
	}

	public int getS_maxConnections() {
		return s_maxConnections;
	}

	/**
	 * Defaults to 1, the same as the client-side maxConnections, and not range-checked.
	 */
	public void setS_maxConnections(int newSMaxConnections) {
		int oldSMaxConnections = s_maxConnections;
		s_maxConnections = newSMaxConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldSMaxConnections,
					s_maxConnections));
	}

	public int getS_maxRetryInterval() {
		return s_maxRetryInterval;
	}

	/**
	 * Defaults to 60. Any int, including zero or negative, is stored unchanged.
	 */
	public void setS_maxRetryInterval(int newSMaxRetryInterval) {
		int oldSMaxRetryInterval = s_maxRetryInterval;
		s_maxRetryInterval = newSMaxRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldSMaxRetryInterval,
					s_maxRetryInterval));
	}

	public String getS_rfcTrace() {
		return s_rfcTrace;
	}

	/**
	 * Defaults to "0", the same as the client-side rfcTrace.
	 */
	public void setS_rfcTrace(String newSRfcTrace) {
		String oldSRfcTrace = s_rfcTrace;
		s_rfcTrace = newSRfcTrace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldSRfcTrace, s_rfcTrace));
	}

	public String getS_programID() {
		return s_programID;
	}

	public void setS_programID(String newSProgramID) {
		String oldSProgramID = s_programID;
		s_programID = newSProgramID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldSProgramID, s_programID));
	}

	public String getS_gatewayHost() {
		return s_gatewayHost;
	}

	public void setS_gatewayHost(String newSGatewayHost) {
		String oldSGatewayHost = s_gatewayHost;
		s_gatewayHost = newSGatewayHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldSGatewayHost, s_gatewayHost));
	}

	public String getS_gatewayService() {
		return s_gatewayService;
	}

	public void setS_gatewayService(String newSGatewayService) {
		String oldSGatewayService = s_gatewayService;
		s_gatewayService = newSGatewayService;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldSGatewayService,
					s_gatewayService));
	}

	public String getS_snc_programID() {
		return s_snc_programID;
	}

	public void setS_snc_programID(String newSSncProgramID) {
		String oldSSncProgramID = s_snc_programID;
		s_snc_programID = newSSncProgramID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldSSncProgramID,
					s_snc_programID));
	}

	public String getS_snc_gatewayHost() {
		return s_snc_gatewayHost;
	}

	public void setS_snc_gatewayHost(String newSSncGatewayHost) {
		String oldSSncGatewayHost = s_snc_gatewayHost;
		s_snc_gatewayHost = newSSncGatewayHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldSSncGatewayHost,
					s_snc_gatewayHost));
	}

	public String getS_snc_gatewayService() {
		return s_snc_gatewayService;
	}

	public void setS_snc_gatewayService(String newSSncGatewayService) {
		String oldSSncGatewayService = s_snc_gatewayService;
		s_snc_gatewayService = newSSncGatewayService;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldSSncGatewayService,
					s_snc_gatewayService));
	}

	public String getS_snc_mode() {
		return s_snc_mode;
	}

	public void setS_snc_mode(String newSSncMode) {
		String oldSSncMode = s_snc_mode;
		s_snc_mode = newSSncMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 52, oldSSncMode, s_snc_mode));
	}

	public String getS_snc_qop() {
		return s_snc_qop;
	}

	public void setS_snc_qop(String newSSncQop) {
		String oldSSncQop = s_snc_qop;
		s_snc_qop = newSSncQop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 53, oldSSncQop, s_snc_qop));
	}

	public String getS_snc_myname() {
		return s_snc_myname;
	}

	public void setS_snc_myname(String newSSncMyname) {
		String oldSSncMyname = s_snc_myname;
		s_snc_myname = newSSncMyname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 54, oldSSncMyname, s_snc_myname));
	}

	public String getS_snc_lib() {
		return s_snc_lib;
	}

	public void setS_snc_lib(String newSSncLib) {
		String oldSSncLib = s_snc_lib;
		s_snc_lib = newSSncLib;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 55, oldSSncLib, s_snc_lib));
	}

	public String getSapConnAlias() {
		return sapConnAlias;
	}

	/**
	 * Feature ID 56 follows the s_ attributes, which end at 55. IDs 56 to 63 cover the attributes
	 * declared after them.
	 */
	public void setSapConnAlias(String newSapConnAlias) {
		String oldSapConnAlias = sapConnAlias;
		sapConnAlias = newSapConnAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 56, oldSapConnAlias, sapConnAlias));
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String newLanguageCode) {
		String oldLanguageCode = languageCode;
		languageCode = newLanguageCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 57, oldLanguageCode, languageCode));
	}

	public int getThreadNum() {
		return threadNum;
	}

	/**
	 * Defaults to 8. Zero and negative counts are stored as given.
	 */
	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 58, oldThreadNum, threadNum));
	}

	public String getSource() {
		return source;
	}

	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 59, oldSource, source));
	}

	public String getJmsConnection() {
		return jmsConnection;
	}

	public void setJmsConnection(String newJmsConnection) {
		String oldJmsConnection = jmsConnection;
		jmsConnection = newJmsConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 60, oldJmsConnection, jmsConnection));
	}

	public String getBootstrapServers() {
		return bootstrapServers;
	}

	public void setBootstrapServers(String newBootstrapServers) {
		String oldBootstrapServers = bootstrapServers;
		bootstrapServers = newBootstrapServers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 61, oldBootstrapServers,
					bootstrapServers));
	}

	public String getClientConnectionString() {
		return clientConnectionString;
	}

	/**
	 * ID 62 is declared with its notification split across two lines. It must still match case 62
	 * in every reflective switch.
	 */
	public void setClientConnectionString(String newClientConnectionString) {
		String oldClientConnectionString = clientConnectionString;
		clientConnectionString = newClientConnectionString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 62,
					oldClientConnectionString, clientConnectionString));
	}

	public String getServerConnectionString() {
		return serverConnectionString;
	}

	public void setServerConnectionString(String newServerConnectionString) {
		String oldServerConnectionString = serverConnectionString;
		serverConnectionString = newServerConnectionString;
		// 63 is the highest feature ID this class handles itself.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 63,
					oldServerConnectionString, serverConnectionString));
	}

	// Feature IDs 1..63 follow the attribute order of the SAP connection class.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The case numbers are the only link between a reflective feature ID and its field. Each
		// must equal the ID the matching setter puts in its notification and the attribute's
		// position in the class from eStaticClass. If one switch is renumbered alone, a reflective
		// read returns a different attribute from the one listeners were told had changed.
		switch (featureID) {
		case 1:
			return getClientConnName();
		case 2:
			return getConnType();
		case 3:
			return getClient();
		case 4:
			return getUserName();
		case 5:
			return getPassword();
		case 6:
			return getLanguage();
		case 7:
			// The int is boxed to Integer, so eGet never returns null for the primitive
			// attributes, even on a fresh object.
			return getMaxConnections();
		case 8:
			// The boolean is boxed to Boolean. A fresh object returns Boolean.FALSE here rather
			// than null.
			return isIsConnectionless();
		case 9:
			return getMaxAttempts();
		case 10:
			return getRetryInterval();
		case 11:
			// Returns "0" on a fresh object, not null, because of the string default.
			return getRfcTrace();
		case 12:
			return getUseSAPGUI();
		case 13:
			return getCodePage();
		case 14:
			return getAppServer();
		case 15:
			return getSystemNumber();
		case 16:
			return getSnc_appServer();
		case 17:
			return getSnc_systemNumber();
		case 18:
			return getSnc_client();
		case 19:
			return getSnc_userName();
		case 20:
			return getSnc_password();
		case 21:
			return getSnc_mode();
		case 22:
			return getSnc_partnername();
		case 23:
			return getSnc_qop();
		case 24:
			return getSnc_lib();
		case 25:
			return getSnc_Bsso();
		case 26:
			return getSnc_SSOrecv();
		case 27:
			return getSnc_x509();
		case 28:
			return getMsgServer();
		case 29:
			return getSystemName();
		case 30:
			return getGroupName();
		case 31:
			return getLb_client();
		case 32:
			return getLb_userName();
		case 33:
			return getLb_password();
		case 34:
			return isInboundServices();
		case 35:
			return getC_maxConnections();
		case 36:
			return getC_expirationTime();
		case 37:
			return getC_expirationCheckPeriod();
		case 38:
			return isC_sapRepository_property();
		case 39:
			return isS_enabled();
		case 40:
			return getS_serverConnName();
		case 41:
			return getS_connType();
		case 42:
			return isS_bDynamicPool();
		case 43:
			return getS_maxConnections();
		case 44:
			return getS_maxRetryInterval();
		case 45:
			return getS_rfcTrace();
		case 46:
			return getS_programID();
		case 47:
			return getS_gatewayHost();
		case 48:
			return getS_gatewayService();
		case 49:
			return getS_snc_programID();
		case 50:
			return getS_snc_gatewayHost();
		case 51:
			return getS_snc_gatewayService();
		case 52:
			return getS_snc_mode();
		case 53:
			return getS_snc_qop();
		case 54:
			return getS_snc_myname();
		case 55:
			return getS_snc_lib();
		case 56:
			// The alias getter returns null until a value is set.
			return getSapConnAlias();
		case 57:
			return getLanguageCode();
		case 58:
			return getThreadNum();
		case 59:
			return getSource();
		case 60:
			return getJmsConnection();
		case 61:
			return getBootstrapServers();
		case 62:
			return getClientConnectionString();
		case 63:
			return getServerConnectionString();
		}
		// Any ID this switch does not handle goes to the superclass, including 0 and anything
		// above 63. That way features inherited from SubstitutableObjectImpl still read through
		// the same entry point.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue to the attribute's declared type before calling the typed setter.
	 * For int and boolean attributes the cast to Integer or Boolean is followed by unboxing. So a
	 * null value throws NullPointerException, and a value of another type throws
	 * ClassCastException, before any field changes. String attributes accept null and store it.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setClientConnName((String) newValue);
			// Every case returns, so a handled ID never reaches super.eSet below. Dropping a
			// return would pass the ID on to the superclass after the field is already set.
			return;
		case 2:
			setConnType((String) newValue);
			return;
		case 3:
			setClient((String) newValue);
			return;
		case 4:
			setUserName((String) newValue);
			return;
		case 5:
			setPassword((String) newValue);
			return;
		case 6:
			setLanguage((String) newValue);
			return;
		case 7:
			// The cast is to Integer exactly. A Long or Short holding a small number still fails
			// here, even though it would fit in an int.
			setMaxConnections((Integer) newValue);
			return;
		case 8:
			setIsConnectionless((Boolean) newValue);
			return;
		case 9:
			setMaxAttempts((Integer) newValue);
			return;
		case 10:
			setRetryInterval((Integer) newValue);
			return;
		case 11:
			setRfcTrace((String) newValue);
			return;
		case 12:
			setUseSAPGUI((String) newValue);
			return;
		case 13:
			setCodePage((String) newValue);
			return;
		case 14:
			setAppServer((String) newValue);
			return;
		case 15:
			setSystemNumber((String) newValue);
			return;
		case 16:
			setSnc_appServer((String) newValue);
			return;
		case 17:
			setSnc_systemNumber((String) newValue);
			return;
		case 18:
			setSnc_client((String) newValue);
			return;
		case 19:
			setSnc_userName((String) newValue);
			return;
		case 20:
			setSnc_password((String) newValue);
			return;
		case 21:
			setSnc_mode((String) newValue);
			return;
		case 22:
			setSnc_partnername((String) newValue);
			return;
		case 23:
			setSnc_qop((String) newValue);
			return;
		case 24:
			setSnc_lib((String) newValue);
			return;
		case 25:
			setSnc_Bsso((String) newValue);
			return;
		case 26:
			setSnc_SSOrecv((String) newValue);
			return;
		case 27:
			setSnc_x509((String) newValue);
			return;
		case 28:
			setMsgServer((String) newValue);
			return;
		case 29:
			setSystemName((String) newValue);
			return;
		case 30:
			setGroupName((String) newValue);
			return;
		case 31:
			setLb_client((String) newValue);
			return;
		case 32:
			setLb_userName((String) newValue);
			return;
		case 33:
			setLb_password((String) newValue);
			return;
		case 34:
			setInboundServices((Boolean) newValue);
			return;
		case 35:
			setC_maxConnections((Integer) newValue);
			return;
		case 36:
			setC_expirationTime((Integer) newValue);
			return;
		case 37:
			setC_expirationCheckPeriod((Integer) newValue);
			return;
		case 38:
			setC_sapRepository_property((Boolean) newValue);
			return;
		case 39:
			setS_enabled((Boolean) newValue);
			return;
		case 40:
			setS_serverConnName((String) newValue);
			return;
		case 41:
			setS_connType((String) newValue);
			return;
		case 42:
			setS_bDynamicPool((Boolean) newValue);
			return;
		case 43:
			setS_maxConnections((Integer) newValue);
			return;
		case 44:
			setS_maxRetryInterval((Integer) newValue);
			return;
		case 45:
			setS_rfcTrace((String) newValue);
			return;
		case 46:
			setS_programID((String) newValue);
			return;
		case 47:
			setS_gatewayHost((String) newValue);
			return;
		case 48:
			setS_gatewayService((String) newValue);
			return;
		case 49:
			setS_snc_programID((String) newValue);
			return;
		case 50:
			setS_snc_gatewayHost((String) newValue);
			return;
		case 51:
			setS_snc_gatewayService((String) newValue);
			return;
		case 52:
			setS_snc_mode((String) newValue);
			return;
		case 53:
			setS_snc_qop((String) newValue);
			return;
		case 54:
			setS_snc_myname((String) newValue);
			return;
		case 55:
			setS_snc_lib((String) newValue);
			return;
		case 56:
			setSapConnAlias((String) newValue);
			return;
		case 57:
			setLanguageCode((String) newValue);
			return;
		case 58:
			setThreadNum((Integer) newValue);
			return;
		case 59:
			setSource((String) newValue);
			return;
		case 60:
			setJmsConnection((String) newValue);
			return;
		case 61:
			setBootstrapServers((String) newValue);
			return;
		case 62:
			setClientConnectionString((String) newValue);
			return;
		case 63:
			setServerConnectionString((String) newValue);
			return;
		}
		// Only IDs outside 1..63 get here, so the superclass decides what happens to them.
		super.eSet(featureID, newValue);
	}

	/**
	 * Each case writes the default through the public setter. Listeners therefore receive a SET
	 * notification from the old value to the default, not an UNSET one, and eIsSet then returns
	 * false for that ID.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setClientConnName(CLIENT_CONN_NAME_EDEFAULT);
			return;
		case 2:
			setConnType(CONN_TYPE_EDEFAULT);
			return;
		case 3:
			setClient(CLIENT_EDEFAULT);
			return;
		case 4:
			setUserName(USER_NAME_EDEFAULT);
			return;
		case 5:
			setPassword(PASSWORD_EDEFAULT);
			return;
		case 6:
			setLanguage(LANGUAGE_EDEFAULT);
			return;
		case 7:
			// maxConnections resets to 1, not 0, matching its initializer.
			setMaxConnections(MAX_CONNECTIONS_EDEFAULT);
			return;
		case 8:
			setIsConnectionless(IS_CONNECTIONLESS_EDEFAULT);
			return;
		case 9:
			// Resets to -1, the value eIsSet treats as not set.
			setMaxAttempts(MAX_ATTEMPTS_EDEFAULT);
			return;
		case 10:
			// Resets to 30000. Afterwards eIsSet(10) is false until a different number is
			// assigned.
			setRetryInterval(RETRY_INTERVAL_EDEFAULT);
			return;
		case 11:
			// Resets to the string "0", not to null. A later eGet(11) returns "0".
			setRfcTrace(RFC_TRACE_EDEFAULT);
			return;
		case 12:
			// useSAPGUI also resets to "0" rather than null.
			setUseSAPGUI(USE_SAPGUI_EDEFAULT);
			return;
		case 13:
			setCodePage(CODE_PAGE_EDEFAULT);
			return;
		case 14:
			setAppServer(APP_SERVER_EDEFAULT);
			return;
		case 15:
			setSystemNumber(SYSTEM_NUMBER_EDEFAULT);
			return;
		case 16:
			setSnc_appServer(SNC_APP_SERVER_EDEFAULT);
			return;
		case 17:
			setSnc_systemNumber(SNC_SYSTEM_NUMBER_EDEFAULT);
			return;
		case 18:
			setSnc_client(SNC_CLIENT_EDEFAULT);
			return;
		case 19:
			setSnc_userName(SNC_USER_NAME_EDEFAULT);
			return;
		case 20:
			setSnc_password(SNC_PASSWORD_EDEFAULT);
			return;
		case 21:
			setSnc_mode(SNC_MODE_EDEFAULT);
			return;
		case 22:
			setSnc_partnername(SNC_PARTNERNAME_EDEFAULT);
			return;
		case 23:
			setSnc_qop(SNC_QOP_EDEFAULT);
			return;
		case 24:
			setSnc_lib(SNC_LIB_EDEFAULT);
			return;
		case 25:
			setSnc_Bsso(SNC_BSSO_EDEFAULT);
			return;
		case 26:
			setSnc_SSOrecv(SNC_SS_ORECV_EDEFAULT);
			return;
		case 27:
			setSnc_x509(SNC_X509_EDEFAULT);
			return;
		case 28:
			setMsgServer(MSG_SERVER_EDEFAULT);
			return;
		case 29:
			setSystemName(SYSTEM_NAME_EDEFAULT);
			return;
		case 30:
			setGroupName(GROUP_NAME_EDEFAULT);
			return;
		case 31:
			setLb_client(LB_CLIENT_EDEFAULT);
			return;
		case 32:
			setLb_userName(LB_USER_NAME_EDEFAULT);
			return;
		case 33:
			setLb_password(LB_PASSWORD_EDEFAULT);
			return;
		case 34:
			setInboundServices(INBOUND_SERVICES_EDEFAULT);
			return;
		case 35:
			// c_maxConnections resets to 0, while maxConnections (case 7) and s_maxConnections
			// (case 43) reset to 1.
			setC_maxConnections(CMAX_CONNECTIONS_EDEFAULT);
			return;
		case 36:
			setC_expirationTime(CEXPIRATION_TIME_EDEFAULT);
			return;
		case 37:
			setC_expirationCheckPeriod(CEXPIRATION_CHECK_PERIOD_EDEFAULT);
			return;
		case 38:
			setC_sapRepository_property(CSAP_REPOSITORY_PROPERTY_EDEFAULT);
			return;
		case 39:
			setS_enabled(SENABLED_EDEFAULT);
			return;
		case 40:
			setS_serverConnName(SSERVER_CONN_NAME_EDEFAULT);
			return;
		case 41:
			setS_connType(SCONN_TYPE_EDEFAULT);
			return;
		case 42:
			setS_bDynamicPool(SBDYNAMIC_POOL_EDEFAULT);
			return;
		case 43:
			// Resets to 1, the same default as maxConnections.
			setS_maxConnections(SMAX_CONNECTIONS_EDEFAULT);
			return;
		case 44:
			// Resets to 60, which differs from the client-side retryInterval default of 30000.
			setS_maxRetryInterval(SMAX_RETRY_INTERVAL_EDEFAULT);
			return;
		case 45:
			// Resets s_rfcTrace to "0", the same as the client-side rfcTrace.
			setS_rfcTrace(SRFC_TRACE_EDEFAULT);
			return;
		case 46:
			setS_programID(SPROGRAM_ID_EDEFAULT);
			return;
		case 47:
			setS_gatewayHost(SGATEWAY_HOST_EDEFAULT);
			return;
		case 48:
			setS_gatewayService(SGATEWAY_SERVICE_EDEFAULT);
			return;
		case 49:
			setS_snc_programID(SSNC_PROGRAM_ID_EDEFAULT);
			return;
		case 50:
			setS_snc_gatewayHost(SSNC_GATEWAY_HOST_EDEFAULT);
			return;
		case 51:
			setS_snc_gatewayService(SSNC_GATEWAY_SERVICE_EDEFAULT);
			return;
		case 52:
			setS_snc_mode(SSNC_MODE_EDEFAULT);
			return;
		case 53:
			setS_snc_qop(SSNC_QOP_EDEFAULT);
			return;
		case 54:
			setS_snc_myname(SSNC_MYNAME_EDEFAULT);
			return;
		case 55:
			setS_snc_lib(SSNC_LIB_EDEFAULT);
			return;
		case 56:
			// Resets the alias from SAP_CONN_ALIAS_EDEFAULT, the same constant eIsSet checks.
			// Right after this call, eIsSet(56) returns false.
			setSapConnAlias(SAP_CONN_ALIAS_EDEFAULT);
			return;
		case 57:
			setLanguageCode(LANGUAGE_CODE_EDEFAULT);
			return;
		case 58:
			// Resets threadNum to 8.
			setThreadNum(THREAD_NUM_EDEFAULT);
			return;
		case 59:
			setSource(SOURCE_EDEFAULT);
			return;
		case 60:
			setJmsConnection(JMS_CONNECTION_EDEFAULT);
			return;
		case 61:
			setBootstrapServers(BOOTSTRAP_SERVERS_EDEFAULT);
			return;
		case 62:
			setClientConnectionString(CLIENT_CONNECTION_STRING_EDEFAULT);
			return;
		case 63:
			setServerConnectionString(SERVER_CONNECTION_STRING_EDEFAULT);
			return;
		}
		// IDs outside 1..63 are unset by the superclass.
		super.eUnset(featureID);
	}

	/**
	 * This reports whether an attribute differs from its default, not whether a setter was ever
	 * called. A value equal to the default reads as unset. EMF serialization by default leaves out
	 * features that are not set, so such a value is not written.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// With a null default, any non-null value counts as set. The other branch uses equals,
			// so a string default is matched by value rather than by reference.
			return CLIENT_CONN_NAME_EDEFAULT == null ? clientConnName != null : !CLIENT_CONN_NAME_EDEFAULT.equals(clientConnName);
		case 2:
			return CONN_TYPE_EDEFAULT == null ? connType != null : !CONN_TYPE_EDEFAULT.equals(connType);
		case 3:
			return CLIENT_EDEFAULT == null ? client != null : !CLIENT_EDEFAULT.equals(client);
		case 4:
			return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
		case 5:
			return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
		case 6:
			return LANGUAGE_EDEFAULT == null ? language != null : !LANGUAGE_EDEFAULT.equals(language);
		case 7:
			// Primitive attributes compare with !=. maxConnections defaults to 1, so 1 reads as
			// unset and 0 reads as set.
			return maxConnections != MAX_CONNECTIONS_EDEFAULT;
		case 8:
			return isConnectionless != IS_CONNECTIONLESS_EDEFAULT;
		case 9:
			// maxAttempts defaults to -1. Every other value, 0 included, reports as set.
			return maxAttempts != MAX_ATTEMPTS_EDEFAULT;
		case 10:
			return retryInterval != RETRY_INTERVAL_EDEFAULT;
		case 11:
			// rfcTrace defaults to "0", so it is the reverse of the null-default attributes.
			// Setting "0" makes this false, and setting null makes it true.
			return RFC_TRACE_EDEFAULT == null ? rfcTrace != null : !RFC_TRACE_EDEFAULT.equals(rfcTrace);
		case 12:
			return USE_SAPGUI_EDEFAULT == null ? useSAPGUI != null : !USE_SAPGUI_EDEFAULT.equals(useSAPGUI);
		case 13:
			return CODE_PAGE_EDEFAULT == null ? codePage != null : !CODE_PAGE_EDEFAULT.equals(codePage);
		case 14:
			return APP_SERVER_EDEFAULT == null ? appServer != null : !APP_SERVER_EDEFAULT.equals(appServer);
		case 15:
			return SYSTEM_NUMBER_EDEFAULT == null ? systemNumber != null : !SYSTEM_NUMBER_EDEFAULT.equals(systemNumber);
		case 16:
			return SNC_APP_SERVER_EDEFAULT == null ? snc_appServer != null : !SNC_APP_SERVER_EDEFAULT.equals(snc_appServer);
		case 17:
			return SNC_SYSTEM_NUMBER_EDEFAULT == null ? snc_systemNumber != null : !SNC_SYSTEM_NUMBER_EDEFAULT.equals(snc_systemNumber);
		case 18:
			return SNC_CLIENT_EDEFAULT == null ? snc_client != null : !SNC_CLIENT_EDEFAULT.equals(snc_client);
		case 19:
			return SNC_USER_NAME_EDEFAULT == null ? snc_userName != null : !SNC_USER_NAME_EDEFAULT.equals(snc_userName);
		case 20:
			return SNC_PASSWORD_EDEFAULT == null ? snc_password != null : !SNC_PASSWORD_EDEFAULT.equals(snc_password);
		case 21:
			return SNC_MODE_EDEFAULT == null ? snc_mode != null : !SNC_MODE_EDEFAULT.equals(snc_mode);
		case 22:
			return SNC_PARTNERNAME_EDEFAULT == null ? snc_partnername != null : !SNC_PARTNERNAME_EDEFAULT.equals(snc_partnername);
		case 23:
			return SNC_QOP_EDEFAULT == null ? snc_qop != null : !SNC_QOP_EDEFAULT.equals(snc_qop);
		case 24:
			return SNC_LIB_EDEFAULT == null ? snc_lib != null : !SNC_LIB_EDEFAULT.equals(snc_lib);
		case 25:
			return SNC_BSSO_EDEFAULT == null ? snc_Bsso != null : !SNC_BSSO_EDEFAULT.equals(snc_Bsso);
		case 26:
			return SNC_SS_ORECV_EDEFAULT == null ? snc_SSOrecv != null : !SNC_SS_ORECV_EDEFAULT.equals(snc_SSOrecv);
		case 27:
			return SNC_X509_EDEFAULT == null ? snc_x509 != null : !SNC_X509_EDEFAULT.equals(snc_x509);
		case 28:
			return MSG_SERVER_EDEFAULT == null ? msgServer != null : !MSG_SERVER_EDEFAULT.equals(msgServer);
		case 29:
			return SYSTEM_NAME_EDEFAULT == null ? systemName != null : !SYSTEM_NAME_EDEFAULT.equals(systemName);
		case 30:
			return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
		case 31:
			return LB_CLIENT_EDEFAULT == null ? lb_client != null : !LB_CLIENT_EDEFAULT.equals(lb_client);
		case 32:
			return LB_USER_NAME_EDEFAULT == null ? lb_userName != null : !LB_USER_NAME_EDEFAULT.equals(lb_userName);
		case 33:
			return LB_PASSWORD_EDEFAULT == null ? lb_password != null : !LB_PASSWORD_EDEFAULT.equals(lb_password);
		case 34:
			return inboundServices != INBOUND_SERVICES_EDEFAULT;
		case 35:
			// The three c_ integers default to 0, so an explicit 0 looks the same as a value that
			// was never assigned.
			return c_maxConnections != CMAX_CONNECTIONS_EDEFAULT;
		case 36:
			return c_expirationTime != CEXPIRATION_TIME_EDEFAULT;
		case 37:
			return c_expirationCheckPeriod != CEXPIRATION_CHECK_PERIOD_EDEFAULT;
		case 38:
			return c_sapRepository_property != CSAP_REPOSITORY_PROPERTY_EDEFAULT;
		case 39:
			return s_enabled != SENABLED_EDEFAULT;
		case 40:
			return SSERVER_CONN_NAME_EDEFAULT == null ? s_serverConnName != null : !SSERVER_CONN_NAME_EDEFAULT.equals(s_serverConnName);
		case 41:
			return SCONN_TYPE_EDEFAULT == null ? s_connType != null : !SCONN_TYPE_EDEFAULT.equals(s_connType);
		case 42:
			return s_bDynamicPool != SBDYNAMIC_POOL_EDEFAULT;
		case 43:
			return s_maxConnections != SMAX_CONNECTIONS_EDEFAULT;
		case 44:
			return s_maxRetryInterval != SMAX_RETRY_INTERVAL_EDEFAULT;
		case 45:
			return SRFC_TRACE_EDEFAULT == null ? s_rfcTrace != null : !SRFC_TRACE_EDEFAULT.equals(s_rfcTrace);
		case 46:
			return SPROGRAM_ID_EDEFAULT == null ? s_programID != null : !SPROGRAM_ID_EDEFAULT.equals(s_programID);
		case 47:
			return SGATEWAY_HOST_EDEFAULT == null ? s_gatewayHost != null : !SGATEWAY_HOST_EDEFAULT.equals(s_gatewayHost);
		case 48:
			return SGATEWAY_SERVICE_EDEFAULT == null ? s_gatewayService != null : !SGATEWAY_SERVICE_EDEFAULT.equals(s_gatewayService);
		case 49:
			return SSNC_PROGRAM_ID_EDEFAULT == null ? s_snc_programID != null : !SSNC_PROGRAM_ID_EDEFAULT.equals(s_snc_programID);
		case 50:
			return SSNC_GATEWAY_HOST_EDEFAULT == null ? s_snc_gatewayHost != null : !SSNC_GATEWAY_HOST_EDEFAULT.equals(s_snc_gatewayHost);
		case 51:
			return SSNC_GATEWAY_SERVICE_EDEFAULT == null ? s_snc_gatewayService != null : !SSNC_GATEWAY_SERVICE_EDEFAULT.equals(s_snc_gatewayService);
		case 52:
			return SSNC_MODE_EDEFAULT == null ? s_snc_mode != null : !SSNC_MODE_EDEFAULT.equals(s_snc_mode);
		case 53:
			return SSNC_QOP_EDEFAULT == null ? s_snc_qop != null : !SSNC_QOP_EDEFAULT.equals(s_snc_qop);
		case 54:
			return SSNC_MYNAME_EDEFAULT == null ? s_snc_myname != null : !SSNC_MYNAME_EDEFAULT.equals(s_snc_myname);
		case 55:
			return SSNC_LIB_EDEFAULT == null ? s_snc_lib != null : !SSNC_LIB_EDEFAULT.equals(s_snc_lib);
		case 56:
			// This compares against SAP_CONN_ALIAS_EDEFAULT, while the field starts from
			// SAPCONNALIAS_EDEFAULT. Both are null, so a fresh object reports the alias as not
			// set. The two constants must keep the same value for that to stay true.
			return SAP_CONN_ALIAS_EDEFAULT == null ? sapConnAlias != null : !SAP_CONN_ALIAS_EDEFAULT.equals(sapConnAlias);
		case 57:
			return LANGUAGE_CODE_EDEFAULT == null ? languageCode != null : !LANGUAGE_CODE_EDEFAULT.equals(languageCode);
		case 58:
			// threadNum defaults to 8. Setting 8 returns false here, and setting 4 or 0 returns
			// true.
			return threadNum != THREAD_NUM_EDEFAULT;
		case 59:
			return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
		case 60:
			return JMS_CONNECTION_EDEFAULT == null ? jmsConnection != null : !JMS_CONNECTION_EDEFAULT.equals(jmsConnection);
		case 61:
			return BOOTSTRAP_SERVERS_EDEFAULT == null ? bootstrapServers != null : !BOOTSTRAP_SERVERS_EDEFAULT.equals(bootstrapServers);
		case 62:
			return CLIENT_CONNECTION_STRING_EDEFAULT == null ? clientConnectionString != null
					: !CLIENT_CONNECTION_STRING_EDEFAULT.equals(clientConnectionString);
		case 63:
			return SERVER_CONNECTION_STRING_EDEFAULT == null ? serverConnectionString != null
					: !SERVER_CONNECTION_STRING_EDEFAULT.equals(serverConnectionString);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy holds only default values. Returning the superclass text here avoids
		// printing those defaults as if they were loaded data.
		if (eIsProxy())
			return super.toString();

		// Starts from the superclass text, so the attribute list follows whatever the superclass
		// prints.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (clientConnName: ");
		// Every attribute except the passwords is appended as stored; a password prints as a
		// mask. A null field prints as "null", and primitives print their numeric or boolean value.
		result.append(clientConnName);
		result.append(", connType: ");
		result.append(connType);
		result.append(", client: ");
		result.append(client);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		result.append(password == null ? null : "********");
		result.append(", language: ");
		result.append(language);
		result.append(", maxConnections: ");
		result.append(maxConnections);
		result.append(", isConnectionless: ");
		result.append(isConnectionless);
		result.append(", maxAttempts: ");
		result.append(maxAttempts);
		result.append(", retryInterval: ");
		result.append(retryInterval);
		result.append(", rfcTrace: ");
		result.append(rfcTrace);
		result.append(", useSAPGUI: ");
		result.append(useSAPGUI);
		result.append(", codePage: ");
		result.append(codePage);
		result.append(", appServer: ");
		result.append(appServer);
		result.append(", systemNumber: ");
		result.append(systemNumber);
		result.append(", snc_appServer: ");
		result.append(snc_appServer);
		result.append(", snc_systemNumber: ");
		result.append(snc_systemNumber);
		result.append(", snc_client: ");
		result.append(snc_client);
		result.append(", snc_userName: ");
		result.append(snc_userName);
		result.append(", snc_password: ");
		result.append(snc_password == null ? null : "********");
		result.append(", snc_mode: ");
		result.append(snc_mode);
		result.append(", snc_partnername: ");
		result.append(snc_partnername);
		result.append(", snc_qop: ");
		result.append(snc_qop);
		result.append(", snc_lib: ");
		result.append(snc_lib);
		result.append(", snc_Bsso: ");
		result.append(snc_Bsso);
		result.append(", snc_SSOrecv: ");
		result.append(snc_SSOrecv);
		result.append(", snc_x509: ");
		result.append(snc_x509);
		result.append(", msgServer: ");
		result.append(msgServer);
		result.append(", systemName: ");
		result.append(systemName);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(", lb_client: ");
		result.append(lb_client);
		result.append(", lb_userName: ");
		result.append(lb_userName);
		result.append(", lb_password: ");
		result.append(lb_password == null ? null : "********");
		result.append(", inboundServices: ");
		result.append(inboundServices);
		result.append(", c_maxConnections: ");
		result.append(c_maxConnections);
		result.append(", c_expirationTime: ");
		result.append(c_expirationTime);
		result.append(", c_expirationCheckPeriod: ");
		result.append(c_expirationCheckPeriod);
		result.append(", c_sapRepository_property: ");
		result.append(c_sapRepository_property);
		result.append(", s_enabled: ");
		result.append(s_enabled);
		result.append(", s_serverConnName: ");
		result.append(s_serverConnName);
		result.append(", s_connType: ");
		result.append(s_connType);
		result.append(", s_bDynamicPool: ");
		result.append(s_bDynamicPool);
		result.append(", s_maxConnections: ");
		result.append(s_maxConnections);
		result.append(", s_maxRetryInterval: ");
		result.append(s_maxRetryInterval);
		result.append(", s_rfcTrace: ");
		result.append(s_rfcTrace);
		result.append(", s_programID: ");
		result.append(s_programID);
		result.append(", s_gatewayHost: ");
		result.append(s_gatewayHost);
		result.append(", s_gatewayService: ");
		result.append(s_gatewayService);
		result.append(", s_snc_programID: ");
		result.append(s_snc_programID);
		result.append(", s_snc_gatewayHost: ");
		result.append(s_snc_gatewayHost);
		result.append(", s_snc_gatewayService: ");
		result.append(s_snc_gatewayService);
		result.append(", s_snc_mode: ");
		result.append(s_snc_mode);
		result.append(", s_snc_qop: ");
		result.append(s_snc_qop);
		result.append(", s_snc_myname: ");
		result.append(s_snc_myname);
		result.append(", s_snc_lib: ");
		result.append(s_snc_lib);
		result.append(", sapConnAlias: ");
		result.append(sapConnAlias);
		result.append(", languageCode: ");
		result.append(languageCode);
		result.append(", threadNum: ");
		result.append(threadNum);
		result.append(", source: ");
		result.append(source);
		result.append(", jmsConnection: ");
		result.append(jmsConnection);
		result.append(", bootstrapServers: ");
		result.append(bootstrapServers);
		result.append(", clientConnectionString: ");
		result.append(clientConnectionString);
		result.append(", serverConnectionString: ");
		result.append(serverConnectionString);
		// Closes the parenthesis opened before clientConnName. The fields appear in feature-ID
		// order, 1 through 63.
		result.append(')');
		return result.toString();
	}

} //SAPConnectionImpl
