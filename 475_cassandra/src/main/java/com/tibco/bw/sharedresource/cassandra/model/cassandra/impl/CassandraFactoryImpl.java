/*
 * Creates the objects of the Cassandra connection model: init returns the factory registered for
 * the model's namespace URI in the global EPackage registry, or a new one, and create maps a
 * metaclass to its implementation, with CassandraConnectionImpl the only class it builds.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra.impl;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class CassandraFactoryImpl extends EFactoryImpl implements CassandraFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static CassandraFactory init(){
		try{
			// A registered factory takes precedence so callers share it; any lookup failure is
			// logged and falls through to a fresh factory.
			CassandraFactory theCassandraFactory = (CassandraFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/sharedresource/cassandra");
			if (theCassandraFactory != null){
				return theCassandraFactory;
			}
		}catch (Exception exception){
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CassandraFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public CassandraFactoryImpl(){
		super();
	}

	public EObject create(EClass eClass){
		switch (eClass.getClassifierID()){
		case CassandraPackage.CASSANDRA_CONNECTION:
			return createCassandraConnection();
		default:
			// Any other classifier ID is rejected with an IllegalArgumentException naming the
			// class.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CassandraConnection createCassandraConnection(){
		CassandraConnectionImpl cassandraConnection = new CassandraConnectionImpl();
		return cassandraConnection;
	}

	public CassandraPackage getCassandraPackage(){
		return (CassandraPackage) getEPackage();
	}

	@Deprecated
	public static CassandraPackage getPackage(){
		return CassandraPackage.eINSTANCE;
	}

}
