/*
 * Dispatches on an EObject's class, trying the case method for the most specific type first and
 * then its supertypes while each returns null. A class from another package is walked up its
 * first-supertype chain until one in this package is found, or defaultCase is used when the chain
 * runs out.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection.util;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class LDAPConnectionSwitch<T> {
	protected static LDAPConnectionPackage modelPackage;

	public LDAPConnectionSwitch() {
		if (modelPackage == null) {
			modelPackage = LDAPConnectionPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes of this package are resolved by classifier ID; other classes climb only through
		// their first supertype.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		LDAPConnection ldapConnection;
		T result;
		switch (classifierID) {
		// ID 0 is LDAPConnection. For example, if caseLDAPConnection returns null and
		// caseSubstitutableObject returns a value, that value is the result.
		case 0:
			ldapConnection = (LDAPConnection) theEObject;
			result = caseLDAPConnection(ldapConnection);
			if (result == null)
				result = caseSubstitutableObject(ldapConnection);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returning null means the object is unhandled here, so dispatch moves on to the next case.
	 */
	public T caseLDAPConnection(LDAPConnection object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}
}
