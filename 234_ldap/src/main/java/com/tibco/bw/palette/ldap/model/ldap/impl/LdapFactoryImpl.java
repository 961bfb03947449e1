/*
 * EMF factory for the LDAP palette model: it builds the activity configuration objects and
 * converts the listoperate data type to and from strings. Callers get a factory through init(),
 * which prefers the instance already registered for the namespace URI, so they all share it.
 * create() maps a classifier ID to the matching concrete constructor, and each createX method
 * returns a fresh implementation object. getLdapPackage() reaches the package this factory is
 * attached to.
 */
package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.model.ldap.Search;
import com.tibco.bw.palette.ldap.model.ldap.Update;
import com.tibco.bw.palette.ldap.model.ldap.listoperate;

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
 */
public class LdapFactoryImpl extends EFactoryImpl implements LdapFactory {
    /**
     * Creates the default factory implementation. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    public static LdapFactory init() {
	try {
	    // The registry is keyed by namespace URI, so a factory already registered there is
	    // returned and reused instead of a new one being built.
	    LdapFactory theLdapFactory = (LdapFactory) EPackage.Registry.INSTANCE
		    .getEFactory("http://ns.tibco.com/bw/palette/ldap");
	    if (theLdapFactory != null) {
		return theLdapFactory;
	    }
	} catch (Exception exception) {
	    // A lookup failure, such as a ClassCastException when the registered factory is not an
	    // LdapFactory, is only logged, and control falls through to build a new factory.
	    EcorePlugin.INSTANCE.log(exception);
	}
	// Reached when nothing is registered under the URI or the lookup threw, so the result is never
	// null.
	return new LdapFactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    public LdapFactoryImpl() {
	super();
    }

    @Override
    public EObject create(EClass eClass) {
	// The literal cases must equal the classifier IDs that the package assigns to each model
	// class. Any ID outside 1 to 9, such as a data type's ID 10, reaches the default branch and
	// throws.
	switch (eClass.getClassifierID()) {
	case 1:
	    return createSearch();
	case 2:
	    return createUpdate();
	case 3:
	    return createLookup();
	case 4:
	    return createDelete();
	case 5:
	    return createInsert();
	case 6:
	    return createModifyDN();
	case 7:
	    return createAuthenticate();
	case 8:
	    return createMonitor();
	case 9:
	    return createLdif();
	default:
	    throw new IllegalArgumentException(
		    "The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}
    }
    
    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
	switch (eDataType.getClassifierID()) {
	// Only classifier 10, the listoperate data type, is convertible here; any other data type
	// throws rather than returning null.
	case 10:
	    return createlistoperateFromString(eDataType, initialValue);
	default:
	    throw new IllegalArgumentException(
		    "The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}
    }
    
    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
	switch (eDataType.getClassifierID()) {
	case 10:
	    return convertlistoperateToString(eDataType, instanceValue);
	default:
	    throw new IllegalArgumentException(
		    "The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}
    }
    
    @Override
    public Search createSearch() {
	SearchImpl search = new SearchImpl();
	return search;
    }

    @Override
    public Update createUpdate() {
	UpdateImpl update = new UpdateImpl();
	return update;
    }

    @Override
    public Lookup createLookup() {
	LookupImpl lookup = new LookupImpl();
	return lookup;
    }

    @Override
    public Delete createDelete() {
	DeleteImpl delete = new DeleteImpl();
	return delete;
    }

    @Override
    public Insert createInsert() {
	InsertImpl insert = new InsertImpl();
	return insert;
    }

    @Override
    public ModifyDN createModifyDN() {
	ModifyDNImpl modifyDN = new ModifyDNImpl();
	return modifyDN;
    }

    @Override
    public Authenticate createAuthenticate() {
	AuthenticateImpl authenticate = new AuthenticateImpl();
	return authenticate;
    }

    @Override
    public Monitor createMonitor() {
	MonitorImpl monitor = new MonitorImpl();
	return monitor;
    }

    @Override
    public Ldif createLdif() {
	LdifImpl ldif = new LdifImpl();
	return ldif;
    }


    public listoperate createlistoperateFromString(EDataType eDataType,
	    String initialValue) {
	// get returns null for a string that matches no enumerator, so an unknown value like "foo"
	// ends in an IllegalArgumentException naming the data type.
	listoperate result = listoperate.get(initialValue);
	if (result == null)
	    throw new IllegalArgumentException("The value '" + initialValue
		    + "' is not a valid enumerator of '" + eDataType.getName()
		    + "'");
	return result;
    }
    
    public String convertlistoperateToString(EDataType eDataType,
	    Object instanceValue) {
	// A null value converts to null, not to the string "null"; any other value uses its own
	// toString.
	return instanceValue == null ? null : instanceValue.toString();
    }

    @Override
    public LdapPackage getLdapPackage() {
	// The cast assumes this factory was attached to the LDAP package; a factory attached to
	// another package would throw ClassCastException here.
	return (LdapPackage) getEPackage();
    }

    @Deprecated
    public static LdapPackage getPackage() {
	// Returns the package singleton directly without going through any factory instance.
	return LdapPackage.eINSTANCE;
    }

}
