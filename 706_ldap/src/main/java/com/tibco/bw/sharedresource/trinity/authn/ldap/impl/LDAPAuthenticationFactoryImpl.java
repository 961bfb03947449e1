package com.tibco.bw.sharedresource.trinity.authn.ldap.impl;

import com.tibco.bw.sharedresource.trinity.authn.ldap.GroupIndication;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationFactory;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class LDAPAuthenticationFactoryImpl extends EFactoryImpl implements LDAPAuthenticationFactory {
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static LDAPAuthenticationFactory init() {
	try {
	    LDAPAuthenticationFactory theLDAPAuthenticationFactory = (LDAPAuthenticationFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap");
	    if (theLDAPAuthenticationFactory != null) {
		return theLDAPAuthenticationFactory;
	    }
	}
	catch (Exception exception) {
	    EcorePlugin.INSTANCE.log(exception);
	}
	return new LDAPAuthenticationFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public LDAPAuthenticationFactoryImpl() {
	super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EObject create(EClass eClass) {
	switch (eClass.getClassifierID()) {
	    case LDAPAuthenticationPackage.LDAP_CONFIGURATION: return createLDAPConfiguration();
	default:
	    throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
	switch (eDataType.getClassifierID()) {
	    case LDAPAuthenticationPackage.GROUP_INDICATION:
		return createGroupIndicationFromString(eDataType, initialValue);
	default:
	    throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
	switch (eDataType.getClassifierID()) {
	    case LDAPAuthenticationPackage.GROUP_INDICATION:
		return convertGroupIndicationToString(eDataType, instanceValue);
	default:
	    throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public LDAPConfiguration createLDAPConfiguration() {
	LDAPConfigurationImpl ldapConfiguration = new LDAPConfigurationImpl();
	return ldapConfiguration;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public GroupIndication createGroupIndicationFromString(EDataType eDataType, String initialValue) {
	GroupIndication result = GroupIndication.get(initialValue);
	if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
	return result;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String convertGroupIndicationToString(EDataType eDataType, Object instanceValue) {
	return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public LDAPAuthenticationPackage getLDAPAuthenticationPackage() {
	return (LDAPAuthenticationPackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @deprecated
     * @generated
     */
    @Deprecated
    public static LDAPAuthenticationPackage getPackage() {
	return LDAPAuthenticationPackage.eINSTANCE;
    }

} //LDAPAuthenticationFactoryImpl
