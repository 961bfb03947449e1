/*
 * Declares the metadata for a model with two classes, Publisher and Subscriber, each holding six
 * attributes. The int constants give each class its ID and each attribute its position within its
 * own class. The getters return the matching EClass and EAttribute objects from the single package
 * instance. Loading this interface runs GooglepubsubPackageImpl.init() to fill eINSTANCE. The
 * Literals constants are read from that instance, which lets the validators name the exact feature
 * when they report an error.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.impl.GooglepubsubPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface GooglepubsubPackage extends EPackage {
	String eNAME = "googlepubsub";

	String eNS_URI = "http://ns.tibco.com/bw/palette/googlepubsub";

	String eNS_PREFIX = "googlepubsub";

	/**
	 * Set when the interface is first loaded, by init(), which also stores the package in the
	 * global registry under eNS_URI.
	 */
	GooglepubsubPackage eINSTANCE = GooglepubsubPackageImpl.init();

	int PUBLISHER = 0;

	/**
	 * Attribute IDs are zero-based positions within their own class, not across the package. The
	 * impl's getters read getEStructuralFeatures() at these same indexes, so the numbering must
	 * follow the order in which createPackageContents creates the attributes.
	 */
	int PUBLISHER__DESCRIPTION = 0;

	int PUBLISHER__MESSAGE_TYPE = 1;

	int PUBLISHER__MESSAGE = 2;

	int PUBLISHER__SHAREDCONNECTION = 3;

	int PUBLISHER__TOPIC_ID = 4;

	int PUBLISHER__PROJECT_ID = 5;

	/**
	 * One past the highest Publisher ID (5), so it equals the attribute count.
	 */
	int PUBLISHER_FEATURE_COUNT = 6;

	int SUBSCRIBER = 1;

	/**
	 * Subscriber IDs restart at 0, so this and PUBLISHER__DESCRIPTION share the value 0 while
	 * naming different attributes.
	 */
	int SUBSCRIBER__DESCRIPTION = 0;

	int SUBSCRIBER__SUBSCRIPTIONNAME = 1;

	int SUBSCRIBER__SHAREDCONNECTION = 2;

	int SUBSCRIBER__MAXMSGFETCHCOUNT = 3;

	int SUBSCRIBER__PROJECT_ID = 4;

	int SUBSCRIBER__ACKMODE = 5;

	int SUBSCRIBER_FEATURE_COUNT = 6;

	EClass getPublisher();

	EAttribute getPublisher_Description();

	EAttribute getPublisher_MessageType();

	EAttribute getPublisher_Message();

	EAttribute getPublisher_Sharedconnection();

	EAttribute getPublisher_TopicID();

	EAttribute getPublisher_ProjectID();

	EClass getSubscriber();

	EAttribute getSubscriber_Description();

	EAttribute getSubscriber_Subscriptionname();

	EAttribute getSubscriber_Sharedconnection();

	EAttribute getSubscriber_Maxmsgfetchcount();

	EAttribute getSubscriber_ProjectID();

	EAttribute getSubscriber_Ackmode();

	GooglepubsubFactory getGooglepubsubFactory();

	interface Literals {
		/**
		 * Each constant is resolved once, when Literals is first used, by asking eINSTANCE for the
		 * object. Reading eINSTANCE forces the package to be built first.
		 */
		EClass PUBLISHER = GooglepubsubPackage.eINSTANCE.getPublisher();

		EAttribute PUBLISHER__DESCRIPTION = GooglepubsubPackage.eINSTANCE.getPublisher_Description();

		EAttribute PUBLISHER__MESSAGE_TYPE = GooglepubsubPackage.eINSTANCE.getPublisher_MessageType();

		EAttribute PUBLISHER__MESSAGE = GooglepubsubPackage.eINSTANCE.getPublisher_Message();

		EAttribute PUBLISHER__SHAREDCONNECTION = GooglepubsubPackage.eINSTANCE.getPublisher_Sharedconnection();

		EAttribute PUBLISHER__TOPIC_ID = GooglepubsubPackage.eINSTANCE.getPublisher_TopicID();

		EAttribute PUBLISHER__PROJECT_ID = GooglepubsubPackage.eINSTANCE.getPublisher_ProjectID();

		EClass SUBSCRIBER = GooglepubsubPackage.eINSTANCE.getSubscriber();

		EAttribute SUBSCRIBER__DESCRIPTION = GooglepubsubPackage.eINSTANCE.getSubscriber_Description();

		EAttribute SUBSCRIBER__SUBSCRIPTIONNAME = GooglepubsubPackage.eINSTANCE.getSubscriber_Subscriptionname();

		EAttribute SUBSCRIBER__SHAREDCONNECTION = GooglepubsubPackage.eINSTANCE.getSubscriber_Sharedconnection();

		EAttribute SUBSCRIBER__MAXMSGFETCHCOUNT = GooglepubsubPackage.eINSTANCE.getSubscriber_Maxmsgfetchcount();

		EAttribute SUBSCRIBER__PROJECT_ID = GooglepubsubPackage.eINSTANCE.getSubscriber_ProjectID();

		EAttribute SUBSCRIBER__ACKMODE = GooglepubsubPackage.eINSTANCE.getSubscriber_Ackmode();

	}

}
