package com.tibco.bw.java.model.jaxb.annox.annoxtibco;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl.AnnoxtibcoPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: the meta object ids and accessors of each class,
 * feature, enum and data type.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoFactory
 * @generated
 */
public interface AnnoxtibcoPackage extends EPackage {
	String eNAME = "annoxtibco";

	String eNS_URI = "http://annox.dev.java.net/com.tibco.bw.java.annox";

	String eNS_PREFIX = "annoxtibco";

	AnnoxtibcoPackage eINSTANCE = AnnoxtibcoPackageImpl.init();

	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__RESOURCE_ADAPTER = 3;

	int DOCUMENT_ROOT__USER_TRANSACTION = 4;

	int DOCUMENT_ROOT_FEATURE_COUNT = 5;

	int RESOURCE_ADAPTER = 1;

	int RESOURCE_ADAPTER__MESSAGE_LISTENER_TYPE = 0;

	int RESOURCE_ADAPTER__ACTIVATION_SPEC_TYPE = 1;

	int RESOURCE_ADAPTER_FEATURE_COUNT = 2;

	int USER_TRANSACTION = 2;

	int USER_TRANSACTION_FEATURE_COUNT = 0;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_ResourceAdapter();

	EReference getDocumentRoot_UserTransaction();

	EClass getResourceAdapter();

	EAttribute getResourceAdapter_MessageListenerType();

	EAttribute getResourceAdapter_ActivationSpecType();

	EClass getUserTransaction();

	AnnoxtibcoFactory getAnnoxtibcoFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of
	 * each class, each enum and each data type.
	 * @generated
	 */
	interface Literals {
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__RESOURCE_ADAPTER = eINSTANCE.getDocumentRoot_ResourceAdapter();

		EReference DOCUMENT_ROOT__USER_TRANSACTION = eINSTANCE.getDocumentRoot_UserTransaction();

		EClass RESOURCE_ADAPTER = eINSTANCE.getResourceAdapter();

		EAttribute RESOURCE_ADAPTER__MESSAGE_LISTENER_TYPE = eINSTANCE.getResourceAdapter_MessageListenerType();

		EAttribute RESOURCE_ADAPTER__ACTIVATION_SPEC_TYPE = eINSTANCE.getResourceAdapter_ActivationSpecType();

		EClass USER_TRANSACTION = eINSTANCE.getUserTransaction();

	}

} //AnnoxtibcoPackage
