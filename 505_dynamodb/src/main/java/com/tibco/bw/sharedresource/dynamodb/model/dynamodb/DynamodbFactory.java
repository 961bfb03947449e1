package com.tibco.bw.sharedresource.dynamodb.model.dynamodb;

import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamodbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage
 * @generated
 */
public interface DynamodbFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	DynamodbFactory eINSTANCE = DynamodbFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>DB Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>DB Connection</em>'.
	 * @generated
	 */
	DynamoDBConnection createDynamoDBConnection();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	DynamodbPackage getDynamodbPackage();

} //DynamodbFactory
