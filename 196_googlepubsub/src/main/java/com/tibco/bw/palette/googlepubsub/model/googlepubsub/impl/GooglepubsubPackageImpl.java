/*
 * Builds and registers the package metadata for the Publisher and Subscriber classes. init()
 * creates or reuses an instance, then calls createPackageContents, which makes the classes and
 * their attributes in ID order. It next calls initializePackageContents, which names and types
 * them, sets defaults and adds annotations. The package is then frozen and stored in the global
 * registry under eNS_URI. The feature getters pick attributes by position, so they fail with a
 * NullPointerException if called before the contents exist.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub.impl;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubFactory;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Publisher;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class GooglepubsubPackageImpl extends EPackageImpl implements GooglepubsubPackage {
	/**
	 * Stays null until createPackageContents runs. Before then, getPublisher returns null and the
	 * Publisher attribute getters throw a NullPointerException.
	 */
	private EClass publisherEClass = null;

	private EClass subscriberEClass = null;

	/**
	 * Private, so instances come only through init(). The namespace URI and the factory are handed
	 * to EPackageImpl here.
	 */
	private GooglepubsubPackageImpl() {
		super(eNS_URI, GooglepubsubFactory.eINSTANCE);
	}

	/**
	 * Static and shared by every caller. After the first init(), later calls only look up the
	 * registry.
	 */
	private static boolean isInited = false;

	public static GooglepubsubPackage init() {
		// Repeat calls skip building and return whatever the registry holds for eNS_URI.
		if (isInited)
			return (GooglepubsubPackage) EPackage.Registry.INSTANCE.getEPackage(GooglepubsubPackage.eNS_URI);

		// Obtain or create and register package
		GooglepubsubPackageImpl theGooglepubsubPackage = (GooglepubsubPackageImpl) (EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof GooglepubsubPackageImpl ? EPackage.Registry.INSTANCE
						.get(eNS_URI) : new GooglepubsubPackageImpl());

		// Set before the contents are built, so a nested init() during building returns from the
		// registry rather than starting a second build.
		isInited = true;

		// Create package meta-data objects
		theGooglepubsubPackage.createPackageContents();

		// Initialize created meta-data
		theGooglepubsubPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theGooglepubsubPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(GooglepubsubPackage.eNS_URI, theGooglepubsubPackage);
		return theGooglepubsubPackage;
	}

	@Override
	public EClass getPublisher() {
		return publisherEClass;
	}

	@Override
	public EAttribute getPublisher_Description() {
		// Index 0 is valid only because createPackageContents creates description first. Every
		// getter here relies on the same creation order; for example, topicID is the fifth
		// attribute created, so it sits at index 4.
		return (EAttribute) publisherEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPublisher_MessageType() {
		return (EAttribute) publisherEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPublisher_Message() {
		return (EAttribute) publisherEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getPublisher_Sharedconnection() {
		return (EAttribute) publisherEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getPublisher_TopicID() {
		return (EAttribute) publisherEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getPublisher_ProjectID() {
		return (EAttribute) publisherEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getSubscriber() {
		return subscriberEClass;
	}

	@Override
	public EAttribute getSubscriber_Description() {
		return (EAttribute) subscriberEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSubscriber_Subscriptionname() {
		return (EAttribute) subscriberEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSubscriber_Sharedconnection() {
		return (EAttribute) subscriberEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSubscriber_Maxmsgfetchcount() {
		return (EAttribute) subscriberEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSubscriber_ProjectID() {
		return (EAttribute) subscriberEClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getSubscriber_Ackmode() {
		return (EAttribute) subscriberEClass.getEStructuralFeatures().get(5);
	}


	@Override
	public GooglepubsubFactory getGooglepubsubFactory() {
		// Casts the package's factory instance, given in the constructor, to the model's factory
		// type.
		return (GooglepubsubFactory) getEFactoryInstance();
	}

	/**
	 * Prevents the metadata from being built twice; a second call returns without changes.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		publisherEClass = createEClass(PUBLISHER);
		// The order of these calls fixes each attribute's index. It must stay aligned with the
		// PUBLISHER__ constants and the getters' get(n) calls, or a getter would return the wrong
		// attribute.
		createEAttribute(publisherEClass, PUBLISHER__DESCRIPTION);
		createEAttribute(publisherEClass, PUBLISHER__MESSAGE_TYPE);
		createEAttribute(publisherEClass, PUBLISHER__MESSAGE);
		createEAttribute(publisherEClass, PUBLISHER__SHAREDCONNECTION);
		createEAttribute(publisherEClass, PUBLISHER__TOPIC_ID);
		createEAttribute(publisherEClass, PUBLISHER__PROJECT_ID);

		// Class ID 1 follows Publisher's 0, and Subscriber's attribute indexes start again at 0
		// within this class.
		subscriberEClass = createEClass(SUBSCRIBER);
		createEAttribute(subscriberEClass, SUBSCRIBER__DESCRIPTION);
		createEAttribute(subscriberEClass, SUBSCRIBER__SUBSCRIPTIONNAME);
		createEAttribute(subscriberEClass, SUBSCRIBER__SHAREDCONNECTION);
		createEAttribute(subscriberEClass, SUBSCRIBER__MAXMSGFETCHCOUNT);
		createEAttribute(subscriberEClass, SUBSCRIBER__PROJECT_ID);
		createEAttribute(subscriberEClass, SUBSCRIBER__ACKMODE);
		
	}

	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents, because every getter used below indexes into the
	 * feature lists that method fills. The isInitialized flag makes repeated calls do nothing.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(publisherEClass, Publisher.class, "Publisher", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Each string attribute has no default, a lower bound of 0 and an upper bound of 1, so it
		// is optional and single-valued. These attribute names are the keys the validators pass to
		// getAttributeBindingPropertyName.
		initEAttribute(getPublisher_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				Publisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisher_MessageType(), ecorePackage.getEString(), "messageType", null, 0, 1,
				Publisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisher_Message(), ecorePackage.getEString(), "message", null, 0, 1,
				Publisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisher_Sharedconnection(), ecorePackage.getEString(), "sharedconnection", null, 0, 1,
				Publisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisher_TopicID(), ecorePackage.getEString(), "topicID", null, 0, 1,
				Publisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisher_ProjectID(), ecorePackage.getEString(), "projectID", null, 0, 1,
				Publisher.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(subscriberEClass, Subscriber.class, "Subscriber", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubscriber_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				Subscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriber_Subscriptionname(), ecorePackage.getEString(), "subscriptionname", null, 0, 1,
				Subscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriber_Sharedconnection(), ecorePackage.getEString(), "sharedconnection", null, 0, 1,
				Subscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only int attribute, with the default literal "1" instead of null.
		initEAttribute(getSubscriber_Maxmsgfetchcount(), ecorePackage.getEInt(), "maxmsgfetchcount", "1", 0, 1,
				Subscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriber_ProjectID(), ecorePackage.getEString(), "projectID", null, 0, 1,
				Subscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the other strings, ackmode has the empty string as its default literal rather
		// than null.
		initEAttribute(getSubscriber_Ackmode(), ecorePackage.getEString(), "ackmode", "", 0, 1,
				Subscriber.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Attaches UI hints under the source "cbgeneralcontrol" to the two sharedconnection attributes
	 * only, given as alternating key/value pairs (label, type, control). The two differ only in
	 * type: PropertyField for Publisher and AttributeBindingField for Subscriber.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation(getPublisher_Sharedconnection(), source,
				new String[] { "label", "GooglePubSubSharedConnection :", "type", "PropertyField", "control", "ActivityReferenceField" });
		addAnnotation(getSubscriber_Sharedconnection(), source,
				new String[] { "label", "GooglePubSubSharedConnection :", "type", "AttributeBindingField", "control", "ActivityReferenceField" });
	}

	

}
