package com.tibco.bw.sharedresource.httpclient.model.httpclient;

import com.tibco.bw.sharedresource.httpclient.model.httpclient.impl.HttpClientFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 */
public interface HttpClientFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	HttpClientFactory eINSTANCE = HttpClientFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Http Client Configuration</em>'.
	 *
	 * @return a new object of class '<em>Http Client Configuration</em>'.
	 */
	HttpClientConfiguration createHttpClientConfiguration();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @return the package supported by this factory.
	 */
	HttpClientPackage getHttpClientPackage();

}
