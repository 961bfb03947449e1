package com.tibco.bw.sharedresource.clarity.model.clarityconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Clarity Connection</b></em>'.
 * @see com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionPackage#getClarityConnection()
 * @model
 * @generated
 */
public interface ClarityConnection extends SubstitutableObject {
} // ClarityConnection
