/*
 * Declares a REST operation as an EMF model object: name, HTTP method, response class, nickname,
 * summary, notes and response style are string properties with setters. Parameters, consumes,
 * produces, response messages and response headers are lists with no setters, changed in place.
 */
package com.tibco.bw.core.model.rest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ApiOperation extends EObject {

	public String getName();

	public void setName(String value);

	public String getHttpMethod();

	public void setHttpMethod(String value);

	public EList getParameters();

	public String getResponseClass();

	public void setResponseClass(String value);

	public String getNickname();

	public void setNickname(String value);

	public String getSummary();

	public void setSummary(String value);

	public String getNotes();

	public void setNotes(String value);

	public EList getConsumes();

	public EList getProduces();

	public EList getResponseMessages();

	public String getResponseStyle();

	public void setResponseStyle(String value);

	public EList getResponseHeaders();

}
