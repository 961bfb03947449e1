/*
 * Creates instances of the HTTP client configuration model for EMF. init prefers the factory
 * already registered under the model's namespace URI, and builds a new one only when none is
 * registered or the lookup fails. create then turns an EClass into a concrete object by its
 * classifier ID.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient.impl;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class HttpClientFactoryImpl extends EFactoryImpl implements HttpClientFactory {

	public static HttpClientFactory init() {
		try {
			// A lookup failure is logged and handled by the fallback below rather than thrown,
			// including a registered factory of another type that fails the cast.
			HttpClientFactory theHttpClientFactory = (HttpClientFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient");
			if (theHttpClientFactory != null) {
				return theHttpClientFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new HttpClientFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case HttpClientPackage.HTTP_CLIENT_CONFIGURATION:
			return createHttpClientConfiguration();
		// Only the configuration class can be created; every other classifier ID is rejected, with
		// the class name in the message.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public HttpClientConfiguration createHttpClientConfiguration() {
		HttpClientConfigurationImpl httpClientConfiguration = new HttpClientConfigurationImpl();
		return httpClientConfiguration;
	}

	public HttpClientPackage getHttpClientPackage() {
		return (HttpClientPackage) getEPackage();
	}

	@Deprecated
	public static HttpClientPackage getPackage() {
		return HttpClientPackage.eINSTANCE;
	}

}
