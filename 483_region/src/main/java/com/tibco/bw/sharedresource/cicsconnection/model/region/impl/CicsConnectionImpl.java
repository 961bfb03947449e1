package com.tibco.bw.sharedresource.cicsconnection.model.region.impl;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CicsConnectionImpl extends SubstitutableObjectImpl implements CicsConnection {

	protected static final String HOST_EDEFAULT = "localhost";
	protected String host = HOST_EDEFAULT;
	protected static final int PORT_EDEFAULT = 9911;
	protected int port = PORT_EDEFAULT;
	protected static final String ALTERNATE_HOSTS_EDEFAULT = null;
	protected String alternateHosts = ALTERNATE_HOSTS_EDEFAULT;
	protected static final String USERID_EDEFAULT = null;
	protected String userid = USERID_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	protected static final String CHAR_SET_EDEFAULT = "IBM037";
	protected String charSet = CHAR_SET_EDEFAULT;
	protected static final boolean TLS_EDEFAULT = false;
	protected boolean tls = TLS_EDEFAULT;
	protected static final int SO_LINGER_EDEFAULT = 0;
	protected int soLinger = SO_LINGER_EDEFAULT;
	protected static final boolean CONNECTION_POOL_EDEFAULT = false;
	protected boolean connectionPool = CONNECTION_POOL_EDEFAULT;
	protected static final int POOL_SIZE_EDEFAULT = 10;
	protected int poolSize = POOL_SIZE_EDEFAULT;
	protected static final int CONNECTION_LIFE_TIME_EDEFAULT = 30;
	protected int connectionLifeTime = CONNECTION_LIFE_TIME_EDEFAULT;
	protected static final int MAX_WAIT_TIME_EDEFAULT = 30;
	protected int maxWaitTime = MAX_WAIT_TIME_EDEFAULT;
	protected static final boolean CLEAR_CRED_EDEFAULT = false;
	protected boolean clearCred = CLEAR_CRED_EDEFAULT;
	protected static final String TRAN_NAME_EDEFAULT = "Production";
	protected String tranName = TRAN_NAME_EDEFAULT;
	protected static final String SSL_CLIENT_EDEFAULT = "";
	protected String sslClient = SSL_CLIENT_EDEFAULT;
	protected static final String CTG_SERVER_EDEFAULT = null;
	protected String ctgServer = CTG_SERVER_EDEFAULT;
	protected static final ConnectionType CON_TYPE_EDEFAULT = ConnectionType.CICS;
	protected ConnectionType conType = CON_TYPE_EDEFAULT;
	protected static final int CTG_TIMEOUT_EDEFAULT = 10;
	protected int ctgTimeout = CTG_TIMEOUT_EDEFAULT;
	protected static final String CTG_KEY_STORE_EDEFAULT = null;
	protected String ctgKeyStore = CTG_KEY_STORE_EDEFAULT;
	protected static final String CTG_KEY_STORE_PASSWORD_EDEFAULT = null;
	protected String ctgKeyStorePassword = CTG_KEY_STORE_PASSWORD_EDEFAULT;
	protected static final String CTG_CIPHERS_EDEFAULT = null;
	protected String ctgCiphers = CTG_CIPHERS_EDEFAULT;

	protected CicsConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CicsconnectionPackage.Literals.CICS_CONNECTION;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getHost() {
		return host;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__HOST, oldHost,
					host));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getPort() {
		return port;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__PORT, oldPort,
					port));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getAlternateHosts() {
		return alternateHosts;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAlternateHosts(String newAlternateHosts) {
		String oldAlternateHosts = alternateHosts;
		alternateHosts = newAlternateHosts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CicsconnectionPackage.CICS_CONNECTION__ALTERNATE_HOSTS, oldAlternateHosts, alternateHosts));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setUserid(String newUserid) {
		String oldUserid = userid;
		userid = newUserid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__USERID,
					oldUserid, userid));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__PASSWORD,
					oldPassword, password));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCharSet() {
		return charSet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCharSet(String newCharSet) {
		String oldCharSet = charSet;
		charSet = newCharSet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CHAR_SET,
					oldCharSet, charSet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isTLS() {
		return tls;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTLS(boolean newTLS) {
		boolean oldTLS = tls;
		tls = newTLS;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__TLS, oldTLS,
					tls));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getSoLinger() {
		return soLinger;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSoLinger(int newSoLinger) {
		int oldSoLinger = soLinger;
		soLinger = newSoLinger;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__SO_LINGER,
					oldSoLinger, soLinger));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isConnectionPool() {
		return connectionPool;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setConnectionPool(boolean newConnectionPool) {
		boolean oldConnectionPool = connectionPool;
		connectionPool = newConnectionPool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CicsconnectionPackage.CICS_CONNECTION__CONNECTION_POOL, oldConnectionPool, connectionPool));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getPoolSize() {
		return poolSize;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPoolSize(int newPoolSize) {
		int oldPoolSize = poolSize;
		poolSize = newPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__POOL_SIZE,
					oldPoolSize, poolSize));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getConnectionLifeTime() {
		return connectionLifeTime;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setConnectionLifeTime(int newConnectionLifeTime) {
		int oldConnectionLifeTime = connectionLifeTime;
		connectionLifeTime = newConnectionLifeTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CicsconnectionPackage.CICS_CONNECTION__CONNECTION_LIFE_TIME, oldConnectionLifeTime,
					connectionLifeTime));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getMaxWaitTime() {
		return maxWaitTime;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMaxWaitTime(int newMaxWaitTime) {
		int oldMaxWaitTime = maxWaitTime;
		maxWaitTime = newMaxWaitTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CicsconnectionPackage.CICS_CONNECTION__MAX_WAIT_TIME, oldMaxWaitTime, maxWaitTime));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isClearCred() {
		return clearCred;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setClearCred(boolean newClearCred) {
		boolean oldClearCred = clearCred;
		clearCred = newClearCred;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CLEAR_CRED,
					oldClearCred, clearCred));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getTranName() {
		return tranName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTranName(String newTranName) {
		String oldTranName = tranName;
		tranName = newTranName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__TRAN_NAME,
					oldTranName, tranName));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getSslClient() {
		return sslClient;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSslClient(String newSslClient) {
		String oldSslClient = sslClient;
		sslClient = newSslClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__SSL_CLIENT,
					oldSslClient, sslClient));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCtgServer() {
		return ctgServer;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCtgServer(String newCtgServer) {
		String oldCtgServer = ctgServer;
		ctgServer = newCtgServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CTG_SERVER,
					oldCtgServer, ctgServer));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ConnectionType getConType() {
		return conType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setConType(ConnectionType newConType) {
		ConnectionType oldConType = conType;
		conType = newConType == null ? CON_TYPE_EDEFAULT : newConType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CON_TYPE,
					oldConType, conType));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getCtgTimeout() {
		return ctgTimeout;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCtgTimeout(int newCtgTimeout) {
		int oldCtgTimeout = ctgTimeout;
		ctgTimeout = newCtgTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CTG_TIMEOUT,
					oldCtgTimeout, ctgTimeout));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCtgKeyStore() {
		return ctgKeyStore;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCtgKeyStore(String newCtgKeyStore) {
		String oldCtgKeyStore = ctgKeyStore;
		ctgKeyStore = newCtgKeyStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE,
					oldCtgKeyStore, ctgKeyStore));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCtgKeyStorePassword() {
		return ctgKeyStorePassword;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCtgKeyStorePassword(String newCtgKeyStorePassword) {
		String oldCtgKeyStorePassword = ctgKeyStorePassword;
		ctgKeyStorePassword = newCtgKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD, oldCtgKeyStorePassword,
					ctgKeyStorePassword));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCtgCiphers() {
		return ctgCiphers;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCtgCiphers(String newCtgCiphers) {
		String oldCtgCiphers = ctgCiphers;
		ctgCiphers = newCtgCiphers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CicsconnectionPackage.CICS_CONNECTION__CTG_CIPHERS,
					oldCtgCiphers, ctgCiphers));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case CicsconnectionPackage.CICS_CONNECTION__HOST:
			return getHost();
		case CicsconnectionPackage.CICS_CONNECTION__PORT:
			return getPort();
		case CicsconnectionPackage.CICS_CONNECTION__ALTERNATE_HOSTS:
			return getAlternateHosts();
		case CicsconnectionPackage.CICS_CONNECTION__USERID:
			return getUserid();
		case CicsconnectionPackage.CICS_CONNECTION__PASSWORD:
			return getPassword();
		case CicsconnectionPackage.CICS_CONNECTION__CHAR_SET:
			return getCharSet();
		case CicsconnectionPackage.CICS_CONNECTION__TLS:
			return isTLS();
		case CicsconnectionPackage.CICS_CONNECTION__SO_LINGER:
			return getSoLinger();
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_POOL:
			return isConnectionPool();
		case CicsconnectionPackage.CICS_CONNECTION__POOL_SIZE:
			return getPoolSize();
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_LIFE_TIME:
			return getConnectionLifeTime();
		case CicsconnectionPackage.CICS_CONNECTION__MAX_WAIT_TIME:
			return getMaxWaitTime();
		case CicsconnectionPackage.CICS_CONNECTION__CLEAR_CRED:
			return isClearCred();
		case CicsconnectionPackage.CICS_CONNECTION__TRAN_NAME:
			return getTranName();
		case CicsconnectionPackage.CICS_CONNECTION__SSL_CLIENT:
			return getSslClient();
		case CicsconnectionPackage.CICS_CONNECTION__CTG_SERVER:
			return getCtgServer();
		case CicsconnectionPackage.CICS_CONNECTION__CON_TYPE:
			return getConType();
		case CicsconnectionPackage.CICS_CONNECTION__CTG_TIMEOUT:
			return getCtgTimeout();
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE:
			return getCtgKeyStore();
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD:
			return getCtgKeyStorePassword();
		case CicsconnectionPackage.CICS_CONNECTION__CTG_CIPHERS:
			return getCtgCiphers();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case CicsconnectionPackage.CICS_CONNECTION__HOST:
			setHost((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__PORT:
			setPort((Integer) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__ALTERNATE_HOSTS:
			setAlternateHosts((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__USERID:
			setUserid((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__PASSWORD:
			setPassword((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CHAR_SET:
			setCharSet((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__TLS:
			setTLS((Boolean) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__SO_LINGER:
			setSoLinger((Integer) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_POOL:
			setConnectionPool((Boolean) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__POOL_SIZE:
			setPoolSize((Integer) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_LIFE_TIME:
			setConnectionLifeTime((Integer) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__MAX_WAIT_TIME:
			setMaxWaitTime((Integer) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CLEAR_CRED:
			setClearCred((Boolean) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__TRAN_NAME:
			setTranName((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__SSL_CLIENT:
			setSslClient((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_SERVER:
			setCtgServer((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CON_TYPE:
			setConType((ConnectionType) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_TIMEOUT:
			setCtgTimeout((Integer) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE:
			setCtgKeyStore((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD:
			setCtgKeyStorePassword((String) newValue);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_CIPHERS:
			setCtgCiphers((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case CicsconnectionPackage.CICS_CONNECTION__HOST:
			setHost(HOST_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__PORT:
			setPort(PORT_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__ALTERNATE_HOSTS:
			setAlternateHosts(ALTERNATE_HOSTS_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__USERID:
			setUserid(USERID_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__PASSWORD:
			setPassword(PASSWORD_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CHAR_SET:
			setCharSet(CHAR_SET_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__TLS:
			setTLS(TLS_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__SO_LINGER:
			setSoLinger(SO_LINGER_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_POOL:
			setConnectionPool(CONNECTION_POOL_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__POOL_SIZE:
			setPoolSize(POOL_SIZE_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_LIFE_TIME:
			setConnectionLifeTime(CONNECTION_LIFE_TIME_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__MAX_WAIT_TIME:
			setMaxWaitTime(MAX_WAIT_TIME_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CLEAR_CRED:
			setClearCred(CLEAR_CRED_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__TRAN_NAME:
			setTranName(TRAN_NAME_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__SSL_CLIENT:
			setSslClient(SSL_CLIENT_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_SERVER:
			setCtgServer(CTG_SERVER_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CON_TYPE:
			setConType(CON_TYPE_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_TIMEOUT:
			setCtgTimeout(CTG_TIMEOUT_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE:
			setCtgKeyStore(CTG_KEY_STORE_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD:
			setCtgKeyStorePassword(CTG_KEY_STORE_PASSWORD_EDEFAULT);
			return;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_CIPHERS:
			setCtgCiphers(CTG_CIPHERS_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case CicsconnectionPackage.CICS_CONNECTION__HOST:
			return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
		case CicsconnectionPackage.CICS_CONNECTION__PORT:
			return port != PORT_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__ALTERNATE_HOSTS:
			return ALTERNATE_HOSTS_EDEFAULT == null ? alternateHosts != null
					: !ALTERNATE_HOSTS_EDEFAULT.equals(alternateHosts);
		case CicsconnectionPackage.CICS_CONNECTION__USERID:
			return USERID_EDEFAULT == null ? userid != null : !USERID_EDEFAULT.equals(userid);
		case CicsconnectionPackage.CICS_CONNECTION__PASSWORD:
			return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
		case CicsconnectionPackage.CICS_CONNECTION__CHAR_SET:
			return CHAR_SET_EDEFAULT == null ? charSet != null : !CHAR_SET_EDEFAULT.equals(charSet);
		case CicsconnectionPackage.CICS_CONNECTION__TLS:
			return tls != TLS_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__SO_LINGER:
			return soLinger != SO_LINGER_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_POOL:
			return connectionPool != CONNECTION_POOL_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__POOL_SIZE:
			return poolSize != POOL_SIZE_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__CONNECTION_LIFE_TIME:
			return connectionLifeTime != CONNECTION_LIFE_TIME_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__MAX_WAIT_TIME:
			return maxWaitTime != MAX_WAIT_TIME_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__CLEAR_CRED:
			return clearCred != CLEAR_CRED_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__TRAN_NAME:
			return TRAN_NAME_EDEFAULT == null ? tranName != null : !TRAN_NAME_EDEFAULT.equals(tranName);
		case CicsconnectionPackage.CICS_CONNECTION__SSL_CLIENT:
			return SSL_CLIENT_EDEFAULT == null ? sslClient != null : !SSL_CLIENT_EDEFAULT.equals(sslClient);
		case CicsconnectionPackage.CICS_CONNECTION__CTG_SERVER:
			return CTG_SERVER_EDEFAULT == null ? ctgServer != null : !CTG_SERVER_EDEFAULT.equals(ctgServer);
		case CicsconnectionPackage.CICS_CONNECTION__CON_TYPE:
			return conType != CON_TYPE_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_TIMEOUT:
			return ctgTimeout != CTG_TIMEOUT_EDEFAULT;
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE:
			return CTG_KEY_STORE_EDEFAULT == null ? ctgKeyStore != null : !CTG_KEY_STORE_EDEFAULT.equals(ctgKeyStore);
		case CicsconnectionPackage.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD:
			return CTG_KEY_STORE_PASSWORD_EDEFAULT == null ? ctgKeyStorePassword != null
					: !CTG_KEY_STORE_PASSWORD_EDEFAULT.equals(ctgKeyStorePassword);
		case CicsconnectionPackage.CICS_CONNECTION__CTG_CIPHERS:
			return CTG_CIPHERS_EDEFAULT == null ? ctgCiphers != null : !CTG_CIPHERS_EDEFAULT.equals(ctgCiphers);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Host: ");
		result.append(host);
		result.append(", Port: ");
		result.append(port);
		result.append(", AlternateHosts: ");
		result.append(alternateHosts);
		result.append(", Userid: ");
		result.append(userid);
		result.append(", Password: ");
		result.append(password == null ? null : "****");
		result.append(", CharSet: ");
		result.append(charSet);
		result.append(", TLS: ");
		result.append(tls);
		result.append(", SoLinger: ");
		result.append(soLinger);
		result.append(", ConnectionPool: ");
		result.append(connectionPool);
		result.append(", PoolSize: ");
		result.append(poolSize);
		result.append(", ConnectionLifeTime: ");
		result.append(connectionLifeTime);
		result.append(", MaxWaitTime: ");
		result.append(maxWaitTime);
		result.append(", ClearCred: ");
		result.append(clearCred);
		result.append(", TranName: ");
		result.append(tranName);
		result.append(", SslClient: ");
		result.append(sslClient);
		result.append(", CtgServer: ");
		result.append(ctgServer);
		result.append(", ConType: ");
		result.append(conType);
		result.append(", CtgTimeout: ");
		result.append(ctgTimeout);
		result.append(", CtgKeyStore: ");
		result.append(ctgKeyStore);
		result.append(", CtgKeyStorePassword: ");
		result.append(ctgKeyStorePassword == null ? null : "****");
		result.append(", CtgCiphers: ");
		result.append(ctgCiphers);
		result.append(')');
		return result.toString();
	}
}
