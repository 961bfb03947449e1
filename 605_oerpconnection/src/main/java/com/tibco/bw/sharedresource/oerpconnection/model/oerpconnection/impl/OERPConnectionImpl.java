package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl;

import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>OERP Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getUid <em>Uid</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getAuthUrl <em>Auth Url</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getBasicAuthUserName <em>Basic Auth User Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getBasicAuthPassword <em>Basic Auth Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getThreadNum <em>Thread Num</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getAuthenticationType <em>Authentication Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthClientId <em>OAuth Client Id</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthSecretId <em>OAuth Secret Id</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthScope <em>OAuth Scope</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthClientToken <em>OAuth Client Token</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#isOAuthJwt <em>OAuth Jwt</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#isOAuthClientCred <em>OAuth Client Cred</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthIdentityUrl <em>OAuth Identity Url</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthCertificate <em>OAuth Certificate</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthCertificateAlias <em>OAuth Certificate Alias</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getOAuthCertificatePassword <em>OAuth Certificate Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getVersion <em>Version</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.
 * OERPConnectionImpl#getPillarName <em>Pillar Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class OERPConnectionImpl extends SubstitutableObjectImpl
  implements OERPConnection {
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
   * The default value of the '{@link #getAuthUrl() <em>Auth Url</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAuthUrl()
   * @generated
   * @ordered
   */
  protected static final String AUTH_URL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAuthUrl() <em>Auth Url</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAuthUrl()
   * @generated
   * @ordered
   */
  protected String authUrl = AUTH_URL_EDEFAULT;

  /**
   * The default value of the '{@link #getBasicAuthUserName() <em>Basic Auth User Name</em>
   * }' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBasicAuthUserName()
   * @generated
   * @ordered
   */
  protected static final String BASIC_AUTH_USER_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getBasicAuthUserName() <em>Basic Auth User Name</em>}
   * ' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBasicAuthUserName()
   * @generated
   * @ordered
   */
  protected String basicAuthUserName = BASIC_AUTH_USER_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getBasicAuthPassword() <em>Basic Auth Password</em>}'
   *  attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBasicAuthPassword()
   * @generated
   * @ordered
   */
  protected static final String BASIC_AUTH_PASSWORD_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getBasicAuthPassword() <em>Basic Auth Password</em>}'
   *  attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBasicAuthPassword()
   * @generated
   * @ordered
   */
  protected String basicAuthPassword = BASIC_AUTH_PASSWORD_EDEFAULT;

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
   * The default value of the '{@link #getAuthenticationType() <em>Authentication Type</em>
   * }' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAuthenticationType()
   * @generated
   * @ordered
   */
  protected static final String AUTHENTICATION_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAuthenticationType() <em>Authentication Type</em>}
   * ' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getAuthenticationType()
   * @generated
   * @ordered
   */
  protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthClientId() <em>OAuth Client Id</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthClientId()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_CLIENT_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthClientId() <em>OAuth Client Id</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthClientId()
   * @generated
   * @ordered
   */
  protected String oAuthClientId = OAUTH_CLIENT_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthSecretId() <em>OAuth Secret Id</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthSecretId()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_SECRET_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthSecretId() <em>OAuth Secret Id</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthSecretId()
   * @generated
   * @ordered
   */
  protected String oAuthSecretId = OAUTH_SECRET_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthScope() <em>OAuth Scope</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthScope()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_SCOPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthScope() <em>OAuth Scope</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthScope()
   * @generated
   * @ordered
   */
  protected String oAuthScope = OAUTH_SCOPE_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthClientToken() <em>OAuth Client Token</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthClientToken()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_CLIENT_TOKEN_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthClientToken() <em>OAuth Client Token</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthClientToken()
   * @generated
   * @ordered
   */
  protected String oAuthClientToken = OAUTH_CLIENT_TOKEN_EDEFAULT;

  /**
   * The default value of the '{@link #isOAuthJwt() <em>OAuth Jwt</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isOAuthJwt()
   * @generated
   * @ordered
   */
  protected static final boolean OAUTH_JWT_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isOAuthJwt() <em>OAuth Jwt</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isOAuthJwt()
   * @generated
   * @ordered
   */
  protected boolean oAuthJwt = OAUTH_JWT_EDEFAULT;

  /**
   * The default value of the '{@link #isOAuthClientCred() <em>OAuth Client Cred</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isOAuthClientCred()
   * @generated
   * @ordered
   */
  protected static final boolean OAUTH_CLIENT_CRED_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isOAuthClientCred() <em>OAuth Client Cred</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isOAuthClientCred()
   * @generated
   * @ordered
   */
  protected boolean oAuthClientCred = OAUTH_CLIENT_CRED_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthIdentityUrl() <em>OAuth Identity Url</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthIdentityUrl()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_IDENTITY_URL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthIdentityUrl() <em>OAuth Identity Url</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthIdentityUrl()
   * @generated
   * @ordered
   */
  protected String oAuthIdentityUrl = OAUTH_IDENTITY_URL_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthCertificate() <em>OAuth Certificate</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthCertificate()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_CERTIFICATE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthCertificate() <em>OAuth Certificate</em>}'
   * attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthCertificate()
   * @generated
   * @ordered
   */
  protected String oAuthCertificate = OAUTH_CERTIFICATE_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthCertificateAlias() <em>OAuth Certificate
   * Alias</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthCertificateAlias()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_CERTIFICATE_ALIAS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthCertificateAlias() <em>OAuth Certificate
   * Alias</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthCertificateAlias()
   * @generated
   * @ordered
   */
  protected String oAuthCertificateAlias = OAUTH_CERTIFICATE_ALIAS_EDEFAULT;

  /**
   * The default value of the '{@link #getOAuthCertificatePassword() <em>OAuth Certificate
   * Password</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthCertificatePassword()
   * @generated
   * @ordered
   */
  protected static final String OAUTH_CERTIFICATE_PASSWORD_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOAuthCertificatePassword() <em>OAuth Certificate
   * Password</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOAuthCertificatePassword()
   * @generated
   * @ordered
   */
  protected String oAuthCertificatePassword = OAUTH_CERTIFICATE_PASSWORD_EDEFAULT;

  /**
   * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getVersion()
   * @generated
   * @ordered
   */
  protected static final String VERSION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getVersion()
   * @generated
   * @ordered
   */
  protected String version = VERSION_EDEFAULT;

  /**
   * The default value of the '{@link #getPillarName() <em>Pillar Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPillarName()
   * @generated
   * @ordered
   */
  protected static final String PILLAR_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPillarName() <em>Pillar Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPillarName()
   * @generated
   * @ordered
   */
  protected String pillarName = PILLAR_NAME_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected OERPConnectionImpl() {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass() {
    return OERPConnectionPackage.Literals.OERP_CONNECTION;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getUid() {
    return uid;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setUid(final String newUid) {
    final String oldUid = uid;
    uid = newUid;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, OERPConnectionPackage.OERP_CONNECTION__UID,
        oldUid, uid));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getAuthUrl() {
    return authUrl;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setAuthUrl(final String newAuthUrl) {
    final String oldAuthUrl = authUrl;
    authUrl = newAuthUrl;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        2, oldAuthUrl, authUrl));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getBasicAuthUserName() {
    return basicAuthUserName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setBasicAuthUserName(final String newBasicAuthUserName) {
    final String oldBasicAuthUserName = basicAuthUserName;
    basicAuthUserName = newBasicAuthUserName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        3, oldBasicAuthUserName,
        basicAuthUserName));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getBasicAuthPassword() {
    return basicAuthPassword;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setBasicAuthPassword(final String newBasicAuthPassword) {
    final String oldBasicAuthPassword = basicAuthPassword;
    basicAuthPassword = newBasicAuthPassword;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        4, oldBasicAuthPassword,
        basicAuthPassword));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public int getThreadNum() {
    return threadNum;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setThreadNum(final int newThreadNum) {
    final int oldThreadNum = threadNum;
    threadNum = newThreadNum;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        5, oldThreadNum, threadNum));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getAuthenticationType() {
    return authenticationType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setAuthenticationType(final String newAuthenticationType) {
    final String oldAuthenticationType = authenticationType;
    authenticationType = newAuthenticationType;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        6, oldAuthenticationType,
        authenticationType));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthClientId() {
    return oAuthClientId;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthClientId(final String newOAuthClientId) {
    final String oldOAuthClientId = oAuthClientId;
    oAuthClientId = newOAuthClientId;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        7, oldOAuthClientId, oAuthClientId));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthSecretId() {
    return oAuthSecretId;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthSecretId(final String newOAuthSecretId) {
    final String oldOAuthSecretId = oAuthSecretId;
    oAuthSecretId = newOAuthSecretId;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        8, oldOAuthSecretId, oAuthSecretId));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthScope() {
    return oAuthScope;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthScope(final String newOAuthScope) {
    final String oldOAuthScope = oAuthScope;
    oAuthScope = newOAuthScope;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        9, oldOAuthScope, oAuthScope));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthClientToken() {
    return oAuthClientToken;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthClientToken(final String newOAuthClientToken) {
    final String oldOAuthClientToken = oAuthClientToken;
    oAuthClientToken = newOAuthClientToken;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        10, oldOAuthClientToken,
        oAuthClientToken));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean isOAuthJwt() {
    return oAuthJwt;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthJwt(final boolean newOAuthJwt) {
    final boolean oldOAuthJwt = oAuthJwt;
    oAuthJwt = newOAuthJwt;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        11, oldOAuthJwt, oAuthJwt));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean isOAuthClientCred() {
    return oAuthClientCred;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthClientCred(final boolean newOAuthClientCred) {
    final boolean oldOAuthClientCred = oAuthClientCred;
    oAuthClientCred = newOAuthClientCred;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        12, oldOAuthClientCred, oAuthClientCred));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthIdentityUrl() {
    return oAuthIdentityUrl;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthIdentityUrl(final String newOAuthIdentityUrl) {
    final String oldOAuthIdentityUrl = oAuthIdentityUrl;
    oAuthIdentityUrl = newOAuthIdentityUrl;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        13, oldOAuthIdentityUrl, oAuthIdentityUrl));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthCertificate() {
    return oAuthCertificate;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthCertificate(final String newOAuthCertificate) {
    final String oldOAuthCertificate = oAuthCertificate;
    oAuthCertificate = newOAuthCertificate;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        14, oldOAuthCertificate, oAuthCertificate));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthCertificateAlias() {
    return oAuthCertificateAlias;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthCertificateAlias(final String newOAuthCertificateAlias) {
    final String oldOAuthCertificateAlias = oAuthCertificateAlias;
    oAuthCertificateAlias = newOAuthCertificateAlias;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        15, oldOAuthCertificateAlias,
        oAuthCertificateAlias));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getOAuthCertificatePassword() {
    return oAuthCertificatePassword;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setOAuthCertificatePassword(final String newOAuthCertificatePassword) {
    final String oldOAuthCertificatePassword = oAuthCertificatePassword;
    oAuthCertificatePassword = newOAuthCertificatePassword;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        16, oldOAuthCertificatePassword,
        oAuthCertificatePassword));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getVersion() {
    return version;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setVersion(final String newVersion) {
    final String oldVersion = version;
    version = newVersion;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        17, oldVersion, version));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getPillarName() {
    return pillarName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setPillarName(final String newPillarName) {
    final String oldPillarName = pillarName;
    pillarName = newPillarName;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET,
        18, oldPillarName, pillarName));
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
    switch (featureID) {
      case OERPConnectionPackage.OERP_CONNECTION__UID:
        return getUid();
      case OERPConnectionPackage.OERP_CONNECTION__AUTH_URL:
        return getAuthUrl();
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_USER_NAME:
        return getBasicAuthUserName();
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_PASSWORD:
        return getBasicAuthPassword();
      case OERPConnectionPackage.OERP_CONNECTION__THREAD_NUM:
        return getThreadNum();
      case OERPConnectionPackage.OERP_CONNECTION__AUTHENTICATION_TYPE:
        return getAuthenticationType();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_ID:
        return getOAuthClientId();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SECRET_ID:
        return getOAuthSecretId();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SCOPE:
        return getOAuthScope();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_TOKEN:
        return getOAuthClientToken();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_JWT:
        return isOAuthJwt();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_CRED:
        return isOAuthClientCred();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_IDENTITY_URL:
        return getOAuthIdentityUrl();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE:
        return getOAuthCertificate();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS:
        return getOAuthCertificateAlias();
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD:
        return getOAuthCertificatePassword();
      case OERPConnectionPackage.OERP_CONNECTION__VERSION:
        return getVersion();
      case OERPConnectionPackage.OERP_CONNECTION__PILLAR_NAME:
        return getPillarName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eSet(final int featureID, final Object newValue) {
    switch (featureID) {
      case OERPConnectionPackage.OERP_CONNECTION__UID:
        setUid((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__AUTH_URL:
        setAuthUrl((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_USER_NAME:
        setBasicAuthUserName((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_PASSWORD:
        setBasicAuthPassword((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__THREAD_NUM:
        setThreadNum((Integer)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__AUTHENTICATION_TYPE:
        setAuthenticationType((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_ID:
        setOAuthClientId((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SECRET_ID:
        setOAuthSecretId((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SCOPE:
        setOAuthScope((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_TOKEN:
        setOAuthClientToken((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_JWT:
        setOAuthJwt((Boolean)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_CRED:
        setOAuthClientCred((Boolean)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_IDENTITY_URL:
        setOAuthIdentityUrl((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE:
        setOAuthCertificate((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS:
        setOAuthCertificateAlias((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD:
        setOAuthCertificatePassword((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__VERSION:
        setVersion((String)newValue);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__PILLAR_NAME:
        setPillarName((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eUnset(final int featureID) {
    switch (featureID) {
      case OERPConnectionPackage.OERP_CONNECTION__UID:
        setUid(UID_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__AUTH_URL:
        setAuthUrl(AUTH_URL_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_USER_NAME:
        setBasicAuthUserName(BASIC_AUTH_USER_NAME_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_PASSWORD:
        setBasicAuthPassword(BASIC_AUTH_PASSWORD_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__THREAD_NUM:
        setThreadNum(THREAD_NUM_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__AUTHENTICATION_TYPE:
        setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_ID:
        setOAuthClientId(OAUTH_CLIENT_ID_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SECRET_ID:
        setOAuthSecretId(OAUTH_SECRET_ID_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SCOPE:
        setOAuthScope(OAUTH_SCOPE_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_TOKEN:
        setOAuthClientToken(OAUTH_CLIENT_TOKEN_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_JWT:
        setOAuthJwt(OAUTH_JWT_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_CRED:
        setOAuthClientCred(OAUTH_CLIENT_CRED_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_IDENTITY_URL:
        setOAuthIdentityUrl(OAUTH_IDENTITY_URL_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE:
        setOAuthCertificate(OAUTH_CERTIFICATE_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS:
        setOAuthCertificateAlias(OAUTH_CERTIFICATE_ALIAS_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD:
        setOAuthCertificatePassword(OAUTH_CERTIFICATE_PASSWORD_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__VERSION:
        setVersion(VERSION_EDEFAULT);
        return;
      case OERPConnectionPackage.OERP_CONNECTION__PILLAR_NAME:
        setPillarName(PILLAR_NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean eIsSet(final int featureID) {
    switch (featureID) {
      case OERPConnectionPackage.OERP_CONNECTION__UID:
        return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
      case OERPConnectionPackage.OERP_CONNECTION__AUTH_URL:
        return AUTH_URL_EDEFAULT == null ? authUrl != null : !AUTH_URL_EDEFAULT.equals(authUrl);
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_USER_NAME:
        return BASIC_AUTH_USER_NAME_EDEFAULT == null ? basicAuthUserName != null
          : !BASIC_AUTH_USER_NAME_EDEFAULT.equals(basicAuthUserName);
      case OERPConnectionPackage.OERP_CONNECTION__BASIC_AUTH_PASSWORD:
        return BASIC_AUTH_PASSWORD_EDEFAULT == null ? basicAuthPassword != null
          : !BASIC_AUTH_PASSWORD_EDEFAULT.equals(basicAuthPassword);
      case OERPConnectionPackage.OERP_CONNECTION__THREAD_NUM:
        return threadNum != THREAD_NUM_EDEFAULT;
      case OERPConnectionPackage.OERP_CONNECTION__AUTHENTICATION_TYPE:
        return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null
          : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_ID:
        return OAUTH_CLIENT_ID_EDEFAULT == null ? oAuthClientId != null : !OAUTH_CLIENT_ID_EDEFAULT.equals(oAuthClientId);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SECRET_ID:
        return OAUTH_SECRET_ID_EDEFAULT == null ? oAuthSecretId != null : !OAUTH_SECRET_ID_EDEFAULT.equals(oAuthSecretId);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_SCOPE:
        return OAUTH_SCOPE_EDEFAULT == null ? oAuthScope != null : !OAUTH_SCOPE_EDEFAULT.equals(oAuthScope);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_TOKEN:
        return OAUTH_CLIENT_TOKEN_EDEFAULT == null ? oAuthClientToken != null : !OAUTH_CLIENT_TOKEN_EDEFAULT.equals(oAuthClientToken);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_JWT:
        return oAuthJwt != OAUTH_JWT_EDEFAULT;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CLIENT_CRED:
        return oAuthClientCred != OAUTH_CLIENT_CRED_EDEFAULT;
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_IDENTITY_URL:
        return OAUTH_IDENTITY_URL_EDEFAULT == null ? oAuthIdentityUrl != null : !OAUTH_IDENTITY_URL_EDEFAULT.equals(oAuthIdentityUrl);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE:
        return OAUTH_CERTIFICATE_EDEFAULT == null ? oAuthCertificate != null : !OAUTH_CERTIFICATE_EDEFAULT.equals(oAuthCertificate);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS:
        return OAUTH_CERTIFICATE_ALIAS_EDEFAULT == null ? oAuthCertificateAlias != null : !OAUTH_CERTIFICATE_ALIAS_EDEFAULT.equals(oAuthCertificateAlias);
      case OERPConnectionPackage.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD:
        return OAUTH_CERTIFICATE_PASSWORD_EDEFAULT == null ? oAuthCertificatePassword != null : !OAUTH_CERTIFICATE_PASSWORD_EDEFAULT.equals(oAuthCertificatePassword);
      case OERPConnectionPackage.OERP_CONNECTION__VERSION:
        return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
      case OERPConnectionPackage.OERP_CONNECTION__PILLAR_NAME:
        return PILLAR_NAME_EDEFAULT == null ? pillarName != null : !PILLAR_NAME_EDEFAULT.equals(pillarName);
    }
    return super.eIsSet(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String toString() {
    if (eIsProxy()) {
      return super.toString();
    }

    final StringBuffer result = new StringBuffer(super.toString());
    result.append(" (uid: ");
    result.append(uid);
    result.append(", authUrl: ");
    result.append(authUrl);
    result.append(", basicAuthUserName: ");
    result.append(basicAuthUserName);
    result.append(", basicAuthPassword: ");
    result.append(basicAuthPassword);
    result.append(", threadNum: ");
    result.append(threadNum);
    result.append(", authenticationType: ");
    result.append(authenticationType);
    result.append(", oAuthClientId: ");
    result.append(oAuthClientId);
    result.append(", oAuthSecretId: ");
    result.append(oAuthSecretId);
    result.append(", oAuthScope: ");
    result.append(oAuthScope);
    result.append(", oAuthClientToken: ");
    result.append(oAuthClientToken);
    result.append(", oAuthJwt: ");
    result.append(oAuthJwt);
    result.append(", oAuthClientCred: ");
    result.append(oAuthClientCred);
    result.append(", oAuthIdentityUrl: ");
    result.append(oAuthIdentityUrl);
    result.append(", oAuthCertificate: ");
    result.append(oAuthCertificate);
    result.append(", oAuthCertificateAlias: ");
    result.append(oAuthCertificateAlias);
    result.append(", oAuthCertificatePassword: ");
    result.append(oAuthCertificatePassword);
    result.append(", version: ");
    result.append(version);
    result.append(", pillarName: ");
    result.append(pillarName);
    result.append(')');
    return result.toString();
  }

}
