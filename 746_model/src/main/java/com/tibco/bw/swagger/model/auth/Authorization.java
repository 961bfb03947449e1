/*
 * Full definition of one named authorization scheme. It holds its type, how and under which key a
 * credential is passed, its scopes and its grant types.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface Authorization extends Contained, Container {

	/**
	 * These string constants sit beside getPassAs, which returns a plain String rather than an
	 * enum.
	 */
	public final static String HEADER = "header";
	public final static String QUERY = "query";

	public String getName();

	public AuthType getType();

	public String getPassAs();

	public String getKeyname();

	public Iterable<Scope> getScopes();

	public Scope getScope(String key);

	public GrantTypes getGrantTypes();

}
