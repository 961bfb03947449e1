/*
 * Creates the Publisher and Subscriber model objects of the Google PubSub model. init() reuses the
 * factory already registered under the package's namespace URI, and otherwise builds a new one.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub.impl;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubFactory;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Publisher;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the eNAME model. */
public class GooglepubsubFactoryImpl extends EFactoryImpl implements GooglepubsubFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static GooglepubsubFactory init() {
		// A factory found in EPackage.Registry under eNS_URI is returned, so callers share the
		// registered one; a failed lookup is logged and falls through to a new factory.
		try {
			GooglepubsubFactory theGooglepubsubFactory = (GooglepubsubFactory) EPackage.Registry.INSTANCE.getEFactory(GooglepubsubPackage.eNS_URI);
			if (theGooglepubsubFactory != null) {
				return theGooglepubsubFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new GooglepubsubFactoryImpl();
	}

	public GooglepubsubFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatches on the classifier id; any id other than PUBLISHER or SUBSCRIBER throws
		// IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case GooglepubsubPackage.PUBLISHER: return createPublisher();
			case GooglepubsubPackage.SUBSCRIBER: return createSubscriber();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Publisher createPublisher() {
		PublisherImpl publisher = new PublisherImpl();
		return publisher;
	}

	public Subscriber createSubscriber() {
		SubscriberImpl subscriber = new SubscriberImpl();
		return subscriber;
	}

	public GooglepubsubPackage getGooglepubsubPackage() {
		return (GooglepubsubPackage) getEPackage();
	}

	/**
	 * Marked deprecated; it returns GooglepubsubPackage.eINSTANCE directly, whereas
	 * getGooglepubsubPackage() reaches the package through this factory.
	 */
	@Deprecated
	public static GooglepubsubPackage getPackage() {
		return GooglepubsubPackage.eINSTANCE;
	}
}
