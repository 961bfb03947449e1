/*
 * Builds the pijdbc Ecore model in code: one PIAPI class that extends SubstitutableObject and has
 * five optional string attributes named by NAMES. The package is then frozen and registered under
 * its namespace URI. The accessors read the class and its attributes by position, so they depend
 * on init having filled them.
 */
package com.tibco.bw.sharedresource.pijdbc.model.pijdbc.impl;

import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PijdbcPackageImpl extends EPackageImpl implements PijdbcPackage {

	private static final String[] NAMES = { "host", "server", "user", "password", "serverType" };

	private EClass piapiEClass;

	/**
	 * Set right after the first package is built, so that later calls return the registered
	 * package instead of building another.
	 */
	private static boolean isInited;

	private PijdbcPackageImpl() {
		super(eNS_URI, PijdbcFactory.eINSTANCE);
	}

	/** Creates, fills and registers the package, once; PIAPI is a substitutable object. */
	public static PijdbcPackage init() {
		if (isInited) {
			return (PijdbcPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		PijdbcPackageImpl thePackage = new PijdbcPackageImpl();
		isInited = true;
		// Makes sure the supertype's package is set up before SubstitutableObject is looked up
		// below.
		SvarmodelPackage.eINSTANCE.eClass();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		thePackage.piapiEClass = thePackage.createEClass(PIAPI);
		for (int i = 0; i < NAMES.length; i++) {
			// Attributes are added in NAMES order with ids counting up from PIAPI__HOST, so
			// position i among the class's own features holds NAMES[i].
			thePackage.createEAttribute(thePackage.piapiEClass, PIAPI__HOST + i);
		}
		thePackage.piapiEClass.getESuperTypes().add(SvarmodelPackage.eINSTANCE.getSubstitutableObject());
		thePackage.initEClass(thePackage.piapiEClass, PIAPI.class, "PIAPI", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		for (int i = 0; i < NAMES.length; i++) {
			// Each attribute is an EString with a lower bound of 0 and an upper bound of 1.
			thePackage.initEAttribute(thePackage.attribute(i), thePackage.ecorePackage.getEString(), NAMES[i], null, 0, 1,
					PIAPI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
					IS_ORDERED);
		}
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		// Registration comes after freeze, so the registry receives the package only once it is
		// complete.
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getPIAPI() {
		return piapiEClass;
	}

	private EAttribute attribute(int index) {
		// Positions 0 to 4 follow NAMES; for example, index 3 is password.
		return (EAttribute) piapiEClass.getEStructuralFeatures().get(index);
	}

	public EAttribute getPIAPI_Host() {
		return attribute(0);
	}

	public EAttribute getPIAPI_Server() {
		return attribute(1);
	}

	public EAttribute getPIAPI_User() {
		return attribute(2);
	}

	public EAttribute getPIAPI_Password() {
		return attribute(3);
	}

	public EAttribute getPIAPI_ServerType() {
		return attribute(4);
	}

	public PijdbcFactory getPijdbcFactory() {
		return (PijdbcFactory) getEFactoryInstance();
	}
}
