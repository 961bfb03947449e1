package com.tibco.bw.sharedresource.trinity.ssl.sslclient;

import com.tibco.bw.sharedresource.trinity.ssl.sslclient.impl.SslclientFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage
 * @generated
 */
public interface SslclientFactory extends EFactory {
	SslclientFactory eINSTANCE = SslclientFactoryImpl.init();

	SSLClientConfiguration createSSLClientConfiguration();

	SslclientPackage getSslclientPackage();

} //SslclientFactory
