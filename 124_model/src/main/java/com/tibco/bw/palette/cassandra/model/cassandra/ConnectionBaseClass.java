package com.tibco.bw.palette.cassandra.model.cassandra;

import org.eclipse.emf.ecore.EObject;

public interface ConnectionBaseClass extends EObject {
	
	/**
	 * Returns the value of the '<em><b>Cassandra Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cassandra Connection</em>' attribute.
	 * @see #setCassandraConnection(String)
	 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getConnectionBaseClass_CassandraConnection()
	 * @generated
	 */
	String getCassandraConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass#getCassandraConnection <em>Cassandra Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cassandra Connection</em>' attribute.
	 * @see #getCassandraConnection()
	 * @generated
	 */
	void setCassandraConnection(String value);
}
