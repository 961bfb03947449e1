package com.tibco.bw.palette.cassandra.model.cassandra;

import org.eclipse.emf.ecore.EObject;

public interface ParameterProperties extends EObject {
	
	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parameter Name</em>' attribute.
	 * @see #setParameterName(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getParameterProperties_ParameterName()
	 * @model
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getParameterName <em>Parameter Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parameter Name</em>' attribute.
	 * @see #getParameterName()
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Data Type</em>' attribute.
	 * @see #setDataType(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getParameterProperties_DataType()
	 * @model
	 * @generated
	 */
	String getDataType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getDataType <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Data Type</em>' attribute.
	 * @see #getDataType()
	 * @generated
	 */
	void setDataType(String value);

	/**
	 * Returns the value of the '<em><b>Parameter Cardinality</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parameter Cardinality</em>' attribute.
	 * @see #setParameterCardinality(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getParameterProperties_ParameterCardinality()
	 * @model
	 * @generated
	 */
	String getParameterCardinality();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties#getParameterCardinality <em>Parameter Cardinality</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parameter Cardinality</em>' attribute.
	 * @see #getParameterCardinality()
	 * @generated
	 */
	void setParameterCardinality(String value);
}
