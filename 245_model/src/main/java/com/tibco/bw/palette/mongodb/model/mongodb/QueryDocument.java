package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Query Document</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#getQueryType <em>Query Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#isIsGridFS <em>Is Grid FS</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#getFileContentOutputType <em>File Content Output Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#getFileQueryType <em>File Query Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#isLockDocument <em>Lock Document</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument()
 * @model
 * @generated
 */
public interface QueryDocument extends ReadBaseClass {
	/**
	 * Returns the value of the '<em><b>Query Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Query Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Query Type</em>' attribute.
	 * @see #setQueryType(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument_QueryType()
	 * @model
	 * @generated
	 */
	String getQueryType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#getQueryType <em>Query Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Query Type</em>' attribute.
	 * @see #getQueryType()
	 * @generated
	 */
	void setQueryType(String value);

	/**
	 * Returns the value of the '<em><b>Is Grid FS</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Is Grid FS</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Grid FS</em>' attribute.
	 * @see #setIsGridFS(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument_IsGridFS()
	 * @model
	 * @generated
	 */
	boolean isIsGridFS();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#isIsGridFS <em>Is Grid FS</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Grid FS</em>' attribute.
	 * @see #isIsGridFS()
	 * @generated
	 */
	void setIsGridFS(boolean value);

	/**
	 * Returns the value of the '<em><b>File Content Output Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>File Content Output Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Content Output Type</em>' attribute.
	 * @see #setFileContentOutputType(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument_FileContentOutputType()
	 * @model
	 * @generated
	 */
	String getFileContentOutputType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#getFileContentOutputType <em>File Content Output Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>File Content Output Type</em>' attribute.
	 * @see #getFileContentOutputType()
	 * @generated
	 */
	void setFileContentOutputType(String value);

	/**
	 * Returns the value of the '<em><b>File Query Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>File Query Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Query Type</em>' attribute.
	 * @see #setFileQueryType(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument_FileQueryType()
	 * @model
	 * @generated
	 */
	String getFileQueryType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#getFileQueryType <em>File Query Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>File Query Type</em>' attribute.
	 * @see #getFileQueryType()
	 * @generated
	 */
	void setFileQueryType(String value);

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
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument_OverrideTxnBehavior()
	 * @model
	 * @generated
	 */
	boolean isOverrideTxnBehavior();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#isOverrideTxnBehavior <em>Override Txn Behavior</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Override Txn Behavior</em>' attribute.
	 * @see #isOverrideTxnBehavior()
	 * @generated
	 */
	void setOverrideTxnBehavior(boolean value);

	/**
	 * Returns the value of the '<em><b>Lock Document</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Lock Document</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Lock Document</em>' attribute.
	 * @see #setLockDocument(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getQueryDocument_LockDocument()
	 * @model
	 * @generated
	 */
	boolean isLockDocument();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument#isLockDocument <em>Lock Document</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Lock Document</em>' attribute.
	 * @see #isLockDocument()
	 * @generated
	 */
	void setLockDocument(boolean value);

} // QueryDocument
