package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Insert Document</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument#isIsGridFS <em>Is Grid FS</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getInsertDocument()
 * @model
 * @generated
 */
public interface InsertDocument extends WriteBaseClass {
	/**
	 * Returns the value of the '<em><b>Is Grid FS</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Grid FS</em>' attribute.
	 * @see #setIsGridFS(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getInsertDocument_IsGridFS()
	 * @model
	 * @generated
	 */
	boolean isIsGridFS();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument#isIsGridFS <em>Is Grid FS</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Grid FS</em>' attribute.
	 * @see #isIsGridFS()
	 * @generated
	 */
	void setIsGridFS(boolean value);

	/**
	 * Returns the value of the '<em><b>Override Txn Behavior</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #setOverrideTxnBehavior(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getInsertDocument_OverrideTxnBehavior()
	 * @model
	 * @generated
	 */
	boolean isOverrideTxnBehavior();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument#isOverrideTxnBehavior <em>Override Txn Behavior</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #isOverrideTxnBehavior()
	 * @generated
	 */
	void setOverrideTxnBehavior(boolean value);

} // InsertDocument
