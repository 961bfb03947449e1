/*
 * Root of the configuration models, holding the shared connection string that the API, concurrent
 * program and business event validators check first.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface SharedResourceConfig extends EObject {

	String getSharedConnection();

	void setSharedConnection(String value);

}
