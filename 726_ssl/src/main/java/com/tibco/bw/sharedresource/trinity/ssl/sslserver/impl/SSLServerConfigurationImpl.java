/*
 * Holds the settings of an SSL server configuration as an EMF model object: store access switches,
 * key alias and password, provider, protocol, cipher choices, host-name checking and client
 * authentication mode. Each setting lives in a field initialised from its matching default
 * constant. Typed setters store the new value and, when adapters are listening, send them a SET
 * notification carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet
 * methods map feature IDs from SslserverPackage onto those setters, getters and defaults, and pass
 * any other ID on to SubstitutableObjectImpl.
 */
package com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SSL Server Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getKeyAlias <em>Key Alias</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getKeyPassword <em>Key Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#isEnableMutualAuthentication <em>Enable Mutual Authentication</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getSslProvider <em>Ssl Provider</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getSslProtocol <em>Ssl Protocol</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getSslCipherStrength <em>Ssl Cipher Strength</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#isVerifyRemoteHostName <em>Verify Remote Host Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getExpectedRemoteHostName <em>Expected Remote Host Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl#getClientAuthenticationMode <em>Client Authentication Mode</em>}</li>
 * </ul>
 * </p>
 */
public class SSLServerConfigurationImpl extends SubstitutableObjectImpl implements SSLServerConfiguration {
    public final static String copyright = "TIBCO Software Inc. 2009";

    /**
     * The default value of the '{@link #isEnableTrustStoreAccess() <em>Enable Trust Store Access</em>}' attribute.
     * @see #isEnableTrustStoreAccess()
     */
    protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isEnableTrustStoreAccess() <em>Enable Trust Store Access</em>}' attribute.
     * @see #isEnableTrustStoreAccess()
     */
    protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

    /**
     * The default value of the '{@link #isEnableCredentialStoreAccess() <em>Enable Credential Store Access</em>}' attribute.
     * @see #isEnableCredentialStoreAccess()
     */
    protected static final boolean ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isEnableCredentialStoreAccess() <em>Enable Credential Store Access</em>}' attribute.
     * @see #isEnableCredentialStoreAccess()
     */
    protected boolean enableCredentialStoreAccess = ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;

    /**
     * The default value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
     * @see #getKeyAlias()
     */
    protected static final String KEY_ALIAS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
     * @see #getKeyAlias()
     */
    protected String keyAlias = KEY_ALIAS_EDEFAULT;

    /**
     * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
     * @see #getKeyPassword()
     */
    protected static final String KEY_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
     * @see #getKeyPassword()
     */
    protected String keyPassword = KEY_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #isEnableMutualAuthentication() <em>Enable Mutual Authentication</em>}' attribute.
     * @see #isEnableMutualAuthentication()
     */
    protected static final boolean ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isEnableMutualAuthentication() <em>Enable Mutual Authentication</em>}' attribute.
     * @see #isEnableMutualAuthentication()
     */
    protected boolean enableMutualAuthentication = ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;

    /**
     * The default value of the '{@link #getSslProvider() <em>Ssl Provider</em>}' attribute.
     * @see #getSslProvider()
     */
    protected static final String SSL_PROVIDER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSslProvider() <em>Ssl Provider</em>}' attribute.
     * @see #getSslProvider()
     */
    protected String sslProvider = SSL_PROVIDER_EDEFAULT;

    /**
     * The default value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
     * @see #getSslProtocol()
     */
    protected static final String SSL_PROTOCOL_EDEFAULT = "TLSv1.2";

    /**
     * The cached value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
     * @see #getSslProtocol()
     */
    protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

    /**
     * The default value of the '{@link #getSslCipherStrength() <em>Ssl Cipher Strength</em>}' attribute.
     * @see #getSslCipherStrength()
     */
    protected static final SSLCipherStrength SSL_CIPHER_STRENGTH_EDEFAULT = SSLCipherStrength.AT_LEAST128_BIT;

    /**
     * The cached value of the '{@link #getSslCipherStrength() <em>Ssl Cipher Strength</em>}' attribute.
     * @see #getSslCipherStrength()
     */
    protected SSLCipherStrength sslCipherStrength = SSL_CIPHER_STRENGTH_EDEFAULT;

    /**
     * The default value of the '{@link #getSslExplicitCiphers() <em>Ssl Explicit Ciphers</em>}' attribute.
     * @see #getSslExplicitCiphers()
     */
    protected static final String SSL_EXPLICIT_CIPHERS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSslExplicitCiphers() <em>Ssl Explicit Ciphers</em>}' attribute.
     * @see #getSslExplicitCiphers()
     */
    protected String sslExplicitCiphers = SSL_EXPLICIT_CIPHERS_EDEFAULT;

    /**
     * The default value of the '{@link #isVerifyRemoteHostName() <em>Verify Remote Host Name</em>}' attribute.
     * @see #isVerifyRemoteHostName()
     */
    protected static final boolean VERIFY_REMOTE_HOST_NAME_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isVerifyRemoteHostName() <em>Verify Remote Host Name</em>}' attribute.
     * @see #isVerifyRemoteHostName()
     */
    protected boolean verifyRemoteHostName = VERIFY_REMOTE_HOST_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getExpectedRemoteHostName() <em>Expected Remote Host Name</em>}' attribute.
     * @see #getExpectedRemoteHostName()
     */
    protected static final String EXPECTED_REMOTE_HOST_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExpectedRemoteHostName() <em>Expected Remote Host Name</em>}' attribute.
     * @see #getExpectedRemoteHostName()
     */
    protected String expectedRemoteHostName = EXPECTED_REMOTE_HOST_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getClientAuthenticationMode() <em>Client Authentication Mode</em>}' attribute.
     * @see #getClientAuthenticationMode()
     */
    protected static final MakeClientAuthType CLIENT_AUTHENTICATION_MODE_EDEFAULT = MakeClientAuthType.NONE;

    /**
     * The cached value of the '{@link #getClientAuthenticationMode() <em>Client Authentication Mode</em>}' attribute.
     * @see #getClientAuthenticationMode()
     */
    protected MakeClientAuthType clientAuthenticationMode = CLIENT_AUTHENTICATION_MODE_EDEFAULT;

    /**
     * Protected, so code outside this package and its subclasses gets instances through
     * SslserverFactoryImpl.createSSLServerConfiguration; a new object starts with every field at
     * its default constant.
     */
    protected SSLServerConfigurationImpl() {
        super();
    }

    /**
     * EMF uses the returned EClass for reflective access, and the feature ID constants switched on
     * in eGet, eSet, eUnset and eIsSet belong to that class.
     */
    @Override
    protected EClass eStaticClass() {
        return SslserverPackage.Literals.SSL_SERVER_CONFIGURATION;
    }

    /**
     * Defaults to true, so eIsSet reports this feature as set only while it holds false.
     */
    public boolean isEnableTrustStoreAccess() {
        return enableTrustStoreAccess;
    }

    /**
     * Stores the flag and then notifies adapters with the old and new values, but only when
     * eNotificationRequired says someone is listening; there is no equality check, so setting the
     * current value again still sends a SET notification.
     */
    public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
        boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
        enableTrustStoreAccess = newEnableTrustStoreAccess;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS, oldEnableTrustStoreAccess, enableTrustStoreAccess));
    }

    /**
     * Also defaults to true, so only false counts as set.
     */
    public boolean isEnableCredentialStoreAccess() {
        return enableCredentialStoreAccess;
    }

    public void setEnableCredentialStoreAccess(boolean newEnableCredentialStoreAccess) {
        boolean oldEnableCredentialStoreAccess = enableCredentialStoreAccess;
        enableCredentialStoreAccess = newEnableCredentialStoreAccess;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS, oldEnableCredentialStoreAccess, enableCredentialStoreAccess));
    }

    /**
     * Null until an alias is set, because the default is null.
     */
    public String getKeyAlias() {
        return keyAlias;
    }

    public void setKeyAlias(String newKeyAlias) {
        String oldKeyAlias = keyAlias;
        keyAlias = newKeyAlias;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
    }

    /**
     * Returns the stored text unchanged; only toString hides it.
     */
    public String getKeyPassword() {
        return keyPassword;
    }

    /**
     * The old and new password strings travel inside the notification to every listening adapter.
     */
    public void setKeyPassword(String newKeyPassword) {
        String oldKeyPassword = keyPassword;
        keyPassword = newKeyPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
    }

    /**
     * This class keeps no link between this flag and clientAuthenticationMode; each is stored and
     * reported on its own.
     */
    public boolean isEnableMutualAuthentication() {
        return enableMutualAuthentication;
    }

    public void setEnableMutualAuthentication(boolean newEnableMutualAuthentication) {
        boolean oldEnableMutualAuthentication = enableMutualAuthentication;
        enableMutualAuthentication = newEnableMutualAuthentication;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION, oldEnableMutualAuthentication, enableMutualAuthentication));
    }

    /**
     * Null by default, so eIsSet counts any non-null provider as set.
     */
    public String getSslProvider() {
        return sslProvider;
    }

    /**
     * Stores the argument as given, including null, with no check on the name.
     */
    public void setSslProvider(String newSslProvider) {
        String oldSslProvider = sslProvider;
        sslProvider = newSslProvider;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROVIDER, oldSslProvider, sslProvider));
    }

    /**
     * Returns "TLSv1.2" until changed; unlike cipher strength and client authentication mode, a
     * null passed to setSslProtocol is stored, so this can return null.
     */
    public String getSslProtocol() {
        return sslProtocol;
    }

    public void setSslProtocol(String newSslProtocol) {
        String oldSslProtocol = sslProtocol;
        sslProtocol = newSslProtocol;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROTOCOL, oldSslProtocol, sslProtocol));
    }

    /**
     * Stays non-null as long as the field changes only through setSslCipherStrength, which eSet
     * and eUnset also call.
     */
    public SSLCipherStrength getSslCipherStrength() {
        return sslCipherStrength;
    }

    public void setSslCipherStrength(SSLCipherStrength newSslCipherStrength) {
        SSLCipherStrength oldSslCipherStrength = sslCipherStrength;
        // A null argument falls back to AT_LEAST128_BIT, so eSet with null acts like eUnset and
        // listeners see the default as the new value.
        sslCipherStrength = newSslCipherStrength == null ? SSL_CIPHER_STRENGTH_EDEFAULT : newSslCipherStrength;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH, oldSslCipherStrength, sslCipherStrength));
    }

    /**
     * Returned as the raw string that was set; this class neither splits nor checks it.
     */
    public String getSslExplicitCiphers() {
        return sslExplicitCiphers;
    }

    public void setSslExplicitCiphers(String newSslExplicitCiphers) {
        String oldSslExplicitCiphers = sslExplicitCiphers;
        sslExplicitCiphers = newSslExplicitCiphers;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS, oldSslExplicitCiphers, sslExplicitCiphers));
    }

    /**
     * Defaults to false; expectedRemoteHostName is stored and returned whatever this flag holds.
     */
    public boolean isVerifyRemoteHostName() {
        return verifyRemoteHostName;
    }

    public void setVerifyRemoteHostName(boolean newVerifyRemoteHostName) {
        boolean oldVerifyRemoteHostName = verifyRemoteHostName;
        verifyRemoteHostName = newVerifyRemoteHostName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME, oldVerifyRemoteHostName, verifyRemoteHostName));
    }

    public String getExpectedRemoteHostName() {
        return expectedRemoteHostName;
    }

    public void setExpectedRemoteHostName(String newExpectedRemoteHostName) {
        String oldExpectedRemoteHostName = expectedRemoteHostName;
        expectedRemoteHostName = newExpectedRemoteHostName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME, oldExpectedRemoteHostName, expectedRemoteHostName));
    }

    /**
     * Defaults to NONE and, like cipher strength, is kept non-null by its setter.
     */
    public MakeClientAuthType getClientAuthenticationMode() {
        return clientAuthenticationMode;
    }

    public void setClientAuthenticationMode(MakeClientAuthType newClientAuthenticationMode) {
        MakeClientAuthType oldClientAuthenticationMode = clientAuthenticationMode;
        // Null is replaced by NONE, so eSet with null and eUnset end in the same state and eIsSet
        // then reports false for this feature.
        clientAuthenticationMode = newClientAuthenticationMode == null ? CLIENT_AUTHENTICATION_MODE_EDEFAULT : newClientAuthenticationMode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SslserverPackage.SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE, oldClientAuthenticationMode, clientAuthenticationMode));
    }

    /**
     * Answers a feature by ID through its typed getter; boolean features come back boxed as the
     * shared Boolean.TRUE or Boolean.FALSE. The resolve and coreType flags play no part for these
     * features and are only passed on to the superclass.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                // Choosing between the two Boolean constants avoids creating a new Boolean object
                // on each call.
                return isEnableTrustStoreAccess() ? Boolean.TRUE : Boolean.FALSE;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
                return isEnableCredentialStoreAccess() ? Boolean.TRUE : Boolean.FALSE;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_ALIAS:
                return getKeyAlias();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
                return getKeyPassword();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
                return isEnableMutualAuthentication() ? Boolean.TRUE : Boolean.FALSE;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
                return getSslProvider();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
                return getSslProtocol();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
                return getSslCipherStrength();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
                return getSslExplicitCiphers();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
                return isVerifyRemoteHostName() ? Boolean.TRUE : Boolean.FALSE;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
                return getExpectedRemoteHostName();
            case SslserverPackage.SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
                return getClientAuthenticationMode();
        }
        // Reached only for IDs no case above handled, such as features inherited from
        // SubstitutableObjectImpl.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Sets a feature by ID through its typed setter, so that setter's null handling and
     * notification apply. newValue must match the feature's type: a wrong type throws
     * ClassCastException, and null for a boolean feature throws NullPointerException when
     * booleanValue is called.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                // Example: eSet with this feature's ID and Boolean.FALSE unboxes to false and
                // calls setEnableTrustStoreAccess(false), which notifies with old true and new
                // false on a fresh object.
                setEnableTrustStoreAccess(((Boolean) newValue).booleanValue());
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
                setEnableCredentialStoreAccess(((Boolean) newValue).booleanValue());
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_ALIAS:
                setKeyAlias((String) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
                setKeyPassword((String) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
                setEnableMutualAuthentication(((Boolean) newValue).booleanValue());
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
                setSslProvider((String) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
                // String features take null as is; for the protocol this replaces "TLSv1.2" with
                // null rather than restoring the default.
                setSslProtocol((String) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
                // Null here ends up as AT_LEAST128_BIT because the setter substitutes the default.
                setSslCipherStrength((SSLCipherStrength) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
                setSslExplicitCiphers((String) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
                setVerifyRemoteHostName(((Boolean) newValue).booleanValue());
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
                setExpectedRemoteHostName((String) newValue);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
                // Null here ends up as NONE through the same substitution in the setter.
                setClientAuthenticationMode((MakeClientAuthType) newValue);
                return;
        }
        // Each case above returns first, so the superclass sees only IDs this class does not own.
        super.eSet(featureID, newValue);
    }

    /**
     * Puts a feature back to its default constant through the typed setter, so adapters still get
     * a SET notification; afterwards eIsSet returns false for that feature.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                // Going through the setter rather than writing the field keeps notification
                // consistent with ordinary changes.
                setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
                setEnableCredentialStoreAccess(ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_ALIAS:
                setKeyAlias(KEY_ALIAS_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
                setKeyPassword(KEY_PASSWORD_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
                setEnableMutualAuthentication(ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
                setSslProvider(SSL_PROVIDER_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
                // Example: after setSslProtocol(null), unsetting restores "TLSv1.2" and sends a
                // SET with old null and new "TLSv1.2".
                setSslProtocol(SSL_PROTOCOL_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
                setSslCipherStrength(SSL_CIPHER_STRENGTH_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
                setSslExplicitCiphers(SSL_EXPLICIT_CIPHERS_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
                setVerifyRemoteHostName(VERIFY_REMOTE_HOST_NAME_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
                setExpectedRemoteHostName(EXPECTED_REMOTE_HOST_NAME_EDEFAULT);
                return;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
                setClientAuthenticationMode(CLIENT_AUTHENTICATION_MODE_EDEFAULT);
                return;
        }
        // IDs not handled above are unset by the superclass.
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature differs from its default, not whether a setter was ever called:
     * setEnableTrustStoreAccess(true) on a fresh object leaves the feature reported as not set.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                // Primitive booleans compare by value against their default.
                return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
                return enableCredentialStoreAccess != ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_ALIAS:
                // Strings with a null default use the null-guarded branch: any non-null alias,
                // even an empty string, counts as set.
                return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
            case SslserverPackage.SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
                return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
            case SslserverPackage.SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
                return enableMutualAuthentication != ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
                return SSL_PROVIDER_EDEFAULT == null ? sslProvider != null : !SSL_PROVIDER_EDEFAULT.equals(sslProvider);
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
                // With the non-null default "TLSv1.2", equals decides: "TLSv1.2" gives false,
                // "TLSv1.3" gives true, and null also gives true because !"TLSv1.2".equals(null)
                // is true.
                return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
                // Compares by reference with the default value; since the setter maps null to that
                // value, this is false both after eUnset and after eSet with null.
                return sslCipherStrength != SSL_CIPHER_STRENGTH_EDEFAULT;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
                return SSL_EXPLICIT_CIPHERS_EDEFAULT == null ? sslExplicitCiphers != null : !SSL_EXPLICIT_CIPHERS_EDEFAULT.equals(sslExplicitCiphers);
            case SslserverPackage.SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
                return verifyRemoteHostName != VERIFY_REMOTE_HOST_NAME_EDEFAULT;
            case SslserverPackage.SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
                return EXPECTED_REMOTE_HOST_NAME_EDEFAULT == null ? expectedRemoteHostName != null : !EXPECTED_REMOTE_HOST_NAME_EDEFAULT.equals(expectedRemoteHostName);
            case SslserverPackage.SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
                // Same reasoning as cipher strength: the setter's substitution of NONE makes a
                // null assignment read as not set.
                return clientAuthenticationMode != CLIENT_AUTHENTICATION_MODE_EDEFAULT;
        }
        // Features not owned here are answered by SubstitutableObjectImpl.
        return super.eIsSet(featureID);
    }

    /**
     * Appends every field in declaration order after the superclass text, giving for a fresh
     * object something like " (enableTrustStoreAccess: true, enableCredentialStoreAccess: true,
     * keyAlias: null, keyPassword: null, ...)".
     */
    @Override
    public String toString() {
        // For a proxy only the superclass text is returned, without any field values.
        if (eIsProxy()) return super.toString();

        // Seeded with the superclass text so the field list follows it.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (enableTrustStoreAccess: ");
        // Primitive booleans append as true or false, while null strings such as an unset keyAlias
        // append as the text null.
        result.append(enableTrustStoreAccess);
        result.append(", enableCredentialStoreAccess: ");
        result.append(enableCredentialStoreAccess);
        result.append(", keyAlias: ");
        result.append(keyAlias);
        result.append(", keyPassword: ");
        // the password itself is never exposed in the string form
        result.append(keyPassword == null ? null : "********");
        result.append(", enableMutualAuthentication: ");
        result.append(enableMutualAuthentication);
        result.append(", sslProvider: ");
        result.append(sslProvider);
        result.append(", sslProtocol: ");
        result.append(sslProtocol);
        result.append(", sslCipherStrength: ");
        // Enum values print through their own toString.
        result.append(sslCipherStrength);
        result.append(", sslExplicitCiphers: ");
        result.append(sslExplicitCiphers);
        result.append(", verifyRemoteHostName: ");
        result.append(verifyRemoteHostName);
        result.append(", expectedRemoteHostName: ");
        result.append(expectedRemoteHostName);
        result.append(", clientAuthenticationMode: ");
        result.append(clientAuthenticationMode);
        result.append(')');
        return result.toString();
    }

} //SSLServerConfigurationImpl
