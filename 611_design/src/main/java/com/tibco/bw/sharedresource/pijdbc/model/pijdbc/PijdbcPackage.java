/*
 * Declares the pijdbc EMF model's name, namespace URI and prefix, the id of its one class PIAPI,
 * the ids of its five attributes, and accessors for their Ecore objects. eINSTANCE is built by
 * PijdbcPackageImpl.init, and the Literals constants read from it.
 */
package com.tibco.bw.sharedresource.pijdbc.model.pijdbc;

import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.impl.PijdbcPackageImpl;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The model of the PI System JDBC connection shared resource: its one class, PIAPI. */
public interface PijdbcPackage extends EPackage {

	String eNAME = "pijdbc";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/pijdbc";

	String eNS_PREFIX = "pijdbc";

	PijdbcPackage eINSTANCE = PijdbcPackageImpl.init();

	int PIAPI = 0;

	/**
	 * Feature ids follow those inherited from SubstitutableObject: with N inherited features, host
	 * is N, serverType is N+4 and the count is N+5.
	 */
	int PIAPI__HOST = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 0;

	int PIAPI__SERVER = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 1;

	int PIAPI__USER = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 2;

	int PIAPI__PASSWORD = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 3;

	int PIAPI__SERVER_TYPE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 4;

	int PIAPI_FEATURE_COUNT = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 5;

	EClass getPIAPI();

	EAttribute getPIAPI_Host();

	EAttribute getPIAPI_Server();

	EAttribute getPIAPI_User();

	EAttribute getPIAPI_Password();

	EAttribute getPIAPI_ServerType();

	PijdbcFactory getPijdbcFactory();

	/**
	 * Each constant is fetched from eINSTANCE, so the first use of Literals needs the package to
	 * be initialised.
	 */
	interface Literals {

		EClass PIAPI = eINSTANCE.getPIAPI();

		EAttribute PIAPI__HOST = eINSTANCE.getPIAPI_Host();

		EAttribute PIAPI__SERVER = eINSTANCE.getPIAPI_Server();

		EAttribute PIAPI__USER = eINSTANCE.getPIAPI_User();

		EAttribute PIAPI__PASSWORD = eINSTANCE.getPIAPI_Password();

		EAttribute PIAPI__SERVER_TYPE = eINSTANCE.getPIAPI_ServerType();
	}
}
