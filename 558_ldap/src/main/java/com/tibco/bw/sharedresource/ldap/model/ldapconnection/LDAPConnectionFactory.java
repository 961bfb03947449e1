package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see LDAPConnectionPackage
 */
public interface LDAPConnectionFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     */
    LDAPConnectionFactory eINSTANCE = LDAPConnectionFactoryImpl.init();

    /**
     * Returns a new object of class '<em>LDAP Connection</em>'.
     * @return a new object of class '<em>LDAP Connection</em>'.
     */
    LDAPConnection createLDAPConnection();

    /**
     * Returns the package supported by this factory.
     * @return the package supported by this factory.
     */
    LDAPConnectionPackage getLDAPConnectionPackage();

} // LDAPConnectionFactory
