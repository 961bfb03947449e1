package com.tibco.bw.sharedresource.oebs.model.oebs.impl;

import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>OEBSConnection</b></em>'.
 *
 * @generated
 */
public class OEBSConnectionImpl extends SubstitutableObjectImpl implements OEBSConnection {
	protected static final String DATABASE_URL_EDEFAULT = "jdbc:oracle:thin:@<host>:<port#>:<db_instancename>";

	protected String database_URL = DATABASE_URL_EDEFAULT;

	protected static final String APPSUSERNAME_EDEFAULT = null;

	protected String aPPSUSERNAME = APPSUSERNAME_EDEFAULT;

	protected static final String APPS_USER_PASSWORD_EDEFAULT = null;

	protected String aPPSUserPassword = APPS_USER_PASSWORD_EDEFAULT;

	protected static final String PLUGIN_USER_NAME_EDEFAULT = null;

	protected String pluginUserName = PLUGIN_USER_NAME_EDEFAULT;

	protected static final String PLUGIN_USER_PASSWORD_EDEFAULT = null;

	protected String pluginUserPassword = PLUGIN_USER_PASSWORD_EDEFAULT;

	protected static final int RE_TRY_COUNT_EDEFAULT = 3;

	protected int reTryCount = RE_TRY_COUNT_EDEFAULT;

	protected static final int TIME_INTERVAL_EDEFAULT = 5000;

	protected int timeInterval = TIME_INTERVAL_EDEFAULT;

	protected static final int MAX_CONNECTION_EDEFAULT = 3;

	protected int maxConnection = MAX_CONNECTION_EDEFAULT;

	protected static final int LOGIN_TIMEOUT_EDEFAULT = 30;

	protected int loginTimeout = LOGIN_TIMEOUT_EDEFAULT;

	/**
	 * @generated
	 */
	protected OEBSConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.OEBS_CONNECTION;
	}

	public String getDatabase_URL() {
		return database_URL;
	}

	public void setDatabase_URL(String newDatabase_URL) {
		String oldDatabase_URL = database_URL;
		database_URL = newDatabase_URL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__DATABASE_URL, oldDatabase_URL, database_URL));
	}

	public String getAPPSUSERNAME() {
		return aPPSUSERNAME;
	}

	public void setAPPSUSERNAME(String newAPPSUSERNAME) {
		String oldAPPSUSERNAME = aPPSUSERNAME;
		aPPSUSERNAME = newAPPSUSERNAME;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__APPSUSERNAME, oldAPPSUSERNAME, aPPSUSERNAME));
	}

	public String getAPPSUserPassword() {
		return aPPSUserPassword;
	}

	public void setAPPSUserPassword(String newAPPSUserPassword) {
		String oldAPPSUserPassword = aPPSUserPassword;
		aPPSUserPassword = newAPPSUserPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__APPS_USER_PASSWORD, oldAPPSUserPassword, aPPSUserPassword));
	}

	public String getPluginUserName() {
		return pluginUserName;
	}

	public void setPluginUserName(String newPluginUserName) {
		String oldPluginUserName = pluginUserName;
		pluginUserName = newPluginUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__PLUGIN_USER_NAME, oldPluginUserName, pluginUserName));
	}

	public String getPluginUserPassword() {
		return pluginUserPassword;
	}

	public void setPluginUserPassword(String newPluginUserPassword) {
		String oldPluginUserPassword = pluginUserPassword;
		pluginUserPassword = newPluginUserPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__PLUGIN_USER_PASSWORD, oldPluginUserPassword, pluginUserPassword));
	}

	public int getReTryCount() {
		return reTryCount;
	}

	public void setReTryCount(int newReTryCount) {
		int oldReTryCount = reTryCount;
		reTryCount = newReTryCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__RE_TRY_COUNT, oldReTryCount, reTryCount));
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(int newTimeInterval) {
		int oldTimeInterval = timeInterval;
		timeInterval = newTimeInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__TIME_INTERVAL, oldTimeInterval, timeInterval));
	}

	public int getMaxConnection() {
		return maxConnection;
	}

	public void setMaxConnection(int newMaxConnection) {
		int oldMaxConnection = maxConnection;
		maxConnection = newMaxConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__MAX_CONNECTION, oldMaxConnection, maxConnection));
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(int newLoginTimeout) {
		int oldLoginTimeout = loginTimeout;
		loginTimeout = newLoginTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.OEBS_CONNECTION__LOGIN_TIMEOUT, oldLoginTimeout, loginTimeout));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.OEBS_CONNECTION__DATABASE_URL:
				return getDatabase_URL();
			case OebsPackage.OEBS_CONNECTION__APPSUSERNAME:
				return getAPPSUSERNAME();
			case OebsPackage.OEBS_CONNECTION__APPS_USER_PASSWORD:
				return getAPPSUserPassword();
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_NAME:
				return getPluginUserName();
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_PASSWORD:
				return getPluginUserPassword();
			case OebsPackage.OEBS_CONNECTION__RE_TRY_COUNT:
				return getReTryCount();
			case OebsPackage.OEBS_CONNECTION__TIME_INTERVAL:
				return getTimeInterval();
			case OebsPackage.OEBS_CONNECTION__MAX_CONNECTION:
				return getMaxConnection();
			case OebsPackage.OEBS_CONNECTION__LOGIN_TIMEOUT:
				return getLoginTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.OEBS_CONNECTION__DATABASE_URL:
				setDatabase_URL((String)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__APPSUSERNAME:
				setAPPSUSERNAME((String)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__APPS_USER_PASSWORD:
				setAPPSUserPassword((String)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_NAME:
				setPluginUserName((String)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_PASSWORD:
				setPluginUserPassword((String)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__RE_TRY_COUNT:
				setReTryCount((Integer)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__TIME_INTERVAL:
				setTimeInterval((Integer)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__MAX_CONNECTION:
				setMaxConnection((Integer)newValue);
				return;
			case OebsPackage.OEBS_CONNECTION__LOGIN_TIMEOUT:
				setLoginTimeout((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.OEBS_CONNECTION__DATABASE_URL:
				setDatabase_URL(DATABASE_URL_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__APPSUSERNAME:
				setAPPSUSERNAME(APPSUSERNAME_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__APPS_USER_PASSWORD:
				setAPPSUserPassword(APPS_USER_PASSWORD_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_NAME:
				setPluginUserName(PLUGIN_USER_NAME_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_PASSWORD:
				setPluginUserPassword(PLUGIN_USER_PASSWORD_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__RE_TRY_COUNT:
				setReTryCount(RE_TRY_COUNT_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__TIME_INTERVAL:
				setTimeInterval(TIME_INTERVAL_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__MAX_CONNECTION:
				setMaxConnection(MAX_CONNECTION_EDEFAULT);
				return;
			case OebsPackage.OEBS_CONNECTION__LOGIN_TIMEOUT:
				setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.OEBS_CONNECTION__DATABASE_URL:
				return DATABASE_URL_EDEFAULT == null ? database_URL != null : !DATABASE_URL_EDEFAULT.equals(database_URL);
			case OebsPackage.OEBS_CONNECTION__APPSUSERNAME:
				return APPSUSERNAME_EDEFAULT == null ? aPPSUSERNAME != null : !APPSUSERNAME_EDEFAULT.equals(aPPSUSERNAME);
			case OebsPackage.OEBS_CONNECTION__APPS_USER_PASSWORD:
				return APPS_USER_PASSWORD_EDEFAULT == null ? aPPSUserPassword != null : !APPS_USER_PASSWORD_EDEFAULT.equals(aPPSUserPassword);
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_NAME:
				return PLUGIN_USER_NAME_EDEFAULT == null ? pluginUserName != null : !PLUGIN_USER_NAME_EDEFAULT.equals(pluginUserName);
			case OebsPackage.OEBS_CONNECTION__PLUGIN_USER_PASSWORD:
				return PLUGIN_USER_PASSWORD_EDEFAULT == null ? pluginUserPassword != null : !PLUGIN_USER_PASSWORD_EDEFAULT.equals(pluginUserPassword);
			case OebsPackage.OEBS_CONNECTION__RE_TRY_COUNT:
				return reTryCount != RE_TRY_COUNT_EDEFAULT;
			case OebsPackage.OEBS_CONNECTION__TIME_INTERVAL:
				return timeInterval != TIME_INTERVAL_EDEFAULT;
			case OebsPackage.OEBS_CONNECTION__MAX_CONNECTION:
				return maxConnection != MAX_CONNECTION_EDEFAULT;
			case OebsPackage.OEBS_CONNECTION__LOGIN_TIMEOUT:
				return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Database_URL: ");
		result.append(database_URL);
		result.append(", APPSUSERNAME: ");
		result.append(aPPSUSERNAME);
		result.append(", APPSUserPassword: ");
		result.append(aPPSUserPassword);
		result.append(", PluginUserName: ");
		result.append(pluginUserName);
		result.append(", PluginUserPassword: ");
		result.append(pluginUserPassword);
		result.append(", ReTryCount: ");
		result.append(reTryCount);
		result.append(", TimeInterval: ");
		result.append(timeInterval);
		result.append(", MaxConnection: ");
		result.append(maxConnection);
		result.append(", LoginTimeout: ");
		result.append(loginTimeout);
		result.append(')');
		return result.toString();
	}

} //OEBSConnectionImpl
