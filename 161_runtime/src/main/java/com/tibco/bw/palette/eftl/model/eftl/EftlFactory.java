// The eFTL palette's model (its generated EMF code is not in the first commit): the activity and event source
// configurations that the palette's design sections edit and its runtime reads.
package com.tibco.bw.palette.eftl.model.eftl;

import com.tibco.bw.palette.eftl.model.eftl.impl.EftlFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** Creates the palette's configurations. */
public interface EftlFactory extends EFactory {

	EftlFactory eINSTANCE = EftlFactoryImpl.init();

	PublisherActivity createPublisherActivity();

	SubscriberEventSource createSubscriberEventSource();

	EftlPackage getEftlPackage();
}
