package com.tibco.bw.sharedresource.httpproxy.model.httpproxy;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl.HttpProxyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage
 * @generated
 */
public interface HttpProxyFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	HttpProxyFactory eINSTANCE = HttpProxyFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Http Proxy Configuration</em>'.
	 *
	 * @generated
	 */
	HttpProxyConfiguration createHttpProxyConfiguration();

	/**
	 * Returns a new object of class '<em>Proxy Authentication</em>'.
	 *
	 * @generated
	 */
	ProxyAuthentication createProxyAuthentication();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	HttpProxyPackage getHttpProxyPackage();

} //HttpProxyFactory
