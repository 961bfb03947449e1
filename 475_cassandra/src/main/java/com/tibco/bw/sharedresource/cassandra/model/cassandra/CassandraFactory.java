/*
 * EMF factory whose shared instance, built by CassandraFactoryImpl.init(), creates connection
 * models and returns the package.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.impl.CassandraFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CassandraFactory extends EFactory {
    CassandraFactory eINSTANCE = CassandraFactoryImpl.init();

    CassandraConnection createCassandraConnection();

    CassandraPackage getCassandraPackage();
}
