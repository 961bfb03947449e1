package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Write Base Class</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass#getCollectionName <em>Collection Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass#getWriteConcern <em>Write Concern</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass#isContinueOnError <em>Continue On Error</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getWriteBaseClass()
 * @model
 * @generated
 */
public interface WriteBaseClass extends ConnectionBaseClass {

	/**
	 * Returns the value of the '<em><b>Collection Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Collection Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Collection Name</em>' attribute.
	 * @see #setCollectionName(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getWriteBaseClass_CollectionName()
	 * @model
	 * @generated
	 */
	String getCollectionName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass#getCollectionName <em>Collection Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Collection Name</em>' attribute.
	 * @see #getCollectionName()
	 * @generated
	 */
	void setCollectionName(String value);

	/**
	 * Returns the value of the '<em><b>Write Concern</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Write Concern</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Write Concern</em>' attribute.
	 * @see #setWriteConcern(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getWriteBaseClass_WriteConcern()
	 * @model
	 * @generated
	 */
	String getWriteConcern();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass#getWriteConcern <em>Write Concern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Write Concern</em>' attribute.
	 * @see #getWriteConcern()
	 * @generated
	 */
	void setWriteConcern(String value);

	/**
	 * Returns the value of the '<em><b>Continue On Error</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Continue On Error</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Continue On Error</em>' attribute.
	 * @see #setContinueOnError(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getWriteBaseClass_ContinueOnError()
	 * @model
	 * @generated
	 */
	boolean isContinueOnError();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass#isContinueOnError <em>Continue On Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Continue On Error</em>' attribute.
	 * @see #isContinueOnError()
	 * @generated
	 */
	void setContinueOnError(boolean value);

} // WriteBaseClass
