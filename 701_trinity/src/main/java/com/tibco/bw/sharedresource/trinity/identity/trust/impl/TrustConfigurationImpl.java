/*
 * Holds a trust configuration as EMF attributes: trust-store access, SSL host checks, Wss
 * timestamp, encryption, key and signature options, a SOAP actor and a Kerberos service principal
 * name. Each attribute is a protected field that starts at its static default, and each typed
 * setter writes it and sends an EMF SET notification with the old and new values when listeners
 * are attached. The reflective eGet, eSet, eUnset and eIsSet methods map TrustPackage feature IDs
 * onto these accessors and defaults, and pass any other ID to IdentitySecurityProviderImpl.
 * TrustFactoryImpl.createTrustConfiguration builds instances through the protected constructor.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.impl;

import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.impl.IdentitySecurityProviderImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getSslHostname <em>Ssl Hostname</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#isSslVerifyHost <em>Ssl Verify Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#isWssBspCompliant <em>Wss Bsp Compliant</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getWssSoapActor <em>Wss Soap Actor</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}</li>
 * </ul>
 * </p>
 */
public class TrustConfigurationImpl extends IdentitySecurityProviderImpl implements TrustConfiguration {
    /**
     * The cached copyright string
     */
    public static final String copyright = "Example Corp. 2009";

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
     * The default value of the '{@link #getSslHostname() <em>Ssl Hostname</em>}' attribute.
     * @see #getSslHostname()
     */
    protected static final String SSL_HOSTNAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSslHostname() <em>Ssl Hostname</em>}' attribute.
     * @see #getSslHostname()
     */
    protected String sslHostname = SSL_HOSTNAME_EDEFAULT;

    /**
     * The default value of the '{@link #isSslVerifyHost() <em>Ssl Verify Host</em>}' attribute.
     * @see #isSslVerifyHost()
     */
    protected static final boolean SSL_VERIFY_HOST_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSslVerifyHost() <em>Ssl Verify Host</em>}' attribute.
     * @see #isSslVerifyHost()
     */
    protected boolean sslVerifyHost = SSL_VERIFY_HOST_EDEFAULT;

    /**
     * The default value of the '{@link #isWssStrictTimeStamp() <em>Wss Strict Time Stamp</em>}' attribute.
     * @see #isWssStrictTimeStamp()
     */
    protected static final boolean WSS_STRICT_TIME_STAMP_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isWssStrictTimeStamp() <em>Wss Strict Time Stamp</em>}' attribute.
     * @see #isWssStrictTimeStamp()
     */
    protected boolean wssStrictTimeStamp = WSS_STRICT_TIME_STAMP_EDEFAULT;

    /**
     * The default value of the '{@link #isWssBspCompliant() <em>Wss Bsp Compliant</em>}' attribute.
     * @see #isWssBspCompliant()
     */
    protected static final boolean WSS_BSP_COMPLIANT_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isWssBspCompliant() <em>Wss Bsp Compliant</em>}' attribute.
     * @see #isWssBspCompliant()
     */
    protected boolean wssBspCompliant = WSS_BSP_COMPLIANT_EDEFAULT;

    /**
     * The default value of the '{@link #getWssEncryptionAlgorithm() <em>Wss Encryption Algorithm</em>}' attribute.
     * @see #getWssEncryptionAlgorithm()
     */
    protected static final SymmetricAlgorithm WSS_ENCRYPTION_ALGORITHM_EDEFAULT = SymmetricAlgorithm.AES_128;

    /**
     * The cached value of the '{@link #getWssEncryptionAlgorithm() <em>Wss Encryption Algorithm</em>}' attribute.
     * @see #getWssEncryptionAlgorithm()
     */
    protected SymmetricAlgorithm wssEncryptionAlgorithm = WSS_ENCRYPTION_ALGORITHM_EDEFAULT;

    /**
     * The default value of the '{@link #getWssSoapActor() <em>Wss Soap Actor</em>}' attribute.
     * @see #getWssSoapActor()
     */
    protected static final String WSS_SOAP_ACTOR_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWssSoapActor() <em>Wss Soap Actor</em>}' attribute.
     * @see #getWssSoapActor()
     */
    protected String wssSoapActor = WSS_SOAP_ACTOR_EDEFAULT;

    /**
     * The default value of the '{@link #getWssKeyEncryptionAlgorithm() <em>Wss Key Encryption Algorithm</em>}' attribute.
     * @see #getWssKeyEncryptionAlgorithm()
     */
    protected static final KeyEncryptionAlgorithm WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT = KeyEncryptionAlgorithm.RSA15;

    /**
     * The cached value of the '{@link #getWssKeyEncryptionAlgorithm() <em>Wss Key Encryption Algorithm</em>}' attribute.
     * @see #getWssKeyEncryptionAlgorithm()
     */
    protected KeyEncryptionAlgorithm wssKeyEncryptionAlgorithm = WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT;

    /**
     * The default value of the '{@link #isWssEnableSignatureConfirmation() <em>Wss Enable Signature Confirmation</em>}' attribute.
     * @see #isWssEnableSignatureConfirmation()
     */
    protected static final boolean WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isWssEnableSignatureConfirmation() <em>Wss Enable Signature Confirmation</em>}' attribute.
     * @see #isWssEnableSignatureConfirmation()
     */
    protected boolean wssEnableSignatureConfirmation = WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;

    /**
     * The default value of the '{@link #getWssKeyTypeSpecification() <em>Wss Key Type Specification</em>}' attribute.
     * @see #getWssKeyTypeSpecification()
     */
    protected static final KeyTypeAlgorithm WSS_KEY_TYPE_SPECIFICATION_EDEFAULT = KeyTypeAlgorithm.ISSUER_SERIAL;

    /**
     * The cached value of the '{@link #getWssKeyTypeSpecification() <em>Wss Key Type Specification</em>}' attribute.
     * @see #getWssKeyTypeSpecification()
     */
    protected KeyTypeAlgorithm wssKeyTypeSpecification = WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;

    /**
     * The default value of the '{@link #isSslExplicitlyTrustAllCAs() <em>Ssl Explicitly Trust All CAs</em>}' attribute.
     * @see #isSslExplicitlyTrustAllCAs()
     */
    protected static final boolean SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isSslExplicitlyTrustAllCAs() <em>Ssl Explicitly Trust All CAs</em>}' attribute.
     * @see #isSslExplicitlyTrustAllCAs()
     */
    protected boolean sslExplicitlyTrustAllCAs = SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT;

    /**
     * The default value of the '{@link #getKerberosServicePrincipalName() <em>Kerberos Service Principal Name</em>}' attribute.
     * @see #getKerberosServicePrincipalName()
     */
    protected static final String KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKerberosServicePrincipalName() <em>Kerberos Service Principal Name</em>}' attribute.
     * @see #getKerberosServicePrincipalName()
     */
    protected String kerberosServicePrincipalName = KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getWssTimeStampTTL() <em>Wss Time Stamp TTL</em>}' attribute.
     * @see #getWssTimeStampTTL()
     */
    protected static final Integer WSS_TIME_STAMP_TTL_EDEFAULT = new Integer(300);

    /**
     * The cached value of the '{@link #getWssTimeStampTTL() <em>Wss Time Stamp TTL</em>}' attribute.
     * @see #getWssTimeStampTTL()
     */
    protected Integer wssTimeStampTTL = WSS_TIME_STAMP_TTL_EDEFAULT;

    /**
     * The default value of the '{@link #getWssTimeStampFutureTTL() <em>Wss Time Stamp Future TTL</em>}' attribute.
     * @see #getWssTimeStampFutureTTL()
     */
    protected static final Integer WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT = new Integer(300);

    /**
     * The cached value of the '{@link #getWssTimeStampFutureTTL() <em>Wss Time Stamp Future TTL</em>}' attribute.
     * @see #getWssTimeStampFutureTTL()
     */
    protected Integer wssTimeStampFutureTTL = WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT;

    /**
     * Code outside this package and its subclasses gets instances from
     * TrustFactoryImpl.createTrustConfiguration; once construction ends, each field of this class
     * holds its default, so a new object reports eIsSet false for all fourteen attributes declared
     * here.
     */
    protected TrustConfigurationImpl() {
        // The superclass constructor runs first, and the field initialisers of this class run only
        // after it returns, so the superclass must not rely on these fields during its own
        // construction.
        super();
    }

    /**
     * EMF reflection looks up this object's features on the returned EClass, so the feature IDs
     * used in the switches below must match the features TrustPackage defines for
     * TRUST_CONFIGURATION.
     */
    @Override
    protected EClass eStaticClass() {
        return TrustPackage.Literals.TRUST_CONFIGURATION;
    }

    /**
     * Starts as true; eGet returns it boxed as a Boolean.
     */
    public boolean isEnableTrustStoreAccess() {
        return this.enableTrustStoreAccess;
    }

    /**
     * Stores the value even when it equals the current one, so setting true over the default true
     * still sends a notification whose old and new values are both true.
     */
    public void setEnableTrustStoreAccess(final boolean newEnableTrustStoreAccess) {
        // Captured before the assignment so the notification can report the previous value; moving
        // it below the write would make old and new equal.
        final boolean oldEnableTrustStoreAccess = this.enableTrustStoreAccess;
        this.enableTrustStoreAccess = newEnableTrustStoreAccess;
        // eNotificationRequired is checked first so that no ENotificationImpl is allocated when
        // nothing is listening.
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS, oldEnableTrustStoreAccess, this.enableTrustStoreAccess));
    }

    /**
     * Null by default; eIsSet treats any non-null value as set.
     */
    public String getSslHostname() {
        return this.sslHostname;
    }

    /**
     * Null is stored as given, which returns the attribute to its default and makes eIsSet false
     * again; eUnset takes this same path.
     */
    public void setSslHostname(final String newSslHostname) {
        final String oldSslHostname = this.sslHostname;
        this.sslHostname = newSslHostname;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__SSL_HOSTNAME, oldSslHostname, this.sslHostname));
    }

    /**
     * Starts as false, unlike most of the boolean attributes here, which start as true.
     */
    public boolean isSslVerifyHost() {
        return this.sslVerifyHost;
    }

    /**
     * Because the default is false, eIsSet for this attribute is true exactly when the stored
     * value is true.
     */
    public void setSslVerifyHost(final boolean newSslVerifyHost) {
        final boolean oldSslVerifyHost = this.sslVerifyHost;
        this.sslVerifyHost = newSslVerifyHost;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__SSL_VERIFY_HOST, oldSslVerifyHost, this.sslVerifyHost));
    }

    /**
     * Starts as true, so eIsSet reports it as set only after it has been turned off.
     */
    public boolean isWssStrictTimeStamp() {
        return this.wssStrictTimeStamp;
    }

    /**
     * The notification carries TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP so listeners can tell
     * which attribute changed; each setter's feature ID must be the same one eGet and eSet use for
     * that attribute.
     */
    public void setWssStrictTimeStamp(final boolean newWssStrictTimeStamp) {
        final boolean oldWssStrictTimeStamp = this.wssStrictTimeStamp;
        this.wssStrictTimeStamp = newWssStrictTimeStamp;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP, oldWssStrictTimeStamp, this.wssStrictTimeStamp));
    }

    /**
     * Starts as true.
     */
    public boolean isWssBspCompliant() {
        return this.wssBspCompliant;
    }

    /**
     * Like the other boolean setters, accepts only a primitive, so reflective callers reach it
     * through the unboxing cast in eSet.
     */
    public void setWssBspCompliant(final boolean newWssBspCompliant) {
        final boolean oldWssBspCompliant = this.wssBspCompliant;
        this.wssBspCompliant = newWssBspCompliant;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT, oldWssBspCompliant, this.wssBspCompliant));
    }

    /**
     * Never returns null: the field starts at AES_128 and the setter replaces a null argument with
     * that default.
     */
    public SymmetricAlgorithm getWssEncryptionAlgorithm() {
        return this.wssEncryptionAlgorithm;
    }

    /**
     * A null argument is stored as AES_128, so setWssEncryptionAlgorithm(null) acts like eUnset
     * and leaves eIsSet false, and the notification reports AES_128, not null, as the new value.
     */
    public void setWssEncryptionAlgorithm(final SymmetricAlgorithm newWssEncryptionAlgorithm) {
        final SymmetricAlgorithm oldWssEncryptionAlgorithm = this.wssEncryptionAlgorithm;
        this.wssEncryptionAlgorithm = ( newWssEncryptionAlgorithm == null ) ? WSS_ENCRYPTION_ALGORITHM_EDEFAULT : newWssEncryptionAlgorithm;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM, oldWssEncryptionAlgorithm, this.wssEncryptionAlgorithm));
    }

    /**
     * Null by default, and null may be stored again through the setter.
     */
    public String getWssSoapActor() {
        return this.wssSoapActor;
    }

    /**
     * No null substitution here, unlike the enum setters; a null argument simply clears the
     * attribute back to its default state.
     */
    public void setWssSoapActor(final String newWssSoapActor) {
        final String oldWssSoapActor = this.wssSoapActor;
        this.wssSoapActor = newWssSoapActor;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_SOAP_ACTOR, oldWssSoapActor, this.wssSoapActor));
    }

    /**
     * Never returns null; starts at RSA15.
     */
    public KeyEncryptionAlgorithm getWssKeyEncryptionAlgorithm() {
        return this.wssKeyEncryptionAlgorithm;
    }

    /**
     * A null argument becomes RSA15; for example, after setting a different algorithm, passing
     * null restores RSA15 and eIsSet turns false.
     */
    public void setWssKeyEncryptionAlgorithm(final KeyEncryptionAlgorithm newWssKeyEncryptionAlgorithm) {
        final KeyEncryptionAlgorithm oldWssKeyEncryptionAlgorithm = this.wssKeyEncryptionAlgorithm;
        this.wssKeyEncryptionAlgorithm = ( newWssKeyEncryptionAlgorithm == null ) ? WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT : newWssKeyEncryptionAlgorithm;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM, oldWssKeyEncryptionAlgorithm, this.wssKeyEncryptionAlgorithm));
    }

    /**
     * Starts as true.
     */
    public boolean isWssEnableSignatureConfirmation() {
        return this.wssEnableSignatureConfirmation;
    }

    /**
     * Setting false makes eIsSet true for this attribute; setting true again makes it false.
     */
    public void setWssEnableSignatureConfirmation(final boolean newWssEnableSignatureConfirmation) {
        final boolean oldWssEnableSignatureConfirmation = this.wssEnableSignatureConfirmation;
        this.wssEnableSignatureConfirmation = newWssEnableSignatureConfirmation;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION, oldWssEnableSignatureConfirmation, this.wssEnableSignatureConfirmation));
    }

    /**
     * Never returns null; starts at ISSUER_SERIAL.
     */
    public KeyTypeAlgorithm getWssKeyTypeSpecification() {
        return this.wssKeyTypeSpecification;
    }

    /**
     * A null argument is stored as ISSUER_SERIAL, the same value eUnset writes.
     */
    public void setWssKeyTypeSpecification(final KeyTypeAlgorithm newWssKeyTypeSpecification) {
        final KeyTypeAlgorithm oldWssKeyTypeSpecification = this.wssKeyTypeSpecification;
        this.wssKeyTypeSpecification = ( newWssKeyTypeSpecification == null ) ? WSS_KEY_TYPE_SPECIFICATION_EDEFAULT : newWssKeyTypeSpecification;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION, oldWssKeyTypeSpecification, this.wssKeyTypeSpecification));
    }

    /**
     * Starts as false, so eIsSet is true only while the flag is on.
     */
    public boolean isSslExplicitlyTrustAllCAs() {
        return this.sslExplicitlyTrustAllCAs;
    }

    /**
     * Setting true here makes eIsSet report the attribute as set; setting false returns it to the
     * default.
     */
    public void setSslExplicitlyTrustAllCAs(final boolean newSslExplicitlyTrustAllCAs) {
        final boolean oldSslExplicitlyTrustAllCAs = this.sslExplicitlyTrustAllCAs;
        this.sslExplicitlyTrustAllCAs = newSslExplicitlyTrustAllCAs;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS, oldSslExplicitlyTrustAllCAs, this.sslExplicitlyTrustAllCAs));
    }

    /**
     * Null by default; eIsSet treats any non-null value as set.
     */
    public String getKerberosServicePrincipalName() {
        return this.kerberosServicePrincipalName;
    }

    /**
     * Null is stored as given, matching the default.
     */
    public void setKerberosServicePrincipalName(final String newKerberosServicePrincipalName) {
        final String oldKerberosServicePrincipalName = this.kerberosServicePrincipalName;
        this.kerberosServicePrincipalName = newKerberosServicePrincipalName;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME, oldKerberosServicePrincipalName, this.kerberosServicePrincipalName));
    }

    /**
     * A boxed Integer that starts at 300 but may be null after a setter call, so unboxing the
     * result can throw NullPointerException.
     */
    public Integer getWssTimeStampTTL() {
        return this.wssTimeStampTTL;
    }

    /**
     * Unlike the enum setters, null is stored as given rather than replaced by 300; after
     * setWssTimeStampTTL(null), eIsSet reports true because null does not equal the default 300.
     */
    public void setWssTimeStampTTL(final Integer newWssTimeStampTTL) {
        final Integer oldWssTimeStampTTL = this.wssTimeStampTTL;
        this.wssTimeStampTTL = newWssTimeStampTTL;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL, oldWssTimeStampTTL, this.wssTimeStampTTL));
    }

    /**
     * Also starts at 300 and may likewise return null.
     */
    public Integer getWssTimeStampFutureTTL() {
        return this.wssTimeStampFutureTTL;
    }

    /**
     * eIsSet compares with equals, so storing any Integer holding 300 leaves the attribute unset,
     * while 600 or null makes it set.
     */
    public void setWssTimeStampFutureTTL(final Integer newWssTimeStampFutureTTL) {
        final Integer oldWssTimeStampFutureTTL = this.wssTimeStampFutureTTL;
        this.wssTimeStampFutureTTL = newWssTimeStampFutureTTL;
        if ( eNotificationRequired() ) eNotify(new ENotificationImpl(this, Notification.SET, TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL, oldWssTimeStampFutureTTL, this.wssTimeStampFutureTTL));
    }

    /**
     * Dispatches on the feature ID to the typed getters, boxing primitive results; resolve and
     * coreType are not consulted for these attributes.
     */
    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case TrustPackage.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                return isEnableTrustStoreAccess();
            case TrustPackage.TRUST_CONFIGURATION__SSL_HOSTNAME:
                return getSslHostname();
            case TrustPackage.TRUST_CONFIGURATION__SSL_VERIFY_HOST:
                return isSslVerifyHost();
            case TrustPackage.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
                return isWssStrictTimeStamp();
            case TrustPackage.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
                return isWssBspCompliant();
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
                return getWssEncryptionAlgorithm();
            case TrustPackage.TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
                return getWssSoapActor();
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
                return getWssKeyEncryptionAlgorithm();
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
                return isWssEnableSignatureConfirmation();
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
                return getWssKeyTypeSpecification();
            case TrustPackage.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
                return isSslExplicitlyTrustAllCAs();
            case TrustPackage.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
                return getKerberosServicePrincipalName();
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
                return getWssTimeStampTTL();
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
                return getWssTimeStampFutureTTL();
        }
        // IDs not listed above, including the attributes of IdentitySecurityProviderImpl, are
        // answered by the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts newValue to the attribute's type before calling its setter, so a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case TrustPackage.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                // The Boolean cast is unboxed for the primitive setter, so a null newValue for any
                // boolean feature throws NullPointerException.
                setEnableTrustStoreAccess((Boolean)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__SSL_HOSTNAME:
                setSslHostname((String)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__SSL_VERIFY_HOST:
                setSslVerifyHost((Boolean)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
                setWssStrictTimeStamp((Boolean)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
                setWssBspCompliant((Boolean)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
                // A null newValue passes the cast and is turned into AES_128 by the setter.
                setWssEncryptionAlgorithm((SymmetricAlgorithm)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
                setWssSoapActor((String)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
                setWssKeyEncryptionAlgorithm((KeyEncryptionAlgorithm)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
                setWssEnableSignatureConfirmation((Boolean)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
                setWssKeyTypeSpecification((KeyTypeAlgorithm)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
                setSslExplicitlyTrustAllCAs((Boolean)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
                setKerberosServicePrincipalName((String)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
                // For both Integer features, a null newValue is stored as null rather than 300.
                setWssTimeStampTTL((Integer)newValue);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
                setWssTimeStampFutureTTL((Integer)newValue);
                return;
        }
        // IDs not handled here go to the superclass.
        super.eSet(featureID, newValue);
    }

    /**
     * Restores an attribute by calling its setter with the static default, so listeners receive a
     * SET notification, not an UNSET one.
     */
    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case TrustPackage.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__SSL_HOSTNAME:
                setSslHostname(SSL_HOSTNAME_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__SSL_VERIFY_HOST:
                setSslVerifyHost(SSL_VERIFY_HOST_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
                setWssStrictTimeStamp(WSS_STRICT_TIME_STAMP_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
                setWssBspCompliant(WSS_BSP_COMPLIANT_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
                setWssEncryptionAlgorithm(WSS_ENCRYPTION_ALGORITHM_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
                setWssSoapActor(WSS_SOAP_ACTOR_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
                setWssKeyEncryptionAlgorithm(WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
                setWssEnableSignatureConfirmation(WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
                setWssKeyTypeSpecification(WSS_KEY_TYPE_SPECIFICATION_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
                setSslExplicitlyTrustAllCAs(SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
                setKerberosServicePrincipalName(KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
                // Passes the shared static Integer, so afterwards the field holds the default
                // object itself.
                setWssTimeStampTTL(WSS_TIME_STAMP_TTL_EDEFAULT);
                return;
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
                setWssTimeStampFutureTTL(WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT);
                return;
        }
        // Inherited features are reset by the superclass.
        super.eUnset(featureID);
    }

    /**
     * Reports whether an attribute differs from its default, not whether a setter was ever called;
     * writing true back into enableTrustStoreAccess, for example, reports false.
     */
    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case TrustPackage.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
                // Booleans compare by value, so only the value opposite to the default counts as
                // set.
                return ( this.enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT );
            case TrustPackage.TRUST_CONFIGURATION__SSL_HOSTNAME:
                // SSL_HOSTNAME_EDEFAULT is null, so only the first branch runs: set means
                // non-null.
                return SSL_HOSTNAME_EDEFAULT == null ? this.sslHostname != null : !SSL_HOSTNAME_EDEFAULT.equals(this.sslHostname);
            case TrustPackage.TRUST_CONFIGURATION__SSL_VERIFY_HOST:
                return this.sslVerifyHost != SSL_VERIFY_HOST_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
                return this.wssStrictTimeStamp != WSS_STRICT_TIME_STAMP_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
                return this.wssBspCompliant != WSS_BSP_COMPLIANT_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
                // Enum values are compared by identity, which holds because each enum constant
                // exists once; after setWssEncryptionAlgorithm(null) the field is AES_128 and this
                // returns false.
                return this.wssEncryptionAlgorithm != WSS_ENCRYPTION_ALGORITHM_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
                return WSS_SOAP_ACTOR_EDEFAULT == null ? this.wssSoapActor != null : !WSS_SOAP_ACTOR_EDEFAULT.equals(this.wssSoapActor);
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
                return this.wssKeyEncryptionAlgorithm != WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
                return this.wssEnableSignatureConfirmation != WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
                return this.wssKeyTypeSpecification != WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
                return this.sslExplicitlyTrustAllCAs != SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT;
            case TrustPackage.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
                return KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT == null ? this.kerberosServicePrincipalName != null : !KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT.equals(this.kerberosServicePrincipalName);
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
                // The default is non-null, so the equals branch runs: 300 counts as unset, while
                // any other number or null counts as set.
                return WSS_TIME_STAMP_TTL_EDEFAULT == null ? this.wssTimeStampTTL != null : !WSS_TIME_STAMP_TTL_EDEFAULT.equals(this.wssTimeStampTTL);
            case TrustPackage.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
                return WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT == null ? this.wssTimeStampFutureTTL != null : !WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT.equals(this.wssTimeStampFutureTTL);
        }
        // Inherited features are answered by the superclass.
        return super.eIsSet(featureID);
    }

    /**
     * For a proxy only the superclass text is returned, without these attributes.
     */
    @Override
    public String toString() {
        if ( eIsProxy() ) return super.toString();
        // Starts from the superclass text so inherited state comes first, then appends each
        // attribute of this class as name: value inside parentheses.
        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (enableTrustStoreAccess: ");
        result.append(this.enableTrustStoreAccess);
        result.append(", sslHostname: ");
        // StringBuffer prints a null String as null, so a new object shows sslHostname: null here.
        result.append(this.sslHostname);
        result.append(", sslVerifyHost: ");
        result.append(this.sslVerifyHost);
        result.append(", wssStrictTimeStamp: ");
        result.append(this.wssStrictTimeStamp);
        result.append(", wssBspCompliant: ");
        result.append(this.wssBspCompliant);
        result.append(", wssEncryptionAlgorithm: ");
        result.append(this.wssEncryptionAlgorithm);
        result.append(", wssSoapActor: ");
        result.append(this.wssSoapActor);
        result.append(", wssKeyEncryptionAlgorithm: ");
        result.append(this.wssKeyEncryptionAlgorithm);
        result.append(", wssEnableSignatureConfirmation: ");
        result.append(this.wssEnableSignatureConfirmation);
        result.append(", wssKeyTypeSpecification: ");
        result.append(this.wssKeyTypeSpecification);
        result.append(", sslExplicitlyTrustAllCAs: ");
        result.append(this.sslExplicitlyTrustAllCAs);
        result.append(", kerberosServicePrincipalName: ");
        result.append(this.kerberosServicePrincipalName);
        result.append(", wssTimeStampTTL: ");
        // A null Integer also prints as null; a new object shows 300 for both timestamp values.
        result.append(this.wssTimeStampTTL);
        result.append(", wssTimeStampFutureTTL: ");
        result.append(this.wssTimeStampFutureTTL);
        result.append(')');
        return result.toString();
    }

} //TrustConfigurationImpl
