package com.tibco.bw.palette.cassandra.model.cassandra;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>General Config Base Class</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getStatement <em>Statement</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getInputParameters <em>Input Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getOutputParameters <em>Output Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getUDTMapper <em>UDT Mapper</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getNestedCollectionColumnsMapper <em>Nested Collection Columns Mapper</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#isCheckBoxColumnNames <em>Check Box Column Names</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass()
 * @model
 * @generated
 */
public interface GeneralConfigBaseClass extends ConnectionBaseClass {
	/**
	 * Returns the value of the '<em><b>Statement</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Statement</em>' attribute.
	 * @see #setStatement(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_Statement()
	 * @model
	 * @generated
	 */
	String getStatement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getStatement <em>Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Statement</em>' attribute.
	 * @see #getStatement()
	 * @generated
	 */
	void setStatement(String value);

	/**
	 * Returns the value of the '<em><b>Input Parameters</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Parameters</em>' containment reference list.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_InputParameters()
	 * @model
	 * @generated
	 */
	EList<ParameterProperties> getInputParameters();

	/**
	 * Returns the value of the '<em><b>Output Parameters</b></em>' containment reference list.
	 * The list contents are of type {@link com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Parameters</em>' containment reference list.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_OutputParameters()
	 * @model
	 * @generated
	 */
	EList<ParameterProperties> getOutputParameters();

	/**
	 * Returns the value of the '<em><b>UDT Mapper</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>UDT Mapper</em>' map.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_UDTMapper()
	 * @model
	 * @generated
	 */
	EMap<String, String> getUDTMapper();

	/**
	 * Returns the value of the '<em><b>Nested Collection Columns Mapper</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Nested Collection Columns Mapper</em>' map.
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_NestedCollectionColumnsMapper()
	 * @model
	 * @generated
	 */
	EMap<String, String> getNestedCollectionColumnsMapper();

	/**
	 * Returns the value of the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Table Name</em>' attribute.
	 * @see #setTableName(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_TableName()
	 * @model
	 * @generated
	 */
	String getTableName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#getTableName <em>Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Table Name</em>' attribute.
	 * @see #getTableName()
	 * @generated
	 */
	void setTableName(String value);

	/**
	 * Returns the value of the '<em><b>Check Box Column Names</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Check Box Column Names</em>' attribute.
	 * @see #setCheckBoxColumnNames(boolean)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGeneralConfigBaseClass_CheckBoxColumnNames()
	 * @model
	 * @generated
	 */
	boolean isCheckBoxColumnNames();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass#isCheckBoxColumnNames <em>Check Box Column Names</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Check Box Column Names</em>' attribute.
	 * @see #isCheckBoxColumnNames()
	 * @generated
	 */
	void setCheckBoxColumnNames(boolean value);

} // GeneralConfigBaseClass
