/*
 * Setter contract for Graph API query objects, which collect an id, access token, type, query and
 * HTTP method before a request runs.
 */
package com.tibco.bw.palette.facebook.runtime.api;

public interface GraphApiQuery {

	public abstract void setID(String id);

	public abstract void setAccessToken(String accessToken);

	public abstract void setType(String type);

	public abstract void setQuery(String query);

	public abstract void setMethod(String m);

}
