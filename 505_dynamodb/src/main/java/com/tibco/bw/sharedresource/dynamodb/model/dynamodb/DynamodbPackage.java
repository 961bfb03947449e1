package com.tibco.bw.sharedresource.dynamodb.model.dynamodb;

import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamodbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbFactory
 * @model kind="package"
 * @generated
 */
public interface DynamodbPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "dynamodb";                              

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/dynamodb"; 

	/**
	 * The package namespace name
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "dynamodb";                    

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	DynamodbPackage eINSTANCE = DynamodbPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamoDBConnectionImpl <em>DB Connection</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamoDBConnectionImpl
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamodbPackageImpl#getDynamoDBConnection()
	 * @generated
	 */
	int DYNAMO_DB_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DYNAMO_DB_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Access Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DYNAMO_DB_CONNECTION__ACCESS_KEY = 1;

	/**
	 * The feature id for the '<em><b>Secret Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DYNAMO_DB_CONNECTION__SECRET_KEY = 2;

	/**
	 * The number of structural features of the '<em>DB Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DYNAMO_DB_CONNECTION_FEATURE_COUNT = 3;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection <em>DB Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DB Connection</em>'.
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection
	 * @generated
	 */
	EClass getDynamoDBConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getAccessKey <em>Access Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Access Key</em>'.
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getAccessKey()
	 * @see #getDynamoDBConnection()
	 * @generated
	 */
	EAttribute getDynamoDBConnection_AccessKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getSecretKey <em>Secret Key</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Secret Key</em>'.
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getSecretKey()
	 * @see #getDynamoDBConnection()
	 * @generated
	 */
	EAttribute getDynamoDBConnection_SecretKey();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	DynamodbFactory getDynamodbFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamoDBConnectionImpl <em>DB Connection</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamoDBConnectionImpl
		 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl.DynamodbPackageImpl#getDynamoDBConnection()
		 * @generated
		 */
		EClass DYNAMO_DB_CONNECTION = eINSTANCE.getDynamoDBConnection();

		/**
		 * The meta object literal for the '<em><b>Access Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DYNAMO_DB_CONNECTION__ACCESS_KEY = eINSTANCE.getDynamoDBConnection_AccessKey();

		/**
		 * The meta object literal for the '<em><b>Secret Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DYNAMO_DB_CONNECTION__SECRET_KEY = eINSTANCE.getDynamoDBConnection_SecretKey();

	}

} //DynamodbPackage
