package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Get Mongo DB Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getGetMongoDBConnection()
 * @model
 * @generated
 */
public interface GetMongoDBConnection extends ConnectionBaseClass {
} // GetMongoDBConnection
