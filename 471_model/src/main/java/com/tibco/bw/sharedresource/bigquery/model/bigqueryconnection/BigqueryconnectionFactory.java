package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl.BigqueryconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 *
 * @generated
 */
public interface BigqueryconnectionFactory extends EFactory {

	/**
	 * @generated
	 */
	BigqueryconnectionFactory eINSTANCE = BigqueryconnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>BigQuery Connection</em>'.
	 * <p>
	 * If the meaning of the '<em>BigQuery Connection</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @return a new object of class '<em>BigQuery Connection</em>'.
	 * @generated
	 */
	BigQueryConnection createBigQueryConnection();

	/**
	 * Returns a new object of class '<em>Entity</em>'.
	 * <p>
	 * If the meaning of the '<em>Entity</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @return a new object of class '<em>Entity</em>'.
	 * @generated
	 */
	Entity createEntity();

	/**
	 * Returns a new object of class '<em>Entity Column</em>'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Entity Column</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Entity Column</em>'.
	 * @generated
	 */
	EntityColumn createEntityColumn();

	/**
	 * Returns a new object of class '<em>Selector</em>'.
	 * <p>
	 * If the meaning of the '<em>Selector</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @return a new object of class '<em>Selector</em>'.
	 * @generated
	 */
	Selector createSelector();

	/**
	 * Returns a new object of class '<em>Updator</em>'.
	 * <p>
	 * If the meaning of the '<em>Updator</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @return a new object of class '<em>Updator</em>'.
	 * @generated
	 */
	Updator createUpdator();

	/**
	 * Returns a new object of class '<em>Entity Configuration</em>'.
	 * <p>
	 * If the meaning of the '<em>Entity Configuration</em>' isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * 
	 * @return a new object of class '<em>Entity Configuration</em>'.
	 * @generated
	 */
	EntityConfiguration createEntityConfiguration();

	/**
	 * @generated
	 */
	BigqueryconnectionPackage getBigqueryconnectionPackage();

} // BigqueryconnectionFactory
