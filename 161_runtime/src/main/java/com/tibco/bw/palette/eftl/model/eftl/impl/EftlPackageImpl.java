// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl.impl;

import com.tibco.bw.palette.eftl.model.eftl.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Builds the Ecore metadata of the two model classes at run time and registers it, so the
 * reflective storage of PublisherActivityImpl and SubscriberEventSourceImpl finds each attribute's
 * type and default.
 */
public class EftlPackageImpl extends EPackageImpl implements EftlPackage {

	/**
	 * Set only by createPackageContents; the class and attribute getters need it to have run
	 * first.
	 */
	private EClass publisherActivityEClass;
	private EClass subscriberEventSourceEClass;

	/**
	 * Private, so instances come only from init; the namespace URI and the factory are handed to
	 * EPackageImpl.
	 */
	private EftlPackageImpl() {
		super(eNS_URI, EftlFactory.eINSTANCE);
	}

	/**
	 * Guards init: the build runs once per loading of this class, and later calls return what the
	 * registry holds under eNS_URI.
	 */
	private static boolean isInited = false;

	public static EftlPackage init() {
		if (isInited) return (EftlPackage) EPackage.Registry.INSTANCE.getEPackage(EftlPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// The registry may hold a built package or only a descriptor for the URI; just an
		// EftlPackageImpl is reused, and anything else leads to a new instance.
		EftlPackageImpl theEftlPackage = registered instanceof EftlPackageImpl ? (EftlPackageImpl) registered : new EftlPackageImpl();
		// Set before building, so a call to init made while the contents are built returns at once
		// instead of starting a second build.
		isInited = true;
		// Loads the XML type package, which enters it in the registry, so the lookup in
		// initializePackageContents finds the QName data type used by the two QName attributes.
		XMLTypePackage.eINSTANCE.eClass();
		// Creation must come first: initializePackageContents fetches each attribute through the
		// index-based getters, which need the lists built here; freeze then marks the metadata as
		// finished.
		theEftlPackage.createPackageContents();
		theEftlPackage.initializePackageContents();
		theEftlPackage.freeze();
		EPackage.Registry.INSTANCE.put(EftlPackage.eNS_URI, theEftlPackage);
		return theEftlPackage;
	}

	public EClass getPublisherActivity() {
		return publisherActivityEClass;
	}

	/**
	 * Index 0 matches PUBLISHER_ACTIVITY__EFTL_CONNECTION because createPackageContents adds the
	 * attributes in id order; reordering those calls would make each getter here return a
	 * different attribute.
	 */
	public EAttribute getPublisherActivity_EftlConnection() {
		return (EAttribute) publisherActivityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPublisherActivity_ThreadPool() {
		return (EAttribute) publisherActivityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPublisherActivity_InputElementQName() {
		return (EAttribute) publisherActivityEClass.getEStructuralFeatures().get(2);
	}

	public EClass getSubscriberEventSource() {
		return subscriberEventSourceEClass;
	}

	/**
	 * Indexes 0 to 7 in the getters below follow the SUBSCRIBER_EVENT_SOURCE__ ids in the same
	 * way, e.g. getSubscriberEventSource_AckMode reads position 6.
	 */
	public EAttribute getSubscriberEventSource_EftlConnection() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSubscriberEventSource_Destination() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSubscriberEventSource_ContentMatcher() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSubscriberEventSource_DurableSubscriber() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSubscriberEventSource_DurableName() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSubscriberEventSource_DurableType() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSubscriberEventSource_AckMode() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSubscriberEventSource_OutputElementQName() {
		return (EAttribute) subscriberEventSourceEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The factory given to the constructor, cast to the palette's factory interface.
	 */
	public EftlFactory getEftlFactory() {
		return (EftlFactory) getEFactoryInstance();
	}

	/**
	 * Adds the classes in classifier-id order, publisher 0 then subscriber 1, and each class's
	 * attributes in feature-id order, so list positions equal the ids.
	 */
	public void createPackageContents() {
		publisherActivityEClass = createEClass(PUBLISHER_ACTIVITY);
		createEAttribute(publisherActivityEClass, PUBLISHER_ACTIVITY__EFTL_CONNECTION);
		createEAttribute(publisherActivityEClass, PUBLISHER_ACTIVITY__THREAD_POOL);
		createEAttribute(publisherActivityEClass, PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME);
		subscriberEventSourceEClass = createEClass(SUBSCRIBER_EVENT_SOURCE);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__DESTINATION);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__ACK_MODE);
		createEAttribute(subscriberEventSourceEClass, SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME);
	}

	public void initializePackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// The XML type package that init loaded; its QName type gives the two QName attributes
		// their javax.xml.namespace.QName values.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Binds each class to its model interface; the attribute calls give type, name, default,
		// bounds 0..1 (optional and single-valued) and the owning interface.
		initEClass(publisherActivityEClass, PublisherActivity.class, "PublisherActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPublisherActivity_EftlConnection(), ecorePackage.getEString(), "eftlConnection", null, 0, 1, PublisherActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisherActivity_ThreadPool(), ecorePackage.getEString(), "threadPool", null, 0, 1, PublisherActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisherActivity_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, PublisherActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(subscriberEventSourceEClass, SubscriberEventSource.class, "SubscriberEventSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubscriberEventSource_EftlConnection(), ecorePackage.getEString(), "eftlConnection", null, 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberEventSource_Destination(), ecorePackage.getEString(), "destination", null, 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberEventSource_ContentMatcher(), ecorePackage.getEString(), "contentMatcher", null, 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The three defaults are strings: a new SubscriberEventSourceImpl answers
		// getDurableSubscriber with "false", getDurableType with "standard" and getAckMode with
		// "auto", while getDestination, whose default is null, answers null.
		initEAttribute(getSubscriberEventSource_DurableSubscriber(), ecorePackage.getEString(), "durableSubscriber", "false", 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberEventSource_DurableName(), ecorePackage.getEString(), "durableName", null, 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberEventSource_DurableType(), ecorePackage.getEString(), "durableType", "standard", 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberEventSource_AckMode(), ecorePackage.getEString(), "ackMode", "auto", 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberEventSource_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, SubscriberEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Places the package in a resource named by its namespace URI, so references to its
		// classes are written with that URI.
		createResource(eNS_URI);
	}
}
