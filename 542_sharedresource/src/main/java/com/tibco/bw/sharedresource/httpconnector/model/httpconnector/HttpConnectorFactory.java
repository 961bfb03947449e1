/*
 * Declares the creation interface for HTTP connector configuration objects; eINSTANCE is filled by
 * HttpConnectorFactoryImpl.init when the interface is first initialized.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface HttpConnectorFactory extends EFactory {

	HttpConnectorFactory eINSTANCE = HttpConnectorFactoryImpl.init();

	HttpConnectorConfiguration createHttpConnectorConfiguration();

	HttpConnectorPackage getHttpConnectorPackage();

}
