/*
 * Holds the SSL settings of an identity security provider as a model object: a provider string, a
 * protocol string, an SSLCipherStrength value and an explicit ciphers string. Typed setters store
 * a value and send a SET notification with the old and new value when listeners need it. The
 * cipher strength setter also replaces null with its default, NO_EXPORTABLE_CIPHERS. The
 * reflective eGet, eSet, eUnset and eIsSet methods dispatch by feature ID to those accessors and
 * defaults, and hand any other ID to SecurityProviderImpl. The three string attributes default to
 * null.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Identity Security Provider</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.IdentitySecurityProviderImpl#getSslProvider <em>Ssl Provider</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.IdentitySecurityProviderImpl#getSslProtocol <em>Ssl Protocol</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.IdentitySecurityProviderImpl#getSslCipherStrength <em>Ssl Cipher Strength</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.IdentitySecurityProviderImpl#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}</li>
 * </ul>
 */
public class IdentitySecurityProviderImpl extends SecurityProviderImpl implements IdentitySecurityProvider {
    /**
     * The default value of the '{@link #getSslProvider() <em>Ssl Provider</em>}' attribute.
     *
     * @see #getSslProvider()
     */
    protected static final String SSL_PROVIDER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSslProvider() <em>Ssl Provider</em>}' attribute.
     *
     * @see #getSslProvider()
     */
    protected String sslProvider = SSL_PROVIDER_EDEFAULT;

    /**
     * The default value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
     *
     * @see #getSslProtocol()
     */
    protected static final String SSL_PROTOCOL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
     *
     * @see #getSslProtocol()
     */
    protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

    /**
     * The default value of the '{@link #getSslCipherStrength() <em>Ssl Cipher Strength</em>}' attribute.
     *
     * @see #getSslCipherStrength()
     */
    protected static final SSLCipherStrength SSL_CIPHER_STRENGTH_EDEFAULT = SSLCipherStrength.NO_EXPORTABLE_CIPHERS;

    /**
     * The cached value of the '{@link #getSslCipherStrength() <em>Ssl Cipher Strength</em>}' attribute.
     *
     * @see #getSslCipherStrength()
     */
    protected SSLCipherStrength sslCipherStrength = SSL_CIPHER_STRENGTH_EDEFAULT;

    /**
     * The default value of the '{@link #getSslExplicitCiphers() <em>Ssl Explicit Ciphers</em>}' attribute.
     *
     * @see #getSslExplicitCiphers()
     */
    protected static final String SSL_EXPLICIT_CIPHERS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSslExplicitCiphers() <em>Ssl Explicit Ciphers</em>}' attribute.
     *
     * @see #getSslExplicitCiphers()
     */
    protected String sslExplicitCiphers = SSL_EXPLICIT_CIPHERS_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can call new on it. The three strings start
     * at null and the cipher strength starts at NO_EXPORTABLE_CIPHERS.
     */
    protected IdentitySecurityProviderImpl() {
        super();
    }

    /**
     * Supplies the model class literal against which the feature ID constants used in the switches
     * below are resolved.
     */
    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER;
    }

    @Override
	public String getSslProvider() {
        return sslProvider;
    }

    /**
     * Any string or null is stored as given; the name is not checked against anything here. A
     * notification is sent whenever one is required, even when the value is unchanged.
     */
    @Override
	public void setSslProvider(String newSslProvider) {
        String oldSslProvider = sslProvider;
        sslProvider = newSslProvider;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER, oldSslProvider, sslProvider));
    }

    @Override
	public String getSslProtocol() {
        return sslProtocol;
    }

    /**
     * Same store-then-notify pattern as setSslProvider. The protocol text is kept as given,
     * without validation.
     */
    @Override
	public void setSslProtocol(String newSslProtocol) {
        String oldSslProtocol = sslProtocol;
        sslProtocol = newSslProtocol;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL, oldSslProtocol, sslProtocol));
    }

    @Override
	public SSLCipherStrength getSslCipherStrength() {
        return sslCipherStrength;
    }

    /**
     * Null is never stored: it is swapped for NO_EXPORTABLE_CIPHERS before the assignment, so the
     * notification reports the substituted value. For example, setSslCipherStrength(null) on a
     * field holding another constant notifies that constant as old and NO_EXPORTABLE_CIPHERS as
     * new.
     */
    @Override
	public void setSslCipherStrength(SSLCipherStrength newSslCipherStrength) {
        SSLCipherStrength oldSslCipherStrength = sslCipherStrength;
        sslCipherStrength = newSslCipherStrength == null ? SSL_CIPHER_STRENGTH_EDEFAULT : newSslCipherStrength;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH, oldSslCipherStrength, sslCipherStrength));
    }

    @Override
	public String getSslExplicitCiphers() {
        return sslExplicitCiphers;
    }

    /**
     * The explicit ciphers are kept as one string and are not split or parsed here.
     */
    @Override
	public void setSslExplicitCiphers(String newSslExplicitCiphers) {
        String oldSslExplicitCiphers = sslExplicitCiphers;
        sslExplicitCiphers = newSslExplicitCiphers;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS, oldSslExplicitCiphers, sslExplicitCiphers));
    }

    /**
     * Maps a feature ID to its getter. A fresh object yields null, null, NO_EXPORTABLE_CIPHERS and
     * null, and any other ID goes to the superclass.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER:
                return getSslProvider();
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL:
                return getSslProtocol();
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH:
                return getSslCipherStrength();
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS:
                return getSslExplicitCiphers();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Routes reflective writes through the typed setters, so notifications and the null
     * substitution for cipher strength behave as with direct calls. A value of the wrong type
     * throws ClassCastException at the cast. Null passes for all four features, and for cipher
     * strength it becomes the default.
     */
    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER:
                setSslProvider((String)newValue);
                return;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL:
                setSslProtocol((String)newValue);
                return;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH:
                setSslCipherStrength((SSLCipherStrength)newValue);
                return;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS:
                setSslExplicitCiphers((String)newValue);
                return;
        }
        // IDs not matched above, including inherited attributes, are written by the superclass.
        super.eSet(featureID, newValue);
    }

    /**
     * Resets by calling each setter with its default, so listeners receive a SET notification back
     * to null or to NO_EXPORTABLE_CIPHERS.
     */
    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER:
                setSslProvider(SSL_PROVIDER_EDEFAULT);
                return;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL:
                setSslProtocol(SSL_PROTOCOL_EDEFAULT);
                return;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH:
                setSslCipherStrength(SSL_CIPHER_STRENGTH_EDEFAULT);
                return;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS:
                setSslExplicitCiphers(SSL_EXPLICIT_CIPHERS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * The string features count as set exactly when they are non-null, because their defaults are
     * null. Cipher strength is compared by reference with the default constant, so only a
     * different constant counts as set. Since the setter maps null to the default, eSet with null
     * leaves the feature reading as not set.
     */
    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER:
                return SSL_PROVIDER_EDEFAULT == null ? sslProvider != null : !SSL_PROVIDER_EDEFAULT.equals(sslProvider);
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL:
                return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH:
                return sslCipherStrength != SSL_CIPHER_STRENGTH_EDEFAULT;
            case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS:
                return SSL_EXPLICIT_CIPHERS_EDEFAULT == null ? sslExplicitCiphers != null : !SSL_EXPLICIT_CIPHERS_EDEFAULT.equals(sslExplicitCiphers);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // For a proxy, only the superclass text is returned and the four attribute values are
        // skipped.
        if (eIsProxy()) return super.toString();

        // Appends the four values in parentheses after the superclass text. A fresh object gives
        // sslProvider, sslProtocol and sslExplicitCiphers as null, with the cipher strength
        // printed through its own toString.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (sslProvider: ");
        result.append(sslProvider);
        result.append(", sslProtocol: ");
        result.append(sslProtocol);
        result.append(", sslCipherStrength: ");
        result.append(sslCipherStrength);
        result.append(", sslExplicitCiphers: ");
        result.append(sslExplicitCiphers);
        result.append(')');
        return result.toString();
    }

} //IdentitySecurityProviderImpl
