package com.tibco.bw.sharedresource.trinity.authn.ldap;

import com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPAuthenticationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface LDAPAuthenticationFactory extends EFactory {
	
	/**
	 * Shared factory, obtained once from LDAPAuthenticationFactoryImpl.init() when this interface
	 * is first initialized.
	 */
	LDAPAuthenticationFactory	eINSTANCE	= LDAPAuthenticationFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>LDAP Configuration</em>'.
	 * 
	 * @return a new object of class '<em>LDAP Configuration</em>'.
	 */
	LDAPConfiguration createLDAPConfiguration();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 */
	LDAPAuthenticationPackage getLDAPAuthenticationPackage();

}
