/*
 * Declares a REST API path as an EMF model object: settable name, description and client request
 * type and format, plus operation and parameter lists changed in place.
 */
package com.tibco.bw.core.model.rest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ApiPath extends EObject {

	public String getName();

	public void setName(String value);

	public String getDescription();

	public void setDescription(String value);

	public String getClientRequestType();

	public void setClientRequestType(String value);

	public String getClientRequestFormat();

	public void setClientRequestFormat(String value);

	public EList getOperations();

	public EList getParameters();

}
