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
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHost,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPort,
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
					3, oldAlternateHosts, alternateHosts));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTLS,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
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
					9, oldConnectionPool, connectionPool));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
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
					11, oldConnectionLifeTime,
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
					12, oldMaxWaitTime, maxWaitTime));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 17,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 18,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 19,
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
					20, oldCtgKeyStorePassword,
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
			eNotify(new ENotificationImpl(this, Notification.SET, 21,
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
		case 1:
			return getHost();
		case 2:
			return getPort();
		case 3:
			return getAlternateHosts();
		case 4:
			return getUserid();
		case 5:
			return getPassword();
		case 6:
			return getCharSet();
		case 7:
			return isTLS();
		case 8:
			return getSoLinger();
		case 9:
			return isConnectionPool();
		case 10:
			return getPoolSize();
		case 11:
			return getConnectionLifeTime();
		case 12:
			return getMaxWaitTime();
		case 13:
			return isClearCred();
		case 14:
			return getTranName();
		case 15:
			return getSslClient();
		case 16:
			return getCtgServer();
		case 17:
			return getConType();
		case 18:
			return getCtgTimeout();
		case 19:
			return getCtgKeyStore();
		case 20:
			return getCtgKeyStorePassword();
		case 21:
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
		case 1:
			setHost((String) newValue);
			return;
		case 2:
			setPort((Integer) newValue);
			return;
		case 3:
			setAlternateHosts((String) newValue);
			return;
		case 4:
			setUserid((String) newValue);
			return;
		case 5:
			setPassword((String) newValue);
			return;
		case 6:
			setCharSet((String) newValue);
			return;
		case 7:
			setTLS((Boolean) newValue);
			return;
		case 8:
			setSoLinger((Integer) newValue);
			return;
		case 9:
			setConnectionPool((Boolean) newValue);
			return;
		case 10:
			setPoolSize((Integer) newValue);
			return;
		case 11:
			setConnectionLifeTime((Integer) newValue);
			return;
		case 12:
			setMaxWaitTime((Integer) newValue);
			return;
		case 13:
			setClearCred((Boolean) newValue);
			return;
		case 14:
			setTranName((String) newValue);
			return;
		case 15:
			setSslClient((String) newValue);
			return;
		case 16:
			setCtgServer((String) newValue);
			return;
		case 17:
			setConType((ConnectionType) newValue);
			return;
		case 18:
			setCtgTimeout((Integer) newValue);
			return;
		case 19:
			setCtgKeyStore((String) newValue);
			return;
		case 20:
			setCtgKeyStorePassword((String) newValue);
			return;
		case 21:
			setCtgCiphers((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setHost(HOST_EDEFAULT);
			return;
		case 2:
			setPort(PORT_EDEFAULT);
			return;
		case 3:
			setAlternateHosts(ALTERNATE_HOSTS_EDEFAULT);
			return;
		case 4:
			setUserid(USERID_EDEFAULT);
			return;
		case 5:
			setPassword(PASSWORD_EDEFAULT);
			return;
		case 6:
			setCharSet(CHAR_SET_EDEFAULT);
			return;
		case 7:
			setTLS(TLS_EDEFAULT);
			return;
		case 8:
			setSoLinger(SO_LINGER_EDEFAULT);
			return;
		case 9:
			setConnectionPool(CONNECTION_POOL_EDEFAULT);
			return;
		case 10:
			setPoolSize(POOL_SIZE_EDEFAULT);
			return;
		case 11:
			setConnectionLifeTime(CONNECTION_LIFE_TIME_EDEFAULT);
			return;
		case 12:
			setMaxWaitTime(MAX_WAIT_TIME_EDEFAULT);
			return;
		case 13:
			setClearCred(CLEAR_CRED_EDEFAULT);
			return;
		case 14:
			setTranName(TRAN_NAME_EDEFAULT);
			return;
		case 15:
			setSslClient(SSL_CLIENT_EDEFAULT);
			return;
		case 16:
			setCtgServer(CTG_SERVER_EDEFAULT);
			return;
		case 17:
			setConType(CON_TYPE_EDEFAULT);
			return;
		case 18:
			setCtgTimeout(CTG_TIMEOUT_EDEFAULT);
			return;
		case 19:
			setCtgKeyStore(CTG_KEY_STORE_EDEFAULT);
			return;
		case 20:
			setCtgKeyStorePassword(CTG_KEY_STORE_PASSWORD_EDEFAULT);
			return;
		case 21:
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
		case 1:
			return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
		case 2:
			return port != PORT_EDEFAULT;
		case 3:
			return ALTERNATE_HOSTS_EDEFAULT == null ? alternateHosts != null
					: !ALTERNATE_HOSTS_EDEFAULT.equals(alternateHosts);
		case 4:
			return USERID_EDEFAULT == null ? userid != null : !USERID_EDEFAULT.equals(userid);
		case 5:
			return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
		case 6:
			return CHAR_SET_EDEFAULT == null ? charSet != null : !CHAR_SET_EDEFAULT.equals(charSet);
		case 7:
			return tls != TLS_EDEFAULT;
		case 8:
			return soLinger != SO_LINGER_EDEFAULT;
		case 9:
			return connectionPool != CONNECTION_POOL_EDEFAULT;
		case 10:
			return poolSize != POOL_SIZE_EDEFAULT;
		case 11:
			return connectionLifeTime != CONNECTION_LIFE_TIME_EDEFAULT;
		case 12:
			return maxWaitTime != MAX_WAIT_TIME_EDEFAULT;
		case 13:
			return clearCred != CLEAR_CRED_EDEFAULT;
		case 14:
			return TRAN_NAME_EDEFAULT == null ? tranName != null : !TRAN_NAME_EDEFAULT.equals(tranName);
		case 15:
			return SSL_CLIENT_EDEFAULT == null ? sslClient != null : !SSL_CLIENT_EDEFAULT.equals(sslClient);
		case 16:
			return CTG_SERVER_EDEFAULT == null ? ctgServer != null : !CTG_SERVER_EDEFAULT.equals(ctgServer);
		case 17:
			return conType != CON_TYPE_EDEFAULT;
		case 18:
			return ctgTimeout != CTG_TIMEOUT_EDEFAULT;
		case 19:
			return CTG_KEY_STORE_EDEFAULT == null ? ctgKeyStore != null : !CTG_KEY_STORE_EDEFAULT.equals(ctgKeyStore);
		case 20:
			return CTG_KEY_STORE_PASSWORD_EDEFAULT == null ? ctgKeyStorePassword != null
					: !CTG_KEY_STORE_PASSWORD_EDEFAULT.equals(ctgKeyStorePassword);
		case 21:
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
