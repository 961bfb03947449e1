package com.tibco.bw.palette.mongodb.model.mongodb;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Connection Base Class</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass#getMongoDBConnection <em>Mongo DB Connection</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getConnectionBaseClass()
 * @model
 * @generated
 */
public interface ConnectionBaseClass extends EObject {
	/**
	 * Returns the value of the '<em><b>Mongo DB Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mongo DB Connection</em>' attribute.
	 * @see #setMongoDBConnection(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getConnectionBaseClass_MongoDBConnection()
	 * @model required="true"
	 * @generated
	 */
	String getMongoDBConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass#getMongoDBConnection <em>Mongo DB Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Mongo DB Connection</em>' attribute.
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	void setMongoDBConnection(String value);

} // ConnectionBaseClass
