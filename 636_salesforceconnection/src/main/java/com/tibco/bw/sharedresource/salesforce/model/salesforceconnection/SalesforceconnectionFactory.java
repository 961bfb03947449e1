package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection;

import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl.SalesforceconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage
 * @generated
 */
public interface SalesforceconnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	SalesforceconnectionFactory eINSTANCE = SalesforceconnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Salesforce Connection</em>'.
	 *
	 * @generated
	 */
	SalesforceConnection createSalesforceConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	SalesforceconnectionPackage getSalesforceconnectionPackage();

} //SalesforceconnectionFactory
