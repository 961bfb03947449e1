/*
 * Declares the factory for realm server connection objects, whose eINSTANCE comes from
 * FtlsrFactoryImpl.init and is a registered factory or a new one.
 */
package com.tibco.bw.sharedresource.ftl.model.ftlsr;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.impl.FtlsrFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface FtlsrFactory extends EFactory {

	FtlsrFactory eINSTANCE = FtlsrFactoryImpl.init();

	FTLRealmServerConnection createFTLRealmServerConnection();

	FtlsrPackage getFtlsrPackage();

} // FtlsrFactory
