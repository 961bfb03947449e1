package com.tibco.bw.cloud.palette.ftl.model.ftl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.impl.FtlFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the four model classes. eINSTANCE comes from FtlFactoryImpl.init() when this interface
 * is first initialized, so all callers share that one factory.
 */
public interface FtlFactory extends EFactory {

	/**
	 * Inherited constant text, not part of the model.
	 */
	final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs Ltd.";
	
	/**
	 * The singleton instance of the factory.
	 */
	FtlFactory eINSTANCE = FtlFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>FTL Publisher</em>'.
	 */
	FTLPublisher createFTLPublisher();

	/**
	 * Returns a new object of class '<em>FTL Subscriber</em>'.
	 */
	FTLSubscriber createFTLSubscriber();

	/**
	 * Returns a new object of class '<em>FTL Reply</em>'.
	 */
	FTLReply createFTLReply();

	/**
	 * Returns a new object of class '<em>FTL Request Reply</em>'.
	 */
	FTLRequestReply createFTLRequestReply();

	/**
	 * Returns the package supported by this factory.
	 */
	FtlPackage getFtlPackage();

} // FtlFactory
