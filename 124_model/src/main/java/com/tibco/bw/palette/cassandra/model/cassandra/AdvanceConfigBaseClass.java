package com.tibco.bw.palette.cassandra.model.cassandra;

public interface AdvanceConfigBaseClass extends GeneralConfigBaseClass {
	/**
	 * Returns the value of the '<em><b>Retry Policy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Retry Policy</em>' attribute.
	 * @see #setRetryPolicy(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getAdvanceConfigBaseClass_RetryPolicy()
	 * @generated
	 */
	String getRetryPolicy();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass#getRetryPolicy <em>Retry Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Retry Policy</em>' attribute.
	 * @see #getRetryPolicy()
	 * @generated
	 */
	void setRetryPolicy(String value);

	/**
	 * Returns the value of the '<em><b>Query Tracing</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Query Tracing</em>' attribute.
	 * @see #setQueryTracing(boolean)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getAdvanceConfigBaseClass_QueryTracing()
	 * @generated
	 */
	boolean isQueryTracing();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass#isQueryTracing <em>Query Tracing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Query Tracing</em>' attribute.
	 * @see #isQueryTracing()
	 * @generated
	 */
	void setQueryTracing(boolean value);

} // AdvanceConfigBaseClass
