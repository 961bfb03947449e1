package com.tibco.bw.sharedresource.bc.model.bcsr;

import org.eclipse.emf.ecore.EObject;

/** An operation that the BC connection imported from the BC server. */
public interface BCOperation extends EObject {

	String getName();
}
