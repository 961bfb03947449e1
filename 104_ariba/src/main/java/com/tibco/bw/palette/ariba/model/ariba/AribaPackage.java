/*
 * Metadata interface of the ariba EMF model, which has one class, ConsumeAribaData, with ten own
 * attributes. The int constants are the class and feature ids that generated code switches on. The
 * Literals give the matching meta objects, taken from eINSTANCE. The ids and meta objects must
 * stay aligned with the order in which AribaPackageImpl creates the attributes.
 */
package com.tibco.bw.palette.ariba.model.ariba;

import com.tibco.bw.palette.ariba.model.ariba.impl.AribaPackageImpl;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The package of the ariba model: classifier and feature ids, and their meta objects. */
public interface AribaPackage extends EPackage {
	String eNAME = "ariba";
	String eNS_URI = "http://ns.tibco.com/bw/palette/ariba";
	String eNS_PREFIX = "ariba";

	/**
	 * Reading this field runs AribaPackageImpl.init, which builds and registers the package.
	 */
	AribaPackage eINSTANCE = AribaPackageImpl.init();

	int CONSUME_ARIBA_DATA = 0;
	/**
	 * This feature is inherited from SubstitutableObject, so its id comes from that package.
	 */
	int CONSUME_ARIBA_DATA__SUBSTITUTION_BINDINGS = SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS;
	/**
	 * Own feature ids run from 1 to 10, and each id is one more than the attribute's position in
	 * the class's own feature list; for example, FILE_PATH is id 10 at position 9.
	 */
	int CONSUME_ARIBA_DATA__CONNECTION_REFERENCE = 1;
	int CONSUME_ARIBA_DATA__SERVICE_REFERENCE = 2;
	int CONSUME_ARIBA_DATA__SERVICE_NODE = 3;
	int CONSUME_ARIBA_DATA__OPERATION = 4;
	int CONSUME_ARIBA_DATA__SERVICE_NAME = 5;
	int CONSUME_ARIBA_DATA__BASE_PATH = 6;
	int CONSUME_ARIBA_DATA__SELECT_FIELDS = 7;
	int CONSUME_ARIBA_DATA__CATALOG_CONTENT_DYNAMIC_SERVICES = 8;
	int CONSUME_ARIBA_DATA__FORMDATA_SERVICES = 9;
	int CONSUME_ARIBA_DATA__FILE_PATH = 10;
	/**
	 * One more than the highest feature id, 10.
	 */
	int CONSUME_ARIBA_DATA_FEATURE_COUNT = 11;

	EClass getConsumeAribaData();

	EAttribute getConsumeAribaData_ConnectionReference();

	EAttribute getConsumeAribaData_ServiceReference();

	EAttribute getConsumeAribaData_ServiceNode();

	EAttribute getConsumeAribaData_Operation();

	EAttribute getConsumeAribaData_ServiceName();

	EAttribute getConsumeAribaData_BasePath();

	EAttribute getConsumeAribaData_SelectFields();

	EAttribute getConsumeAribaData_CatalogContentDynamicServices();

	EAttribute getConsumeAribaData_FormdataServices();

	EAttribute getConsumeAribaData_FilePath();

	AribaFactory getAribaFactory();

	/** The meta objects of each class and feature of this package. */
	interface Literals {
		/**
		 * These are resolved once, through eINSTANCE, when Literals is first used.
		 */
		EClass CONSUME_ARIBA_DATA = eINSTANCE.getConsumeAribaData();
		EAttribute CONSUME_ARIBA_DATA__CONNECTION_REFERENCE = eINSTANCE.getConsumeAribaData_ConnectionReference();
		EAttribute CONSUME_ARIBA_DATA__SERVICE_REFERENCE = eINSTANCE.getConsumeAribaData_ServiceReference();
		EAttribute CONSUME_ARIBA_DATA__SERVICE_NODE = eINSTANCE.getConsumeAribaData_ServiceNode();
		EAttribute CONSUME_ARIBA_DATA__OPERATION = eINSTANCE.getConsumeAribaData_Operation();
		EAttribute CONSUME_ARIBA_DATA__SERVICE_NAME = eINSTANCE.getConsumeAribaData_ServiceName();
		EAttribute CONSUME_ARIBA_DATA__BASE_PATH = eINSTANCE.getConsumeAribaData_BasePath();
		EAttribute CONSUME_ARIBA_DATA__SELECT_FIELDS = eINSTANCE.getConsumeAribaData_SelectFields();
		EAttribute CONSUME_ARIBA_DATA__CATALOG_CONTENT_DYNAMIC_SERVICES = eINSTANCE.getConsumeAribaData_CatalogContentDynamicServices();
		EAttribute CONSUME_ARIBA_DATA__FORMDATA_SERVICES = eINSTANCE.getConsumeAribaData_FormdataServices();
		EAttribute CONSUME_ARIBA_DATA__FILE_PATH = eINSTANCE.getConsumeAribaData_FilePath();
	}
}
