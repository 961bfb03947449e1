/*
 * Holds the settings of a connection model object in plain fields and exposes them two ways:
 * through typed getters and setters, and through EMF's reflective eGet, eSet, eUnset and eIsSet,
 * which dispatch on the feature IDs declared in RedshiftPackage. Every typed setter records the
 * old value, stores the new one and, when eNotificationRequired() is true, sends a SET
 * notification carrying both values, so reflective writes reach listeners the same way direct
 * calls do. Each attribute has a default constant that serves as its initial field value, as the
 * value eUnset restores and as the baseline eIsSet compares against. The entity list is a
 * containment list created on first access, and eInverseRemove keeps it consistent when a
 * contained entity leaves. Feature IDs not handled here fall through to the
 * SubstitutableObjectImpl superclass.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Connection</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getAuthenticationType
 * <em>Authentication Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getProvider
 * <em>Provider</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getJdbcurl
 * <em>Jdbcurl</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getClusterName
 * <em>Cluster Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getAwsRegion
 * <em>Aws Region</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getUsername
 * <em>Username</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getPassword
 * <em>Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getOktaEndpointUrl
 * <em>Okta Endpoint Url</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getPrincipalArn
 * <em>Principal Arn</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getTokenExpirationDuration
 * <em>Token Expiration Duration</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getAccesskey
 * <em>Accesskey</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getSecretkey
 * <em>Secretkey</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#isUseCrossAccountAccess
 * <em>Use Cross Account Access</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getRolearn
 * <em>Rolearn</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getRedshiftSessionName
 * <em>Redshift Session Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getExpirationDuration
 * <em>Expiration Duration</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#isUsessl
 * <em>Usessl</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getLogintimeout
 * <em>Logintimeout</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getConnectiontimeout
 * <em>Connectiontimeout</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getClientExecutionTimeout
 * <em>Client Execution Timeout</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getMaximumconnections
 * <em>Maximumconnections</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getRequestTimeout
 * <em>Request Timeout</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getMaxErrorRetry
 * <em>Max Error Retry</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getSchema
 * <em>Schema</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getThreads
 * <em>Threads</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl#getEntityList
 * <em>Entity List</em>}</li>
 * </ul>
 * </p>
 */
public class RedshiftConnectionImpl extends SubstitutableObjectImpl implements RedshiftConnection {
	/**
	 * The default value of the '{@link #getAuthenticationType() <em>Authentication Type</em>}' attribute.
	 * @see #getAuthenticationType()
	 */
	protected static final String AUTHENTICATION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthenticationType() <em>Authentication Type</em>}' attribute.
	 * @see #getAuthenticationType()
	 */
	protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getProvider() <em>Provider</em>}' attribute.
	 * @see #getProvider()
	 */
	protected static final String PROVIDER_EDEFAULT = "Okta";

	/**
	 * The cached value of the '{@link #getProvider() <em>Provider</em>}' attribute.
	 * @see #getProvider()
	 */
	protected String provider = PROVIDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getJdbcurl() <em>Jdbcurl</em>}' attribute.
	 * @see #getJdbcurl()
	 */
	protected static final String JDBCURL_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getJdbcurl() <em>Jdbcurl</em>}' attribute.
	 * @see #getJdbcurl()
	 */
	protected String jdbcurl = JDBCURL_EDEFAULT;

	/**
	 * The default value of the '{@link #getClusterName() <em>Cluster Name</em>}' attribute.
	 * @see #getClusterName()
	 */
	protected static final String CLUSTER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClusterName() <em>Cluster Name</em>}' attribute.
	 * @see #getClusterName()
	 */
	protected String clusterName = CLUSTER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAwsRegion() <em>Aws Region</em>}' attribute.
	 * @see #getAwsRegion()
	 */
	protected static final String AWS_REGION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAwsRegion() <em>Aws Region</em>}' attribute.
	 * @see #getAwsRegion()
	 */
	protected String awsRegion = AWS_REGION_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getOktaEndpointUrl() <em>Okta Endpoint Url</em>}' attribute.
	 * @see #getOktaEndpointUrl()
	 */
	protected static final String OKTA_ENDPOINT_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOktaEndpointUrl() <em>Okta Endpoint Url</em>}' attribute.
	 * @see #getOktaEndpointUrl()
	 */
	protected String oktaEndpointUrl = OKTA_ENDPOINT_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrincipalArn() <em>Principal Arn</em>}' attribute.
	 * @see #getPrincipalArn()
	 */
	protected static final String PRINCIPAL_ARN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrincipalArn() <em>Principal Arn</em>}' attribute.
	 * @see #getPrincipalArn()
	 */
	protected String principalArn = PRINCIPAL_ARN_EDEFAULT;

	/**
	 * The default value of the '{@link #getTokenExpirationDuration() <em>Token Expiration Duration</em>}' attribute.
	 * @see #getTokenExpirationDuration()
	 */
	protected static final int TOKEN_EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTokenExpirationDuration() <em>Token Expiration Duration</em>}' attribute.
	 * @see #getTokenExpirationDuration()
	 */
	protected int tokenExpirationDuration = TOKEN_EXPIRATION_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccesskey() <em>Accesskey</em>}' attribute.
	 * @see #getAccesskey()
	 */
	protected static final String ACCESSKEY_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getAccesskey() <em>Accesskey</em>}' attribute.
	 * @see #getAccesskey()
	 */
	protected String accesskey = ACCESSKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 * @see #getSecretkey()
	 */
	protected static final String SECRETKEY_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 * @see #getSecretkey()
	 */
	protected String secretkey = SECRETKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseCrossAccountAccess() <em>Use Cross Account Access</em>}' attribute.
	 * @see #isUseCrossAccountAccess()
	 */
	protected static final boolean USE_CROSS_ACCOUNT_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseCrossAccountAccess() <em>Use Cross Account Access</em>}' attribute.
	 * @see #isUseCrossAccountAccess()
	 */
	protected boolean useCrossAccountAccess = USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRolearn() <em>Rolearn</em>}' attribute.
	 * @see #getRolearn()
	 */
	protected static final String ROLEARN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRolearn() <em>Rolearn</em>}' attribute.
	 * @see #getRolearn()
	 */
	protected String rolearn = ROLEARN_EDEFAULT;

	/**
	 * The default value of the '{@link #getRedshiftSessionName() <em>Redshift Session Name</em>}' attribute.
	 * @see #getRedshiftSessionName()
	 */
	protected static final String REDSHIFT_SESSION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRedshiftSessionName() <em>Redshift Session Name</em>}' attribute.
	 * @see #getRedshiftSessionName()
	 */
	protected String redshiftSessionName = REDSHIFT_SESSION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpirationDuration() <em>Expiration Duration</em>}' attribute.
	 * @see #getExpirationDuration()
	 */
	protected static final int EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExpirationDuration() <em>Expiration Duration</em>}' attribute.
	 * @see #getExpirationDuration()
	 */
	protected int expirationDuration = EXPIRATION_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isUsessl() <em>Usessl</em>}' attribute.
	 * @see #isUsessl()
	 */
	protected static final boolean USESSL_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isUsessl() <em>Usessl</em>}' attribute.
	 * @see #isUsessl()
	 */
	protected boolean usessl = USESSL_EDEFAULT;

	/**
	 * The default value of the '{@link #getLogintimeout() <em>Logintimeout</em>}' attribute.
	 * @see #getLogintimeout()
	 */
	protected static final int LOGINTIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLogintimeout() <em>Logintimeout</em>}' attribute.
	 * @see #getLogintimeout()
	 */
	protected int logintimeout = LOGINTIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectiontimeout() <em>Connectiontimeout</em>}' attribute.
	 * @see #getConnectiontimeout()
	 */
	protected static final int CONNECTIONTIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnectiontimeout() <em>Connectiontimeout</em>}' attribute.
	 * @see #getConnectiontimeout()
	 */
	protected int connectiontimeout = CONNECTIONTIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientExecutionTimeout() <em>Client Execution Timeout</em>}' attribute.
	 * @see #getClientExecutionTimeout()
	 */
	protected static final int CLIENT_EXECUTION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getClientExecutionTimeout() <em>Client Execution Timeout</em>}' attribute.
	 * @see #getClientExecutionTimeout()
	 */
	protected int clientExecutionTimeout = CLIENT_EXECUTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaximumconnections() <em>Maximumconnections</em>}' attribute.
	 * @see #getMaximumconnections()
	 */
	protected static final int MAXIMUMCONNECTIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaximumconnections() <em>Maximumconnections</em>}' attribute.
	 * @see #getMaximumconnections()
	 */
	protected int maximumconnections = MAXIMUMCONNECTIONS_EDEFAULT;

	/**
	 * Zero baseline for the minimum connection count; eUnset restores it and eIsSet reports the
	 * feature as set only when the field differs from it, so an explicitly stored 0 looks exactly
	 * like a value that was never written.
	 */
	protected static final int MINIMUMCONNECTIONS_EDEFAULT = 0;

	/** The cached value of the '{@link #getMinimumconnections() <em>Minimumconnections</em>}' attribute. */
	protected int minimumconnections = MINIMUMCONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxErrorRetry() <em>Max Error Retry</em>}' attribute.
	 * @see #getMaxErrorRetry()
	 */
	protected static final int MAX_ERROR_RETRY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxErrorRetry() <em>Max Error Retry</em>}' attribute.
	 * @see #getMaxErrorRetry()
	 */
	protected int maxErrorRetry = MAX_ERROR_RETRY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreads() <em>Threads</em>}' attribute.
	 * @see #getThreads()
	 */
	protected static final int THREADS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getThreads() <em>Threads</em>}' attribute.
	 * @see #getThreads()
	 */
	protected int threads = THREADS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEntityList() <em>Entity List</em>}' containment reference list.
	 * @see #getEntityList()
	 */
	protected EList<Entity> entityList;

	/**
	 * Protected, so only subclasses and code in this package can create instances; every field
	 * starts at its default constant and the entity list stays null until it is first requested.
	 */
	protected RedshiftConnectionImpl() {
		super();
	}

	/**
	 * Supplies the class descriptor the reflective EMF machinery uses to resolve this object's
	 * features, which is what ties the numeric feature IDs in the switches below to this object's
	 * model class.
	 */
	@Override
	protected EClass eStaticClass() {
		return RedshiftPackage.Literals.REDSHIFT_CONNECTION;
	}

	/**
	 * Returns the stored field with no fallback; on a fresh object this is null because the
	 * default constant is null.
	 */
	@Override
	public String getAuthenticationType() {
		return authenticationType;
	}

	/**
	 * Follows the same three-step pattern as every setter in this class: capture the old value,
	 * assign, then notify only when someone is listening.
	 */
	@Override
	public void setAuthenticationType(String newAuthenticationType) {
		// The previous value must be read before the assignment so the notification can carry both
		// old and new values; reading it afterwards would report the new value twice.
		String oldAuthenticationType = authenticationType;
		authenticationType = newAuthenticationType;
		// eNotificationRequired() is true only when delivery is on and adapters are attached, so
		// unobserved objects allocate no notification; old and new are not compared, so writing
		// the same value still emits a SET that listeners can recognise as a touch.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE, oldAuthenticationType, authenticationType));
	}

	/**
	 * Unlike most string features here, this one starts from a non-null default, so an untouched
	 * object already returns a provider value without any set call.
	 */
	@Override
	public String getProvider() {
		return provider;
	}

	/**
	 * Null is accepted and stored; because the default is non-null, eIsSet then reports the
	 * feature as set, since the default does not equal null.
	 */
	@Override
	public void setProvider(String newProvider) {
		String oldProvider = provider;
		provider = newProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__PROVIDER, oldProvider, provider));
	}

	/**
	 * Starts at the empty-string default rather than null, so readers of an untouched object get a
	 * non-null string.
	 */
	@Override
	public String getJdbcurl() {
		return jdbcurl;
	}

	/**
	 * Null is stored as given; eIsSet compares against the non-null default with equals, so null
	 * counts as set while a value equal to the default counts as unset.
	 */
	@Override
	public void setJdbcurl(String newJdbcurl) {
		String oldJdbcurl = jdbcurl;
		jdbcurl = newJdbcurl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__JDBCURL, oldJdbcurl, jdbcurl));
	}

	/**
	 * Null until written, because its default is null.
	 */
	@Override
	public String getClusterName() {
		return clusterName;
	}

	/**
	 * eIsSet treats any non-null value as set; for example, setting "c1" makes it true and setting
	 * null makes it false again.
	 */
	@Override
	public void setClusterName(String newClusterName) {
		String oldClusterName = clusterName;
		clusterName = newClusterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__CLUSTER_NAME, oldClusterName, clusterName));
	}

	/**
	 * Null until written; no defaulting or trimming happens on read.
	 */
	@Override
	public String getAwsRegion() {
		return awsRegion;
	}

	/**
	 * Stores the value exactly as given; eUnset later restores null through this same setter, so
	 * the reset also notifies listeners.
	 */
	@Override
	public void setAwsRegion(String newAwsRegion) {
		String oldAwsRegion = awsRegion;
		awsRegion = newAwsRegion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__AWS_REGION, oldAwsRegion, awsRegion));
	}

	/**
	 * Starts at a non-null string default, so callers never see null here unless null was
	 * explicitly set.
	 */
	@Override
	public String getUsername() {
		return username;
	}

	/**
	 * Storing null here makes eIsSet report the feature as set, because the comparison is the
	 * default's equals against the new field value.
	 */
	@Override
	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__USERNAME, oldUsername, username));
	}

	/**
	 * Returns the stored value directly; the field starts at the same non-null default as the user
	 * name.
	 */
	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * The notification carries both the old and new values in full, so any attached listener
	 * receives them as passed.
	 */
	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__PASSWORD, oldPassword, password));
	}

	/**
	 * Null until written, since its default constant is null.
	 */
	@Override
	public String getOktaEndpointUrl() {
		return oktaEndpointUrl;
	}

	/**
	 * Any non-null value, including an empty string, makes eIsSet true for this feature because
	 * its default is null.
	 */
	@Override
	public void setOktaEndpointUrl(String newOktaEndpointUrl) {
		String oldOktaEndpointUrl = oktaEndpointUrl;
		oktaEndpointUrl = newOktaEndpointUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL, oldOktaEndpointUrl, oktaEndpointUrl));
	}

	/**
	 * Null until written; eGet returns this same value for the matching feature ID.
	 */
	@Override
	public String getPrincipalArn() {
		return principalArn;
	}

	/**
	 * eUnset resets this feature by calling this setter with the null default, so listeners see a
	 * SET whose new value is null.
	 */
	@Override
	public void setPrincipalArn(String newPrincipalArn) {
		String oldPrincipalArn = principalArn;
		principalArn = newPrincipalArn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__PRINCIPAL_ARN, oldPrincipalArn, principalArn));
	}

	/**
	 * Primitive int, so readers get 0 rather than null when it was never set.
	 */
	@Override
	public int getTokenExpirationDuration() {
		return tokenExpirationDuration;
	}

	/**
	 * Because the type is int, no null can be stored; eIsSet compares by value, so 3600 reads as
	 * set and 0 as unset, making an explicit 0 indistinguishable from no value.
	 */
	@Override
	public void setTokenExpirationDuration(int newTokenExpirationDuration) {
		int oldTokenExpirationDuration = tokenExpirationDuration;
		tokenExpirationDuration = newTokenExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION, oldTokenExpirationDuration, tokenExpirationDuration));
	}

	/**
	 * Starts at a non-null string default rather than null.
	 */
	@Override
	public String getAccesskey() {
		return accesskey;
	}

	/**
	 * A value equal to the default leaves eIsSet false even after an explicit set, since the check
	 * is by equals, not by whether this setter ran.
	 */
	@Override
	public void setAccesskey(String newAccesskey) {
		String oldAccesskey = accesskey;
		accesskey = newAccesskey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__ACCESSKEY, oldAccesskey, accesskey));
	}

	/**
	 * Returns the stored field; the initial value is the same non-null default used for the access
	 * key.
	 */
	@Override
	public String getSecretkey() {
		return secretkey;
	}

	/**
	 * Reflective eSet reaches this method with a cast from Object, so a non-String value fails
	 * before this method is entered.
	 */
	@Override
	public void setSecretkey(String newSecretkey) {
		String oldSecretkey = secretkey;
		secretkey = newSecretkey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__SECRETKEY, oldSecretkey, secretkey));
	}

	/**
	 * Starts false; eIsSet is true only while the field is true.
	 */
	@Override
	public boolean isUseCrossAccountAccess() {
		return useCrossAccountAccess;
	}

	/**
	 * Reflective writes must pass a Boolean; eSet unboxes it, so passing null through eSet fails
	 * with NullPointerException before this setter runs.
	 */
	@Override
	public void setUseCrossAccountAccess(boolean newUseCrossAccountAccess) {
		boolean oldUseCrossAccountAccess = useCrossAccountAccess;
		useCrossAccountAccess = newUseCrossAccountAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS, oldUseCrossAccountAccess, useCrossAccountAccess));
	}

	/**
	 * Null until written, as its default is null.
	 */
	@Override
	public String getRolearn() {
		return rolearn;
	}

	/**
	 * Stores the value without checking any other feature, so this setting and the cross-account
	 * flag can be changed independently and in any order.
	 */
	@Override
	public void setRolearn(String newRolearn) {
		String oldRolearn = rolearn;
		rolearn = newRolearn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__ROLEARN, oldRolearn, rolearn));
	}

	/**
	 * Null until written; eGet and toString both read the field directly.
	 */
	@Override
	public String getRedshiftSessionName() {
		return redshiftSessionName;
	}

	/**
	 * Any non-null value marks the feature as set in eIsSet; writing null returns it to the unset
	 * state.
	 */
	@Override
	public void setRedshiftSessionName(String newRedshiftSessionName) {
		String oldRedshiftSessionName = redshiftSessionName;
		redshiftSessionName = newRedshiftSessionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME, oldRedshiftSessionName, redshiftSessionName));
	}

	/**
	 * Primitive int that starts at 0 and is returned unchanged.
	 */
	@Override
	public int getExpirationDuration() {
		return expirationDuration;
	}

	/**
	 * No range check is applied, so negative values are stored and reported as set by eIsSet.
	 */
	@Override
	public void setExpirationDuration(int newExpirationDuration) {
		int oldExpirationDuration = expirationDuration;
		expirationDuration = newExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__EXPIRATION_DURATION, oldExpirationDuration, expirationDuration));
	}

	/**
	 * This boolean starts true, so eIsSet reports it as set only after it is switched to false,
	 * and eUnset turns it back to true.
	 */
	@Override
	public boolean isUsessl() {
		return usessl;
	}

	/**
	 * Writing true on a fresh object still sends a notification whose old and new values are both
	 * true.
	 */
	@Override
	public void setUsessl(boolean newUsessl) {
		boolean oldUsessl = usessl;
		usessl = newUsessl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__USESSL, oldUsessl, usessl));
	}

	/**
	 * Returns the stored int; 0 is both the initial value and what eUnset restores.
	 */
	@Override
	public int getLogintimeout() {
		return logintimeout;
	}

	/**
	 * No validation is applied; for example, -5 is stored as is and eIsSet then reports true.
	 */
	@Override
	public void setLogintimeout(int newLogintimeout) {
		int oldLogintimeout = logintimeout;
		logintimeout = newLogintimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__LOGINTIMEOUT, oldLogintimeout, logintimeout));
	}

	/**
	 * Returns the stored int, which starts at 0.
	 */
	@Override
	public int getConnectiontimeout() {
		return connectiontimeout;
	}

	/**
	 * Reflective writes arrive here after eSet unboxes an Integer.
	 */
	@Override
	public void setConnectiontimeout(int newConnectiontimeout) {
		int oldConnectiontimeout = connectiontimeout;
		connectiontimeout = newConnectiontimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT, oldConnectiontimeout, connectiontimeout));
	}

	/**
	 * Returns the stored int unchanged; it starts at 0.
	 */
	@Override
	public int getClientExecutionTimeout() {
		return clientExecutionTimeout;
	}

	/**
	 * Because the default is 0, only a non-zero value makes eIsSet true for this feature.
	 */
	@Override
	public void setClientExecutionTimeout(int newClientExecutionTimeout) {
		int oldClientExecutionTimeout = clientExecutionTimeout;
		clientExecutionTimeout = newClientExecutionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT, oldClientExecutionTimeout, clientExecutionTimeout));
	}

	/**
	 * Returns the stored int; no relation to the minimum connection count is enforced on read.
	 */
	@Override
	public int getMaximumconnections() {
		return maximumconnections;
	}

	/**
	 * Stored without comparing against the minimum connection count, so a maximum below the
	 * minimum is accepted.
	 */
	@Override
	public void setMaximumconnections(int newMaximumconnections) {
		int oldMaximumconnections = maximumconnections;
		maximumconnections = newMaximumconnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS, oldMaximumconnections, maximumconnections));
	}

	/**
	 * Returns the field declared with its own default constant above; eGet and eSet reach it
	 * through the minimum connections feature ID.
	 */
	@Override
	public int getMinimumconnections() {
		return minimumconnections;
	}

	/**
	 * Follows the same notify-on-change pattern as the other setters, using the minimum
	 * connections feature ID so listeners can tell it apart from the maximum.
	 */
	@Override
	public void setMinimumconnections(int newMinimumconnections) {
		int oldMinimumconnections = minimumconnections;
		minimumconnections = newMinimumconnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__MINIMUMCONNECTIONS, oldMinimumconnections, minimumconnections));
	}

	/**
	 * Returns the stored int, which starts at 0.
	 */
	@Override
	public int getRequestTimeout() {
		return requestTimeout;
	}

	/**
	 * Reflective eSet and eUnset both route through here, so every change to this value produces a
	 * notification when one is required.
	 */
	@Override
	public void setRequestTimeout(int newRequestTimeout) {
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__REQUEST_TIMEOUT, oldRequestTimeout, requestTimeout));
	}

	/**
	 * Returns the stored retry count unchanged; it starts at 0.
	 */
	@Override
	public int getMaxErrorRetry() {
		return maxErrorRetry;
	}

	/**
	 * Any int is accepted; 0 is reported as unset by eIsSet because it equals the default.
	 */
	@Override
	public void setMaxErrorRetry(int newMaxErrorRetry) {
		int oldMaxErrorRetry = maxErrorRetry;
		maxErrorRetry = newMaxErrorRetry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__MAX_ERROR_RETRY, oldMaxErrorRetry, maxErrorRetry));
	}

	/**
	 * Null until written, as its default is null.
	 */
	@Override
	public String getSchema() {
		return schema;
	}

	/**
	 * Any non-null value makes eIsSet true for this feature; null makes it false again.
	 */
	@Override
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__SCHEMA, oldSchema, schema));
	}

	/**
	 * Returns the stored int, which starts at 0.
	 */
	@Override
	public int getThreads() {
		return threads;
	}

	/**
	 * For example, setting 4 makes eIsSet true and eGet return Integer 4; setting 0 afterwards
	 * makes eIsSet false again.
	 */
	@Override
	public void setThreads(int newThreads) {
		int oldThreads = threads;
		threads = newThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RedshiftPackage.REDSHIFT_CONNECTION__THREADS, oldThreads, threads));
	}

	/**
	 * Returns the live list, not a copy, so callers that add or remove entries change this object
	 * directly.
	 */
	@Override
	public EList<Entity> getEntityList() {
		// The list is created lazily so objects without entities carry none; eIsSet reads the
		// field directly so that asking does not force the creation.
		if (entityList == null) {
			// The list is given its owner and feature ID, so adding an Entity makes this object
			// its container and produces notifications tagged with the entity-list feature; an
			// Entity already contained elsewhere is moved here.
			entityList = new EObjectContainmentEList<Entity>(Entity.class, this, RedshiftPackage.REDSHIFT_CONNECTION__ENTITY_LIST);
		}
		return entityList;
	}

	/**
	 * Called by EMF when the containment of an Entity in this list is being dropped from the other
	 * side, such as when the entity is added to a different container.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RedshiftPackage.REDSHIFT_CONNECTION__ENTITY_LIST:
				// basicRemove takes the entity out without starting another inverse step, and any
				// resulting notification is added to msgs for the caller to dispatch.
				return ((InternalEList<?>) getEntityList()).basicRemove(otherEnd, msgs);
		}
		// Feature IDs other than the entity list are passed to the superclass unchanged.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read keyed by feature ID; the resolve and coreType flags matter only for IDs
	 * passed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RedshiftPackage.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE:
				return getAuthenticationType();
			case RedshiftPackage.REDSHIFT_CONNECTION__PROVIDER:
				return getProvider();
			case RedshiftPackage.REDSHIFT_CONNECTION__JDBCURL:
				return getJdbcurl();
			case RedshiftPackage.REDSHIFT_CONNECTION__CLUSTER_NAME:
				return getClusterName();
			case RedshiftPackage.REDSHIFT_CONNECTION__AWS_REGION:
				return getAwsRegion();
			case RedshiftPackage.REDSHIFT_CONNECTION__USERNAME:
				return getUsername();
			case RedshiftPackage.REDSHIFT_CONNECTION__PASSWORD:
				return getPassword();
			case RedshiftPackage.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL:
				return getOktaEndpointUrl();
			case RedshiftPackage.REDSHIFT_CONNECTION__PRINCIPAL_ARN:
				return getPrincipalArn();
			case RedshiftPackage.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION:
				// Primitive features are boxed for the Object return; for example, a stored 3600
				// comes back as Integer 3600.
				return Integer.valueOf(getTokenExpirationDuration());
			case RedshiftPackage.REDSHIFT_CONNECTION__ACCESSKEY:
				return getAccesskey();
			case RedshiftPackage.REDSHIFT_CONNECTION__SECRETKEY:
				return getSecretkey();
			case RedshiftPackage.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS:
				// Booleans are boxed with Boolean.valueOf, which returns the shared TRUE or FALSE
				// instance.
				return Boolean.valueOf(isUseCrossAccountAccess());
			case RedshiftPackage.REDSHIFT_CONNECTION__ROLEARN:
				return getRolearn();
			case RedshiftPackage.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME:
				return getRedshiftSessionName();
			case RedshiftPackage.REDSHIFT_CONNECTION__EXPIRATION_DURATION:
				return Integer.valueOf(getExpirationDuration());
			case RedshiftPackage.REDSHIFT_CONNECTION__USESSL:
				return Boolean.valueOf(isUsessl());
			case RedshiftPackage.REDSHIFT_CONNECTION__LOGINTIMEOUT:
				return Integer.valueOf(getLogintimeout());
			case RedshiftPackage.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT:
				return Integer.valueOf(getConnectiontimeout());
			case RedshiftPackage.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT:
				return Integer.valueOf(getClientExecutionTimeout());
			case RedshiftPackage.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS:
				return Integer.valueOf(getMaximumconnections());
			case RedshiftPackage.REDSHIFT_CONNECTION__REQUEST_TIMEOUT:
				return Integer.valueOf(getRequestTimeout());
			case RedshiftPackage.REDSHIFT_CONNECTION__MAX_ERROR_RETRY:
				return Integer.valueOf(getMaxErrorRetry());
			case RedshiftPackage.REDSHIFT_CONNECTION__SCHEMA:
				return getSchema();
			case RedshiftPackage.REDSHIFT_CONNECTION__THREADS:
				return Integer.valueOf(getThreads());
			case RedshiftPackage.REDSHIFT_CONNECTION__ENTITY_LIST:
				// Goes through the getter, so reading this feature reflectively creates the list
				// if it does not exist yet.
				return getEntityList();
			// This case sits at the end of the switch; case order has no effect on dispatch.
			case RedshiftPackage.REDSHIFT_CONNECTION__MINIMUMCONNECTIONS:
				return Integer.valueOf(getMinimumconnections());
		}
		// Unknown IDs go to the superclass, which handles its own features.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked suppression covers the cast of newValue to a collection of entities in the
	 * entity-list case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Values must already have the feature's type: a wrong type throws ClassCastException, and
		// null for an int or boolean feature throws NullPointerException on unboxing, while null
		// for a string feature is stored.
		switch (featureID) {
			case RedshiftPackage.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE:
				setAuthenticationType((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__PROVIDER:
				setProvider((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__JDBCURL:
				setJdbcurl((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__CLUSTER_NAME:
				setClusterName((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__AWS_REGION:
				setAwsRegion((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__USERNAME:
				setUsername((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__PASSWORD:
				setPassword((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL:
				setOktaEndpointUrl((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__PRINCIPAL_ARN:
				setPrincipalArn((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION:
				// The Integer is unboxed before the typed setter runs; for example, Integer 3600
				// stores 3600 and notifies as usual.
				setTokenExpirationDuration(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__ACCESSKEY:
				setAccesskey((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__SECRETKEY:
				setSecretkey((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS:
				setUseCrossAccountAccess(((Boolean) newValue).booleanValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__ROLEARN:
				setRolearn((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME:
				setRedshiftSessionName((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__EXPIRATION_DURATION:
				setExpirationDuration(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__USESSL:
				setUsessl(((Boolean) newValue).booleanValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__LOGINTIMEOUT:
				setLogintimeout(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT:
				setConnectiontimeout(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT:
				setClientExecutionTimeout(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS:
				setMaximumconnections(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__REQUEST_TIMEOUT:
				setRequestTimeout(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__MAX_ERROR_RETRY:
				setMaxErrorRetry(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__SCHEMA:
				setSchema((String) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__THREADS:
				setThreads(((Integer) newValue).intValue());
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__ENTITY_LIST:
				// Replacing the list means clearing it first, which removes the current entities
				// from this container before the new ones are added.
				getEntityList().clear();
				// addAll keeps the given order and makes this object the container of each added
				// entity.
				getEntityList().addAll((Collection<? extends Entity>) newValue);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__MINIMUMCONNECTIONS:
				setMinimumconnections(((Integer) newValue).intValue());
				return;
		}
		// Features this class does not declare are delegated so the superclass can store them.
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature's default through the typed setters rather than writing fields, so
	 * listeners receive the same SET notification they would for an ordinary write.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RedshiftPackage.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE:
				setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__JDBCURL:
				setJdbcurl(JDBCURL_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__CLUSTER_NAME:
				setClusterName(CLUSTER_NAME_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__AWS_REGION:
				setAwsRegion(AWS_REGION_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL:
				setOktaEndpointUrl(OKTA_ENDPOINT_URL_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__PRINCIPAL_ARN:
				setPrincipalArn(PRINCIPAL_ARN_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION:
				setTokenExpirationDuration(TOKEN_EXPIRATION_DURATION_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__ACCESSKEY:
				setAccesskey(ACCESSKEY_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__SECRETKEY:
				setSecretkey(SECRETKEY_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS:
				setUseCrossAccountAccess(USE_CROSS_ACCOUNT_ACCESS_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__ROLEARN:
				setRolearn(ROLEARN_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME:
				setRedshiftSessionName(REDSHIFT_SESSION_NAME_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__EXPIRATION_DURATION:
				setExpirationDuration(EXPIRATION_DURATION_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__USESSL:
				setUsessl(USESSL_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__LOGINTIMEOUT:
				setLogintimeout(LOGINTIMEOUT_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT:
				setConnectiontimeout(CONNECTIONTIMEOUT_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT:
				setClientExecutionTimeout(CLIENT_EXECUTION_TIMEOUT_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS:
				setMaximumconnections(MAXIMUMCONNECTIONS_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__REQUEST_TIMEOUT:
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__MAX_ERROR_RETRY:
				setMaxErrorRetry(MAX_ERROR_RETRY_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__SCHEMA:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__THREADS:
				setThreads(THREADS_EDEFAULT);
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__ENTITY_LIST:
				// The list is emptied but the list object is kept, so afterwards eIsSet reports
				// false through its isEmpty check.
				getEntityList().clear();
				return;
			case RedshiftPackage.REDSHIFT_CONNECTION__MINIMUMCONNECTIONS:
				setMinimumconnections(MINIMUMCONNECTIONS_EDEFAULT);
				return;
		}
		// Unknown IDs are reset by the superclass.
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default, by comparing the current field with the
	 * default constant.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RedshiftPackage.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE:
				// The null-checking form is needed because a default may be null; here it is, so
				// any non-null value, even an empty string, counts as set.
				return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
			case RedshiftPackage.REDSHIFT_CONNECTION__PROVIDER:
				// This default is non-null, so the equals branch runs; storing null makes this
				// return true.
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case RedshiftPackage.REDSHIFT_CONNECTION__JDBCURL:
				return JDBCURL_EDEFAULT == null ? jdbcurl != null : !JDBCURL_EDEFAULT.equals(jdbcurl);
			case RedshiftPackage.REDSHIFT_CONNECTION__CLUSTER_NAME:
				return CLUSTER_NAME_EDEFAULT == null ? clusterName != null : !CLUSTER_NAME_EDEFAULT.equals(clusterName);
			case RedshiftPackage.REDSHIFT_CONNECTION__AWS_REGION:
				return AWS_REGION_EDEFAULT == null ? awsRegion != null : !AWS_REGION_EDEFAULT.equals(awsRegion);
			case RedshiftPackage.REDSHIFT_CONNECTION__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case RedshiftPackage.REDSHIFT_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case RedshiftPackage.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL:
				return OKTA_ENDPOINT_URL_EDEFAULT == null ? oktaEndpointUrl != null : !OKTA_ENDPOINT_URL_EDEFAULT.equals(oktaEndpointUrl);
			case RedshiftPackage.REDSHIFT_CONNECTION__PRINCIPAL_ARN:
				return PRINCIPAL_ARN_EDEFAULT == null ? principalArn != null : !PRINCIPAL_ARN_EDEFAULT.equals(principalArn);
			case RedshiftPackage.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION:
				// Primitive features compare by value; for example, 3600 gives true and 0 gives
				// false.
				return tokenExpirationDuration != TOKEN_EXPIRATION_DURATION_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__ACCESSKEY:
				return ACCESSKEY_EDEFAULT == null ? accesskey != null : !ACCESSKEY_EDEFAULT.equals(accesskey);
			case RedshiftPackage.REDSHIFT_CONNECTION__SECRETKEY:
				return SECRETKEY_EDEFAULT == null ? secretkey != null : !SECRETKEY_EDEFAULT.equals(secretkey);
			case RedshiftPackage.REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS:
				return useCrossAccountAccess != USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__ROLEARN:
				return ROLEARN_EDEFAULT == null ? rolearn != null : !ROLEARN_EDEFAULT.equals(rolearn);
			case RedshiftPackage.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME:
				return REDSHIFT_SESSION_NAME_EDEFAULT == null ? redshiftSessionName != null : !REDSHIFT_SESSION_NAME_EDEFAULT.equals(redshiftSessionName);
			case RedshiftPackage.REDSHIFT_CONNECTION__EXPIRATION_DURATION:
				return expirationDuration != EXPIRATION_DURATION_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__USESSL:
				// Because the default is true, this returns true only while the flag is false.
				return usessl != USESSL_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__LOGINTIMEOUT:
				return logintimeout != LOGINTIMEOUT_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__CONNECTIONTIMEOUT:
				return connectiontimeout != CONNECTIONTIMEOUT_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT:
				return clientExecutionTimeout != CLIENT_EXECUTION_TIMEOUT_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS:
				return maximumconnections != MAXIMUMCONNECTIONS_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__REQUEST_TIMEOUT:
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__MAX_ERROR_RETRY:
				return maxErrorRetry != MAX_ERROR_RETRY_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__SCHEMA:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case RedshiftPackage.REDSHIFT_CONNECTION__THREADS:
				return threads != THREADS_EDEFAULT;
			case RedshiftPackage.REDSHIFT_CONNECTION__ENTITY_LIST:
				// Reads the field rather than calling getEntityList(), so no list is created; a
				// null list and an empty one both mean unset.
				return entityList != null && !entityList.isEmpty();
			case RedshiftPackage.REDSHIFT_CONNECTION__MINIMUMCONNECTIONS:
				return minimumconnections != MINIMUMCONNECTIONS_EDEFAULT;
		}
		// Unknown IDs are answered by the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned, and the attribute fields are not
		// appended.
		if (eIsProxy())
			return super.toString();

		// Builds on the superclass text and appends each attribute as name and value in
		// declaration order; null strings are appended as the text "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (authenticationType: ");
		result.append(authenticationType);
		result.append(", provider: ");
		result.append(provider);
		result.append(", jdbcurl: ");
		result.append(jdbcurl);
		result.append(", clusterName: ");
		result.append(clusterName);
		result.append(", awsRegion: ");
		result.append(awsRegion);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", oktaEndpointUrl: ");
		result.append(oktaEndpointUrl);
		result.append(", principalArn: ");
		result.append(principalArn);
		result.append(", tokenExpirationDuration: ");
		result.append(tokenExpirationDuration);
		result.append(", accesskey: ");
		result.append(accesskey);
		result.append(", secretkey: ");
		result.append(secretkey);
		result.append(", useCrossAccountAccess: ");
		result.append(useCrossAccountAccess);
		result.append(", rolearn: ");
		result.append(rolearn);
		result.append(", redshiftSessionName: ");
		result.append(redshiftSessionName);
		result.append(", expirationDuration: ");
		result.append(expirationDuration);
		result.append(", usessl: ");
		result.append(usessl);
		result.append(", logintimeout: ");
		result.append(logintimeout);
		result.append(", connectiontimeout: ");
		result.append(connectiontimeout);
		result.append(", clientExecutionTimeout: ");
		result.append(clientExecutionTimeout);
		result.append(", maximumconnections: ");
		result.append(maximumconnections);
		result.append(", requestTimeout: ");
		result.append(requestTimeout);
		result.append(", maxErrorRetry: ");
		result.append(maxErrorRetry);
		result.append(", schema: ");
		result.append(schema);
		result.append(", threads: ");
		result.append(threads);
		// Closes the parenthesised attribute list opened by the first append.
		result.append(')');
		return result.toString();
	}

}
