/*
 * Reuses every attribute, change notification and reflective accessor of AbstractObjectImpl,
 * adding no features of its own and differing only in the EClass it reports.
 */
package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Authenticate</b></em>'.
 */
public class AuthenticateImpl extends AbstractObjectImpl implements Authenticate {
    protected AuthenticateImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Overriding the inherited ABSTRACT_OBJECT result makes EMF treat instances as
        // Authenticate for metadata lookups.
        return LdapPackage.Literals.AUTHENTICATE;
    }

} //AuthenticateImpl
