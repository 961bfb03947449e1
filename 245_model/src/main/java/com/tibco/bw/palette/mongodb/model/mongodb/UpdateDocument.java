package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Update Document</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getUpdateDocument()
 * @model
 * @generated
 */
public interface UpdateDocument extends WriteBaseClass {
	/**
	 * Returns the value of the '<em><b>Override Txn Behavior</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Override Txn Behavior</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #setOverrideTxnBehavior(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getUpdateDocument_OverrideTxnBehavior()
	 * @model
	 * @generated
	 */
	boolean isOverrideTxnBehavior();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument#isOverrideTxnBehavior <em>Override Txn Behavior</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #isOverrideTxnBehavior()
	 * @generated
	 */
	void setOverrideTxnBehavior(boolean value);

} // UpdateDocument
