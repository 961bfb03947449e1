package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.mongodb.impl.MongodbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage
 * @generated
 */
public interface MongodbFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MongodbFactory eINSTANCE = MongodbFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Connection Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Base Class</em>'.
	 * @generated
	 */
	ConnectionBaseClass createConnectionBaseClass();

	/**
	 * Returns a new object of class '<em>Write Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Write Base Class</em>'.
	 * @generated
	 */
	WriteBaseClass createWriteBaseClass();

	/**
	 * Returns a new object of class '<em>Read Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Read Base Class</em>'.
	 * @generated
	 */
	ReadBaseClass createReadBaseClass();

	/**
	 * Returns a new object of class '<em>Insert Document</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Insert Document</em>'.
	 * @generated
	 */
	InsertDocument createInsertDocument();

	/**
	 * Returns a new object of class '<em>Remove Document</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Remove Document</em>'.
	 * @generated
	 */
	RemoveDocument createRemoveDocument();

	/**
	 * Returns a new object of class '<em>Update Document</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Update Document</em>'.
	 * @generated
	 */
	UpdateDocument createUpdateDocument();

	/**
	 * Returns a new object of class '<em>Query Document</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Query Document</em>'.
	 * @generated
	 */
	QueryDocument createQueryDocument();

	/**
	 * Returns a new object of class '<em>Get Mongo DB Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Get Mongo DB Connection</em>'.
	 * @generated
	 */
	GetMongoDBConnection createGetMongoDBConnection();

	/**
	 * Returns a new object of class '<em>Map Reduce</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Map Reduce</em>'.
	 * @generated
	 */
	MapReduce createMapReduce();

	/**
	 * Returns a new object of class '<em>Data Base Command</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Data Base Command</em>'.
	 * @generated
	 */
	DataBaseCommand createDataBaseCommand();

	/**
	 * Returns a new object of class '<em>Event Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Event Base Class</em>'.
	 * @generated
	 */
	EventBaseClass createEventBaseClass();

	/**
	 * Returns a new object of class '<em>Event Listener</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Event Listener</em>'.
	 * @generated
	 */
	EventListener createEventListener();

	/**
	 * Returns a new object of class '<em>Wait For Event</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Wait For Event</em>'.
	 * @generated
	 */
	WaitForEvent createWaitForEvent();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	MongodbPackage getMongodbPackage();

} //MongodbFactory
