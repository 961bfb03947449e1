// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl.impl;

import com.tibco.bw.palette.eftl.model.eftl.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class EftlFactoryImpl extends EFactoryImpl implements EftlFactory {

	public static EftlFactory init() {
		EftlFactory theEftlFactory = (EftlFactory) EPackage.Registry.INSTANCE.getEFactory(EftlPackage.eNS_URI);
		return theEftlFactory != null ? theEftlFactory : new EftlFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case EftlPackage.PUBLISHER_ACTIVITY: return createPublisherActivity();
		case EftlPackage.SUBSCRIBER_EVENT_SOURCE: return createSubscriberEventSource();
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public PublisherActivity createPublisherActivity() {
		return new PublisherActivityImpl();
	}

	public SubscriberEventSource createSubscriberEventSource() {
		return new SubscriberEventSourceImpl();
	}

	public EftlPackage getEftlPackage() {
		return (EftlPackage) getEPackage();
	}
}
