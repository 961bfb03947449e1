package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>S4 Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getHubUrl <em>Hub Url</em>}</li>
 * <li>{@link #getHubUserName <em>Hub User Name</em>}</li>
 * <li>{@link #getHubPassword <em>Hub Password</em>}</li>
 * <li>{@link #getTenantUrl <em>Tenant Url</em>}</li>
 * <li>{@link #getTenantUserName <em>Tenant User Name</em>}</li>
 * <li>{@link #getTenantPassword <em>Tenant Password</em>}</li>
 * <li>{@link #getTenantType <em>Tenant Type</em>}</li>
 * <li>{@link #getAuthType <em>Auth Type</em>}</li>
 * <li>{@link #getThreadNum <em>Thread Num</em>}</li>
 * <li>{@link #isBasicAuth <em>Basic Auth</em>}</li>
 * <li>{@link #getBusinessUserEmail <em>Business User Email</em>}</li>
 * <li>{@link #getClientId <em>Client Id</em>}</li>
 * <li>{@link #getKeystoreUrl <em>Keystore Url</em>}</li>
 * <li>{@link #getKeystorePassword <em>Keystore Password</em>}</li>
 * <li>{@link #getKeystoreType <em>Keystore Type</em>}</li>
 * <li>{@link #getKeyAliasName <em>Key Alias Name</em>}</li>
 * <li>{@link #getKeyAliasPassword <em>Key Alias Password</em>}</li>
 * <li>{@link #getPrivateUserName <em>Private User Name</em>}</li>
 * <li>{@link #getPrivatePassword <em>Private Password</em>}</li>
 * <li>{@link #getPrivateHostName <em>Private Host Name</em>}</li>
 * <li>{@link #getPrivatePort <em>Private Port</em>}</li>
 * <li>{@link #getPrivateRequestURI <em>Private Request URI</em>}</li>
 * <li>{@link #getPrivateAuthType <em>Private Auth Type</em>}</li>
 * <li>{@link #getSystemType <em>System Type</em>}</li>
 * <li>{@link #getServiceUserName <em>Service User Name</em>}</li>
 * <li>{@link #getServiceUserPassword <em>Service User Password</em>}</li>
 * <li>{@link #getScope <em>Scope</em>}</li>
 * <li>{@link #isActivityReferenced <em>Activity Referenced</em>}</li>
 * <li>{@link #getConnectionId <em>Connection Id</em>}</li>
 * </ul>
 * </p>
 */
public class S4ConnectionImpl extends SubstitutableObjectImpl implements S4Connection {
    /**
     * The default value of the '{@link #getHubUrl() <em>Hub Url</em>}' attribute.
     * 
     * @see #getHubUrl()
     */
    protected static final String HUB_URL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHubUrl() <em>Hub Url</em>}' attribute.
     * 
     * @see #getHubUrl()
     */
    protected String hubUrl = HUB_URL_EDEFAULT;

    /**
     * The default value of the '{@link #getHubUserName() <em>Hub User Name</em>}' attribute.
     * 
     * @see #getHubUserName()
     */
    protected static final String HUB_USER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHubUserName() <em>Hub User Name</em>}' attribute.
     * 
     * @see #getHubUserName()
     */
    protected String hubUserName = HUB_USER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getHubPassword() <em>Hub Password</em>}' attribute.
     * 
     * @see #getHubPassword()
     */
    protected static final String HUB_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHubPassword() <em>Hub Password</em>}' attribute.
     * 
     * @see #getHubPassword()
     */
    protected String hubPassword = HUB_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getTenantUrl() <em>Tenant Url</em>}' attribute.
     * 
     * @see #getTenantUrl()
     */
    protected static final String TENANT_URL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTenantUrl() <em>Tenant Url</em>}' attribute.
     * 
     * @see #getTenantUrl()
     */
    protected String tenantUrl = TENANT_URL_EDEFAULT;

    /**
     * The default value of the '{@link #getTenantUserName() <em>Tenant User Name</em>}' attribute.
     * 
     * @see #getTenantUserName()
     */
    protected static final String TENANT_USER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTenantUserName() <em>Tenant User Name</em>}' attribute.
     * 
     * @see #getTenantUserName()
     */
    protected String tenantUserName = TENANT_USER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getTenantPassword() <em>Tenant Password</em>}' attribute.
     * 
     * @see #getTenantPassword()
     */
    protected static final String TENANT_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTenantPassword() <em>Tenant Password</em>}' attribute.
     * 
     * @see #getTenantPassword()
     */
    protected String tenantPassword = TENANT_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getTenantType() <em>Tenant Type</em>}' attribute.
     * 
     * @see #getTenantType()
     */
    protected static final String TENANT_TYPE_EDEFAULT = "Sandbox";

    /**
     * The cached value of the '{@link #getTenantType() <em>Tenant Type</em>}' attribute.
     * 
     * @see #getTenantType()
     */
    protected String tenantType = TENANT_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
     * 
     * @see #getAuthType()
     */
    protected static final String AUTH_TYPE_EDEFAULT = "Basic Authentication";

    /**
     * The cached value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
     * 
     * @see #getAuthType()
     */
    protected String authType = AUTH_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
     * 
     * @see #getThreadNum()
     */
    protected static final int THREAD_NUM_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
     * 
     * @see #getThreadNum()
     */
    protected int threadNum = THREAD_NUM_EDEFAULT;

    /**
     * The default value of the '{@link #isBasicAuth() <em>Basic Auth</em>}' attribute.
     * 
     * @see #isBasicAuth()
     */
    protected static final boolean BASIC_AUTH_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBasicAuth() <em>Basic Auth</em>}' attribute.
     * 
     * @see #isBasicAuth()
     */
    protected boolean basicAuth = BASIC_AUTH_EDEFAULT;

    /**
     * The default value of the '{@link #getBusinessUserEmail() <em>Business User Email</em>}'
     * attribute.
     * 
     * @see #getBusinessUserEmail()
     */
    protected static final String BUSINESS_USER_EMAIL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBusinessUserEmail() <em>Business User Email</em>}'
     * attribute.
     * 
     * @see #getBusinessUserEmail()
     */
    protected String businessUserEmail = BUSINESS_USER_EMAIL_EDEFAULT;

    /**
     * The default value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
     * 
     * @see #getClientId()
     */
    protected static final String CLIENT_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
     * 
     * @see #getClientId()
     */
    protected String clientId = CLIENT_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
     * 
     * @see #getKeystoreUrl()
     */
    protected static final String KEYSTORE_URL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
     * 
     * @see #getKeystoreUrl()
     */
    protected String keystoreUrl = KEYSTORE_URL_EDEFAULT;

    /**
     * The default value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}'
     * attribute.
     * 
     * @see #getKeystorePassword()
     */
    protected static final String KEYSTORE_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute.
     * 
     * @see #getKeystorePassword()
     */
    protected String keystorePassword = KEYSTORE_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
     * 
     * @see #getKeystoreType()
     */
    protected static final String KEYSTORE_TYPE_EDEFAULT = "JKS";

    /**
     * The cached value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
     * 
     * @see #getKeystoreType()
     */
    protected String keystoreType = KEYSTORE_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
     * 
     * @see #getKeyAliasName()
     */
    protected static final String KEY_ALIAS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
     * 
     * @see #getKeyAliasName()
     */
    protected String keyAliasName = KEY_ALIAS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}'
     * attribute.
     * 
     * @see #getKeyAliasPassword()
     */
    protected static final String KEY_ALIAS_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}'
     * attribute.
     * 
     * @see #getKeyAliasPassword()
     */
    protected String keyAliasPassword = KEY_ALIAS_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getPrivateUserName() <em>Private User Name</em>}' attribute.
     * 
     * @see #getPrivateUserName()
     */
    protected static final String PRIVATE_USER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPrivateUserName() <em>Private User Name</em>}' attribute.
     * 
     * @see #getPrivateUserName()
     */
    protected String privateUserName = PRIVATE_USER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getPrivatePassword() <em>Private Password</em>}' attribute.
     * 
     * @see #getPrivatePassword()
     */
    protected static final String PRIVATE_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPrivatePassword() <em>Private Password</em>}' attribute.
     * 
     * @see #getPrivatePassword()
     */
    protected String privatePassword = PRIVATE_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getPrivateHostName() <em>Private Host Name</em>}' attribute.
     * 
     * @see #getPrivateHostName()
     */
    protected static final String PRIVATE_HOST_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPrivateHostName() <em>Private Host Name</em>}' attribute.
     * 
     * @see #getPrivateHostName()
     */
    protected String privateHostName = PRIVATE_HOST_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getPrivatePort() <em>Private Port</em>}' attribute.
     * 
     * @see #getPrivatePort()
     */
    protected static final String PRIVATE_PORT_EDEFAULT = "443";

    /**
     * The cached value of the '{@link #getPrivatePort() <em>Private Port</em>}' attribute.
     * 
     * @see #getPrivatePort()
     */
    protected String privatePort = PRIVATE_PORT_EDEFAULT;

    /**
     * The default value of the '{@link #getPrivateRequestURI() <em>Private Request URI</em>}'
     * attribute.
     * 
     * @see #getPrivateRequestURI()
     */
    protected static final String PRIVATE_REQUEST_URI_EDEFAULT = "/sap/opu/odata/";

    /**
     * The cached value of the '{@link #getPrivateRequestURI() <em>Private Request URI</em>}'
     * attribute.
     * 
     * @see #getPrivateRequestURI()
     */
    protected String privateRequestURI = PRIVATE_REQUEST_URI_EDEFAULT;

    /**
     * The default value of the '{@link #getPrivateAuthType() <em>Private Auth Type</em>}' attribute.
     * 
     * @see #getPrivateAuthType()
     */
    protected static final String PRIVATE_AUTH_TYPE_EDEFAULT = "Basic Authentication";

    /**
     * The cached value of the '{@link #getPrivateAuthType() <em>Private Auth Type</em>}' attribute.
     * 
     * @see #getPrivateAuthType()
     */
    protected String privateAuthType = PRIVATE_AUTH_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getSystemType() <em>System Type</em>}' attribute.
     * 
     * @see #getSystemType()
     */
    protected static final String SYSTEM_TYPE_EDEFAULT = "Public";

    /**
     * The cached value of the '{@link #getSystemType() <em>System Type</em>}' attribute.
     * 
     * @see #getSystemType()
     */
    protected String systemType = SYSTEM_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getServiceUserName() <em>Service User Name</em>}' attribute.
     * 
     * @see #getServiceUserName()
     */
    protected static final String SERVICE_USER_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getServiceUserName() <em>Service User Name</em>}' attribute.
     * 
     * @see #getServiceUserName()
     */
    protected String serviceUserName = SERVICE_USER_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getServiceUserPassword() <em>Service User Password</em>}'
     * attribute.
     * 
     * @see #getServiceUserPassword()
     */
    protected static final String SERVICE_USER_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getServiceUserPassword() <em>Service User Password</em>}'
     * attribute.
     * 
     * @see #getServiceUserPassword()
     */
    protected String serviceUserPassword = SERVICE_USER_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getScope() <em>Scope</em>}' attribute.
     * 
     * @see #getScope()
     */
    protected static final String SCOPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getScope() <em>Scope</em>}' attribute.
     * 
     * @see #getScope()
     */
    protected String scope = SCOPE_EDEFAULT;

    /**
     * The default value of the '{@link #isActivityReferenced() <em>Activity Referenced</em>}'
     * attribute.
     * 
     * @see #isActivityReferenced()
     */
    protected static final boolean ACTIVITY_REFERENCED_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isActivityReferenced() <em>Activity Referenced</em>}'
     * attribute.
     * 
     * @see #isActivityReferenced()
     */
    protected boolean activityReferenced = ACTIVITY_REFERENCED_EDEFAULT;

    /**
     * The default value of the '{@link #getConnectionId() <em>Connection Id</em>}' attribute.
     * 
     * @see #getConnectionId()
     */
    protected static final String CONNECTION_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getConnectionId() <em>Connection Id</em>}' attribute.
     * 
     * @see #getConnectionId()
     */
    protected String connectionId = CONNECTION_ID_EDEFAULT;

    /**
     * Protected, so only subclasses and classes in this package can call it directly; the object
     * starts with every field at its default.
     */
    protected S4ConnectionImpl() {
        super();
    }

    /**
     * The numeric feature IDs used in the setters and in the four switches below must stay in step
     * with the feature order of the class returned here.
     */
    @Override
    protected EClass eStaticClass() {
        return S4hanaconnectionPackage.Literals.S4_CONNECTION;
    }

    @Override
    public String getHubUrl() {
        return hubUrl;
    }

    /**
     * The old value is read before the field is overwritten so the notification can carry both; if
     * the two lines were swapped, listeners would see the new value twice. There is no equality
     * check, so assigning the current value still notifies. eNotificationRequired skips building
     * the notification when no adapter would receive it.
     */
    @Override
    public void setHubUrl(String newHubUrl) {
        String oldHubUrl = hubUrl;
        hubUrl = newHubUrl;
        if (eNotificationRequired()) {
            // Feature ID 1 must match case 1 in eGet, eSet, eUnset and eIsSet; a mismatch sends
            // listeners the wrong feature.
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    oldHubUrl, hubUrl));
        }
    }

    @Override
    public String getHubUserName() {
        return hubUserName;
    }

    @Override
    public void setHubUserName(String newHubUserName) {
        String oldHubUserName = hubUserName;
        hubUserName = newHubUserName;
        if (eNotificationRequired()) {
            // Feature ID 2, kept equal to case 2 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldHubUserName, hubUserName));
        }
    }

    @Override
    public String getHubPassword() {
        return hubPassword;
    }

    @Override
    public void setHubPassword(String newHubPassword) {
        String oldHubPassword = hubPassword;
        hubPassword = newHubPassword;
        if (eNotificationRequired()) {
            // Feature ID 3, kept equal to case 3 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldHubPassword, hubPassword));
        }
    }

    @Override
    public String getTenantUrl() {
        return tenantUrl;
    }

    @Override
    public void setTenantUrl(String newTenantUrl) {
        String oldTenantUrl = tenantUrl;
        tenantUrl = newTenantUrl;
        if (eNotificationRequired()) {
            // Feature ID 4, kept equal to case 4 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldTenantUrl, tenantUrl));
        }
    }

    @Override
    public String getTenantUserName() {
        return tenantUserName;
    }

    @Override
    public void setTenantUserName(String newTenantUserName) {
        String oldTenantUserName = tenantUserName;
        tenantUserName = newTenantUserName;
        if (eNotificationRequired()) {
            // Feature ID 5, kept equal to case 5 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5, oldTenantUserName,
                    tenantUserName));
        }
    }

    @Override
    public String getTenantPassword() {
        return tenantPassword;
    }

    @Override
    public void setTenantPassword(String newTenantPassword) {
        String oldTenantPassword = tenantPassword;
        tenantPassword = newTenantPassword;
        if (eNotificationRequired()) {
            // Feature ID 6, kept equal to case 6 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6, oldTenantPassword,
                    tenantPassword));
        }
    }

    @Override
    public String getTenantType() {
        return tenantType;
    }

    /**
     * Any text is accepted, null included; the only value that reads as unset is "Sandbox".
     */
    @Override
    public void setTenantType(String newTenantType) {
        String oldTenantType = tenantType;
        tenantType = newTenantType;
        if (eNotificationRequired()) {
            // Feature ID 7, kept equal to case 7 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    7, oldTenantType, tenantType));
        }
    }

    @Override
    public String getAuthType() {
        return authType;
    }

    /**
     * Changing authType does not change basicAuth or privateAuthType; each is stored and notified
     * on its own.
     */
    @Override
    public void setAuthType(String newAuthType) {
        String oldAuthType = authType;
        authType = newAuthType;
        if (eNotificationRequired()) {
            // Feature ID 8, kept equal to case 8 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, oldAuthType, authType));
        }
    }

    @Override
    public int getThreadNum() {
        return threadNum;
    }

    /**
     * No range check: zero and negative counts are stored and notified as given.
     */
    @Override
    public void setThreadNum(int newThreadNum) {
        int oldThreadNum = threadNum;
        threadNum = newThreadNum;
        if (eNotificationRequired()) {
            // Feature ID 9. The ints are boxed into the notification, so listeners read them as
            // Integer.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, oldThreadNum, threadNum));
        }
    }

    @Override
    public boolean isBasicAuth() {
        return basicAuth;
    }

    /**
     * basicAuth is not derived from authType; callers must keep the two consistent themselves.
     */
    @Override
    public void setBasicAuth(boolean newBasicAuth) {
        boolean oldBasicAuth = basicAuth;
        basicAuth = newBasicAuth;
        if (eNotificationRequired()) {
            // Feature ID 10, kept equal to case 10 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    10, oldBasicAuth, basicAuth));
        }
    }

    @Override
    public String getBusinessUserEmail() {
        return businessUserEmail;
    }

    @Override
    public void setBusinessUserEmail(String newBusinessUserEmail) {
        String oldBusinessUserEmail = businessUserEmail;
        businessUserEmail = newBusinessUserEmail;
        if (eNotificationRequired()) {
            // Feature ID 11, kept equal to case 11 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    11, oldBusinessUserEmail,
                    businessUserEmail));
        }
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public void setClientId(String newClientId) {
        String oldClientId = clientId;
        clientId = newClientId;
        if (eNotificationRequired()) {
            // Feature ID 12, kept equal to case 12 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    12, oldClientId, clientId));
        }
    }

    @Override
    public String getKeystoreUrl() {
        return keystoreUrl;
    }

    @Override
    public void setKeystoreUrl(String newKeystoreUrl) {
        String oldKeystoreUrl = keystoreUrl;
        keystoreUrl = newKeystoreUrl;
        if (eNotificationRequired()) {
            // Feature ID 13, kept equal to case 13 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    13, oldKeystoreUrl, keystoreUrl));
        }
    }

    @Override
    public String getKeystorePassword() {
        return keystorePassword;
    }

    @Override
    public void setKeystorePassword(String newKeystorePassword) {
        String oldKeystorePassword = keystorePassword;
        keystorePassword = newKeystorePassword;
        if (eNotificationRequired()) {
            // Feature ID 14, kept equal to case 14 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    14, oldKeystorePassword,
                    keystorePassword));
        }
    }

    @Override
    public String getKeystoreType() {
        return keystoreType;
    }

    @Override
    public void setKeystoreType(String newKeystoreType) {
        String oldKeystoreType = keystoreType;
        keystoreType = newKeystoreType;
        if (eNotificationRequired()) {
            // Feature ID 15; its default "JKS" is what eUnset(15) restores.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    15, oldKeystoreType,
                    keystoreType));
        }
    }

    @Override
    public String getKeyAliasName() {
        return keyAliasName;
    }

    @Override
    public void setKeyAliasName(String newKeyAliasName) {
        String oldKeyAliasName = keyAliasName;
        keyAliasName = newKeyAliasName;
        if (eNotificationRequired()) {
            // Feature ID 16, kept equal to case 16 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    16, oldKeyAliasName,
                    keyAliasName));
        }
    }

    @Override
    public String getKeyAliasPassword() {
        return keyAliasPassword;
    }

    @Override
    public void setKeyAliasPassword(String newKeyAliasPassword) {
        String oldKeyAliasPassword = keyAliasPassword;
        keyAliasPassword = newKeyAliasPassword;
        if (eNotificationRequired()) {
            // Feature ID 17, kept equal to case 17 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    17, oldKeyAliasPassword,
                    keyAliasPassword));
        }
    }

    @Override
    public String getPrivateUserName() {
        return privateUserName;
    }

    @Override
    public void setPrivateUserName(String newPrivateUserName) {
        String oldPrivateUserName = privateUserName;
        privateUserName = newPrivateUserName;
        if (eNotificationRequired()) {
            // Feature ID 18, kept equal to case 18 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    18, oldPrivateUserName,
                    privateUserName));
        }
    }

    @Override
    public String getPrivatePassword() {
        return privatePassword;
    }

    @Override
    public void setPrivatePassword(String newPrivatePassword) {
        String oldPrivatePassword = privatePassword;
        privatePassword = newPrivatePassword;
        if (eNotificationRequired()) {
            // Feature ID 19, kept equal to case 19 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    19, oldPrivatePassword,
                    privatePassword));
        }
    }

    @Override
    public String getPrivateHostName() {
        return privateHostName;
    }

    @Override
    public void setPrivateHostName(String newPrivateHostName) {
        String oldPrivateHostName = privateHostName;
        privateHostName = newPrivateHostName;
        if (eNotificationRequired()) {
            // Feature ID 20, kept equal to case 20 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    20, oldPrivateHostName,
                    privateHostName));
        }
    }

    @Override
    public String getPrivatePort() {
        return privatePort;
    }

    /**
     * The port is stored as text with no numeric check; any string, null included, is accepted as
     * given.
     */
    @Override
    public void setPrivatePort(String newPrivatePort) {
        String oldPrivatePort = privatePort;
        privatePort = newPrivatePort;
        if (eNotificationRequired()) {
            // Feature ID 21; its default "443" is what eUnset(21) restores.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    21, oldPrivatePort, privatePort));
        }
    }

    @Override
    public String getPrivateRequestURI() {
        return privateRequestURI;
    }

    @Override
    public void setPrivateRequestURI(String newPrivateRequestURI) {
        String oldPrivateRequestURI = privateRequestURI;
        privateRequestURI = newPrivateRequestURI;
        if (eNotificationRequired()) {
            // Feature ID 22; its default "/sap/opu/odata/" is what eUnset(22) restores.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    22, oldPrivateRequestURI,
                    privateRequestURI));
        }
    }

    @Override
    public String getPrivateAuthType() {
        return privateAuthType;
    }

    /**
     * Kept apart from authType: both default to "Basic Authentication", but setting one never
     * changes the other.
     */
    @Override
    public void setPrivateAuthType(String newPrivateAuthType) {
        String oldPrivateAuthType = privateAuthType;
        privateAuthType = newPrivateAuthType;
        if (eNotificationRequired()) {
            // Feature ID 23, kept equal to case 23 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    23, oldPrivateAuthType,
                    privateAuthType));
        }
    }

    @Override
    public String getSystemType() {
        return systemType;
    }

    @Override
    public void setSystemType(String newSystemType) {
        String oldSystemType = systemType;
        systemType = newSystemType;
        if (eNotificationRequired()) {
            // Feature ID 24; its default "Public" is what eUnset(24) restores.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    24, oldSystemType, systemType));
        }
    }

    @Override
    public String getServiceUserName() {
        return serviceUserName;
    }

    @Override
    public void setServiceUserName(String newServiceUserName) {
        String oldServiceUserName = serviceUserName;
        serviceUserName = newServiceUserName;
        if (eNotificationRequired()) {
            // Feature ID 25, kept equal to case 25 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    25, oldServiceUserName,
                    serviceUserName));
        }
    }

    @Override
    public String getServiceUserPassword() {
        return serviceUserPassword;
    }

    @Override
    public void setServiceUserPassword(String newServiceUserPassword) {
        String oldServiceUserPassword = serviceUserPassword;
        serviceUserPassword = newServiceUserPassword;
        if (eNotificationRequired()) {
            // Feature ID 26, kept equal to case 26 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    26,
                    oldServiceUserPassword, serviceUserPassword));
        }
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public void setScope(String newScope) {
        String oldScope = scope;
        scope = newScope;
        if (eNotificationRequired()) {
            // Feature ID 27, kept equal to case 27 in the four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    27, oldScope, scope));
        }
    }

    @Override
    public boolean isActivityReferenced() {
        return activityReferenced;
    }

    @Override
    public void setActivityReferenced(boolean newActivityReferenced) {
        boolean oldActivityReferenced = activityReferenced;
        activityReferenced = newActivityReferenced;
        if (eNotificationRequired()) {
            // Feature ID 28; the boolean is boxed into the notification as a Boolean.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    28, oldActivityReferenced,
                    activityReferenced));
        }
    }

    @Override
    public String getConnectionId() {
        return connectionId;
    }

    @Override
    public void setConnectionId(String newConnectionId) {
        String oldConnectionId = connectionId;
        connectionId = newConnectionId;
        if (eNotificationRequired()) {
            // Feature ID 29, the highest ID this class handles; a new feature needs the next
            // number and a matching case in all four switches.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    29, oldConnectionId,
                    connectionId));
        }
    }

    /**
     * Reads a feature by numeric ID. The int and boolean features are returned boxed as Integer
     * and Boolean; resolve and coreType make no difference for these attributes and are only
     * passed on to the superclass.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getHubUrl();
            case 2:
                return getHubUserName();
            case 3:
                return getHubPassword();
            case 4:
                return getTenantUrl();
            case 5:
                return getTenantUserName();
            case 6:
                return getTenantPassword();
            case 7:
                return getTenantType();
            case 8:
                return getAuthType();
            case 9:
                // Autoboxed, so callers always get a non-null Integer, 0 when never assigned.
                return getThreadNum();
            case 10:
                return isBasicAuth();
            case 11:
                return getBusinessUserEmail();
            case 12:
                return getClientId();
            case 13:
                return getKeystoreUrl();
            case 14:
                return getKeystorePassword();
            case 15:
                return getKeystoreType();
            case 16:
                return getKeyAliasName();
            case 17:
                return getKeyAliasPassword();
            case 18:
                return getPrivateUserName();
            case 19:
                return getPrivatePassword();
            case 20:
                return getPrivateHostName();
            case 21:
                return getPrivatePort();
            case 22:
                return getPrivateRequestURI();
            case 23:
                return getPrivateAuthType();
            case 24:
                return getSystemType();
            case 25:
                return getServiceUserName();
            case 26:
                return getServiceUserPassword();
            case 27:
                return getScope();
            case 28:
                return isActivityReferenced();
            case 29:
                return getConnectionId();
        }
        // Any ID this class does not declare is read by the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Each case casts newValue to the feature's Java type. A value of the wrong type throws
     * ClassCastException before the setter runs, so the field keeps its old value and no
     * notification is sent.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setHubUrl((String) newValue);
                return;
            case 2:
                setHubUserName((String) newValue);
                return;
            case 3:
                setHubPassword((String) newValue);
                return;
            case 4:
                setTenantUrl((String) newValue);
                return;
            case 5:
                setTenantUserName((String) newValue);
                return;
            case 6:
                setTenantPassword((String) newValue);
                return;
            case 7:
                setTenantType((String) newValue);
                return;
            case 8:
                setAuthType((String) newValue);
                return;
            // The cast to Integer is followed by unboxing to int, so a null newValue throws
            // NullPointerException here and threadNum does not change. Use eUnset to return to 0.
            case 9:
                setThreadNum((Integer) newValue);
                return;
            // Unboxing to boolean: null throws NullPointerException, and basicAuth keeps its old
            // value.
            case 10:
                setBasicAuth((Boolean) newValue);
                return;
            case 11:
                setBusinessUserEmail((String) newValue);
                return;
            case 12:
                setClientId((String) newValue);
                return;
            case 13:
                setKeystoreUrl((String) newValue);
                return;
            case 14:
                setKeystorePassword((String) newValue);
                return;
            case 15:
                setKeystoreType((String) newValue);
                return;
            case 16:
                setKeyAliasName((String) newValue);
                return;
            case 17:
                setKeyAliasPassword((String) newValue);
                return;
            case 18:
                setPrivateUserName((String) newValue);
                return;
            case 19:
                setPrivatePassword((String) newValue);
                return;
            case 20:
                setPrivateHostName((String) newValue);
                return;
            case 21:
                setPrivatePort((String) newValue);
                return;
            case 22:
                setPrivateRequestURI((String) newValue);
                return;
            case 23:
                setPrivateAuthType((String) newValue);
                return;
            case 24:
                setSystemType((String) newValue);
                return;
            case 25:
                setServiceUserName((String) newValue);
                return;
            case 26:
                setServiceUserPassword((String) newValue);
                return;
            case 27:
                setScope((String) newValue);
                return;
            // Unboxing to boolean: null throws NullPointerException, and activityReferenced keeps
            // its old value.
            case 28:
                setActivityReferenced((Boolean) newValue);
                return;
            case 29:
                setConnectionId((String) newValue);
                return;
        }
        // Feature IDs not handled above are passed to the superclass unchanged.
        super.eSet(featureID, newValue);
    }

    /**
     * Resets a feature by calling its public setter with the default. Listeners therefore receive
     * a SET notification, not an UNSET one, whose new value is the default, and afterwards eIsSet
     * reports false for that feature.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setHubUrl(HUB_URL_EDEFAULT);
                return;
            case 2:
                setHubUserName(HUB_USER_NAME_EDEFAULT);
                return;
            case 3:
                setHubPassword(HUB_PASSWORD_EDEFAULT);
                return;
            case 4:
                setTenantUrl(TENANT_URL_EDEFAULT);
                return;
            case 5:
                setTenantUserName(TENANT_USER_NAME_EDEFAULT);
                return;
            case 6:
                setTenantPassword(TENANT_PASSWORD_EDEFAULT);
                return;
            case 7:
                // Restores "Sandbox", not null; after this eIsSet(7) is false.
                setTenantType(TENANT_TYPE_EDEFAULT);
                return;
            case 8:
                setAuthType(AUTH_TYPE_EDEFAULT);
                return;
            // Restores 0, the same value eIsSet(9) treats as unset.
            case 9:
                setThreadNum(THREAD_NUM_EDEFAULT);
                return;
            case 10:
                setBasicAuth(BASIC_AUTH_EDEFAULT);
                return;
            case 11:
                setBusinessUserEmail(BUSINESS_USER_EMAIL_EDEFAULT);
                return;
            case 12:
                setClientId(CLIENT_ID_EDEFAULT);
                return;
            case 13:
                setKeystoreUrl(KEYSTORE_URL_EDEFAULT);
                return;
            case 14:
                setKeystorePassword(KEYSTORE_PASSWORD_EDEFAULT);
                return;
            case 15:
                setKeystoreType(KEYSTORE_TYPE_EDEFAULT);
                return;
            case 16:
                setKeyAliasName(KEY_ALIAS_NAME_EDEFAULT);
                return;
            case 17:
                setKeyAliasPassword(KEY_ALIAS_PASSWORD_EDEFAULT);
                return;
            case 18:
                setPrivateUserName(PRIVATE_USER_NAME_EDEFAULT);
                return;
            case 19:
                setPrivatePassword(PRIVATE_PASSWORD_EDEFAULT);
                return;
            case 20:
                setPrivateHostName(PRIVATE_HOST_NAME_EDEFAULT);
                return;
            case 21:
                // Restores the text "443", not null.
                setPrivatePort(PRIVATE_PORT_EDEFAULT);
                return;
            case 22:
                // Restores "/sap/opu/odata/" with its trailing slash, so eIsSet(22) is false
                // afterwards.
                setPrivateRequestURI(PRIVATE_REQUEST_URI_EDEFAULT);
                return;
            case 23:
                setPrivateAuthType(PRIVATE_AUTH_TYPE_EDEFAULT);
                return;
            case 24:
                setSystemType(SYSTEM_TYPE_EDEFAULT);
                return;
            case 25:
                setServiceUserName(SERVICE_USER_NAME_EDEFAULT);
                return;
            case 26:
                setServiceUserPassword(SERVICE_USER_PASSWORD_EDEFAULT);
                return;
            case 27:
                setScope(SCOPE_EDEFAULT);
                return;
            case 28:
                setActivityReferenced(ACTIVITY_REFERENCED_EDEFAULT);
                return;
            case 29:
                setConnectionId(CONNECTION_ID_EDEFAULT);
                return;
        }
        // IDs outside 1 to 29 are reset by the superclass.
        super.eUnset(featureID);
    }

    /**
     * A feature counts as set only when its value differs from its default. There is no separate
     * flag recording an assignment, so setting a feature to its default makes it read as unset,
     * and eUnset does the same thing as assigning the default.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                // When the default is null, any non-null value counts as set and null counts as
                // unset; the equals branch is never reached for these features.
                return (HUB_URL_EDEFAULT == null) ? hubUrl != null : !HUB_URL_EDEFAULT.equals(hubUrl);
            case 2:
                return (HUB_USER_NAME_EDEFAULT == null) ? hubUserName != null
                        : !HUB_USER_NAME_EDEFAULT.equals(hubUserName);
            case 3:
                return (HUB_PASSWORD_EDEFAULT == null) ? hubPassword != null
                        : !HUB_PASSWORD_EDEFAULT.equals(hubPassword);
            case 4:
                return (TENANT_URL_EDEFAULT == null) ? tenantUrl != null
                        : !TENANT_URL_EDEFAULT.equals(tenantUrl);
            case 5:
                return (TENANT_USER_NAME_EDEFAULT == null) ? tenantUserName != null
                        : !TENANT_USER_NAME_EDEFAULT.equals(tenantUserName);
            case 6:
                return (TENANT_PASSWORD_EDEFAULT == null) ? tenantPassword != null
                        : !TENANT_PASSWORD_EDEFAULT.equals(tenantPassword);
            // The default is "Sandbox", so setTenantType("Sandbox") reads as unset, while
            // setTenantType(null) reads as set because "Sandbox".equals(null) is false.
            case 7:
                return (TENANT_TYPE_EDEFAULT == null) ? tenantType != null
                        : !TENANT_TYPE_EDEFAULT.equals(tenantType);
            // Same rule with the default "Basic Authentication": that exact text reads as unset,
            // and null reads as set.
            case 8:
                return (AUTH_TYPE_EDEFAULT == null) ? authType != null
                        : !AUTH_TYPE_EDEFAULT.equals(authType);
            // threadNum is a primitive int, so an explicit 0 cannot be told apart from a value
            // never assigned; both read as unset.
            case 9:
                return threadNum != THREAD_NUM_EDEFAULT;
            // basicAuth is a primitive boolean, so false always reads as unset and true always
            // reads as set.
            case 10:
                return basicAuth != BASIC_AUTH_EDEFAULT;
            case 11:
                return (BUSINESS_USER_EMAIL_EDEFAULT == null) ? businessUserEmail != null
                        : !BUSINESS_USER_EMAIL_EDEFAULT.equals(businessUserEmail);
            case 12:
                return (CLIENT_ID_EDEFAULT == null) ? clientId != null : !CLIENT_ID_EDEFAULT.equals(clientId);
            case 13:
                return (KEYSTORE_URL_EDEFAULT == null) ? keystoreUrl != null
                        : !KEYSTORE_URL_EDEFAULT.equals(keystoreUrl);
            case 14:
                return (KEYSTORE_PASSWORD_EDEFAULT == null) ? keystorePassword != null
                        : !KEYSTORE_PASSWORD_EDEFAULT.equals(keystorePassword);
            // Only the exact text "JKS" reads as unset; "jks" in lower case, or null, reads as
            // set.
            case 15:
                return (KEYSTORE_TYPE_EDEFAULT == null) ? keystoreType != null
                        : !KEYSTORE_TYPE_EDEFAULT.equals(keystoreType);
            case 16:
                return (KEY_ALIAS_NAME_EDEFAULT == null) ? keyAliasName != null
                        : !KEY_ALIAS_NAME_EDEFAULT.equals(keyAliasName);
            case 17:
                return (KEY_ALIAS_PASSWORD_EDEFAULT == null) ? keyAliasPassword != null
                        : !KEY_ALIAS_PASSWORD_EDEFAULT.equals(keyAliasPassword);
            case 18:
                return (PRIVATE_USER_NAME_EDEFAULT == null) ? privateUserName != null
                        : !PRIVATE_USER_NAME_EDEFAULT.equals(privateUserName);
            case 19:
                return (PRIVATE_PASSWORD_EDEFAULT == null) ? privatePassword != null
                        : !PRIVATE_PASSWORD_EDEFAULT.equals(privatePassword);
            case 20:
                return (PRIVATE_HOST_NAME_EDEFAULT == null) ? privateHostName != null
                        : !PRIVATE_HOST_NAME_EDEFAULT.equals(privateHostName);
            // privatePort is compared as text, not as a number: "443" reads as unset, but " 443"
            // or "0443" reads as set.
            case 21:
                return (PRIVATE_PORT_EDEFAULT == null) ? privatePort != null
                        : !PRIVATE_PORT_EDEFAULT.equals(privatePort);
            // Exact text match with "/sap/opu/odata/", so the same path without the trailing slash
            // reads as set.
            case 22:
                return (PRIVATE_REQUEST_URI_EDEFAULT == null) ? privateRequestURI != null
                        : !PRIVATE_REQUEST_URI_EDEFAULT.equals(privateRequestURI);
            // Tested on its own; authType has the same default text, but neither field affects the
            // other's result.
            case 23:
                return (PRIVATE_AUTH_TYPE_EDEFAULT == null) ? privateAuthType != null
                        : !PRIVATE_AUTH_TYPE_EDEFAULT.equals(privateAuthType);
            // Only the exact text "Public" reads as unset; null reads as set.
            case 24:
                return (SYSTEM_TYPE_EDEFAULT == null) ? systemType != null
                        : !SYSTEM_TYPE_EDEFAULT.equals(systemType);
            case 25:
                return (SERVICE_USER_NAME_EDEFAULT == null) ? serviceUserName != null
                        : !SERVICE_USER_NAME_EDEFAULT.equals(serviceUserName);
            case 26:
                return (SERVICE_USER_PASSWORD_EDEFAULT == null) ? serviceUserPassword != null
                        : !SERVICE_USER_PASSWORD_EDEFAULT.equals(serviceUserPassword);
            case 27:
                return (SCOPE_EDEFAULT == null) ? scope != null : !SCOPE_EDEFAULT.equals(scope);
            // Primitive boolean again: false reads as unset whether or not it was ever assigned.
            case 28:
                return activityReferenced != ACTIVITY_REFERENCED_EDEFAULT;
            case 29:
                return (CONNECTION_ID_EDEFAULT == null) ? connectionId != null
                        : !CONNECTION_ID_EDEFAULT.equals(connectionId);
        }
        // IDs other than 1 to 29 belong to the superclass and are answered there.
        return super.eIsSet(featureID);
    }

    /**
     * Lists every attribute in feature ID order, 1 to 29, inside one pair of parentheses after the
     * superclass text. A null field is printed as the word null.
     */
    @Override
    public String toString() {
        // An unresolved proxy has no loaded attribute values, so its fields would only show
        // defaults; the superclass text is returned instead.
        if (eIsProxy()) {
            return super.toString();
        }

        // Starts with the superclass text so the object's identity comes before the attribute
        // list.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (hubUrl: "); //$NON-NLS-1$
        result.append(hubUrl);
        result.append(", hubUserName: "); //$NON-NLS-1$
        result.append(hubUserName);
        result.append(", hubPassword: "); //$NON-NLS-1$
        result.append(hubPassword);
        result.append(", tenantUrl: "); //$NON-NLS-1$
        result.append(tenantUrl);
        result.append(", tenantUserName: "); //$NON-NLS-1$
        result.append(tenantUserName);
        result.append(", tenantPassword: "); //$NON-NLS-1$
        result.append(tenantPassword);
        result.append(", tenantType: "); //$NON-NLS-1$
        result.append(tenantType);
        result.append(", authType: "); //$NON-NLS-1$
        result.append(authType);
        result.append(", threadNum: "); //$NON-NLS-1$
        result.append(threadNum);
        result.append(", basicAuth: "); //$NON-NLS-1$
        result.append(basicAuth);
        result.append(", businessUserEmail: "); //$NON-NLS-1$
        result.append(businessUserEmail);
        result.append(", clientId: "); //$NON-NLS-1$
        result.append(clientId);
        result.append(", keystoreUrl: "); //$NON-NLS-1$
        result.append(keystoreUrl);
        result.append(", keystorePassword: "); //$NON-NLS-1$
        result.append(keystorePassword);
        result.append(", keystoreType: "); //$NON-NLS-1$
        result.append(keystoreType);
        result.append(", keyAliasName: "); //$NON-NLS-1$
        result.append(keyAliasName);
        result.append(", keyAliasPassword: "); //$NON-NLS-1$
        result.append(keyAliasPassword);
        result.append(", privateUserName: "); //$NON-NLS-1$
        result.append(privateUserName);
        result.append(", privatePassword: "); //$NON-NLS-1$
        result.append(privatePassword);
        result.append(", privateHostName: "); //$NON-NLS-1$
        result.append(privateHostName);
        result.append(", privatePort: "); //$NON-NLS-1$
        result.append(privatePort);
        result.append(", privateRequestURI: "); //$NON-NLS-1$
        result.append(privateRequestURI);
        result.append(", privateAuthType: "); //$NON-NLS-1$
        result.append(privateAuthType);
        result.append(", systemType: "); //$NON-NLS-1$
        result.append(systemType);
        result.append(", serviceUserName: "); //$NON-NLS-1$
        result.append(serviceUserName);
        result.append(", serviceUserPassword: "); //$NON-NLS-1$
        result.append(serviceUserPassword);
        result.append(", scope: "); //$NON-NLS-1$
        result.append(scope);
        result.append(", activityReferenced: "); //$NON-NLS-1$
        result.append(activityReferenced);
        result.append(", connectionId: "); //$NON-NLS-1$
        result.append(connectionId);
        // Closes the parenthesis opened by " (hubUrl: " above.
        result.append(')');
        return result.toString();
    }

} // S4ConnectionImpl
