package com.tibco.bw.sharedresource.graphdb.model.graphdb.impl;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Graph DB Connection Resource</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphDBConnectionResourceImpl#getUserCredentials
 * <em>Default User Credentials</em>}</li>
 * </ul>
 *
 */
public class GraphDBConnectionResourceImpl extends SubstitutableObjectImpl implements GraphDBConnectionResource {

	/**
	 * The cached value of the '
	 * {@link com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphDBConnectionResourceImpl#getUserCredentials
	 * <em>Default User Credentials</em>}' reference.
	 *
	 */
	protected InlineCredentials userCredentials;

	/**
	 * The default value of the '{@link #getJdbcDriver() <em>JDBC Driver</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJdbcDriver()
	 * @generated
	 * @ordered
	 */
	protected static final String JDBC_DRIVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJdbcDriver() <em>JDBC Driver</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJdbcDriver()
	 * @generated
	 * @ordered
	 */
	protected String jdbcDriver = JDBC_DRIVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbURL() <em>DB URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbURL()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbURL() <em>DB URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbURL()
	 * @generated
	 * @ordered
	 */
	protected String dbURL = DB_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginTimeout() <em>Login Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int LOGIN_TIMEOUT_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getLoginTimeout() <em>Login Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginTimeout()
	 * @generated
	 * @ordered
	 */
	protected int loginTimeout = LOGIN_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isTransactional() <em>Transactional</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTransactional()
	 * @generated
	 * @ordered
	 */
	protected static final boolean TRANSACTIONAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTransactional() <em>Transactional</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTransactional()
	 * @generated
	 * @ordered
	 */
	protected boolean transactional = TRANSACTIONAL_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected GraphDBConnectionResourceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE;
	}

	/**
	 *
	 * @generated
	 */
	@Override
	public InlineCredentials getUserCredentials() {
		return userCredentials;
	}

	/**
	 *
	 * @generated
	 */
	public NotificationChain basicSetUserCredentials(InlineCredentials newDefaultUserCredentials, NotificationChain msgs) {
		InlineCredentials oldDefaultUserCredentials = userCredentials;
		userCredentials = newDefaultUserCredentials;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS, oldDefaultUserCredentials, newDefaultUserCredentials);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 *
	 * @generated
	 */
	@Override
	public void setUserCredentials(InlineCredentials newDefaultUserCredentials) {
		if (newDefaultUserCredentials != userCredentials) {
			NotificationChain msgs = null;
			if (userCredentials != null) {
				msgs = ((InternalEObject) userCredentials).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS,
						null, msgs);
			}
			if (newDefaultUserCredentials != null) {
				msgs = ((InternalEObject) newDefaultUserCredentials).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS,
						null, msgs);
			}
			msgs = basicSetUserCredentials(newDefaultUserCredentials, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS, newDefaultUserCredentials,
					newDefaultUserCredentials));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getJdbcDriver() {
		return jdbcDriver;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setJdbcDriver(String newJdbcDriver) {
		String oldJdbcDriver = jdbcDriver;
		jdbcDriver = newJdbcDriver;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER, oldJdbcDriver, jdbcDriver));
		}
	}

	/**
	 * This is the override getter of DBURL.<!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDbURL(){
	   return dbURL;
	}

	/**
	 * This is the override setter of DBURL.<!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDbURL(String newDbURL) {
		String oldDBURL = dbURL;
		dbURL = newDbURL;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__DB_URL, oldDBURL, dbURL));
		}
	}

	/**
	 * This is the override getter of LoginTimeout.<!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getLoginTimeout() {
		return loginTimeout;
	}

	/**
	 * This is the override setter of LoginTimeout.<!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLoginTimeout(int newLoginTimeout) {
		int oldLoginTimeout = loginTimeout;
		loginTimeout = newLoginTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT, oldLoginTimeout, loginTimeout));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isTransactional() {
		return transactional;
	}

	/**
	 * This is the override setter of Transactional.<!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTransactional(boolean newTransactional) {
		boolean oldTransactional = transactional;
		transactional = newTransactional;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL, oldTransactional, transactional));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS:
			return basicSetUserCredentials(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS:
			return getUserCredentials();
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER:
			return getJdbcDriver();
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__DB_URL:
			return getDbURL();
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT:
			return getLoginTimeout();
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL:
			return isTransactional();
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
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS:
			setUserCredentials((InlineCredentials) newValue);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER:
			setJdbcDriver((String) newValue);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__DB_URL:
			setDbURL((String) newValue);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT:
			setLoginTimeout((Integer) newValue);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL:
			setTransactional((Boolean) newValue);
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
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS:
			setUserCredentials((InlineCredentials) null);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER:
			setJdbcDriver(JDBC_DRIVER_EDEFAULT);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__DB_URL:
			setDbURL(DB_URL_EDEFAULT);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT:
			setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
			return;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL:
			setTransactional(TRANSACTIONAL_EDEFAULT);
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
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS:
			return userCredentials != null;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER:
			return JDBC_DRIVER_EDEFAULT == null ? jdbcDriver != null : !JDBC_DRIVER_EDEFAULT.equals(jdbcDriver);
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__DB_URL:
			return DB_URL_EDEFAULT == null ? dbURL != null : !DB_URL_EDEFAULT.equals(dbURL);
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT:
			return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
		case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL:
			return transactional != TRANSACTIONAL_EDEFAULT;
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
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (jdbcDriver: ");
		result.append(jdbcDriver);
		result.append(", dbURL: ");
		result.append(dbURL);
		result.append(", loginTimeout: ");
		result.append(loginTimeout);
		result.append(", transactional: ");
		result.append(transactional);
		result.append(')');
		return result.toString();
	}

} // GraphDBConnectionResourceImpl
