package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Get Mongo DB Connection</b></em>'. <!--
 * end-user-doc -->
 */
public class GetMongoDBConnectionImpl extends ConnectionBaseClassImpl implements GetMongoDBConnection {
	protected GetMongoDBConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Adds no attributes; it keeps only the connection attribute from ConnectionBaseClassImpl
		// and reports its own metadata class.
		return MongodbPackage.Literals.GET_MONGO_DB_CONNECTION;
	}

} //GetMongoDBConnectionImpl
