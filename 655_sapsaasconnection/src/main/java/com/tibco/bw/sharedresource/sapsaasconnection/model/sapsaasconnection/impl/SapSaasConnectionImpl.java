package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl;

import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Sap Saas Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getUid <em>Uid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getProductType <em>Product Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getHubUrl <em>Hub Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getHubUserName <em>Hub User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getHubPassword <em>Hub Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getTenantUrl <em>Tenant Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getTenantUserName <em>Tenant User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getTenantPassword <em>Tenant Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getTenantType <em>Tenant Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getThreadNum <em>Thread Num</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#isBasicAuth <em>Basic Auth</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getBusinessUserEmail <em>Business User Email</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getClientId <em>Client Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getKeystoreUrl <em>Keystore Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getKeystorePassword <em>Keystore Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getKeystoreType <em>Keystore Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getKeyAliasName <em>Key Alias Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getKeyAliasPassword <em>Key Alias Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getApiKey <em>Api Key</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getUserId <em>User Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getApiUrl <em>Api Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getCompanyId <em>Company Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionImpl#getX509Certificate <em>X509 Certificate</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SapSaasConnectionImpl extends SubstitutableObjectImpl implements SapSaasConnection {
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
	 * The default value of the '{@link #getProductType() <em>Product Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProductType()
	 * @generated
	 * @ordered
	 */
	protected static final String PRODUCT_TYPE_EDEFAULT = "SAP SuccessFactors";

	/**
	 * The cached value of the '{@link #getProductType() <em>Product Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProductType()
	 * @generated
	 * @ordered
	 */
	protected String productType = PRODUCT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHubUrl() <em>Hub Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String HUB_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHubUrl() <em>Hub Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUrl()
	 * @generated
	 * @ordered
	 */
	protected String hubUrl = HUB_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getHubUserName() <em>Hub User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String HUB_USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHubUserName() <em>Hub User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUserName()
	 * @generated
	 * @ordered
	 */
	protected String hubUserName = HUB_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHubPassword() <em>Hub Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String HUB_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHubPassword() <em>Hub Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubPassword()
	 * @generated
	 * @ordered
	 */
	protected String hubPassword = HUB_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantUrl() <em>Tenant Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTenantUrl() <em>Tenant Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUrl()
	 * @generated
	 * @ordered
	 */
	protected String tenantUrl = TENANT_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantUserName() <em>Tenant User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTenantUserName() <em>Tenant User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUserName()
	 * @generated
	 * @ordered
	 */
	protected String tenantUserName = TENANT_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantPassword() <em>Tenant Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTenantPassword() <em>Tenant Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantPassword()
	 * @generated
	 * @ordered
	 */
	protected String tenantPassword = TENANT_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantType() <em>Tenant Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantType()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_TYPE_EDEFAULT = "Sandbox";

	/**
	 * The cached value of the '{@link #getTenantType() <em>Tenant Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantType()
	 * @generated
	 * @ordered
	 */
	protected String tenantType = TENANT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAuthType()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_TYPE_EDEFAULT = "Basic Authentication";

	/**
	 * The cached value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAuthType()
	 * @generated
	 * @ordered
	 */
	protected String authType = AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadNum()
	 * @generated
	 * @ordered
	 */
	protected static final int THREAD_NUM_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadNum()
	 * @generated
	 * @ordered
	 */
	protected int threadNum = THREAD_NUM_EDEFAULT;

	/**
	 * The default value of the '{@link #isBasicAuth() <em>Basic Auth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBasicAuth()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BASIC_AUTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBasicAuth() <em>Basic Auth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBasicAuth()
	 * @generated
	 * @ordered
	 */
	protected boolean basicAuth = BASIC_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getBusinessUserEmail() <em>Business User Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBusinessUserEmail()
	 * @generated
	 * @ordered
	 */
	protected static final String BUSINESS_USER_EMAIL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBusinessUserEmail() <em>Business User Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBusinessUserEmail()
	 * @generated
	 * @ordered
	 */
	protected String businessUserEmail = BUSINESS_USER_EMAIL_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientId()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientId()
	 * @generated
	 * @ordered
	 */
	protected String clientId = CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreUrl()
	 * @generated
	 * @ordered
	 */
	protected String keystoreUrl = KEYSTORE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystorePassword()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystorePassword()
	 * @generated
	 * @ordered
	 */
	protected String keystorePassword = KEYSTORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreType()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_TYPE_EDEFAULT = "JKS";

	/**
	 * The cached value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreType()
	 * @generated
	 * @ordered
	 */
	protected String keystoreType = KEYSTORE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasName()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_ALIAS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasName()
	 * @generated
	 * @ordered
	 */
	protected String keyAliasName = KEY_ALIAS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_ALIAS_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasPassword()
	 * @generated
	 * @ordered
	 */
	protected String keyAliasPassword = KEY_ALIAS_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getApiKey() <em>Api Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApiKey()
	 * @generated
	 * @ordered
	 */
	protected static final String API_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApiKey() <em>Api Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApiKey()
	 * @generated
	 * @ordered
	 */
	protected String apiKey = API_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserId() <em>User Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserId()
	 * @generated
	 * @ordered
	 */
	protected static final String USER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserId() <em>User Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserId()
	 * @generated
	 * @ordered
	 */
	protected String userId = USER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getApiUrl() <em>Api Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApiUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String API_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getApiUrl() <em>Api Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApiUrl()
	 * @generated
	 * @ordered
	 */
	protected String apiUrl = API_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompanyId() <em>Company Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompanyId()
	 * @generated
	 * @ordered
	 */
	protected static final String COMPANY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompanyId() <em>Company Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompanyId()
	 * @generated
	 * @ordered
	 */
	protected String companyId = COMPANY_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getX509Certificate() <em>X509 Certificate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getX509Certificate()
	 * @generated
	 * @ordered
	 */
	protected static final String X509_CERTIFICATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getX509Certificate() <em>X509 Certificate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getX509Certificate()
	 * @generated
	 * @ordered
	 */
	protected String x509Certificate = X509_CERTIFICATE_EDEFAULT;

	protected static final String REALM_EDEFAULT = null;

	protected String realm = REALM_EDEFAULT;

	protected static final String OAUTH2_URL_EDEFAULT = null;

	protected String oauth2Url = OAUTH2_URL_EDEFAULT;

	protected SapSaasConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__UID, oldUid, uid));
	}

	@Override
	public String getProductType() {
		return productType;
	}

	@Override
	public void setProductType(String newProductType) {
		String oldProductType = productType;
		productType = newProductType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__PRODUCT_TYPE, oldProductType, productType));
	}

	@Override
	public String getHubUrl() {
		return hubUrl;
	}

	@Override
	public void setHubUrl(String newHubUrl) {
		String oldHubUrl = hubUrl;
		hubUrl = newHubUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_URL, oldHubUrl, hubUrl));
	}

	@Override
	public String getHubUserName() {
		return hubUserName;
	}

	@Override
	public void setHubUserName(String newHubUserName) {
		String oldHubUserName = hubUserName;
		hubUserName = newHubUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_USER_NAME, oldHubUserName, hubUserName));
	}

	@Override
	public String getHubPassword() {
		return hubPassword;
	}

	@Override
	public void setHubPassword(String newHubPassword) {
		String oldHubPassword = hubPassword;
		hubPassword = newHubPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_PASSWORD, oldHubPassword, hubPassword));
	}

	@Override
	public String getTenantUrl() {
		return tenantUrl;
	}

	@Override
	public void setTenantUrl(String newTenantUrl) {
		String oldTenantUrl = tenantUrl;
		tenantUrl = newTenantUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_URL, oldTenantUrl, tenantUrl));
	}

	@Override
	public String getTenantUserName() {
		return tenantUserName;
	}

	@Override
	public void setTenantUserName(String newTenantUserName) {
		String oldTenantUserName = tenantUserName;
		tenantUserName = newTenantUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_USER_NAME, oldTenantUserName, tenantUserName));
	}

	@Override
	public String getTenantPassword() {
		return tenantPassword;
	}

	@Override
	public void setTenantPassword(String newTenantPassword) {
		String oldTenantPassword = tenantPassword;
		tenantPassword = newTenantPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_PASSWORD, oldTenantPassword, tenantPassword));
	}

	@Override
	public String getTenantType() {
		return tenantType;
	}

	@Override
	public void setTenantType(String newTenantType) {
		String oldTenantType = tenantType;
		tenantType = newTenantType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_TYPE, oldTenantType, tenantType));
	}

	@Override
	public String getAuthType() {
		return authType;
	}

	@Override
	public void setAuthType(String newAuthType) {
		String oldAuthType = authType;
		authType = newAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__AUTH_TYPE, oldAuthType, authType));
	}

	@Override
	public int getThreadNum() {
		return threadNum;
	}

	@Override
	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__THREAD_NUM, oldThreadNum, threadNum));
	}

	@Override
	public boolean isBasicAuth() {
		return basicAuth;
	}

	@Override
	public void setBasicAuth(boolean newBasicAuth) {
		boolean oldBasicAuth = basicAuth;
		basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BASIC_AUTH, oldBasicAuth, basicAuth));
	}

	@Override
	public String getBusinessUserEmail() {
		return businessUserEmail;
	}

	@Override
	public void setBusinessUserEmail(String newBusinessUserEmail) {
		String oldBusinessUserEmail = businessUserEmail;
		businessUserEmail = newBusinessUserEmail;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL, oldBusinessUserEmail, businessUserEmail));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__CLIENT_ID, oldClientId, clientId));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_URL, oldKeystoreUrl, keystoreUrl));
	}

	@Override
	public String getKeystorePassword() {
		return keystorePassword;
	}

	@Override
	public void setKeystorePassword(String newKeystorePassword) {
		String oldKeystorePassword = keystorePassword;
		keystorePassword = newKeystorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD, oldKeystorePassword, keystorePassword));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_TYPE, oldKeystoreType, keystoreType));
	}

	@Override
	public String getKeyAliasName() {
		return keyAliasName;
	}

	@Override
	public void setKeyAliasName(String newKeyAliasName) {
		String oldKeyAliasName = keyAliasName;
		keyAliasName = newKeyAliasName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME, oldKeyAliasName, keyAliasName));
	}

	@Override
	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	@Override
	public void setKeyAliasPassword(String newKeyAliasPassword) {
		String oldKeyAliasPassword = keyAliasPassword;
		keyAliasPassword = newKeyAliasPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD, oldKeyAliasPassword, keyAliasPassword));
	}

	@Override
	public String getApiKey() {
		return apiKey;
	}

	@Override
	public void setApiKey(String newApiKey) {
		String oldApiKey = apiKey;
		apiKey = newApiKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_KEY, oldApiKey, apiKey));
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserId(String newUserId) {
		String oldUserId = userId;
		userId = newUserId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__USER_ID, oldUserId, userId));
	}

	@Override
	public String getApiUrl() {
		return apiUrl;
	}

	@Override
	public void setApiUrl(String newApiUrl) {
		String oldApiUrl = apiUrl;
		apiUrl = newApiUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_URL, oldApiUrl, apiUrl));
	}

	@Override
	public String getCompanyId() {
		return companyId;
	}

	@Override
	public void setCompanyId(String newCompanyId) {
		String oldCompanyId = companyId;
		companyId = newCompanyId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__COMPANY_ID, oldCompanyId, companyId));
	}

	@Override
	public String getX509Certificate() {
		return x509Certificate;
	}

	@Override
	public void setX509Certificate(String newX509Certificate) {
		String oldX509Certificate = x509Certificate;
		x509Certificate = newX509Certificate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__X509_CERTIFICATE, oldX509Certificate, x509Certificate));
	}

	@Override
	public String getRealm() {
		return realm;
	}

	@Override
	public void setRealm(String newRealm) {
		String oldRealm = realm;
		realm = newRealm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__REALM, oldRealm, realm));
	}

	@Override
	public String getOAuth2Url() {
		return oauth2Url;
	}

	@Override
	public void setOAuth2Url(String newOAuth2Url) {
		String oldOAuth2Url = oauth2Url;
		oauth2Url = newOAuth2Url;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapSaasConnectionPackage.SAP_SAAS_CONNECTION__OAUTH2_URL, oldOAuth2Url, oauth2Url));
	}

	// Feature IDs follow the order of the attributes above, starting at 1 (uid) up to 26 (oauth2Url).
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__UID:
				return getUid();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__PRODUCT_TYPE:
				return getProductType();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_URL:
				return getHubUrl();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_USER_NAME:
				return getHubUserName();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_PASSWORD:
				return getHubPassword();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_URL:
				return getTenantUrl();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_USER_NAME:
				return getTenantUserName();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_PASSWORD:
				return getTenantPassword();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_TYPE:
				return getTenantType();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__AUTH_TYPE:
				return getAuthType();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__THREAD_NUM:
				return getThreadNum();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BASIC_AUTH:
				return isBasicAuth();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL:
				return getBusinessUserEmail();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__CLIENT_ID:
				return getClientId();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_URL:
				return getKeystoreUrl();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD:
				return getKeystorePassword();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_TYPE:
				return getKeystoreType();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME:
				return getKeyAliasName();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD:
				return getKeyAliasPassword();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_KEY:
				return getApiKey();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__USER_ID:
				return getUserId();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_URL:
				return getApiUrl();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__COMPANY_ID:
				return getCompanyId();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__X509_CERTIFICATE:
				return getX509Certificate();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__REALM:
				return getRealm();
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__OAUTH2_URL:
				return getOAuth2Url();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__UID:
				setUid((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__PRODUCT_TYPE:
				setProductType((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_URL:
				setHubUrl((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_USER_NAME:
				setHubUserName((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_PASSWORD:
				setHubPassword((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_URL:
				setTenantUrl((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_USER_NAME:
				setTenantUserName((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_PASSWORD:
				setTenantPassword((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_TYPE:
				setTenantType((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__AUTH_TYPE:
				setAuthType((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__THREAD_NUM:
				setThreadNum((Integer)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BASIC_AUTH:
				setBasicAuth((Boolean)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL:
				setBusinessUserEmail((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__CLIENT_ID:
				setClientId((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_URL:
				setKeystoreUrl((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD:
				setKeystorePassword((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_TYPE:
				setKeystoreType((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME:
				setKeyAliasName((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_KEY:
				setApiKey((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__USER_ID:
				setUserId((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_URL:
				setApiUrl((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__COMPANY_ID:
				setCompanyId((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__X509_CERTIFICATE:
				setX509Certificate((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__REALM:
				setRealm((String)newValue);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__OAUTH2_URL:
				setOAuth2Url((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__UID:
				setUid(UID_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__PRODUCT_TYPE:
				setProductType(PRODUCT_TYPE_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_URL:
				setHubUrl(HUB_URL_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_USER_NAME:
				setHubUserName(HUB_USER_NAME_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_PASSWORD:
				setHubPassword(HUB_PASSWORD_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_URL:
				setTenantUrl(TENANT_URL_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_USER_NAME:
				setTenantUserName(TENANT_USER_NAME_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_PASSWORD:
				setTenantPassword(TENANT_PASSWORD_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_TYPE:
				setTenantType(TENANT_TYPE_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__AUTH_TYPE:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__THREAD_NUM:
				setThreadNum(THREAD_NUM_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BASIC_AUTH:
				setBasicAuth(BASIC_AUTH_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL:
				setBusinessUserEmail(BUSINESS_USER_EMAIL_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__CLIENT_ID:
				setClientId(CLIENT_ID_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_URL:
				setKeystoreUrl(KEYSTORE_URL_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD:
				setKeystorePassword(KEYSTORE_PASSWORD_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_TYPE:
				setKeystoreType(KEYSTORE_TYPE_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME:
				setKeyAliasName(KEY_ALIAS_NAME_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword(KEY_ALIAS_PASSWORD_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_KEY:
				setApiKey(API_KEY_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__USER_ID:
				setUserId(USER_ID_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_URL:
				setApiUrl(API_URL_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__COMPANY_ID:
				setCompanyId(COMPANY_ID_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__X509_CERTIFICATE:
				setX509Certificate(X509_CERTIFICATE_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__REALM:
				setRealm(REALM_EDEFAULT);
				return;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__OAUTH2_URL:
				setOAuth2Url(OAUTH2_URL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__UID:
				return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__PRODUCT_TYPE:
				return PRODUCT_TYPE_EDEFAULT == null ? productType != null : !PRODUCT_TYPE_EDEFAULT.equals(productType);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_URL:
				return HUB_URL_EDEFAULT == null ? hubUrl != null : !HUB_URL_EDEFAULT.equals(hubUrl);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_USER_NAME:
				return HUB_USER_NAME_EDEFAULT == null ? hubUserName != null : !HUB_USER_NAME_EDEFAULT.equals(hubUserName);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__HUB_PASSWORD:
				return HUB_PASSWORD_EDEFAULT == null ? hubPassword != null : !HUB_PASSWORD_EDEFAULT.equals(hubPassword);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_URL:
				return TENANT_URL_EDEFAULT == null ? tenantUrl != null : !TENANT_URL_EDEFAULT.equals(tenantUrl);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_USER_NAME:
				return TENANT_USER_NAME_EDEFAULT == null ? tenantUserName != null : !TENANT_USER_NAME_EDEFAULT.equals(tenantUserName);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_PASSWORD:
				return TENANT_PASSWORD_EDEFAULT == null ? tenantPassword != null : !TENANT_PASSWORD_EDEFAULT.equals(tenantPassword);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__TENANT_TYPE:
				return TENANT_TYPE_EDEFAULT == null ? tenantType != null : !TENANT_TYPE_EDEFAULT.equals(tenantType);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__AUTH_TYPE:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__THREAD_NUM:
				return threadNum != THREAD_NUM_EDEFAULT;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BASIC_AUTH:
				return basicAuth != BASIC_AUTH_EDEFAULT;
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL:
				return BUSINESS_USER_EMAIL_EDEFAULT == null ? businessUserEmail != null : !BUSINESS_USER_EMAIL_EDEFAULT.equals(businessUserEmail);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__CLIENT_ID:
				return CLIENT_ID_EDEFAULT == null ? clientId != null : !CLIENT_ID_EDEFAULT.equals(clientId);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_URL:
				return KEYSTORE_URL_EDEFAULT == null ? keystoreUrl != null : !KEYSTORE_URL_EDEFAULT.equals(keystoreUrl);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD:
				return KEYSTORE_PASSWORD_EDEFAULT == null ? keystorePassword != null : !KEYSTORE_PASSWORD_EDEFAULT.equals(keystorePassword);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEYSTORE_TYPE:
				return KEYSTORE_TYPE_EDEFAULT == null ? keystoreType != null : !KEYSTORE_TYPE_EDEFAULT.equals(keystoreType);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME:
				return KEY_ALIAS_NAME_EDEFAULT == null ? keyAliasName != null : !KEY_ALIAS_NAME_EDEFAULT.equals(keyAliasName);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD:
				return KEY_ALIAS_PASSWORD_EDEFAULT == null ? keyAliasPassword != null : !KEY_ALIAS_PASSWORD_EDEFAULT.equals(keyAliasPassword);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_KEY:
				return API_KEY_EDEFAULT == null ? apiKey != null : !API_KEY_EDEFAULT.equals(apiKey);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__USER_ID:
				return USER_ID_EDEFAULT == null ? userId != null : !USER_ID_EDEFAULT.equals(userId);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__API_URL:
				return API_URL_EDEFAULT == null ? apiUrl != null : !API_URL_EDEFAULT.equals(apiUrl);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__COMPANY_ID:
				return COMPANY_ID_EDEFAULT == null ? companyId != null : !COMPANY_ID_EDEFAULT.equals(companyId);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__X509_CERTIFICATE:
				return X509_CERTIFICATE_EDEFAULT == null ? x509Certificate != null : !X509_CERTIFICATE_EDEFAULT.equals(x509Certificate);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__REALM:
				return REALM_EDEFAULT == null ? realm != null : !REALM_EDEFAULT.equals(realm);
			case SapSaasConnectionPackage.SAP_SAAS_CONNECTION__OAUTH2_URL:
				return OAUTH2_URL_EDEFAULT == null ? oauth2Url != null : !OAUTH2_URL_EDEFAULT.equals(oauth2Url);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uid: ");
		result.append(uid);
		result.append(", productType: ");
		result.append(productType);
		result.append(", hubUrl: ");
		result.append(hubUrl);
		result.append(", hubUserName: ");
		result.append(hubUserName);
		result.append(", hubPassword: ");
		result.append(hubPassword);
		result.append(", tenantUrl: ");
		result.append(tenantUrl);
		result.append(", tenantUserName: ");
		result.append(tenantUserName);
		result.append(", tenantPassword: ");
		result.append(tenantPassword);
		result.append(", tenantType: ");
		result.append(tenantType);
		result.append(", authType: ");
		result.append(authType);
		result.append(", threadNum: ");
		result.append(threadNum);
		result.append(", basicAuth: ");
		result.append(basicAuth);
		result.append(", businessUserEmail: ");
		result.append(businessUserEmail);
		result.append(", clientId: ");
		result.append(clientId);
		result.append(", keystoreUrl: ");
		result.append(keystoreUrl);
		result.append(", keystorePassword: ");
		result.append(keystorePassword);
		result.append(", keystoreType: ");
		result.append(keystoreType);
		result.append(", keyAliasName: ");
		result.append(keyAliasName);
		result.append(", keyAliasPassword: ");
		result.append(keyAliasPassword);
		result.append(", apiKey: ");
		result.append(apiKey);
		result.append(", userId: ");
		result.append(userId);
		result.append(", apiUrl: ");
		result.append(apiUrl);
		result.append(", companyId: ");
		result.append(companyId);
		result.append(", x509Certificate: ");
		result.append(x509Certificate);
		result.append(", realm: ");
		result.append(realm);
		result.append(", oauth2Url: ");
		result.append(oauth2Url);
		result.append(')');
		return result.toString();
	}

} //SapSaasConnectionImpl
