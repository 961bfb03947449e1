package com.tibco.bw.sharedresource.clarity.model.clarityconnection;

import com.tibco.bw.sharedresource.clarity.model.clarityconnection.impl.ClarityConnectionPackageImpl;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects
 * of the '<em><b>Clarity Connection</b></em>' class.
 * @see com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionFactory
 * @generated
 */
public interface ClarityConnectionPackage extends EPackage {
	String eNAME = "clarityconnection";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/clarityconnection";

	String eNS_PREFIX = "clarityconnection";

	ClarityConnectionPackage eINSTANCE = ClarityConnectionPackageImpl.init();

	int CLARITY_CONNECTION = 0;

	int CLARITY_CONNECTION__SUBSTITUTION_BINDINGS = SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS;

	int CLARITY_CONNECTION_FEATURE_COUNT = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT;

	EClass getClarityConnection();

	ClarityConnectionFactory getClarityConnectionFactory();

	interface Literals {
		EClass CLARITY_CONNECTION = eINSTANCE.getClarityConnection();
	}

} //ClarityConnectionPackage
