/*
 * EMF model object for a REST resource: settable resource name and path, client request type and
 * format, and an operation list changed in place.
 */
package com.tibco.bw.core.model.rest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface RestAPI extends EObject {

	public String getResourceName();

	public void setResourceName(String value);

	public String getResourcePath();

	public void setResourcePath(String value);

	public String getClientRequestType();

	public void setClientRequestType(String value);

	public String getClientRequestFormat();

	public void setClientRequestFormat(String value);

	public EList getOperations();

}
