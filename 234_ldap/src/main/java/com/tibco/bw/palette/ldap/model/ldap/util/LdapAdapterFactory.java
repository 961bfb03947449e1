/*
 * Creates EMF adapters for objects of the LDAP model package by running each target through an
 * LdapSwitch whose cases call one create method per model class. Every create method here returns
 * null, so createAdapter yields null for each target until a subclass overrides a method; the
 * switch then falls back to the more general method for the same object.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class LdapAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by all instances and filled from the package singleton on first construction;
	 * isFactoryForType compares against it by identity.
	 */
	protected static LdapPackage modelPackage;

	public LdapAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = LdapPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as supported, as does any EObject whose class belongs
		// to this package; anything else, including null, gives false.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case forwards to its create method; a null return lets LdapSwitch try
	 * caseAbstractObject, then defaultCase. For a Search with no overrides, createSearchAdapter,
	 * createAbstractObjectAdapter and createEObjectAdapter all run and the result is null.
	 */
	protected LdapSwitch<Adapter> modelSwitch =
		new LdapSwitch<Adapter>() {
			@Override
			public Adapter caseAbstractObject(AbstractObject object) {
				return createAbstractObjectAdapter();
			}
			@Override
			public Adapter caseSearch(Search object) {
				return createSearchAdapter();
			}
			@Override
			public Adapter caseUpdate(Update object) {
				return createUpdateAdapter();
			}
			@Override
			public Adapter caseLookup(Lookup object) {
				return createLookupAdapter();
			}
			@Override
			public Adapter caseDelete(Delete object) {
				return createDeleteAdapter();
			}
			@Override
			public Adapter caseInsert(Insert object) {
				return createInsertAdapter();
			}
			@Override
			public Adapter caseModifyDN(ModifyDN object) {
				return createModifyDNAdapter();
			}
			@Override
			public Adapter caseAuthenticate(Authenticate object) {
				return createAuthenticateAdapter();
			}
			@Override
			public Adapter caseMonitor(Monitor object) {
				return createMonitorAdapter();
			}
			@Override
			public Adapter caseLdif(Ldif object) {
				return createLdifAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a Notifier that is not an EObject throws
		// ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Reached for each model class whose own create method returned null, so a non-null return
	 * here covers all of them.
	 */
	public Adapter createAbstractObjectAdapter() {
		return null;
	}

	public Adapter createSearchAdapter() {
		return null;
	}

	public Adapter createUpdateAdapter() {
		return null;
	}


	public Adapter createLookupAdapter() {
		return null;
	}

	public Adapter createDeleteAdapter() {
		return null;
	}

	public Adapter createInsertAdapter() {
		return null;
	}

	public Adapter createModifyDNAdapter() {
		return null;
	}

	public Adapter createAuthenticateAdapter() {
		return null;
	}

	public Adapter createMonitorAdapter() {
		return null;
	}

	public Adapter createLdifAdapter() {
		return null;
	}

	/**
	 * Last fallback, also used for objects whose class reaches no case of this package.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
