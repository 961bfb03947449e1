package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicscrmconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage
 * @generated
 */
public interface DynamicscrmconnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	DynamicscrmconnectionFactory eINSTANCE = DynamicscrmconnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Dynamics CRM Connection</em>'.
	 * @generated
	 */
	DynamicsCRMConnection createDynamicsCRMConnection();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	DynamicscrmconnectionPackage getDynamicscrmconnectionPackage();

} //DynamicscrmconnectionFactory
