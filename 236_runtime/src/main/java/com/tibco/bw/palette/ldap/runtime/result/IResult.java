/*
 * Defines the status, error code, message and payload that an LDAP operation reports back to its
 * caller.
 */
package com.tibco.bw.palette.ldap.runtime.result;

public interface IResult {

	static final int SUCCESS = 0;
	static final int FAILURE = -1;

	public int getStatus();

	public int getErrCode();

	public String getErrMsg();

	public Object getResult();

}
