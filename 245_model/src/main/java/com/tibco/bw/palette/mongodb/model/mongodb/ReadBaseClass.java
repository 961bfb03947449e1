package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Read Base Class</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass#getCollectionName <em>Collection Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass#getReadPreference <em>Read Preference</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getReadBaseClass()
 * @model
 * @generated
 */
public interface ReadBaseClass extends ConnectionBaseClass {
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
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getReadBaseClass_CollectionName()
	 * @model
	 * @generated
	 */
	String getCollectionName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass#getCollectionName <em>Collection Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Collection Name</em>' attribute.
	 * @see #getCollectionName()
	 * @generated
	 */
	void setCollectionName(String value);

	/**
	 * Returns the value of the '<em><b>Read Preference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Read Preference</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Read Preference</em>' attribute.
	 * @see #setReadPreference(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getReadBaseClass_ReadPreference()
	 * @model
	 * @generated
	 */
	String getReadPreference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass#getReadPreference <em>Read Preference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Read Preference</em>' attribute.
	 * @see #getReadPreference()
	 * @generated
	 */
	void setReadPreference(String value);

} // ReadBaseClass
