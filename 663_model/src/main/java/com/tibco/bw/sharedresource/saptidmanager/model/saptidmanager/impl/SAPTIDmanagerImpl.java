package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl;

import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>SAPTI Dmanager</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getIsActive <em>Is Active</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getDbDriver <em>Db Driver</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getDbURL <em>Db URL</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getTimeOut <em>Time Out</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getMaxConn <em>Max Conn</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getUsername <em>Username</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getPassword <em>Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getRetryCount <em>Retry Count</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.impl.SAPTIDmanagerImpl#getRetryInterval <em>Retry Interval</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SAPTIDmanagerImpl extends SubstitutableObjectImpl implements SAPTIDmanager {
	/**
	 * The default value of the '{@link #getIsActive() <em>Is Active</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getIsActive()
	 */
	protected static final String IS_ACTIVE_EDEFAULT = "Active";

	/**
	 * The cached value of the '{@link #getIsActive() <em>Is Active</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getIsActive()
	 */
	protected String isActive = IS_ACTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbDriver() <em>Db Driver</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDbDriver()
	 */
	protected static final String DB_DRIVER_EDEFAULT = "oracle.jdbc.OracleDriver";

	/**
	 * The cached value of the '{@link #getDbDriver() <em>Db Driver</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDbDriver()
	 */
	protected String dbDriver = DB_DRIVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbURL() <em>Db URL</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDbURL()
	 */
	protected static final String DB_URL_EDEFAULT = "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>";

	/**
	 * The cached value of the '{@link #getDbURL() <em>Db URL</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDbURL()
	 */
	protected String dbURL = DB_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeOut() <em>Time Out</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getTimeOut()
	 */
	protected static final int TIME_OUT_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getTimeOut() <em>Time Out</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getTimeOut()
	 */
	protected int timeOut = TIME_OUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxConn() <em>Max Conn</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getMaxConn()
	 */
	protected static final int MAX_CONN_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getMaxConn() <em>Max Conn</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getMaxConn()
	 */
	protected int maxConn = MAX_CONN_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryCount() <em>Retry Count</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRetryCount()
	 */
	protected static final int RETRY_COUNT_EDEFAULT = 3;

	/**
	 * The cached value of the '{@link #getRetryCount() <em>Retry Count</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRetryCount()
	 */
	protected int retryCount = RETRY_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryInterval() <em>Retry Interval</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRetryInterval()
	 */
	protected static final int RETRY_INTERVAL_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getRetryInterval() <em>Retry Interval</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getRetryInterval()
	 */
	protected int retryInterval = RETRY_INTERVAL_EDEFAULT;

	/**
	 * @generated
	 */
	protected SAPTIDmanagerImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SaptidmanagerPackage.Literals.SAPTI_DMANAGER;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public String getIsActive() {
		return isActive;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setIsActive(String newIsActive) {
		String oldIsActive = isActive;
		isActive = newIsActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__IS_ACTIVE, oldIsActive, isActive));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public String getDbDriver() {
		return dbDriver;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setDbDriver(String newDbDriver) {
		String oldDbDriver = dbDriver;
		dbDriver = newDbDriver;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__DB_DRIVER, oldDbDriver, dbDriver));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public String getDbURL() {
		return dbURL;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setDbURL(String newDbURL) {
		String oldDbURL = dbURL;
		dbURL = newDbURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__DB_URL, oldDbURL, dbURL));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public int getTimeOut() {
		return timeOut;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setTimeOut(int newTimeOut) {
		int oldTimeOut = timeOut;
		timeOut = newTimeOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__TIME_OUT, oldTimeOut, timeOut));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public int getMaxConn() {
		return maxConn;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setMaxConn(int newMaxConn) {
		int oldMaxConn = maxConn;
		maxConn = newMaxConn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__MAX_CONN, oldMaxConn, maxConn));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__USERNAME, oldUsername, username));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__PASSWORD, oldPassword, password));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setRetryCount(int newRetryCount) {
		int oldRetryCount = retryCount;
		retryCount = newRetryCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_COUNT, oldRetryCount, retryCount));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public int getRetryInterval() {
		return retryInterval;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	public void setRetryInterval(int newRetryInterval) {
		int oldRetryInterval = retryInterval;
		retryInterval = newRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_INTERVAL, oldRetryInterval,
					retryInterval));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SaptidmanagerPackage.SAPTI_DMANAGER__IS_ACTIVE:
				return getIsActive();
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_DRIVER:
				return getDbDriver();
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_URL:
				return getDbURL();
			case SaptidmanagerPackage.SAPTI_DMANAGER__TIME_OUT:
				return getTimeOut();
			case SaptidmanagerPackage.SAPTI_DMANAGER__MAX_CONN:
				return getMaxConn();
			case SaptidmanagerPackage.SAPTI_DMANAGER__USERNAME:
				return getUsername();
			case SaptidmanagerPackage.SAPTI_DMANAGER__PASSWORD:
				return getPassword();
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_COUNT:
				return getRetryCount();
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_INTERVAL:
				return getRetryInterval();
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
			case SaptidmanagerPackage.SAPTI_DMANAGER__IS_ACTIVE:
				setIsActive((String) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_DRIVER:
				setDbDriver((String) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_URL:
				setDbURL((String) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__TIME_OUT:
				setTimeOut((Integer) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__MAX_CONN:
				setMaxConn((Integer) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__USERNAME:
				setUsername((String) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__PASSWORD:
				setPassword((String) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_COUNT:
				setRetryCount((Integer) newValue);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_INTERVAL:
				setRetryInterval((Integer) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SaptidmanagerPackage.SAPTI_DMANAGER__IS_ACTIVE:
				setIsActive(IS_ACTIVE_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_DRIVER:
				setDbDriver(DB_DRIVER_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_URL:
				setDbURL(DB_URL_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__TIME_OUT:
				setTimeOut(TIME_OUT_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__MAX_CONN:
				setMaxConn(MAX_CONN_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_COUNT:
				setRetryCount(RETRY_COUNT_EDEFAULT);
				return;
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_INTERVAL:
				setRetryInterval(RETRY_INTERVAL_EDEFAULT);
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
			case SaptidmanagerPackage.SAPTI_DMANAGER__IS_ACTIVE:
				return IS_ACTIVE_EDEFAULT == null ? isActive != null : !IS_ACTIVE_EDEFAULT.equals(isActive);
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_DRIVER:
				return DB_DRIVER_EDEFAULT == null ? dbDriver != null : !DB_DRIVER_EDEFAULT.equals(dbDriver);
			case SaptidmanagerPackage.SAPTI_DMANAGER__DB_URL:
				return DB_URL_EDEFAULT == null ? dbURL != null : !DB_URL_EDEFAULT.equals(dbURL);
			case SaptidmanagerPackage.SAPTI_DMANAGER__TIME_OUT:
				return timeOut != TIME_OUT_EDEFAULT;
			case SaptidmanagerPackage.SAPTI_DMANAGER__MAX_CONN:
				return maxConn != MAX_CONN_EDEFAULT;
			case SaptidmanagerPackage.SAPTI_DMANAGER__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case SaptidmanagerPackage.SAPTI_DMANAGER__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_COUNT:
				return retryCount != RETRY_COUNT_EDEFAULT;
			case SaptidmanagerPackage.SAPTI_DMANAGER__RETRY_INTERVAL:
				return retryInterval != RETRY_INTERVAL_EDEFAULT;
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
		result.append(" (isActive: ");
		result.append(isActive);
		result.append(", dbDriver: ");
		result.append(dbDriver);
		result.append(", dbURL: ");
		result.append(dbURL);
		result.append(", timeOut: ");
		result.append(timeOut);
		result.append(", maxConn: ");
		result.append(maxConn);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", retryCount: ");
		result.append(retryCount);
		result.append(", retryInterval: ");
		result.append(retryInterval);
		result.append(')');
		return result.toString();
	}

} // SAPTIDmanagerImpl
