/*
 * Creates the HTTP proxy model's objects and converts its authentication-type enum to and from
 * text. init prefers the factory registered under the model's namespace URI in the global EPackage
 * registry, logs any exception, and falls back to a fresh instance. create and the two string
 * conversions dispatch on the classifier ID and throw IllegalArgumentException for any classifier
 * they do not handle.
 */
package com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyFactory;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthenticationType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class HttpProxyFactoryImpl extends EFactoryImpl implements HttpProxyFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static HttpProxyFactory init() {
		try {
			// The cast assumes whatever is registered implements HttpProxyFactory; a
			// ClassCastException here is caught and logged below like any other failure.
			HttpProxyFactory theHttpProxyFactory = (HttpProxyFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/models/sharedresource/httpproxy"); 
			if (theHttpProxyFactory != null) {
				return theHttpProxyFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Used when the registry lookup yields null or throws; the fresh instance is returned
		// without being put into the registry.
		return new HttpProxyFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public HttpProxyFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the two model classes can be instantiated; any other classifier ID, such as the
		// enum's, ends in the exception.
		switch (eClass.getClassifierID()) {
			case HttpProxyPackage.HTTP_PROXY_CONFIGURATION: return createHttpProxyConfiguration();
			case HttpProxyPackage.PROXY_AUTHENTICATION: return createProxyAuthentication();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only the authentication-type enum has a text form here; every other datatype is
		// rejected.
		switch (eDataType.getClassifierID()) {
			case HttpProxyPackage.PROXY_AUTHENTICATION_TYPE:
				return createProxyAuthenticationTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case HttpProxyPackage.PROXY_AUTHENTICATION_TYPE:
				return convertProxyAuthenticationTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public HttpProxyConfiguration createHttpProxyConfiguration() {
		HttpProxyConfigurationImpl httpProxyConfiguration = new HttpProxyConfigurationImpl();
		return httpProxyConfiguration;
	}

	public ProxyAuthentication createProxyAuthentication() {
		ProxyAuthenticationImpl proxyAuthentication = new ProxyAuthenticationImpl();
		return proxyAuthentication;
	}

	public ProxyAuthenticationType createProxyAuthenticationTypeFromString(EDataType eDataType, String initialValue) {
		ProxyAuthenticationType result = ProxyAuthenticationType.get(initialValue);
		// A null result from get means no literal matched, so for example an unknown value is
		// reported with both the value and the datatype name.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertProxyAuthenticationTypeToString(EDataType eDataType, Object instanceValue) {
		// Null maps to null; any other value is turned into text with its toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public HttpProxyPackage getHttpProxyPackage() {
		// Casts the package this factory instance is attached to, unlike the static getPackage
		// below, which returns the package singleton.
		return (HttpProxyPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static HttpProxyPackage getPackage() {
		return HttpProxyPackage.eINSTANCE;
	}

} //HttpProxyFactoryImpl
