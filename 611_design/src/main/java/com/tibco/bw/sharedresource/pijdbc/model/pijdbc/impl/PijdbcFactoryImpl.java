/*
 * Builds PIAPI objects for the pijdbc model, either directly or through EMF's reflective create,
 * and finds the factory that the package registry holds.
 */
package com.tibco.bw.sharedresource.pijdbc.model.pijdbc.impl;

import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class PijdbcFactoryImpl extends EFactoryImpl implements PijdbcFactory {

	/** The factory registered for the package's namespace, or a new one. */
	public static PijdbcFactory init() {
		Object factory = EPackage.Registry.INSTANCE.getEFactory(PijdbcPackage.eNS_URI);
		// A registry result that is not a PijdbcFactory, null included, is passed over in favour
		// of a new instance.
		return factory instanceof PijdbcFactory ? (PijdbcFactory) factory : new PijdbcFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// PIAPI is the one classifier this factory makes; every other class is refused.
		if (eClass.getClassifierID() == PijdbcPackage.PIAPI) {
			return createPIAPI();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public PIAPI createPIAPI() {
		return new PIAPIImpl();
	}

	public PijdbcPackage getPijdbcPackage() {
		return (PijdbcPackage) getEPackage();
	}
}
