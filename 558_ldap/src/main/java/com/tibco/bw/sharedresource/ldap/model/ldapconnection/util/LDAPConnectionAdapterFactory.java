/*
 * Creates EMF adapters for objects of the LDAP connection package by dispatching each target
 * through LDAPConnectionSwitch. The switch's case methods call the create…Adapter hooks, and every
 * hook here returns null, so subclasses override the ones they need.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection.util;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class LDAPConnectionAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static and shared by all instances; the first constructor call fills it in.
	 */
	protected static LDAPConnectionPackage modelPackage;

	public LDAPConnectionAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = LDAPConnectionPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// True for the package object itself or for any EObject whose class belongs to that
		// package.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * A null result from a specific case falls through to the next, so overriding only
	 * createEObjectAdapter gives that adapter to every object.
	 */
	protected LDAPConnectionSwitch<Adapter> modelSwitch = new LDAPConnectionSwitch<Adapter>() {
		@Override
		public Adapter caseLDAPConnection(LDAPConnection object) {
			return createLDAPConnectionAdapter();
		}

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast requires an EObject; any other Notifier throws ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createLDAPConnectionAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
