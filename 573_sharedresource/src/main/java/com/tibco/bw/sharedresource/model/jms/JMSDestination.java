package com.tibco.bw.sharedresource.model.jms;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Destination</b></em>'. <!-- end-user-doc
 * -->
 * 
 * @generated
 */
public interface JMSDestination extends SubstitutableObject {
} // JMSDestination
