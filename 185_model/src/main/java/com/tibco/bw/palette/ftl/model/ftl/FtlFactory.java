/*
 * Declares the EMF factory for this package's model objects, reached through the eINSTANCE
 * singleton. It offers one create method for each of the five activity configuration types, plus
 * access to the package.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.palette.ftl.model.ftl.impl.FtlFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface FtlFactory extends EFactory {

	String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Acme Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Corp.";

    /**
     * Set once, when the interface is first initialized, by calling FtlFactoryImpl.init().
     */
    FtlFactory eINSTANCE = FtlFactoryImpl.init();

    FTLPublisher createFTLPublisher();

    FTLSubscriber createFTLSubscriber();

    FTLReply createFTLReply();

    FTLRequestReply createFTLRequestReply();

	FTLGetMessage createFTLGetMessage();

    FtlPackage getFtlPackage();

}
