package com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionFactory;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class LDAPConnectionFactoryImpl extends EFactoryImpl implements LDAPConnectionFactory {
	public static LDAPConnectionFactory init() {
		try {
			LDAPConnectionFactory theLDAPConnectionFactory = (LDAPConnectionFactory)EPackage.Registry.INSTANCE.getEFactory(LDAPConnectionPackage.eNS_URI);
			if (theLDAPConnectionFactory != null) {
				return theLDAPConnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new LDAPConnectionFactoryImpl();
	}

	public LDAPConnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case LDAPConnectionPackage.LDAP_CONNECTION: return createLDAPConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public LDAPConnection createLDAPConnection() {
		LDAPConnectionImpl lDAPConnection = new LDAPConnectionImpl();
		return lDAPConnection;
	}

	public LDAPConnectionPackage getLDAPConnectionPackage() {
		return (LDAPConnectionPackage)getEPackage();
	}

	@Deprecated
	public static LDAPConnectionPackage getPackage() {
		return LDAPConnectionPackage.eINSTANCE;
	}

} //LDAPConnectionFactoryImpl
