package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl;

import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Salesforce Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getWsdlFilePath <em>Wsdl File Path</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getServerURL <em>Server URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getSessionTimeout <em>Session Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getWsdlString <em>Wsdl String</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#isSslEnabled <em>Ssl Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#isPersistenceEnabled <em>Persistence Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getJdbcConnection <em>Jdbc Connection</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getClientId <em>Client Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getAudience <em>Audience</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getSubject <em>Subject</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getKeystoreUrl <em>Keystore Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getKeystorePwd <em>Keystore Pwd</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getKeyaliasPwd <em>Keyalias Pwd</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getKeyalias <em>Keyalias</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#isOauthEnabled <em>Oauth Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getJwtexpiry <em>Jwtexpiry</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceConnectionImpl#getKeystoreType <em>Keystore Type</em>}</li>
 * </ul>
 */
public class SalesforceConnectionImpl extends SubstitutableObjectImpl implements SalesforceConnection {
	/**
	 * The default value of the '{@link #getWsdlFilePath() <em>Wsdl File Path</em>}' attribute.
	 * @see #getWsdlFilePath()
	 */
	protected static final String WSDL_FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsdlFilePath() <em>Wsdl File Path</em>}' attribute.
	 * @see #getWsdlFilePath()
	 */
	protected String wsdlFilePath = WSDL_FILE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerURL() <em>Server URL</em>}' attribute.
	 * @see #getServerURL()
	 */
	protected static final String SERVER_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerURL() <em>Server URL</em>}' attribute.
	 * @see #getServerURL()
	 */
	protected String serverURL = SERVER_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * @see #getUserName()
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * @see #getUserName()
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getSessionTimeout() <em>Session Timeout</em>}' attribute.
	 * @see #getSessionTimeout()
	 */
	protected static final int SESSION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSessionTimeout() <em>Session Timeout</em>}' attribute.
	 * @see #getSessionTimeout()
	 */
	protected int sessionTimeout = SESSION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlString() <em>Wsdl String</em>}' attribute.
	 * @see #getWsdlString()
	 */
	protected static final String WSDL_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsdlString() <em>Wsdl String</em>}' attribute.
	 * @see #getWsdlString()
	 */
	protected String wsdlString = WSDL_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #isSslEnabled() <em>Ssl Enabled</em>}' attribute.
	 * @see #isSslEnabled()
	 */
	protected static final boolean SSL_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSslEnabled() <em>Ssl Enabled</em>}' attribute.
	 * @see #isSslEnabled()
	 */
	protected boolean sslEnabled = SSL_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #isPersistenceEnabled() <em>Persistence Enabled</em>}' attribute.
	 * @see #isPersistenceEnabled()
	 */
	protected static final boolean PERSISTENCE_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPersistenceEnabled() <em>Persistence Enabled</em>}' attribute.
	 * @see #isPersistenceEnabled()
	 */
	protected boolean persistenceEnabled = PERSISTENCE_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getJdbcConnection() <em>Jdbc Connection</em>}' attribute.
	 * @see #getJdbcConnection()
	 */
	protected static final String JDBC_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJdbcConnection() <em>Jdbc Connection</em>}' attribute.
	 * @see #getJdbcConnection()
	 */
	protected String jdbcConnection = JDBC_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
	 * @see #getClientId()
	 */
	protected static final String CLIENT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
	 * @see #getClientId()
	 */
	protected String clientId = CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getAudience() <em>Audience</em>}' attribute.
	 * @see #getAudience()
	 */
	protected static final String AUDIENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAudience() <em>Audience</em>}' attribute.
	 * @see #getAudience()
	 */
	protected String audience = AUDIENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubject() <em>Subject</em>}' attribute.
	 * @see #getSubject()
	 */
	protected static final String SUBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubject() <em>Subject</em>}' attribute.
	 * @see #getSubject()
	 */
	protected String subject = SUBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
	 * @see #getKeystoreUrl()
	 */
	protected static final String KEYSTORE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
	 * @see #getKeystoreUrl()
	 */
	protected String keystoreUrl = KEYSTORE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystorePwd() <em>Keystore Pwd</em>}' attribute.
	 * @see #getKeystorePwd()
	 */
	protected static final String KEYSTORE_PWD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystorePwd() <em>Keystore Pwd</em>}' attribute.
	 * @see #getKeystorePwd()
	 */
	protected String keystorePwd = KEYSTORE_PWD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyaliasPwd() <em>Keyalias Pwd</em>}' attribute.
	 * @see #getKeyaliasPwd()
	 */
	protected static final String KEYALIAS_PWD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyaliasPwd() <em>Keyalias Pwd</em>}' attribute.
	 * @see #getKeyaliasPwd()
	 */
	protected String keyaliasPwd = KEYALIAS_PWD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyalias() <em>Keyalias</em>}' attribute.
	 * @see #getKeyalias()
	 */
	protected static final String KEYALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyalias() <em>Keyalias</em>}' attribute.
	 * @see #getKeyalias()
	 */
	protected String keyalias = KEYALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #isOauthEnabled() <em>Oauth Enabled</em>}' attribute.
	 * @see #isOauthEnabled()
	 */
	protected static final boolean OAUTH_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOauthEnabled() <em>Oauth Enabled</em>}' attribute.
	 * @see #isOauthEnabled()
	 */
	protected boolean oauthEnabled = OAUTH_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getJwtexpiry() <em>Jwtexpiry</em>}' attribute.
	 * @see #getJwtexpiry()
	 */
	protected static final int JWTEXPIRY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getJwtexpiry() <em>Jwtexpiry</em>}' attribute.
	 * @see #getJwtexpiry()
	 */
	protected int jwtexpiry = JWTEXPIRY_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
	 * @see #getKeystoreType()
	 */
	protected static final String KEYSTORE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
	 * @see #getKeystoreType()
	 */
	protected String keystoreType = KEYSTORE_TYPE_EDEFAULT;

	/**
	 * The constructor is protected, so code outside this package and its subclasses cannot call it
	 * directly. Every field starts at the default declared above it.
	 */
	protected SalesforceConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Identifies the EClass for this object. The numeric feature IDs throughout this class
		// stand for that class's attributes, so adding or reordering attributes there means
		// renumbering every setter and switch case here.
		return SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION;
	}

	@Override
	public String getWsdlFilePath() {
		return wsdlFilePath;
	}

	@Override
	public void setWsdlFilePath(String newWsdlFilePath) {
		String oldWsdlFilePath = wsdlFilePath;
		wsdlFilePath = newWsdlFilePath;
		// The field is written before the notification is built, so a listener reading the object
		// sees the new value. A notification goes out even when the new value equals the old one.
		// The event object is created only when eNotificationRequired() is true, so an object with
		// no adapters allocates nothing here.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWsdlFilePath, wsdlFilePath));
	}

	@Override
	public String getServerURL() {
		return serverURL;
	}

	@Override
	public void setServerURL(String newServerURL) {
		String oldServerURL = serverURL;
		serverURL = newServerURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldServerURL, serverURL));
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUserName, userName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPassword, password));
	}

	@Override
	public int getSessionTimeout() {
		return sessionTimeout;
	}

	@Override
	public void setSessionTimeout(int newSessionTimeout) {
		int oldSessionTimeout = sessionTimeout;
		sessionTimeout = newSessionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSessionTimeout, sessionTimeout));
	}

	@Override
	public String getWsdlString() {
		return wsdlString;
	}

	@Override
	public void setWsdlString(String newWsdlString) {
		String oldWsdlString = wsdlString;
		wsdlString = newWsdlString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldWsdlString, wsdlString));
	}

	@Override
	public boolean isSslEnabled() {
		return sslEnabled;
	}

	@Override
	public void setSslEnabled(boolean newSslEnabled) {
		boolean oldSslEnabled = sslEnabled;
		sslEnabled = newSslEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSslEnabled, sslEnabled));
	}

	@Override
	public boolean isPersistenceEnabled() {
		return persistenceEnabled;
	}

	@Override
	public void setPersistenceEnabled(boolean newPersistenceEnabled) {
		boolean oldPersistenceEnabled = persistenceEnabled;
		persistenceEnabled = newPersistenceEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPersistenceEnabled, persistenceEnabled));
	}

	@Override
	public String getJdbcConnection() {
		return jdbcConnection;
	}

	@Override
	public void setJdbcConnection(String newJdbcConnection) {
		String oldJdbcConnection = jdbcConnection;
		jdbcConnection = newJdbcConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldJdbcConnection, jdbcConnection));
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public void setClientId(String newClientId) {
		String oldClientId = clientId;
		clientId = newClientId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldClientId, clientId));
	}

	@Override
	public String getAudience() {
		return audience;
	}

	@Override
	public void setAudience(String newAudience) {
		String oldAudience = audience;
		audience = newAudience;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAudience, audience));
	}

	@Override
	public String getSubject() {
		return subject;
	}

	@Override
	public void setSubject(String newSubject) {
		String oldSubject = subject;
		subject = newSubject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSubject, subject));
	}

	@Override
	public String getKeystoreUrl() {
		return keystoreUrl;
	}

	@Override
	public void setKeystoreUrl(String newKeystoreUrl) {
		String oldKeystoreUrl = keystoreUrl;
		keystoreUrl = newKeystoreUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldKeystoreUrl, keystoreUrl));
	}

	@Override
	public String getKeystorePwd() {
		return keystorePwd;
	}

	@Override
	public void setKeystorePwd(String newKeystorePwd) {
		String oldKeystorePwd = keystorePwd;
		keystorePwd = newKeystorePwd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldKeystorePwd, keystorePwd));
	}

	@Override
	public String getKeyaliasPwd() {
		return keyaliasPwd;
	}

	@Override
	public void setKeyaliasPwd(String newKeyaliasPwd) {
		String oldKeyaliasPwd = keyaliasPwd;
		keyaliasPwd = newKeyaliasPwd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldKeyaliasPwd, keyaliasPwd));
	}

	@Override
	public String getKeyalias() {
		return keyalias;
	}

	@Override
	public void setKeyalias(String newKeyalias) {
		String oldKeyalias = keyalias;
		keyalias = newKeyalias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldKeyalias, keyalias));
	}

	@Override
	public boolean isOauthEnabled() {
		return oauthEnabled;
	}

	@Override
	public void setOauthEnabled(boolean newOauthEnabled) {
		boolean oldOauthEnabled = oauthEnabled;
		oauthEnabled = newOauthEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldOauthEnabled, oauthEnabled));
	}

	@Override
	public int getJwtexpiry() {
		return jwtexpiry;
	}

	@Override
	public void setJwtexpiry(int newJwtexpiry) {
		int oldJwtexpiry = jwtexpiry;
		jwtexpiry = newJwtexpiry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldJwtexpiry, jwtexpiry));
	}

	@Override
	public String getKeystoreType() {
		return keystoreType;
	}

	@Override
	public void setKeystoreType(String newKeystoreType) {
		String oldKeystoreType = keystoreType;
		keystoreType = newKeystoreType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldKeystoreType, keystoreType));
	}

	/**
	 * Maps feature IDs 1 to 19 to the getters. These numbers must match the ones passed to
	 * ENotificationImpl in each setter and the cases in eSet, eUnset and eIsSet, or reflective
	 * reads, writes and change events would refer to different attributes. Any other ID, including
	 * 0, falls through to the superclass. Int and boolean values come back boxed, for example a
	 * timeout of 30 as an Integer, and the resolve and coreType flags play no part for these
	 * attributes.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getWsdlFilePath();
			case 2:
				return getServerURL();
			case 3:
				return getUserName();
			case 4:
				return getPassword();
			case 5:
				return getSessionTimeout();
			case 6:
				return getWsdlString();
			case 7:
				return isSslEnabled();
			case 8:
				return isPersistenceEnabled();
			case 9:
				return getJdbcConnection();
			case 10:
				return getClientId();
			case 11:
				return getAudience();
			case 12:
				return getSubject();
			case 13:
				return getKeystoreUrl();
			case 14:
				return getKeystorePwd();
			case 15:
				return getKeyaliasPwd();
			case 16:
				return getKeyalias();
			case 17:
				return isOauthEnabled();
			case 18:
				return getJwtexpiry();
			case 19:
				return getKeystoreType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each cast must match the attribute's type. Features 5 and 18 take an Integer, and 7, 8 and
	 * 17 take a Boolean; these are unboxed, so passing null for them throws NullPointerException.
	 * Passing a value of another type throws ClassCastException. The String features accept null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setWsdlFilePath((String)newValue);
				return;
			case 2:
				setServerURL((String)newValue);
				return;
			case 3:
				setUserName((String)newValue);
				return;
			case 4:
				setPassword((String)newValue);
				return;
			case 5:
				// Feature 5 unboxes an Integer, so null here fails before the setter runs and no
				// notification is sent.
				setSessionTimeout((Integer)newValue);
				return;
			case 6:
				setWsdlString((String)newValue);
				return;
			case 7:
				// Feature 7 unboxes a Boolean; null fails here and leaves sslEnabled unchanged.
				setSslEnabled((Boolean)newValue);
				return;
			case 8:
				setPersistenceEnabled((Boolean)newValue);
				return;
			case 9:
				setJdbcConnection((String)newValue);
				return;
			case 10:
				setClientId((String)newValue);
				return;
			case 11:
				setAudience((String)newValue);
				return;
			case 12:
				setSubject((String)newValue);
				return;
			case 13:
				setKeystoreUrl((String)newValue);
				return;
			case 14:
				setKeystorePwd((String)newValue);
				return;
			case 15:
				setKeyaliasPwd((String)newValue);
				return;
			case 16:
				setKeyalias((String)newValue);
				return;
			case 17:
				setOauthEnabled((Boolean)newValue);
				return;
			case 18:
				setJwtexpiry((Integer)newValue);
				return;
			case 19:
				setKeystoreType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets go through the public setters rather than the fields, so listeners receive an
	 * ordinary SET notification carrying the old value and the default, and eIsSet reports the
	 * feature as unset afterwards.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setWsdlFilePath(WSDL_FILE_PATH_EDEFAULT);
				return;
			case 2:
				setServerURL(SERVER_URL_EDEFAULT);
				return;
			case 3:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 4:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 5:
				setSessionTimeout(SESSION_TIMEOUT_EDEFAULT);
				return;
			case 6:
				setWsdlString(WSDL_STRING_EDEFAULT);
				return;
			case 7:
				setSslEnabled(SSL_ENABLED_EDEFAULT);
				return;
			case 8:
				setPersistenceEnabled(PERSISTENCE_ENABLED_EDEFAULT);
				return;
			case 9:
				setJdbcConnection(JDBC_CONNECTION_EDEFAULT);
				return;
			case 10:
				setClientId(CLIENT_ID_EDEFAULT);
				return;
			case 11:
				setAudience(AUDIENCE_EDEFAULT);
				return;
			case 12:
				setSubject(SUBJECT_EDEFAULT);
				return;
			case 13:
				setKeystoreUrl(KEYSTORE_URL_EDEFAULT);
				return;
			case 14:
				setKeystorePwd(KEYSTORE_PWD_EDEFAULT);
				return;
			case 15:
				setKeyaliasPwd(KEYALIAS_PWD_EDEFAULT);
				return;
			case 16:
				setKeyalias(KEYALIAS_EDEFAULT);
				return;
			case 17:
				setOauthEnabled(OAUTH_ENABLED_EDEFAULT);
				return;
			case 18:
				setJwtexpiry(JWTEXPIRY_EDEFAULT);
				return;
			case 19:
				setKeystoreType(KEYSTORE_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. Every String default is null,
	 * so any non-null string is set. For the ints 0 means unset and for the booleans false does,
	 * so setSessionTimeout(0) leaves eIsSet(5) false, exactly as if it had never been called.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Testing the default for null first keeps equals from being called on a null
				// default. With the defaults declared above, only the first branch is ever taken.
				return WSDL_FILE_PATH_EDEFAULT == null ? wsdlFilePath != null : !WSDL_FILE_PATH_EDEFAULT.equals(wsdlFilePath);
			case 2:
				return SERVER_URL_EDEFAULT == null ? serverURL != null : !SERVER_URL_EDEFAULT.equals(serverURL);
			case 3:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case 4:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 5:
				return sessionTimeout != SESSION_TIMEOUT_EDEFAULT;
			case 6:
				return WSDL_STRING_EDEFAULT == null ? wsdlString != null : !WSDL_STRING_EDEFAULT.equals(wsdlString);
			case 7:
				return sslEnabled != SSL_ENABLED_EDEFAULT;
			case 8:
				return persistenceEnabled != PERSISTENCE_ENABLED_EDEFAULT;
			case 9:
				return JDBC_CONNECTION_EDEFAULT == null ? jdbcConnection != null : !JDBC_CONNECTION_EDEFAULT.equals(jdbcConnection);
			case 10:
				return CLIENT_ID_EDEFAULT == null ? clientId != null : !CLIENT_ID_EDEFAULT.equals(clientId);
			case 11:
				return AUDIENCE_EDEFAULT == null ? audience != null : !AUDIENCE_EDEFAULT.equals(audience);
			case 12:
				return SUBJECT_EDEFAULT == null ? subject != null : !SUBJECT_EDEFAULT.equals(subject);
			case 13:
				return KEYSTORE_URL_EDEFAULT == null ? keystoreUrl != null : !KEYSTORE_URL_EDEFAULT.equals(keystoreUrl);
			case 14:
				return KEYSTORE_PWD_EDEFAULT == null ? keystorePwd != null : !KEYSTORE_PWD_EDEFAULT.equals(keystorePwd);
			case 15:
				return KEYALIAS_PWD_EDEFAULT == null ? keyaliasPwd != null : !KEYALIAS_PWD_EDEFAULT.equals(keyaliasPwd);
			case 16:
				return KEYALIAS_EDEFAULT == null ? keyalias != null : !KEYALIAS_EDEFAULT.equals(keyalias);
			case 17:
				return oauthEnabled != OAUTH_ENABLED_EDEFAULT;
			case 18:
				return jwtexpiry != JWTEXPIRY_EDEFAULT;
			case 19:
				return KEYSTORE_TYPE_EDEFAULT == null ? keystoreType != null : !KEYSTORE_TYPE_EDEFAULT.equals(keystoreType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned, and no attribute values are listed.
		if (eIsProxy()) return super.toString();

		// Lists all 19 attributes in feature-ID order inside parentheses. Null strings print as
		// "null" and primitives as their values, so a fresh instance shows "sessionTimeout: 0" and
		// "sslEnabled: false".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (wsdlFilePath: ");
		result.append(wsdlFilePath);
		result.append(", serverURL: ");
		result.append(serverURL);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		result.append(password);
		result.append(", sessionTimeout: ");
		result.append(sessionTimeout);
		result.append(", wsdlString: ");
		result.append(wsdlString);
		result.append(", sslEnabled: ");
		result.append(sslEnabled);
		result.append(", persistenceEnabled: ");
		result.append(persistenceEnabled);
		result.append(", jdbcConnection: ");
		result.append(jdbcConnection);
		result.append(", clientId: ");
		result.append(clientId);
		result.append(", audience: ");
		result.append(audience);
		result.append(", subject: ");
		result.append(subject);
		result.append(", keystoreUrl: ");
		result.append(keystoreUrl);
		result.append(", keystorePwd: ");
		result.append(keystorePwd);
		result.append(", keyaliasPwd: ");
		result.append(keyaliasPwd);
		result.append(", keyalias: ");
		result.append(keyalias);
		result.append(", oauthEnabled: ");
		result.append(oauthEnabled);
		result.append(", jwtexpiry: ");
		result.append(jwtexpiry);
		result.append(", keystoreType: ");
		result.append(keystoreType);
		result.append(')');
		return result.toString();
	}

} //SalesforceConnectionImpl
