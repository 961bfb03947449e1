/*
 * Builds MarketoRest objects for EMF: init supplies the factory instance, and create maps an
 * EClass, by its classifier id, to a new MarketoRestImpl.
 */
package com.tibco.bw.sharedresource.marketorest.model.marketorest.impl;

import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class MarketorestFactoryImpl extends EFactoryImpl implements MarketorestFactory {
	public static MarketorestFactory init() {
		// A factory already registered for the namespace URI wins; otherwise a fresh one is made,
		// so eINSTANCE is never null.
		MarketorestFactory theFactory = (MarketorestFactory) EPackage.Registry.INSTANCE.getEFactory(MarketorestPackage.eNS_URI);
		return theFactory != null ? theFactory : new MarketorestFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MarketorestPackage.MARKETO_REST: return createMarketoRest();
			default:
				// Any other classifier id is rejected with an IllegalArgumentException that names
				// the class.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public MarketoRest createMarketoRest() {
		return new MarketoRestImpl();
	}

	public MarketorestPackage getMarketorestPackage() {
		return (MarketorestPackage) getEPackage();
	}
}
