/*
 * EMF model object for the get-connection activity; it adds no features, so all its state and
 * reflective access come from ConnectionBaseClassImpl, and only its metaclass differs.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>GetCassandraConnection</b></em>'. */
public class GetCassandraConnectionImpl extends ConnectionBaseClassImpl implements GetCassandraConnection {
	protected GetCassandraConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.GET_CASSANDRA_CONNECTION;
	}
}
