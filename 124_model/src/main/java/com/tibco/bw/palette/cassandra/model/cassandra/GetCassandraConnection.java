package com.tibco.bw.palette.cassandra.model.cassandra;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Get Cassandra Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage#getGetCassandraConnection()
 * @model
 * @generated
 */
public interface GetCassandraConnection extends ConnectionBaseClass {
} // GetCassandraConnection
