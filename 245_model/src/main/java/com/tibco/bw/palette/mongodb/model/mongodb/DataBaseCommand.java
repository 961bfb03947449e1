package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Data Base Command</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getDataBaseCommand()
 * @model
 * @generated
 */
public interface DataBaseCommand extends ConnectionBaseClass {

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Read Preference</em>' attribute.
	 * @generated NOT
	 */
	String getReadPreference();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	void setReadPreference(String value);

} // DataBaseCommand
