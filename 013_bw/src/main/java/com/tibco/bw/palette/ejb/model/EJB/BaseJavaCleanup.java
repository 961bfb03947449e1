package com.tibco.bw.palette.ejb.model.EJB;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BaseJavaCleanup</b></em>'.
 * @model
 * @generated
 */
public interface BaseJavaCleanup extends EObject {
	boolean isInvokeCleanupMethod();

	void setInvokeCleanupMethod(boolean value);

	String getCleanupMethod();

	void setCleanupMethod(String value);

} // BaseJavaCleanup
