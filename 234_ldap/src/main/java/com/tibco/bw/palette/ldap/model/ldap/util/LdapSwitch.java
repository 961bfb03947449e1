/*
 * Dispatches on an EObject's model class and returns the first non-null result from a chain of
 * overridable methods: the class's own case, then caseAbstractObject, then defaultCase. Classes
 * outside this package are resolved by walking up their first supertype until a class of this
 * package is found. Every case method returns null here, so a subclass overrides the ones it needs
 * and the rest fall through.
 */
package com.tibco.bw.palette.ldap.model.ldap.util;

import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.model.ldap.Search;
import com.tibco.bw.palette.ldap.model.ldap.Update;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class LdapSwitch<T> {

	/**
	 * Shared by all instances, filled from the package singleton on first construction and
	 * compared by identity in doSwitch.
	 */
	protected static LdapPackage modelPackage;

	public LdapSwitch() {
		if (modelPackage == null) {
			modelPackage = LdapPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException at eClass().
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// An EClass is contained in its EPackage, so this identity test decides whether the
		// classifier ID can be used in the switch below.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so matches reachable only through later
			// supertypes are never tried; a foreign class with no supertypes goes straight to
			// defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		// IDs map 0 AbstractObject, 1 Search, 2 Update, 3 Lookup, 4 Delete, 5 Insert, 6 ModifyDN,
		// 7 Authenticate, 8 Monitor, 9 Ldif; if these disagree with the package's classifier IDs,
		// the casts throw ClassCastException.
		switch (classifierID) {
			case 0: {
				AbstractObject abstractObject = (AbstractObject)theEObject;
				T result = caseAbstractObject(abstractObject);
				// AbstractObject is the root of the chain, so it falls straight to defaultCase.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				Search search = (Search)theEObject;
				// Example: if caseSearch returns null and caseAbstractObject returns "x", the
				// result is "x" and defaultCase is not called.
				T result = caseSearch(search);
				if (result == null) result = caseAbstractObject(search);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				Update update = (Update)theEObject;
				T result = caseUpdate(update);
				if (result == null) result = caseAbstractObject(update);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}

			case 3: {
				Lookup lookup = (Lookup)theEObject;
				T result = caseLookup(lookup);
				if (result == null) result = caseAbstractObject(lookup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				Delete delete = (Delete)theEObject;
				T result = caseDelete(delete);
				if (result == null) result = caseAbstractObject(delete);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				Insert insert = (Insert)theEObject;
				T result = caseInsert(insert);
				if (result == null) result = caseAbstractObject(insert);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ModifyDN modifyDN = (ModifyDN)theEObject;
				T result = caseModifyDN(modifyDN);
				if (result == null) result = caseAbstractObject(modifyDN);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				Authenticate authenticate = (Authenticate)theEObject;
				T result = caseAuthenticate(authenticate);
				if (result == null) result = caseAbstractObject(authenticate);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				Monitor monitor = (Monitor)theEObject;
				T result = caseMonitor(monitor);
				if (result == null) result = caseAbstractObject(monitor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				Ldif ldif = (Ldif)theEObject;
				T result = caseLdif(ldif);
				if (result == null) result = caseAbstractObject(ldif);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID not listed above goes to defaultCase without a cast.
			default: return defaultCase(theEObject);
		}
	}

	public T caseAbstractObject(AbstractObject object) {
		return null;
	}

	public T caseSearch(Search object) {
		return null;
	}

	public T caseUpdate(Update object) {
		return null;
	}

	public T caseLookup(Lookup object) {
		return null;
	}

	public T caseDelete(Delete object) {
		return null;
	}

	public T caseInsert(Insert object) {
		return null;
	}

	public T caseModifyDN(ModifyDN object) {
		return null;
	}

	public T caseAuthenticate(Authenticate object) {
		return null;
	}

	public T caseMonitor(Monitor object) {
		return null;
	}

	public T caseLdif(Ldif object) {
		return null;
	}

	/**
	 * Final fallback; returning null here means doSwitch returns null when no override gives a
	 * value.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
