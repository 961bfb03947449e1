/*
 * Root EMF model interface holding the connection name and the CRUDOperation that GCSObject and
 * GCSBucket inherit.
 */
package com.tibco.bw.palette.googlecs.model.googlecs;

import org.eclipse.emf.ecore.EObject;

public interface GCSPlugin extends EObject {

	String getGooglecsConnection();

	void setGooglecsConnection(String value);

	CRUDOperation getOperation();

	void setOperation(CRUDOperation value);
}
