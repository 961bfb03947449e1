package com.tibco.bw.palette.googlepubsub.model.googlepubsub;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.impl.GooglepubsubFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the eNAME model: one create method for each class that is not abstract. */
public interface GooglepubsubFactory extends EFactory {
	GooglepubsubFactory eINSTANCE = GooglepubsubFactoryImpl.init();

	Publisher createPublisher();

	Subscriber createSubscriber();

	GooglepubsubPackage getGooglepubsubPackage();
}
