package com.tibco.bw.palette.cassandra.model.cassandra;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Update</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#isLightweightTransaction <em>Lightweight Transaction</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#getConsistencyLevel <em>Consistency Level</em>}</li>
 *   <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#getSerialConsistencyLevel <em>Serial Consistency Level</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getUpdate()
 * @model
 * @generated
 */
public interface Update extends AdvanceConfigBaseClass {
	/**
	 * Returns the value of the '<em><b>Lightweight Transaction</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Lightweight Transaction</em>' attribute.
	 * @see #setLightweightTransaction(boolean)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getUpdate_LightweightTransaction()
	 * @generated
	 */
	boolean isLightweightTransaction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#isLightweightTransaction <em>Lightweight Transaction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Lightweight Transaction</em>' attribute.
	 * @see #isLightweightTransaction()
	 * @generated
	 */
	void setLightweightTransaction(boolean value);

	/**
	 * Returns the value of the '<em><b>Consistency Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Consistency Level</em>' attribute.
	 * @see #setConsistencyLevel(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getUpdate_ConsistencyLevel()
	 * @generated
	 */
	String getConsistencyLevel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#getConsistencyLevel <em>Consistency Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Consistency Level</em>' attribute.
	 * @see #getConsistencyLevel()
	 * @generated
	 */
	void setConsistencyLevel(String value);

	/**
	 * Returns the value of the '<em><b>Serial Consistency Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Serial Consistency Level</em>' attribute.
	 * @see #setSerialConsistencyLevel(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getUpdate_SerialConsistencyLevel()
	 * @generated
	 */
	String getSerialConsistencyLevel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.Update#getSerialConsistencyLevel <em>Serial Consistency Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Serial Consistency Level</em>' attribute.
	 * @see #getSerialConsistencyLevel()
	 * @generated
	 */
	void setSerialConsistencyLevel(String value);

} // Update
