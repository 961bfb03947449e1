package com.tibco.bw.sharedresource.jde.model.jde.impl;

import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JDEConnection</b></em>'.
 *
 * @generated
 */
public class JDEConnectionImpl extends SubstitutableObjectImpl implements JDEConnection {
	protected static final String SERVER_NAME_EDEFAULT = null;

	protected String serverName = SERVER_NAME_EDEFAULT;

	protected static final int PORT_NUMBER_EDEFAULT = 0;

	protected int portNumber = PORT_NUMBER_EDEFAULT;

	protected static final String ENVIRONMENT_EDEFAULT = null;

	protected String environment = ENVIRONMENT_EDEFAULT;

	protected static final String USER_EDEFAULT = null;

	protected String user = USER_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = null;

	protected String password = PASSWORD_EDEFAULT;

	protected static final String CONFIG_FILE_EDEFAULT = null;

	protected String configFile = CONFIG_FILE_EDEFAULT;

	protected static final int INIT_CONNECTION_NUM_EDEFAULT = 0;

	protected int initConnectionNum = INIT_CONNECTION_NUM_EDEFAULT;

	protected static final int MAX_CONNECTION_NUM_EDEFAULT = 0;

	protected int maxConnectionNum = MAX_CONNECTION_NUM_EDEFAULT;

	protected static final int RECONNECTION_NUM_EDEFAULT = 0;

	protected int reconnectionNum = RECONNECTION_NUM_EDEFAULT;

	protected static final int RECONN_INTERVAL_EDEFAULT = 0;

	protected int reconnInterval = RECONN_INTERVAL_EDEFAULT;

	protected static final int IDEL_TIME_EDEFAULT = 0;

	protected int idelTime = IDEL_TIME_EDEFAULT;

	/**
	 * @generated
	 */
	protected JDEConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return JdePackage.Literals.JDE_CONNECTION;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String newServerName) {
		String oldServerName = serverName;
		serverName = newServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__SERVER_NAME, oldServerName, serverName));
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int newPortNumber) {
		int oldPortNumber = portNumber;
		portNumber = newPortNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__PORT_NUMBER, oldPortNumber, portNumber));
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String newEnvironment) {
		String oldEnvironment = environment;
		environment = newEnvironment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__ENVIRONMENT, oldEnvironment, environment));
	}

	public String getUser() {
		return user;
	}

	public void setUser(String newUser) {
		String oldUser = user;
		user = newUser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__USER, oldUser, user));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__PASSWORD, oldPassword, password));
	}

	public String getConfigFile() {
		return configFile;
	}

	public void setConfigFile(String newConfigFile) {
		String oldConfigFile = configFile;
		configFile = newConfigFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__CONFIG_FILE, oldConfigFile, configFile));
	}

	public int getInitConnectionNum() {
		return initConnectionNum;
	}

	public void setInitConnectionNum(int newInitConnectionNum) {
		int oldInitConnectionNum = initConnectionNum;
		initConnectionNum = newInitConnectionNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__INIT_CONNECTION_NUM, oldInitConnectionNum, initConnectionNum));
	}

	public int getMaxConnectionNum() {
		return maxConnectionNum;
	}

	public void setMaxConnectionNum(int newMaxConnectionNum) {
		int oldMaxConnectionNum = maxConnectionNum;
		maxConnectionNum = newMaxConnectionNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__MAX_CONNECTION_NUM, oldMaxConnectionNum, maxConnectionNum));
	}

	public int getReconnectionNum() {
		return reconnectionNum;
	}

	public void setReconnectionNum(int newReconnectionNum) {
		int oldReconnectionNum = reconnectionNum;
		reconnectionNum = newReconnectionNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__RECONNECTION_NUM, oldReconnectionNum, reconnectionNum));
	}

	public int getReconnInterval() {
		return reconnInterval;
	}

	public void setReconnInterval(int newReconnInterval) {
		int oldReconnInterval = reconnInterval;
		reconnInterval = newReconnInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__RECONN_INTERVAL, oldReconnInterval, reconnInterval));
	}

	public int getIdelTime() {
		return idelTime;
	}

	public void setIdelTime(int newIdelTime) {
		int oldIdelTime = idelTime;
		idelTime = newIdelTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.JDE_CONNECTION__IDEL_TIME, oldIdelTime, idelTime));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JdePackage.JDE_CONNECTION__SERVER_NAME:
				return getServerName();
			case JdePackage.JDE_CONNECTION__PORT_NUMBER:
				return getPortNumber();
			case JdePackage.JDE_CONNECTION__ENVIRONMENT:
				return getEnvironment();
			case JdePackage.JDE_CONNECTION__USER:
				return getUser();
			case JdePackage.JDE_CONNECTION__PASSWORD:
				return getPassword();
			case JdePackage.JDE_CONNECTION__CONFIG_FILE:
				return getConfigFile();
			case JdePackage.JDE_CONNECTION__INIT_CONNECTION_NUM:
				return getInitConnectionNum();
			case JdePackage.JDE_CONNECTION__MAX_CONNECTION_NUM:
				return getMaxConnectionNum();
			case JdePackage.JDE_CONNECTION__RECONNECTION_NUM:
				return getReconnectionNum();
			case JdePackage.JDE_CONNECTION__RECONN_INTERVAL:
				return getReconnInterval();
			case JdePackage.JDE_CONNECTION__IDEL_TIME:
				return getIdelTime();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdePackage.JDE_CONNECTION__SERVER_NAME:
				setServerName((String)newValue);
				return;
			case JdePackage.JDE_CONNECTION__PORT_NUMBER:
				setPortNumber((Integer)newValue);
				return;
			case JdePackage.JDE_CONNECTION__ENVIRONMENT:
				setEnvironment((String)newValue);
				return;
			case JdePackage.JDE_CONNECTION__USER:
				setUser((String)newValue);
				return;
			case JdePackage.JDE_CONNECTION__PASSWORD:
				setPassword((String)newValue);
				return;
			case JdePackage.JDE_CONNECTION__CONFIG_FILE:
				setConfigFile((String)newValue);
				return;
			case JdePackage.JDE_CONNECTION__INIT_CONNECTION_NUM:
				setInitConnectionNum((Integer)newValue);
				return;
			case JdePackage.JDE_CONNECTION__MAX_CONNECTION_NUM:
				setMaxConnectionNum((Integer)newValue);
				return;
			case JdePackage.JDE_CONNECTION__RECONNECTION_NUM:
				setReconnectionNum((Integer)newValue);
				return;
			case JdePackage.JDE_CONNECTION__RECONN_INTERVAL:
				setReconnInterval((Integer)newValue);
				return;
			case JdePackage.JDE_CONNECTION__IDEL_TIME:
				setIdelTime((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JdePackage.JDE_CONNECTION__SERVER_NAME:
				setServerName(SERVER_NAME_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__PORT_NUMBER:
				setPortNumber(PORT_NUMBER_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__ENVIRONMENT:
				setEnvironment(ENVIRONMENT_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__USER:
				setUser(USER_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__CONFIG_FILE:
				setConfigFile(CONFIG_FILE_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__INIT_CONNECTION_NUM:
				setInitConnectionNum(INIT_CONNECTION_NUM_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__MAX_CONNECTION_NUM:
				setMaxConnectionNum(MAX_CONNECTION_NUM_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__RECONNECTION_NUM:
				setReconnectionNum(RECONNECTION_NUM_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__RECONN_INTERVAL:
				setReconnInterval(RECONN_INTERVAL_EDEFAULT);
				return;
			case JdePackage.JDE_CONNECTION__IDEL_TIME:
				setIdelTime(IDEL_TIME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdePackage.JDE_CONNECTION__SERVER_NAME:
				return SERVER_NAME_EDEFAULT == null ? serverName != null : !SERVER_NAME_EDEFAULT.equals(serverName);
			case JdePackage.JDE_CONNECTION__PORT_NUMBER:
				return portNumber != PORT_NUMBER_EDEFAULT;
			case JdePackage.JDE_CONNECTION__ENVIRONMENT:
				return ENVIRONMENT_EDEFAULT == null ? environment != null : !ENVIRONMENT_EDEFAULT.equals(environment);
			case JdePackage.JDE_CONNECTION__USER:
				return USER_EDEFAULT == null ? user != null : !USER_EDEFAULT.equals(user);
			case JdePackage.JDE_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case JdePackage.JDE_CONNECTION__CONFIG_FILE:
				return CONFIG_FILE_EDEFAULT == null ? configFile != null : !CONFIG_FILE_EDEFAULT.equals(configFile);
			case JdePackage.JDE_CONNECTION__INIT_CONNECTION_NUM:
				return initConnectionNum != INIT_CONNECTION_NUM_EDEFAULT;
			case JdePackage.JDE_CONNECTION__MAX_CONNECTION_NUM:
				return maxConnectionNum != MAX_CONNECTION_NUM_EDEFAULT;
			case JdePackage.JDE_CONNECTION__RECONNECTION_NUM:
				return reconnectionNum != RECONNECTION_NUM_EDEFAULT;
			case JdePackage.JDE_CONNECTION__RECONN_INTERVAL:
				return reconnInterval != RECONN_INTERVAL_EDEFAULT;
			case JdePackage.JDE_CONNECTION__IDEL_TIME:
				return idelTime != IDEL_TIME_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (serverName: ");
		result.append(serverName);
		result.append(", portNumber: ");
		result.append(portNumber);
		result.append(", environment: ");
		result.append(environment);
		result.append(", user: ");
		result.append(user);
		result.append(", password: ");
		result.append(password);
		result.append(", configFile: ");
		result.append(configFile);
		result.append(", initConnectionNum: ");
		result.append(initConnectionNum);
		result.append(", MaxConnectionNum: ");
		result.append(maxConnectionNum);
		result.append(", reconnectionNum: ");
		result.append(reconnectionNum);
		result.append(", reconnInterval: ");
		result.append(reconnInterval);
		result.append(", idelTime: ");
		result.append(idelTime);
		result.append(')');
		return result.toString();
	}

} //JDEConnectionImpl
