package com.tibco.bw.palette.cassandra.model.cassandra;

public interface Query extends AdvanceConfigBaseClass {
	/**
	 * Returns the value of the '<em><b>Consistency Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Consistency Level</em>' attribute.
	 * @see #setConsistencyLevel(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getQuery_ConsistencyLevel()
	 * @generated
	 */
	String getConsistencyLevel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.Query#getConsistencyLevel <em>Consistency Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Consistency Level</em>' attribute.
	 * @see #getConsistencyLevel()
	 * @generated
	 */
	void setConsistencyLevel(String value);
}
