/*
 * Creates instances of the package's four model classes for EMF, either through the typed create
 * methods or through create(EClass), which picks one by classifier ID. init prefers the factory
 * already registered for the package's namespace URI and only constructs a new one when none is
 * registered or the lookup throws.
 */
package com.tibco.bw.cloud.palette.ftl.model.ftl.impl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class FtlFactoryImpl extends EFactoryImpl implements FtlFactory {
	
	public static final String copyright = "Copyright\ufffd 2011 - 2014 Acme Widgets Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Widgets Corp."; //$NON-NLS-1$

	/**
	 * Creates the default factory implementation.
	 */
	public static FtlFactory init() {
		try {
			// The registry gives null when nothing is registered under the URI; a registered
			// factory of another type fails the cast and lands in the catch.
			FtlFactory theFtlFactory = (FtlFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/cloud/palette/ftl"); //$NON-NLS-1$ 
			if (theFtlFactory != null) {
				return theFtlFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when the lookup found nothing and after a logged failure, so init never
		// returns null.
		return new FtlFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public FtlFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs 0 to 3 map to publisher, subscriber, reply and request-reply in that order; any
		// other ID throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case 0: return createFTLPublisher();
			case 1: return createFTLSubscriber();
			case 2: return createFTLReply();
			case 3: return createFTLRequestReply();
			default:
				throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public FTLPublisher createFTLPublisher() {
		FTLPublisherImpl ftlPublisher = new FTLPublisherImpl();
		return ftlPublisher;
	}

	public FTLSubscriber createFTLSubscriber() {
		FTLSubscriberImpl ftlSubscriber = new FTLSubscriberImpl();
		return ftlSubscriber;
	}

	public FTLReply createFTLReply() {
		FTLReplyImpl ftlReply = new FTLReplyImpl();
		return ftlReply;
	}

	public FTLRequestReply createFTLRequestReply() {
		FTLRequestReplyImpl ftlRequestReply = new FTLRequestReplyImpl();
		return ftlRequestReply;
	}

	public FtlPackage getFtlPackage() {
		return (FtlPackage)getEPackage();
	}

	@Deprecated
	public static FtlPackage getPackage() {
		return FtlPackage.eINSTANCE;
	}

} //FtlFactoryImpl
