package com.tibco.bw.java.model.jaxb.annox.annoxjsr181;

import com.tibco.bw.java.model.jaxb.annox.annoxjsr181.impl.Annoxjsr181PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: the meta object ids and accessors of each class,
 * feature, enum and data type.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Factory
 * @generated
 */
public interface Annoxjsr181Package extends EPackage {
	String eNAME = "annoxjsr181";

	String eNS_URI = "http://annox.dev.java.net/javax.jws/tibco.bw";

	String eNS_PREFIX = "jsr181";

	Annoxjsr181Package eINSTANCE = Annoxjsr181PackageImpl.init();

	int WEB_METHOD = 0;

	int WEB_METHOD__OPERATION_NAME = 0;

	int WEB_METHOD__ACTION = 1;

	int WEB_METHOD__EXCLUDE = 2;

	int WEB_METHOD_FEATURE_COUNT = 3;

	EClass getWebMethod();

	EAttribute getWebMethod_OperationName();

	EAttribute getWebMethod_Action();

	EAttribute getWebMethod_Exclude();

	Annoxjsr181Factory getAnnoxjsr181Factory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of
	 * each class, each enum and each data type.
	 * @generated
	 */
	interface Literals {
		EClass WEB_METHOD = eINSTANCE.getWebMethod();

		EAttribute WEB_METHOD__OPERATION_NAME = eINSTANCE.getWebMethod_OperationName();

		EAttribute WEB_METHOD__ACTION = eINSTANCE.getWebMethod_Action();

		EAttribute WEB_METHOD__EXCLUDE = eINSTANCE.getWebMethod_Exclude();

	}

} //Annoxjsr181Package
