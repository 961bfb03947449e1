package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model.
 *
 * @generated
 */
public interface SapSaasConnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	SapSaasConnectionFactory eINSTANCE = SapSaasConnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Sap Saas Connection</em>'.
	 *
	 * @return a new object of class '<em>Sap Saas Connection</em>'.
	 * @generated
	 */
	SapSaasConnection createSapSaasConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @return the package supported by this factory.
	 * @generated
	 */
	SapSaasConnectionPackage getSapSaasConnectionPackage();

} //SapSaasConnectionFactory
