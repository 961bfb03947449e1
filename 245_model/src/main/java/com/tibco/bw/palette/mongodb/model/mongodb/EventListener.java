package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Event Listener</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventListener()
 * @model
 * @generated
 */
public interface EventListener extends EventBaseClass {

} // EventListener
