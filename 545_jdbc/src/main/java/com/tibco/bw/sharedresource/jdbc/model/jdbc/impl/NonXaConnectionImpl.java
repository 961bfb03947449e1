package com.tibco.bw.sharedresource.jdbc.model.jdbc.impl;

import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.connectionIdleTOType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Non Xa Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getJdbcDriver <em>Jdbc Driver</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getLoginTimeout <em>Login Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#isTransactional <em>Transactional</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getDbURL <em>Db URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getDbName <em>Db Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getJarFile <em>Jar File</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getGenericJDBCDriver <em>Generic JDBC Driver</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getConnectionIdleTimeout <em>Connection Idle Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.jdbc.model.jdbc.impl.NonXaConnectionImpl#getConnectionIdleTimeoutType <em>Connection Idle Timeout Type</em>}</li>
 * </ul>
 */
public class NonXaConnectionImpl extends ConnectionImpl implements NonXaConnection {
	/**
	 * The default value of the '{@link #getJdbcDriver() <em>Jdbc Driver</em>}' attribute.
	 * @see #getJdbcDriver()
	 */
	protected static final String JDBC_DRIVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJdbcDriver() <em>Jdbc Driver</em>}' attribute.
	 * @see #getJdbcDriver()
	 */
	protected String jdbcDriver = JDBC_DRIVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginTimeout() <em>Login Timeout</em>}' attribute.
	 * @see #getLoginTimeout()
	 */
	protected static final int LOGIN_TIMEOUT_EDEFAULT = 30;

	/**
	 * The cached value of the '{@link #getLoginTimeout() <em>Login Timeout</em>}' attribute.
	 * @see #getLoginTimeout()
	 */
	protected int loginTimeout = LOGIN_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isTransactional() <em>Transactional</em>}' attribute.
	 * @see #isTransactional()
	 */
	protected static final boolean TRANSACTIONAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTransactional() <em>Transactional</em>}' attribute.
	 * @see #isTransactional()
	 */
	protected boolean transactional = TRANSACTIONAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbURL() <em>Db URL</em>}' attribute.
	 * @see #getDbURL()
	 */
	protected static final String DB_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbURL() <em>Db URL</em>}' attribute.
	 * @see #getDbURL()
	 */
	protected String dbURL = DB_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbName() <em>Db Name</em>}' attribute.
	 * @see #getDbName()
	 */
	protected static final String DB_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbName() <em>Db Name</em>}' attribute.
	 * @see #getDbName()
	 */
	protected String dbName = DB_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJarFile() <em>Jar File</em>}' attribute.
	 * @see #getJarFile()
	 */
	protected static final String JAR_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJarFile() <em>Jar File</em>}' attribute.
	 * @see #getJarFile()
	 */
	protected String jarFile = JAR_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getGenericJDBCDriver() <em>Generic JDBC Driver</em>}' attribute.
	 * @see #getGenericJDBCDriver()
	 */
	protected static final String GENERIC_JDBC_DRIVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenericJDBCDriver() <em>Generic JDBC Driver</em>}' attribute.
	 * @see #getGenericJDBCDriver()
	 */
	protected String genericJDBCDriver = GENERIC_JDBC_DRIVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionIdleTimeout() <em>Connection Idle Timeout</em>}' attribute.
	 * @see #getConnectionIdleTimeout()
	 */
	protected static final String CONNECTION_IDLE_TIMEOUT_EDEFAULT = "300";

	/**
	 * The cached value of the '{@link #getConnectionIdleTimeout() <em>Connection Idle Timeout</em>}' attribute.
	 * @see #getConnectionIdleTimeout()
	 */
	protected String connectionIdleTimeout = CONNECTION_IDLE_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionIdleTimeoutType() <em>Connection Idle Timeout Type</em>}' attribute.
	 * @see #getConnectionIdleTimeoutType()
	 */
	protected static final connectionIdleTOType CONNECTION_IDLE_TIMEOUT_TYPE_EDEFAULT = connectionIdleTOType.TIMEOUT_IN_SECONDS;

	/**
	 * The cached value of the '{@link #getConnectionIdleTimeoutType() <em>Connection Idle Timeout Type</em>}' attribute.
	 * @see #getConnectionIdleTimeoutType()
	 */
	protected connectionIdleTOType connectionIdleTimeoutType = CONNECTION_IDLE_TIMEOUT_TYPE_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can instantiate it directly.
	 */
	protected NonXaConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPackage.Literals.NON_XA_CONNECTION;
	}

	@Override
	public String getJdbcDriver() {
		return jdbcDriver;
	}

	@Override
	public void setJdbcDriver(String newJdbcDriver) {
		String oldJdbcDriver = jdbcDriver;
		jdbcDriver = newJdbcDriver;
		// The old value is taken before assignment so the notification carries both values; it is
		// sent even when the value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__JDBC_DRIVER, oldJdbcDriver, jdbcDriver));
	}

	@Override
	public int getLoginTimeout() {
		return loginTimeout;
	}

	@Override
	public void setLoginTimeout(int newLoginTimeout) {
		int oldLoginTimeout = loginTimeout;
		loginTimeout = newLoginTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__LOGIN_TIMEOUT, oldLoginTimeout, loginTimeout));
	}

	@Override
	public boolean isTransactional() {
		return transactional;
	}

	@Override
	public void setTransactional(boolean newTransactional) {
		boolean oldTransactional = transactional;
		transactional = newTransactional;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__TRANSACTIONAL, oldTransactional, transactional));
	}

	@Override
	public String getDbURL() {
		return dbURL;
	}

	@Override
	public void setDbURL(String newDbURL) {
		String oldDbURL = dbURL;
		dbURL = newDbURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__DB_URL, oldDbURL, dbURL));
	}

	@Override
	public String getDbName() {
		return dbName;
	}

	@Override
	public void setDbName(String newDbName) {
		String oldDbName = dbName;
		dbName = newDbName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__DB_NAME, oldDbName, dbName));
	}

	@Override
	public String getJarFile() {
		return jarFile;
	}

	@Override
	public void setJarFile(String newJarFile) {
		String oldJarFile = jarFile;
		jarFile = newJarFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__JAR_FILE, oldJarFile, jarFile));
	}

	@Override
	public String getGenericJDBCDriver() {
		return genericJDBCDriver;
	}

	@Override
	public void setGenericJDBCDriver(String newGenericJDBCDriver) {
		String oldGenericJDBCDriver = genericJDBCDriver;
		genericJDBCDriver = newGenericJDBCDriver;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__GENERIC_JDBC_DRIVER, oldGenericJDBCDriver, genericJDBCDriver));
	}

	@Override
	public String getConnectionIdleTimeout() {
		return connectionIdleTimeout;
	}

	@Override
	public void setConnectionIdleTimeout(String newConnectionIdleTimeout) {
		String oldConnectionIdleTimeout = connectionIdleTimeout;
		connectionIdleTimeout = newConnectionIdleTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT, oldConnectionIdleTimeout, connectionIdleTimeout));
	}

	@Override
	public connectionIdleTOType getConnectionIdleTimeoutType() {
		return connectionIdleTimeoutType;
	}

	@Override
	public void setConnectionIdleTimeoutType(connectionIdleTOType newConnectionIdleTimeoutType) {
		connectionIdleTOType oldConnectionIdleTimeoutType = connectionIdleTimeoutType;
		// Null is replaced by TIMEOUT_IN_SECONDS, so this attribute never holds null and eIsSet
		// can compare by identity.
		connectionIdleTimeoutType = newConnectionIdleTimeoutType == null ? CONNECTION_IDLE_TIMEOUT_TYPE_EDEFAULT : newConnectionIdleTimeoutType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE, oldConnectionIdleTimeoutType, connectionIdleTimeoutType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive features come back boxed, for example loginTimeout 30 as Integer 30.
		switch (featureID) {
			case JdbcPackage.NON_XA_CONNECTION__JDBC_DRIVER:
				return getJdbcDriver();
			case JdbcPackage.NON_XA_CONNECTION__LOGIN_TIMEOUT:
				return getLoginTimeout();
			case JdbcPackage.NON_XA_CONNECTION__TRANSACTIONAL:
				return isTransactional();
			case JdbcPackage.NON_XA_CONNECTION__DB_URL:
				return getDbURL();
			case JdbcPackage.NON_XA_CONNECTION__DB_NAME:
				return getDbName();
			case JdbcPackage.NON_XA_CONNECTION__JAR_FILE:
				return getJarFile();
			case JdbcPackage.NON_XA_CONNECTION__GENERIC_JDBC_DRIVER:
				return getGenericJDBCDriver();
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT:
				return getConnectionIdleTimeout();
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE:
				return getConnectionIdleTimeoutType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdbcPackage.NON_XA_CONNECTION__JDBC_DRIVER:
				setJdbcDriver((String)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__LOGIN_TIMEOUT:
				// Unboxing: a null value throws NullPointerException and a non-Integer throws
				// ClassCastException.
				setLoginTimeout((Integer)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__TRANSACTIONAL:
				// Same unboxing rule as loginTimeout: null or a non-Boolean throws.
				setTransactional((Boolean)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__DB_URL:
				setDbURL((String)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__DB_NAME:
				setDbName((String)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__JAR_FILE:
				setJarFile((String)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__GENERIC_JDBC_DRIVER:
				setGenericJDBCDriver((String)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT:
				setConnectionIdleTimeout((String)newValue);
				return;
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE:
				// A null value passes the cast and is turned into the Seconds default by the
				// setter.
				setConnectionIdleTimeoutType((connectionIdleTOType)newValue);
				return;
		}
		// Feature IDs not handled here go to the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JdbcPackage.NON_XA_CONNECTION__JDBC_DRIVER:
				// Unset goes through the setter, so listeners get a SET notification carrying the
				// old value.
				setJdbcDriver(JDBC_DRIVER_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__LOGIN_TIMEOUT:
				setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__TRANSACTIONAL:
				setTransactional(TRANSACTIONAL_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__DB_URL:
				setDbURL(DB_URL_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__DB_NAME:
				setDbName(DB_NAME_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__JAR_FILE:
				setJarFile(JAR_FILE_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__GENERIC_JDBC_DRIVER:
				setGenericJDBCDriver(GENERIC_JDBC_DRIVER_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT:
				setConnectionIdleTimeout(CONNECTION_IDLE_TIMEOUT_EDEFAULT);
				return;
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE:
				setConnectionIdleTimeoutType(CONNECTION_IDLE_TIMEOUT_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdbcPackage.NON_XA_CONNECTION__JDBC_DRIVER:
				// With a null default, any non-null string, including "", counts as set.
				return JDBC_DRIVER_EDEFAULT == null ? jdbcDriver != null : !JDBC_DRIVER_EDEFAULT.equals(jdbcDriver);
			case JdbcPackage.NON_XA_CONNECTION__LOGIN_TIMEOUT:
				// Setting the value to 30 explicitly reads as unset, since only the value is
				// compared, not whether a setter ran.
				return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
			case JdbcPackage.NON_XA_CONNECTION__TRANSACTIONAL:
				return transactional != TRANSACTIONAL_EDEFAULT;
			case JdbcPackage.NON_XA_CONNECTION__DB_URL:
				return DB_URL_EDEFAULT == null ? dbURL != null : !DB_URL_EDEFAULT.equals(dbURL);
			case JdbcPackage.NON_XA_CONNECTION__DB_NAME:
				return DB_NAME_EDEFAULT == null ? dbName != null : !DB_NAME_EDEFAULT.equals(dbName);
			case JdbcPackage.NON_XA_CONNECTION__JAR_FILE:
				return JAR_FILE_EDEFAULT == null ? jarFile != null : !JAR_FILE_EDEFAULT.equals(jarFile);
			case JdbcPackage.NON_XA_CONNECTION__GENERIC_JDBC_DRIVER:
				return GENERIC_JDBC_DRIVER_EDEFAULT == null ? genericJDBCDriver != null : !GENERIC_JDBC_DRIVER_EDEFAULT.equals(genericJDBCDriver);
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT:
				// Set means different from "300" by equals; "0300" and null both count as set,
				// while an explicit "300" counts as unset.
				return CONNECTION_IDLE_TIMEOUT_EDEFAULT == null ? connectionIdleTimeout != null : !CONNECTION_IDLE_TIMEOUT_EDEFAULT.equals(connectionIdleTimeout);
			case JdbcPackage.NON_XA_CONNECTION__CONNECTION_IDLE_TIMEOUT_TYPE:
				// Enum literals are singletons, so identity comparison with the default is enough.
				return connectionIdleTimeoutType != CONNECTION_IDLE_TIMEOUT_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass text is shown, without attribute values.
		if (eIsProxy()) return super.toString();

		// Example suffix with defaults: " (jdbcDriver: null, loginTimeout: 30, transactional:
		// false, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (jdbcDriver: ");
		result.append(jdbcDriver);
		result.append(", loginTimeout: ");
		result.append(loginTimeout);
		result.append(", transactional: ");
		result.append(transactional);
		result.append(", dbURL: ");
		result.append(dbURL);
		result.append(", dbName: ");
		result.append(dbName);
		result.append(", jarFile: ");
		result.append(jarFile);
		result.append(", genericJDBCDriver: ");
		result.append(genericJDBCDriver);
		result.append(", connectionIdleTimeout: ");
		result.append(connectionIdleTimeout);
		result.append(", connectionIdleTimeoutType: ");
		result.append(connectionIdleTimeoutType);
		result.append(')');
		return result.toString();
	}

} //NonXaConnectionImpl
