/*
 * EMF model object for a response message: string status code, reason phrase and QName, each with
 * a setter.
 */
package com.tibco.bw.core.model.rest;

import org.eclipse.emf.ecore.EObject;

public interface ApiResponseMessage extends EObject {

	public String getStatusCode();

	public void setStatusCode(String value);

	public String getReasonPhrase();

	public void setReasonPhrase(String value);

	public String getQName();

	public void setQName(String value);

}
