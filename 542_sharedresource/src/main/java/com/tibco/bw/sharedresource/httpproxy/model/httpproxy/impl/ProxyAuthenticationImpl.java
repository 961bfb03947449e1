package com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthenticationType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Proxy Authentication</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.ProxyAuthenticationImpl#getProxyAuthenticationType <em>Proxy Authentication Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.ProxyAuthenticationImpl#getIdentityResource <em>Identity Resource</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.ProxyAuthenticationImpl#getDomainName <em>Domain Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.ProxyAuthenticationImpl#getIdentityUsername <em>Identity Username</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.ProxyAuthenticationImpl#getIdentityPassword <em>Identity Password</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ProxyAuthenticationImpl extends EObjectImpl implements ProxyAuthentication {
    /**
     * The default value of the '{@link #getProxyAuthenticationType() <em>Proxy Authentication Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProxyAuthenticationType()
     * @generated
     * @ordered
     */
    protected static final ProxyAuthenticationType PROXY_AUTHENTICATION_TYPE_EDEFAULT = ProxyAuthenticationType.NONE;

    /**
     * The cached value of the '{@link #getProxyAuthenticationType() <em>Proxy Authentication Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProxyAuthenticationType()
     * @generated
     * @ordered
     */
    protected ProxyAuthenticationType proxyAuthenticationType = PROXY_AUTHENTICATION_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getIdentityResource() <em>Identity Resource</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIdentityResource()
     * @generated
     * @ordered
     */
    protected static final String IDENTITY_RESOURCE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIdentityResource() <em>Identity Resource</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIdentityResource()
     * @generated
     * @ordered
     */
    protected String identityResource = IDENTITY_RESOURCE_EDEFAULT;

    /**
     * The default value of the '{@link #getDomainName() <em>Domain Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDomainName()
     * @generated
     * @ordered
     */
    protected static final String DOMAIN_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDomainName() <em>Domain Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDomainName()
     * @generated
     * @ordered
     */
    protected String domainName = DOMAIN_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getIdentityUsername() <em>Identity Username</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIdentityUsername()
     * @generated
     * @ordered
     */
    protected static final String IDENTITY_USERNAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIdentityUsername() <em>Identity Username</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIdentityUsername()
     * @generated
     * @ordered
     */
    protected String identityUsername = IDENTITY_USERNAME_EDEFAULT;

    /**
     * The default value of the '{@link #getIdentityPassword() <em>Identity Password</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIdentityPassword()
     * @generated
     * @ordered
     */
    protected static final String IDENTITY_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getIdentityPassword() <em>Identity Password</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIdentityPassword()
     * @generated
     * @ordered
     */
    protected String identityPassword = IDENTITY_PASSWORD_EDEFAULT;

    protected ProxyAuthenticationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return HttpProxyPackage.Literals.PROXY_AUTHENTICATION;
    }

    public ProxyAuthenticationType getProxyAuthenticationType() {
        return proxyAuthenticationType;
    }

    public void setProxyAuthenticationType(ProxyAuthenticationType newProxyAuthenticationType) {
        ProxyAuthenticationType oldProxyAuthenticationType = proxyAuthenticationType;
        proxyAuthenticationType = newProxyAuthenticationType == null ? PROXY_AUTHENTICATION_TYPE_EDEFAULT : newProxyAuthenticationType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE, oldProxyAuthenticationType, proxyAuthenticationType));
        }
    }

    public String getIdentityResource() {
        return identityResource;
    }

    public void setIdentityResource(String newIdentityResource) {
        String oldIdentityResource = identityResource;
        identityResource = newIdentityResource;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_RESOURCE, oldIdentityResource, identityResource));
        }
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String newDomainName) {
        String oldDomainName = domainName;
        domainName = newDomainName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.PROXY_AUTHENTICATION__DOMAIN_NAME, oldDomainName, domainName));
        }
    }

    public String getIdentityUsername() {
        return identityUsername;
    }

    public void setIdentityUsername(String newIdentityUsername) {
        String oldIdentityUsername = identityUsername;
        identityUsername = newIdentityUsername;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_USERNAME, oldIdentityUsername,
                    identityUsername));
        }
    }

    public String getIdentityPassword() {
        return identityPassword;
    }

    public void setIdentityPassword(String newIdentityPassword) {
        String oldIdentityPassword = identityPassword;
        identityPassword = newIdentityPassword;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_PASSWORD, oldIdentityPassword, identityPassword));
        }
    }

    // Feature IDs: 0 proxyAuthenticationType, 1 identityResource, 2 domainName, 3 identityUsername, 4 identityPassword
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case HttpProxyPackage.PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE:
                return getProxyAuthenticationType();
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_RESOURCE:
                return getIdentityResource();
            case HttpProxyPackage.PROXY_AUTHENTICATION__DOMAIN_NAME:
                return getDomainName();
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_USERNAME:
                return getIdentityUsername();
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_PASSWORD:
                return getIdentityPassword();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case HttpProxyPackage.PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE:
                setProxyAuthenticationType((ProxyAuthenticationType) newValue);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_RESOURCE:
                setIdentityResource((String) newValue);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__DOMAIN_NAME:
                setDomainName((String) newValue);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_USERNAME:
                setIdentityUsername((String) newValue);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_PASSWORD:
                setIdentityPassword((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case HttpProxyPackage.PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE:
                setProxyAuthenticationType(PROXY_AUTHENTICATION_TYPE_EDEFAULT);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_RESOURCE:
                setIdentityResource(IDENTITY_RESOURCE_EDEFAULT);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__DOMAIN_NAME:
                setDomainName(DOMAIN_NAME_EDEFAULT);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_USERNAME:
                setIdentityUsername(IDENTITY_USERNAME_EDEFAULT);
                return;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_PASSWORD:
                setIdentityPassword(IDENTITY_PASSWORD_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case HttpProxyPackage.PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE:
                return proxyAuthenticationType != PROXY_AUTHENTICATION_TYPE_EDEFAULT;
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_RESOURCE:
                return IDENTITY_RESOURCE_EDEFAULT == null ? identityResource != null : !IDENTITY_RESOURCE_EDEFAULT.equals(identityResource);
            case HttpProxyPackage.PROXY_AUTHENTICATION__DOMAIN_NAME:
                return DOMAIN_NAME_EDEFAULT == null ? domainName != null : !DOMAIN_NAME_EDEFAULT.equals(domainName);
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_USERNAME:
                return IDENTITY_USERNAME_EDEFAULT == null ? identityUsername != null : !IDENTITY_USERNAME_EDEFAULT.equals(identityUsername);
            case HttpProxyPackage.PROXY_AUTHENTICATION__IDENTITY_PASSWORD:
                return IDENTITY_PASSWORD_EDEFAULT == null ? identityPassword != null : !IDENTITY_PASSWORD_EDEFAULT.equals(identityPassword);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (proxyAuthenticationType: ");
        result.append(proxyAuthenticationType);
        result.append(", identityResource: ");
        result.append(identityResource);
        result.append(", domainName: ");
        result.append(domainName);
        result.append(", identityUsername: ");
        result.append(identityUsername);
        result.append(", identityPassword: ");
        result.append(identityPassword);
        result.append(')');
        return result.toString();
    }

} //ProxyAuthenticationImpl
