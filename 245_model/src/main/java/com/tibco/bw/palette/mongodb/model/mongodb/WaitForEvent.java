package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Wait For Event</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getWaitForEvent()
 * @model
 * @generated
 */
public interface WaitForEvent extends EventBaseClass {
} // WaitForEvent
