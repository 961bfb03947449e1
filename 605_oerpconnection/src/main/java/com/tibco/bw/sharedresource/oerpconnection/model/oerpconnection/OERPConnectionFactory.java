package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection;

import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl.OERPConnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage
 * @generated
 */
public interface OERPConnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	OERPConnectionFactory eINSTANCE = OERPConnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>OERPConnection</em>'.
	 *
	 * @generated
	 */
	OERPConnection createOERPConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	OERPConnectionPackage getOERPConnectionPackage();

} //OERPConnectionFactory
