/*
 * Holds the settings of an authentication security provider as a model object with five
 * attributes: two boolean switches for SAML 1.1 and SAML 2.0 assertions, an int token validity, an
 * optional handler class name string, and a boolean security token attribute switch. Each typed
 * setter stores the new value and, when listeners need it, sends a SET notification carrying the
 * old and new value. The reflective eGet, eSet, eUnset and eIsSet methods dispatch by feature ID
 * to those same accessors or to the default constants. They hand any other ID to the
 * SecurityProviderImpl superclass, so inherited attributes keep working. The defaults are false,
 * true, 600, null and true.
 */
package com.tibco.bw.sharedresource.trinity.securityprovider.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Authentication Security Provider</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.AuthenticationSecurityProviderImpl#isGenerateSAML11Assertions <em>Generate SAML11 Assertions</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.AuthenticationSecurityProviderImpl#isGenerateSAML20Assertions <em>Generate SAML20 Assertions</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.AuthenticationSecurityProviderImpl#getSamlTokenValidity <em>Saml Token Validity</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.AuthenticationSecurityProviderImpl#getExternalAttributesCallbackHandlerClass <em>External Attributes Callback Handler Class</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.impl.AuthenticationSecurityProviderImpl#isEnableSecurityTokenAttribute <em>Enable Security Token Attribute</em>}</li>
 * </ul>
 */
public class AuthenticationSecurityProviderImpl extends SecurityProviderImpl implements AuthenticationSecurityProvider {
    /**
     * The default value of the '{@link #isGenerateSAML11Assertions() <em>Generate SAML11 Assertions</em>}' attribute.
     *
     * @see #isGenerateSAML11Assertions()
     */
    protected static final boolean GENERATE_SAML11_ASSERTIONS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isGenerateSAML11Assertions() <em>Generate SAML11 Assertions</em>}' attribute.
     *
     * @see #isGenerateSAML11Assertions()
     */
    protected boolean generateSAML11Assertions = GENERATE_SAML11_ASSERTIONS_EDEFAULT;

    /**
     * The default value of the '{@link #isGenerateSAML20Assertions() <em>Generate SAML20 Assertions</em>}' attribute.
     *
     * @see #isGenerateSAML20Assertions()
     */
    protected static final boolean GENERATE_SAML20_ASSERTIONS_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isGenerateSAML20Assertions() <em>Generate SAML20 Assertions</em>}' attribute.
     *
     * @see #isGenerateSAML20Assertions()
     */
    protected boolean generateSAML20Assertions = GENERATE_SAML20_ASSERTIONS_EDEFAULT;

    /**
     * The default value of the '{@link #getSamlTokenValidity() <em>Saml Token Validity</em>}' attribute.
     *
     * @see #getSamlTokenValidity()
     */
    protected static final int SAML_TOKEN_VALIDITY_EDEFAULT = 600;

    /**
     * The cached value of the '{@link #getSamlTokenValidity() <em>Saml Token Validity</em>}' attribute.
     *
     * @see #getSamlTokenValidity()
     */
    protected int samlTokenValidity = SAML_TOKEN_VALIDITY_EDEFAULT;

    /**
     * The default value of the '{@link #getExternalAttributesCallbackHandlerClass() <em>External Attributes Callback Handler Class</em>}' attribute.
     *
     * @see #getExternalAttributesCallbackHandlerClass()
     */
    protected static final String EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExternalAttributesCallbackHandlerClass() <em>External Attributes Callback Handler Class</em>}' attribute.
     *
     * @see #getExternalAttributesCallbackHandlerClass()
     */
    protected String externalAttributesCallbackHandlerClass = EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #isEnableSecurityTokenAttribute() <em>Enable Security Token Attribute</em>}' attribute.
     *
     * @see #isEnableSecurityTokenAttribute()
     */
    protected static final boolean ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isEnableSecurityTokenAttribute() <em>Enable Security Token Attribute</em>}' attribute.
     *
     * @see #isEnableSecurityTokenAttribute()
     */
    protected boolean enableSecurityTokenAttribute = ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can call new on it. All five fields start at
     * their default constants through their initializers.
     */
    protected AuthenticationSecurityProviderImpl() {
        super();
    }

    /**
     * Returns the model class literal that the reflective machinery resolves this object's
     * features against; the feature ID constants in the switches below belong to this class.
     */
    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.AUTHENTICATION_SECURITY_PROVIDER;
    }

    /**
     * Plain read of the cached field, with no notification and no lazy work.
     */
    @Override
	public boolean isGenerateSAML11Assertions() {
        return generateSAML11Assertions;
    }

    /**
     * Follows the pattern shared by every setter here. It captures the old value, assigns, then
     * notifies. No equality check is made, so setting false over false still sends a SET
     * notification when listeners are attached.
     */
    @Override
	public void setGenerateSAML11Assertions(boolean newGenerateSAML11Assertions) {
        // The replaced value is captured before the assignment because the notification must
        // report both the old and the new value.
        boolean oldGenerateSAML11Assertions = generateSAML11Assertions;
        generateSAML11Assertions = newGenerateSAML11Assertions;
        // Building the notification object is skipped unless notification is required, that is,
        // delivery is enabled and adapters are attached.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS, oldGenerateSAML11Assertions, generateSAML11Assertions));
    }

    @Override
	public boolean isGenerateSAML20Assertions() {
        return generateSAML20Assertions;
    }

    /**
     * Because this attribute defaults to true, eIsSet reports it as set only after it has been
     * changed to false.
     */
    @Override
	public void setGenerateSAML20Assertions(boolean newGenerateSAML20Assertions) {
        boolean oldGenerateSAML20Assertions = generateSAML20Assertions;
        generateSAML20Assertions = newGenerateSAML20Assertions;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS, oldGenerateSAML20Assertions, generateSAML20Assertions));
    }

    @Override
	public int getSamlTokenValidity() {
        return samlTokenValidity;
    }

    /**
     * There is no range check, so zero, negative or any other int is stored as given. eIsSet
     * counts every value except 600 as set; for example, 300 is set and 600 is not.
     */
    @Override
	public void setSamlTokenValidity(int newSamlTokenValidity) {
        int oldSamlTokenValidity = samlTokenValidity;
        samlTokenValidity = newSamlTokenValidity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY, oldSamlTokenValidity, samlTokenValidity));
    }

    @Override
	public String getExternalAttributesCallbackHandlerClass() {
        return externalAttributesCallbackHandlerClass;
    }

    /**
     * Null is accepted and is the default. The class name is kept as a plain string and is neither
     * loaded nor checked here.
     */
    @Override
	public void setExternalAttributesCallbackHandlerClass(String newExternalAttributesCallbackHandlerClass) {
        String oldExternalAttributesCallbackHandlerClass = externalAttributesCallbackHandlerClass;
        externalAttributesCallbackHandlerClass = newExternalAttributesCallbackHandlerClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS, oldExternalAttributesCallbackHandlerClass, externalAttributesCallbackHandlerClass));
    }

    @Override
	public boolean isEnableSecurityTokenAttribute() {
        return enableSecurityTokenAttribute;
    }

    /**
     * Defaults to true, like the SAML 2.0 switch, so only false makes eIsSet return true for it.
     */
    @Override
	public void setEnableSecurityTokenAttribute(boolean newEnableSecurityTokenAttribute) {
        boolean oldEnableSecurityTokenAttribute = enableSecurityTokenAttribute;
        enableSecurityTokenAttribute = newEnableSecurityTokenAttribute;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE, oldEnableSecurityTokenAttribute, enableSecurityTokenAttribute));
    }

    /**
     * Maps a feature ID to its getter. The primitive results are autoboxed, so a fresh object
     * returns Boolean false, Boolean true, Integer 600, null and Boolean true. The resolve and
     * coreType flags matter only to the superclass, because none of these five attributes is a
     * reference.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS:
                return isGenerateSAML11Assertions();
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS:
                return isGenerateSAML20Assertions();
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY:
                return getSamlTokenValidity();
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS:
                return getExternalAttributesCallbackHandlerClass();
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE:
                return isEnableSecurityTokenAttribute();
        }
        // IDs not matched above, such as those of attributes inherited from SecurityProviderImpl,
        // are resolved by the superclass.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Routes reflective writes through the typed setters, so notifications fire exactly as with
     * direct calls. The casts are the only type check. A value of the wrong type throws
     * ClassCastException, and null for a boolean or int feature throws NullPointerException when
     * it is unboxed. Null is accepted only for the handler class name.
     */
    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS:
                setGenerateSAML11Assertions((Boolean)newValue);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS:
                setGenerateSAML20Assertions((Boolean)newValue);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY:
                setSamlTokenValidity((Integer)newValue);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS:
                setExternalAttributesCallbackHandlerClass((String)newValue);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE:
                setEnableSecurityTokenAttribute((Boolean)newValue);
                return;
        }
        // Writes to feature IDs not listed here, including inherited attributes, go to the
        // superclass.
        super.eSet(featureID, newValue);
    }

    /**
     * Restores a feature to its default by calling the setter, so listeners see an ordinary SET
     * notification to the default value. For example, after setSamlTokenValidity(300), eUnset on
     * that feature stores 600 and notifies old 300, new 600.
     */
    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS:
                setGenerateSAML11Assertions(GENERATE_SAML11_ASSERTIONS_EDEFAULT);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS:
                setGenerateSAML20Assertions(GENERATE_SAML20_ASSERTIONS_EDEFAULT);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY:
                setSamlTokenValidity(SAML_TOKEN_VALIDITY_EDEFAULT);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS:
                setExternalAttributesCallbackHandlerClass(EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT);
                return;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE:
                setEnableSecurityTokenAttribute(ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT);
                return;
        }
        // Unset requests for other feature IDs are delegated upward in the same way as eGet and
        // eSet.
        super.eUnset(featureID);
    }

    /**
     * A feature counts as set only when its value differs from its default. Explicitly assigning
     * the default, such as samlTokenValidity 600 or generateSAML20Assertions true, therefore reads
     * as not set, and eIsSet right after eUnset returns false for every one of these five
     * features.
     */
    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS:
                return generateSAML11Assertions != GENERATE_SAML11_ASSERTIONS_EDEFAULT;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS:
                return generateSAML20Assertions != GENERATE_SAML20_ASSERTIONS_EDEFAULT;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY:
                return samlTokenValidity != SAML_TOKEN_VALIDITY_EDEFAULT;
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS:
                // The default is null, so the first branch is always taken and any non-null class
                // name counts as set. The equals branch would only run for a non-null default.
                return EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT == null ? externalAttributesCallbackHandlerClass != null : !EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT.equals(externalAttributesCallbackHandlerClass);
            case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE:
                return enableSecurityTokenAttribute != ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * For a proxy, only the superclass text is returned and the attribute values are skipped.
     * Otherwise the five values are appended in parentheses. A fresh object ends with "
     * (generateSAML11Assertions: false, generateSAML20Assertions: true, samlTokenValidity: 600,
     * externalAttributesCallbackHandlerClass: null, enableSecurityTokenAttribute: true)", and
     * StringBuffer prints a null class name as null.
     */
    @Override
	public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (generateSAML11Assertions: ");
        result.append(generateSAML11Assertions);
        result.append(", generateSAML20Assertions: ");
        result.append(generateSAML20Assertions);
        result.append(", samlTokenValidity: ");
        result.append(samlTokenValidity);
        result.append(", externalAttributesCallbackHandlerClass: ");
        result.append(externalAttributesCallbackHandlerClass);
        result.append(", enableSecurityTokenAttribute: ");
        result.append(enableSecurityTokenAttribute);
        result.append(')');
        return result.toString();
    }

} //AuthenticationSecurityProviderImpl
