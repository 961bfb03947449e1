package com.tibco.bw.palette.salesforce.model.bwsalesforce;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage
 * @generated
 */
public interface BwsalesforceFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	BwsalesforceFactory eINSTANCE = com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.BwsalesforceFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Salesforce Query</em>'.
	 * @generated
	 */
	SalesforceQuery createSalesforceQuery();

	/**
	 * Returns a new object of class '<em>Salesforce Create</em>'.
	 * @generated
	 */
	SalesforceCreate createSalesforceCreate();

	/**
	 * Returns a new object of class '<em>Salesforce Update</em>'.
	 * @generated
	 */
	SalesforceUpdate createSalesforceUpdate();

	/**
	 * Returns a new object of class '<em>Salesforce Upsert</em>'.
	 * @generated
	 */
	SalesforceUpsert createSalesforceUpsert();

	/**
	 * Returns a new object of class '<em>Salesforce Delete</em>'.
	 * @generated
	 */
	SalesforceDelete createSalesforceDelete();

	/**
	 * Returns a new object of class '<em>Salesforce Retrieve</em>'.
	 * @generated
	 */
	SalesforceRetrieve createSalesforceRetrieve();

	/**
	 * Returns a new object of class '<em>Salesforce Get Session</em>'.
	 * @generated
	 */
	SalesforceGetSession createSalesforceGetSession();

	/**
	 * Returns a new object of class '<em>Salesforce Outbound Listener</em>'.
	 * @generated
	 */
	SalesforceOutboundListener createSalesforceOutboundListener();

	/**
	 * Returns a new object of class '<em>Prepared Parameter Type</em>'.
	 * @generated
	 */
	PreparedParameterType createPreparedParameterType();

	/**
	 * Returns a new object of class '<em>Salesforce Topic Subscriber</em>'.
	 * @generated
	 */
	SalesforceTopicSubscriber createSalesforceTopicSubscriber();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	BwsalesforcePackage getBwsalesforcePackage();

} //BwsalesforceFactory
