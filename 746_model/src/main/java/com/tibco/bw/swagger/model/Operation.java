/*
 * Contract for one HTTP operation on an API entry. It is typed, produces and consumes media types,
 * and carries its parameters, response messages and authorization references. Each of those can be
 * listed or looked up singly by name or key.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.mixins.Consumer;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Method;
import com.tibco.bw.swagger.model.mixins.Producer;
import com.tibco.bw.swagger.model.schema.Typed;

public interface Operation extends Typed, Container, Producer, Consumer {

	public Method getHttpMethod();

	public String getNickname();

	public String getSummary();

	public String getNotes();

	public boolean isDeprecated();

	public Iterable<Parameter> getParameters();

	public Parameter getParameter(String name);

	public Iterable<ResponseMessage> getResponseMessages();

	/**
	 * The key is a String, while ResponseMessage exposes its code as an int.
	 */
	public ResponseMessage getResponseMessage(String key);

	public Iterable<AuthorizationReference> getAuthorizations();

	public AuthorizationReference getAuthorization(String name);

}
