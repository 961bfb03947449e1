/*
 * Creates the model objects of this package: publisher, subscriber, reply, request-reply and
 * get-message. init returns the factory registered in the global EPackage registry for the package
 * namespace, or a new instance if none is found. create maps a class descriptor's classifier
 * number, 0 to 4, to the matching typed create method.
 */
package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class FtlFactoryImpl extends EFactoryImpl implements FtlFactory
{
	public static final String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Northwind Systems Ltd.\n"
			+ "All rights reserved.\n" + " \n"
			+ "This software is confidential and proprietary information of Northwind Systems Ltd.";

	public static FtlFactory init()
	{
		try
		{
			// A lookup failure, or a ClassCastException when the registered factory has another
			// type, is caught and logged, and execution falls through to the new-instance
			// fallback.
			FtlFactory theFtlFactory = (FtlFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/ftl");
			if (theFtlFactory != null)
			{
				return theFtlFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; the instance returned here is
		// not placed in the registry.
		return new FtlFactoryImpl();
	}

	public FtlFactoryImpl()
	{
		super();
	}

	public EObject create(EClass eClass)
	{
		// classifier IDs of the model classes in the FTL package
		switch (eClass.getClassifierID())
		{
		case 0:
			return createFTLPublisher();
		case 1:
			return createFTLSubscriber();
		case 2:
			return createFTLReply();
		case 3:
			return createFTLRequestReply();
		case 4:
			return createFTLGetMessage();
		default:
			// Any classifier number outside 0 to 4 throws IllegalArgumentException naming the
			// class.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public FTLPublisher createFTLPublisher()
	{
		FTLPublisherImpl ftlPublisher = new FTLPublisherImpl();
		return ftlPublisher;
	}

	public FTLSubscriber createFTLSubscriber()
	{
		FTLSubscriberImpl ftlSubscriber = new FTLSubscriberImpl();
		return ftlSubscriber;
	}

	public FTLReply createFTLReply()
	{
		FTLReplyImpl ftlReply = new FTLReplyImpl();
		return ftlReply;
	}

	public FTLRequestReply createFTLRequestReply()
	{
		FTLRequestReplyImpl ftlRequestReply = new FTLRequestReplyImpl();
		return ftlRequestReply;
	}

	public FTLGetMessage createFTLGetMessage()
	{
		FTLGetMessageImpl ftlGetMessage = new FTLGetMessageImpl();
		return ftlGetMessage;
	}

	public FtlPackage getFtlPackage()
	{
		return (FtlPackage) getEPackage();
	}

	@Deprecated
	public static FtlPackage getPackage()
	{
		// Returns the package singleton statically, without needing a factory instance;
		// getFtlPackage instead casts the package this instance holds.
		return FtlPackage.eINSTANCE;
	}

}
