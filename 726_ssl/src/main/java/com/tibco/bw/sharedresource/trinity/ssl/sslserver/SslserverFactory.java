package com.tibco.bw.sharedresource.trinity.ssl.sslserver;

import com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SslserverFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage
 * @generated
 */
public interface SslserverFactory extends EFactory {
	public static final String copyright = "Example Vendor 2009";

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SslserverFactory eINSTANCE = SslserverFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>SSLServer Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SSLServer Configuration</em>'.
	 * @generated
	 */
	SSLServerConfiguration createSSLServerConfiguration();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SslserverPackage getSslserverPackage();

} //SslserverFactory
