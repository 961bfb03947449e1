package com.tibco.bw.sharedresource.trinity.ssl.sslclient.impl;

import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SslclientFactoryImpl extends EFactoryImpl implements SslclientFactory {
	/**
	 * Prefers the factory already registered for the package's namespace, else a new one.
	 * @generated
	 */
	public static SslclientFactory init() {
		try {
			SslclientFactory theSslclientFactory = (SslclientFactory)EPackage.Registry.INSTANCE.getEFactory(SslclientPackage.eNS_URI);
			if (theSslclientFactory != null) {
				return theSslclientFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SslclientFactoryImpl();
	}

	public SslclientFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION: return createSSLClientConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SSLClientConfiguration createSSLClientConfiguration() {
		SSLClientConfigurationImpl sslClientConfiguration = new SSLClientConfigurationImpl();
		return sslClientConfiguration;
	}

	public SslclientPackage getSslclientPackage() {
		return (SslclientPackage)getEPackage();
	}

} //SslclientFactoryImpl
