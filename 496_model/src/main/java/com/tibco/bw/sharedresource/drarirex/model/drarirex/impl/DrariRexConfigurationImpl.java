package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>People Soft Configuration</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getSchema <em>Schema</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getApplicationServerName <em>Application Server Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getPort <em>Port</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getLoginName <em>Login Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getPassword <em>Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getUid <em>Uid</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getReconnectAttempts <em>Reconnect Attempts</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getReconnectInterval <em>Reconnect Interval</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getNumberOfConnections <em>Number Of Connections</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#isUseDomainPassword <em>Use Domain Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getDomainPassword <em>Domain Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl#getOutboundPollingInterval <em>Outbound Polling Interval</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DrariRexConfigurationImpl extends SubstitutableObjectImpl implements DrariRexConfiguration {
	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected DrariRexSchema schema;

	/**
	 * The default value of the '{@link #getApplicationServerName()
	 * <em>Application Server Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplicationServerName()
	 * @generated
	 * @ordered
	 */
	protected static final String APPLICATION_SERVER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApplicationServerName()
	 * <em>Application Server Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplicationServerName()
	 * @generated
	 * @ordered
	 */
	protected String applicationServerName = APPLICATION_SERVER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPort()
	 * @generated
	 * @ordered
	 */
	protected static final String PORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPort()
	 * @generated
	 * @ordered
	 */
	protected String port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginName() <em>Login Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginName()
	 * @generated
	 * @ordered
	 */
	protected static final String LOGIN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoginName() <em>Login Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginName()
	 * @generated
	 * @ordered
	 */
	protected String loginName = LOGIN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassword()
	 * @generated
	 * @ordered
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getUid() <em>Uid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUid()
	 * @generated
	 * @ordered
	 */
	protected static final String UID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUid() <em>Uid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUid()
	 * @generated
	 * @ordered
	 */
	protected String uid = UID_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectAttempts() <em>Reconnect Attempts</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReconnectAttempts()
	 * @generated
	 * @ordered
	 */
	protected static final Integer RECONNECT_ATTEMPTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReconnectAttempts() <em>Reconnect Attempts</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReconnectAttempts()
	 * @generated
	 * @ordered
	 */
	protected Integer reconnectAttempts = RECONNECT_ATTEMPTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectInterval() <em>Reconnect Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReconnectInterval()
	 * @generated
	 * @ordered
	 */
	protected static final int RECONNECT_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReconnectInterval() <em>Reconnect Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReconnectInterval()
	 * @generated
	 * @ordered
	 */
	protected int reconnectInterval = RECONNECT_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getNumberOfConnections() <em>Number Of Connections</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumberOfConnections()
	 * @generated
	 * @ordered
	 */
	protected static final Integer NUMBER_OF_CONNECTIONS_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getNumberOfConnections() <em>Number Of Connections</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumberOfConnections()
	 * @generated
	 * @ordered
	 */
	protected Integer numberOfConnections = NUMBER_OF_CONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseDomainPassword() <em>Use Domain Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseDomainPassword()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_DOMAIN_PASSWORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseDomainPassword() <em>Use Domain Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseDomainPassword()
	 * @generated
	 * @ordered
	 */
	protected boolean useDomainPassword = USE_DOMAIN_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getDomainPassword() <em>Domain Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String DOMAIN_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDomainPassword() <em>Domain Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainPassword()
	 * @generated
	 * @ordered
	 */
	protected String domainPassword = DOMAIN_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutboundPollingInterval() <em>Outbound Polling Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutboundPollingInterval()
	 * @generated
	 * @ordered
	 */
	protected static final Integer OUTBOUND_POLLING_INTERVAL_EDEFAULT = new Integer(5000);

	/**
	 * The cached value of the '{@link #getOutboundPollingInterval() <em>Outbound Polling Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutboundPollingInterval()
	 * @generated
	 * @ordered
	 */
	protected Integer outboundPollingInterval = OUTBOUND_POLLING_INTERVAL_EDEFAULT;

	protected DrariRexConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION;
	}

	@Override
	public DrariRexSchema getSchema() {
		return schema;
	}

	public NotificationChain basicSetSchema(DrariRexSchema newSchema, NotificationChain msgs) {
		DrariRexSchema oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA, oldSchema, newSchema);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSchema(DrariRexSchema newSchema) {
		if (newSchema != schema) {
			NotificationChain msgs = null;
			if (schema != null)
				msgs = ((InternalEObject)schema).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA, null, msgs);
			if (newSchema != null)
				msgs = ((InternalEObject)newSchema).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA, null, msgs);
			msgs = basicSetSchema(newSchema, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA, newSchema, newSchema));
	}

	@Override
	public String getApplicationServerName() {
		return applicationServerName;
	}

	@Override
	public void setApplicationServerName(String newApplicationServerName) {
		String oldApplicationServerName = applicationServerName;
		applicationServerName = newApplicationServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME, oldApplicationServerName, applicationServerName));
	}

	@Override
	public String getPort() {
		return port;
	}

	@Override
	public void setPort(String newPort) {
		String oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PORT, oldPort, port));
	}

	@Override
	public String getLoginName() {
		return loginName;
	}

	@Override
	public void setLoginName(String newLoginName) {
		String oldLoginName = loginName;
		loginName = newLoginName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME, oldLoginName, loginName));
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PASSWORD, oldPassword, password));
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public void setUid(String newUid) {
		String oldUid = uid;
		uid = newUid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__UID, oldUid, uid));
	}

	@Override
	public Integer getReconnectAttempts() {
		return reconnectAttempts;
	}

	@Override
	public void setReconnectAttempts(Integer newReconnectAttempts) {
		Integer oldReconnectAttempts = reconnectAttempts;
		reconnectAttempts = newReconnectAttempts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS, oldReconnectAttempts, reconnectAttempts));
	}

	@Override
	public int getReconnectInterval() {
		return reconnectInterval;
	}

	@Override
	public void setReconnectInterval(int newReconnectInterval) {
		int oldReconnectInterval = reconnectInterval;
		reconnectInterval = newReconnectInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL, oldReconnectInterval, reconnectInterval));
	}

	@Override
	public Integer getNumberOfConnections() {
		return numberOfConnections;
	}

	@Override
	public void setNumberOfConnections(Integer newNumberOfConnections) {
		Integer oldNumberOfConnections = numberOfConnections;
		numberOfConnections = newNumberOfConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS, oldNumberOfConnections, numberOfConnections));
	}

	@Override
	public boolean isUseDomainPassword() {
		return useDomainPassword;
	}

	@Override
	public void setUseDomainPassword(boolean newUseDomainPassword) {
		boolean oldUseDomainPassword = useDomainPassword;
		useDomainPassword = newUseDomainPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD, oldUseDomainPassword, useDomainPassword));
	}

	@Override
	public String getDomainPassword() {
		return domainPassword;
	}

	@Override
	public void setDomainPassword(String newDomainPassword) {
		String oldDomainPassword = domainPassword;
		domainPassword = newDomainPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD, oldDomainPassword, domainPassword));
	}

	@Override
	public Integer getOutboundPollingInterval() {
		return outboundPollingInterval;
	}

	@Override
	public void setOutboundPollingInterval(Integer newOutboundPollingInterval) {
		Integer oldOutboundPollingInterval = outboundPollingInterval;
		outboundPollingInterval = newOutboundPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL, oldOutboundPollingInterval, outboundPollingInterval));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA:
				return basicSetSchema(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA:
				return getSchema();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME:
				return getApplicationServerName();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PORT:
				return getPort();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME:
				return getLoginName();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PASSWORD:
				return getPassword();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__UID:
				return getUid();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS:
				return getReconnectAttempts();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL:
				return getReconnectInterval();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS:
				return getNumberOfConnections();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD:
				return isUseDomainPassword();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD:
				return getDomainPassword();
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL:
				return getOutboundPollingInterval();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA:
				setSchema((DrariRexSchema)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME:
				setApplicationServerName((String)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PORT:
				setPort((String)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME:
				setLoginName((String)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PASSWORD:
				setPassword((String)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__UID:
				setUid((String)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS:
				setReconnectAttempts((Integer)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL:
				setReconnectInterval((Integer)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS:
				setNumberOfConnections((Integer)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD:
				setUseDomainPassword((Boolean)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD:
				setDomainPassword((String)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL:
				setOutboundPollingInterval((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA:
				setSchema((DrariRexSchema)null);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME:
				setApplicationServerName(APPLICATION_SERVER_NAME_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME:
				setLoginName(LOGIN_NAME_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__UID:
				setUid(UID_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS:
				setReconnectAttempts(RECONNECT_ATTEMPTS_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL:
				setReconnectInterval(RECONNECT_INTERVAL_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS:
				setNumberOfConnections(NUMBER_OF_CONNECTIONS_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD:
				setUseDomainPassword(USE_DOMAIN_PASSWORD_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD:
				setDomainPassword(DOMAIN_PASSWORD_EDEFAULT);
				return;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL:
				setOutboundPollingInterval(OUTBOUND_POLLING_INTERVAL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__SCHEMA:
				return schema != null;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME:
				return APPLICATION_SERVER_NAME_EDEFAULT == null ? applicationServerName != null : !APPLICATION_SERVER_NAME_EDEFAULT.equals(applicationServerName);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PORT:
				return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME:
				return LOGIN_NAME_EDEFAULT == null ? loginName != null : !LOGIN_NAME_EDEFAULT.equals(loginName);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__UID:
				return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS:
				return RECONNECT_ATTEMPTS_EDEFAULT == null ? reconnectAttempts != null : !RECONNECT_ATTEMPTS_EDEFAULT.equals(reconnectAttempts);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL:
				return reconnectInterval != RECONNECT_INTERVAL_EDEFAULT;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS:
				return NUMBER_OF_CONNECTIONS_EDEFAULT == null ? numberOfConnections != null : !NUMBER_OF_CONNECTIONS_EDEFAULT.equals(numberOfConnections);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD:
				return useDomainPassword != USE_DOMAIN_PASSWORD_EDEFAULT;
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD:
				return DOMAIN_PASSWORD_EDEFAULT == null ? domainPassword != null : !DOMAIN_PASSWORD_EDEFAULT.equals(domainPassword);
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL:
				return OUTBOUND_POLLING_INTERVAL_EDEFAULT == null ? outboundPollingInterval != null : !OUTBOUND_POLLING_INTERVAL_EDEFAULT.equals(outboundPollingInterval);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (applicationServerName: ");
		result.append(applicationServerName);
		result.append(", port: ");
		result.append(port);
		result.append(", loginName: ");
		result.append(loginName);
		result.append(", password: ");
		result.append(password);
		result.append(", uid: ");
		result.append(uid);
		result.append(", reconnectAttempts: ");
		result.append(reconnectAttempts);
		result.append(", reconnectInterval: ");
		result.append(reconnectInterval);
		result.append(", numberOfConnections: ");
		result.append(numberOfConnections);
		result.append(", useDomainPassword: ");
		result.append(useDomainPassword);
		result.append(", domainPassword: ");
		result.append(domainPassword);
		result.append(", outboundPollingInterval: ");
		result.append(outboundPollingInterval);
		result.append(')');
		return result.toString();
	}

} //DrariRexConfigurationImpl
