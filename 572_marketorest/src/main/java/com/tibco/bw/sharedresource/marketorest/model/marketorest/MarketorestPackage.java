/*
 * Describes the MarketoRest model to EMF: its namespace, the feature ids that the implementation's
 * eGet, eSet, eUnset and eIsSet switch on, and accessors for the class and its eight attributes.
 * eINSTANCE builds and registers the package the first time it is read.
 */
package com.tibco.bw.sharedresource.marketorest.model.marketorest;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The Marketo connection model's package: the MarketoRest class and its attributes. */
public interface MarketorestPackage extends EPackage {
	String eNAME = "marketorest";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/marketorest";

	String eNS_PREFIX = "marketorest";

	MarketorestPackage eINSTANCE = com.tibco.bw.sharedresource.marketorest.model.marketorest.impl.MarketorestPackageImpl.init();

	/**
	 * Classifier id of MarketoRest; the factory's create switches on it.
	 */
	int MARKETO_REST = 0;

	/**
	 * Feature id 0 comes before this class's own attributes, which take ids 1 to 8. Any change to
	 * these ids must match the order in which the package implementation creates the attributes.
	 */
	int MARKETO_REST__SUBSTITUTION_BINDINGS = 0;

	int MARKETO_REST__REST_ENDPOINT = 1;

	int MARKETO_REST__IDENTITY_URL = 2;

	int MARKETO_REST__CLIENT_ID = 3;

	int MARKETO_REST__CLIENT_SECRET = 4;

	int MARKETO_REST__RETRY_COUNT = 5;

	int MARKETO_REST__RETRY_INTERVAL = 6;

	int MARKETO_REST__METADATA_CONTENT = 7;

	int MARKETO_REST__SR_IDENTIFIER = 8;

	/**
	 * One past the highest id: id 0 plus the eight attributes gives 9.
	 */
	int MARKETO_REST_FEATURE_COUNT = 9;

	EClass getMarketoRest();

	EAttribute getMarketoRest_RESTEndpoint();

	EAttribute getMarketoRest_IdentityURL();

	EAttribute getMarketoRest_ClientId();

	EAttribute getMarketoRest_ClientSecret();

	EAttribute getMarketoRest_RetryCount();

	EAttribute getMarketoRest_RetryInterval();

	EAttribute getMarketoRest_MetadataContent();

	EAttribute getMarketoRest_SRIdentifier();

	MarketorestFactory getMarketorestFactory();

	/**
	 * Ready-made constants; reading any of them first initializes eINSTANCE.
	 */
	interface Literals {
		EClass MARKETO_REST = eINSTANCE.getMarketoRest();

		EAttribute MARKETO_REST__REST_ENDPOINT = eINSTANCE.getMarketoRest_RESTEndpoint();

		EAttribute MARKETO_REST__IDENTITY_URL = eINSTANCE.getMarketoRest_IdentityURL();

		EAttribute MARKETO_REST__CLIENT_ID = eINSTANCE.getMarketoRest_ClientId();

		EAttribute MARKETO_REST__CLIENT_SECRET = eINSTANCE.getMarketoRest_ClientSecret();

		EAttribute MARKETO_REST__RETRY_COUNT = eINSTANCE.getMarketoRest_RetryCount();

		EAttribute MARKETO_REST__RETRY_INTERVAL = eINSTANCE.getMarketoRest_RetryInterval();

		EAttribute MARKETO_REST__METADATA_CONTENT = eINSTANCE.getMarketoRest_MetadataContent();

		EAttribute MARKETO_REST__SR_IDENTIFIER = eINSTANCE.getMarketoRest_SRIdentifier();
	}
}
