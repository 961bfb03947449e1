/*
 * EMF model type for an SCA component implementation that adds one process name attribute.
 */
package com.tibco.bw.it.model;

import com.tibco.amf.sca.model.extensionpoints.Implementation;

import org.eclipse.emf.ecore.EObject;

public interface BWComponentImplementation extends EObject, Implementation {

	String getProcessName();

	void setProcessName(String value);
} // BWComponentImplementation
