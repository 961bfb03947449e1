/*
 * Builds the MarketoRest metadata once and publishes it in EMF's global package registry. init
 * creates the package object, builds the EClass and its eight attributes, then names and types
 * them and adds the SubstitutableObject supertype. It then freezes the package and registers it
 * under the namespace URI. The attribute accessors read the EClass's own feature list by position,
 * so they depend on the order in which the attributes are created.
 */
package com.tibco.bw.sharedresource.marketorest.model.marketorest.impl;

import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MarketorestPackageImpl extends EPackageImpl implements MarketorestPackage {
	private EClass marketoRestEClass = null;

	private MarketorestPackageImpl() {
		// Passing MarketorestFactory.eINSTANCE here loads the factory before the package contents
		// exist.
		super(eNS_URI, MarketorestFactory.eINSTANCE);
	}

	/**
	 * Static, so only the first init call builds the package; later calls look it up in the
	 * registry.
	 */
	private static boolean isInited = false;

	public static MarketorestPackage init() {
		if (isInited) return (MarketorestPackage) EPackage.Registry.INSTANCE.getEPackage(MarketorestPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// A MarketorestPackageImpl already in the registry is reused instead of making a second
		// instance.
		MarketorestPackageImpl thePackage = registered instanceof MarketorestPackageImpl ? (MarketorestPackageImpl) registered : new MarketorestPackageImpl();
		// Set before building, so an init call made while the contents are being built returns at
		// the first line instead of building again.
		isInited = true;
		// Touching SvarmodelPackage makes sure it is initialized, because
		// initializePackageContents fetches it from the registry by namespace URI to set the
		// supertype.
		SvarmodelPackage.eINSTANCE.eClass();
		// Create must come before initialize, because initialize reaches the attributes by list
		// position.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(MarketorestPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getMarketoRest() {
		return marketoRestEClass;
	}

	public EAttribute getMarketoRest_RESTEndpoint() {
		// Index 0 of the local feature list is the attribute created with id 1; each accessor's
		// index is its feature id minus one.
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMarketoRest_IdentityURL() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMarketoRest_ClientId() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMarketoRest_ClientSecret() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMarketoRest_RetryCount() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMarketoRest_RetryInterval() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getMarketoRest_MetadataContent() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getMarketoRest_SRIdentifier() {
		return (EAttribute) marketoRestEClass.getEStructuralFeatures().get(7);
	}

	public MarketorestFactory getMarketorestFactory() {
		return (MarketorestFactory) getEFactoryInstance();
	}

	/**
	 * Guards against a second run of createPackageContents, and isInitialized does the same for
	 * initializePackageContents.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		marketoRestEClass = createEClass(MARKETO_REST);
		// Creation order fixes each attribute's position in the feature list, from RESTEndpoint at
		// 0 through sRIdentifier at 7; reordering these lines shifts what every accessor returns.
		createEAttribute(marketoRestEClass, MARKETO_REST__REST_ENDPOINT);
		createEAttribute(marketoRestEClass, MARKETO_REST__IDENTITY_URL);
		createEAttribute(marketoRestEClass, MARKETO_REST__CLIENT_ID);
		createEAttribute(marketoRestEClass, MARKETO_REST__CLIENT_SECRET);
		createEAttribute(marketoRestEClass, MARKETO_REST__RETRY_COUNT);
		createEAttribute(marketoRestEClass, MARKETO_REST__RETRY_INTERVAL);
		createEAttribute(marketoRestEClass, MARKETO_REST__METADATA_CONTENT);
		createEAttribute(marketoRestEClass, MARKETO_REST__SR_IDENTIFIER);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);
		// Adds SubstitutableObject as the supertype, matching MarketoRestImpl extending
		// SubstitutableObjectImpl.
		marketoRestEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		initEClass(marketoRestEClass, MarketoRest.class, "MarketoRest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute gets a type, a name, no default, multiplicity 0..1, MarketoRest as owner,
		// and is persistent and not unsettable. These names match the keys the runtime factory
		// reads from the configuration.
		initEAttribute(getMarketoRest_RESTEndpoint(), ecorePackage.getEString(), "RESTEndpoint", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_IdentityURL(), ecorePackage.getEString(), "identityURL", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_ClientId(), ecorePackage.getEString(), "clientId", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_ClientSecret(), ecorePackage.getEString(), "clientSecret", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_RetryCount(), ecorePackage.getEInt(), "retryCount", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_RetryInterval(), ecorePackage.getEInt(), "retryInterval", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_MetadataContent(), ecorePackage.getEString(), "metadataContent", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMarketoRest_SRIdentifier(), ecorePackage.getEString(), "sRIdentifier", null, 0, 1, MarketoRest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Places the package in a resource named by its namespace URI.
		createResource(eNS_URI);
	}
}
