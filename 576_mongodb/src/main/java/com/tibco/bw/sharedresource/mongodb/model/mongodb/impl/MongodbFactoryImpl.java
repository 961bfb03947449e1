/*
 * Creates MongoDB connection model objects and supplies this package's factory. init first asks
 * the global EPackage registry for the factory registered under the package's namespace URI. It
 * builds a new MongodbFactoryImpl instead when that lookup returns null or throws; a thrown
 * exception is logged and otherwise ignored. create builds a connection only for classifier ID 0.
 */
package com.tibco.bw.sharedresource.mongodb.model.mongodb.impl;

import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MongodbFactoryImpl extends EFactoryImpl implements MongodbFactory {
	public static MongodbFactory init() {
		try {
			// If the registered factory is not a MongodbFactory, this cast throws
			// ClassCastException, which the catch below logs before falling back.
			MongodbFactory theMongodbFactory = (MongodbFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/mongodb"); 
			if (theMongodbFactory != null) {
				return theMongodbFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MongodbFactoryImpl();
	}

	public MongodbFactoryImpl() {
		super();
	}

	 public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			// Classifier 0 is the only one this factory knows, and it maps to
			// MongoDBConnectionImpl.
			case 0: return createMongoDBConnection();
			default:
				// Any other classifier is rejected with IllegalArgumentException naming the
				// EClass.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public MongoDBConnection createMongoDBConnection() {
		MongoDBConnectionImpl mongoDBConnection = new MongoDBConnectionImpl();
		return mongoDBConnection;
	}

	public MongodbPackage getMongodbPackage() {
		return (MongodbPackage)getEPackage();
	}

	/**
	 * A static shortcut to the package singleton; getMongodbPackage returns this factory's own
	 * package instead.
	 */
	@Deprecated
	public static MongodbPackage getPackage() {
		return MongodbPackage.eINSTANCE;
	}

} //MongodbFactoryImpl
