package com.tibco.bw.palette.ldap.model.ldap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Authenticate</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.palette.ldap.model.ldap.LdapPackage#getAuthenticate()
 * @model
 * @generated
 */
public interface Authenticate extends AbstractObject {
} // Authenticate
