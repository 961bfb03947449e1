// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl;

import com.tibco.bw.palette.eftl.model.eftl.impl.EftlPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The palette's EMF package: its classes, their attributes and feature ids. */
public interface EftlPackage extends EPackage {

	/**
	 * The package's name, namespace URI and prefix, which initializePackageContents sets on the
	 * package; the URI is also the key under which EftlPackageImpl.init registers the package and
	 * EftlFactoryImpl.init looks for a registered factory.
	 */
	String eNAME = "eftl";
	String eNS_URI = "http://ns.tibco.com/bw/palette/eftl";
	String eNS_PREFIX = "eftl";

	/**
	 * Built on first use of this interface by EftlPackageImpl.init, which creates, freezes and
	 * registers the package; the Literals below read their values from it.
	 */
	EftlPackage eINSTANCE = EftlPackageImpl.init();

	/**
	 * Classifier id 0; the feature ids that follow are positions 0 to 2 in the class's feature
	 * list, which the package's getters read by index, and the count is one past the last.
	 */
	int PUBLISHER_ACTIVITY = 0;
	int PUBLISHER_ACTIVITY__EFTL_CONNECTION = 0;
	int PUBLISHER_ACTIVITY__THREAD_POOL = 1;
	int PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME = 2;
	int PUBLISHER_ACTIVITY_FEATURE_COUNT = 3;

	/**
	 * Classifier id 1, the value EftlFactoryImpl.create switches on; its feature ids start again
	 * at 0, since they are positions in this class's own list of eight attributes.
	 */
	int SUBSCRIBER_EVENT_SOURCE = 1;
	int SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION = 0;
	int SUBSCRIBER_EVENT_SOURCE__DESTINATION = 1;
	int SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER = 2;
	int SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER = 3;
	int SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME = 4;
	int SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE = 5;
	int SUBSCRIBER_EVENT_SOURCE__ACK_MODE = 6;
	int SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME = 7;
	int SUBSCRIBER_EVENT_SOURCE_FEATURE_COUNT = 8;

	EClass getPublisherActivity();
	EAttribute getPublisherActivity_EftlConnection();
	EAttribute getPublisherActivity_ThreadPool();
	EAttribute getPublisherActivity_InputElementQName();

	EClass getSubscriberEventSource();
	EAttribute getSubscriberEventSource_EftlConnection();
	EAttribute getSubscriberEventSource_Destination();
	EAttribute getSubscriberEventSource_ContentMatcher();
	EAttribute getSubscriberEventSource_DurableSubscriber();
	EAttribute getSubscriberEventSource_DurableName();
	EAttribute getSubscriberEventSource_DurableType();
	EAttribute getSubscriberEventSource_AckMode();
	EAttribute getSubscriberEventSource_OutputElementQName();

	EftlFactory getEftlFactory();

	/**
	 * Metaobjects read once from eINSTANCE when this nested interface is first used; both model
	 * classes pass them, with the int ids above, to each of their getters and setters.
	 */
	interface Literals {
		EClass PUBLISHER_ACTIVITY = eINSTANCE.getPublisherActivity();
		EAttribute PUBLISHER_ACTIVITY__EFTL_CONNECTION = eINSTANCE.getPublisherActivity_EftlConnection();
		EAttribute PUBLISHER_ACTIVITY__THREAD_POOL = eINSTANCE.getPublisherActivity_ThreadPool();
		EAttribute PUBLISHER_ACTIVITY__INPUT_ELEMENT_QNAME = eINSTANCE.getPublisherActivity_InputElementQName();
		EClass SUBSCRIBER_EVENT_SOURCE = eINSTANCE.getSubscriberEventSource();
		EAttribute SUBSCRIBER_EVENT_SOURCE__EFTL_CONNECTION = eINSTANCE.getSubscriberEventSource_EftlConnection();
		EAttribute SUBSCRIBER_EVENT_SOURCE__DESTINATION = eINSTANCE.getSubscriberEventSource_Destination();
		EAttribute SUBSCRIBER_EVENT_SOURCE__CONTENT_MATCHER = eINSTANCE.getSubscriberEventSource_ContentMatcher();
		EAttribute SUBSCRIBER_EVENT_SOURCE__DURABLE_SUBSCRIBER = eINSTANCE.getSubscriberEventSource_DurableSubscriber();
		EAttribute SUBSCRIBER_EVENT_SOURCE__DURABLE_NAME = eINSTANCE.getSubscriberEventSource_DurableName();
		EAttribute SUBSCRIBER_EVENT_SOURCE__DURABLE_TYPE = eINSTANCE.getSubscriberEventSource_DurableType();
		EAttribute SUBSCRIBER_EVENT_SOURCE__ACK_MODE = eINSTANCE.getSubscriberEventSource_AckMode();
		EAttribute SUBSCRIBER_EVENT_SOURCE__OUTPUT_ELEMENT_QNAME = eINSTANCE.getSubscriberEventSource_OutputElementQName();
	}
}
