/*
 * Builds IResult values only through three static factories, since every setter is private and a
 * value cannot change after a factory returns it. Failures carry FAILURE status and an
 * LdapException as payload. Successes carry SUCCESS and the caller's object.
 */
package com.tibco.bw.palette.ldap.runtime.result;

import org.apache.directory.api.ldap.model.exception.LdapException;

public class Result implements IResult {

	private int m_status;
	private int m_errCode;
	private String m_errMsg = "";
	private Object m_resultObject;

	@Override
	public int getStatus() {
		return m_status;
	}

	private void setStatus(final int status) {
		m_status = status;
	}

	@Override
	public int getErrCode() {
		return m_errCode;
	}

	private void setErrCode(final int errCode) {
		m_errCode = errCode;
	}

	@Override
	public String getErrMsg() {
		return m_errMsg;
	}

	private void setErrMsg(final String errMsg) {
		m_errMsg = errMsg;
	}

	@Override
	public Object getResult() {
		return m_resultObject;
	}

	private void setResult(final Object result) {
		m_resultObject = result;
	}

	/**
	 * The error code stays at its default of 0. The message comes from the exception and replaces
	 * the empty default, so it is null if the exception has no message.
	 */
	public static IResult getExceptionResult(final LdapException e) {
		final Result result = new Result();
		result.setStatus(IResult.FAILURE);
		result.setErrMsg(e.getMessage());
		result.setResult(e);
		return result;
	}

	public static IResult getExceptionResult(final int errCode,
			final String errMsg) {
		final Result result = new Result();
		result.setStatus(IResult.FAILURE);
		result.setErrCode(errCode);
		result.setErrMsg(errMsg);
		// Wraps the message in a new LdapException so that a failure built from a code and text
		// still exposes an exception through getResult, as the other factory does.
		result.setResult(new LdapException(errMsg));
		return result;
	}

	/**
	 * Error code stays 0 and the message stays empty, so callers should branch on getStatus rather
	 * than on the message.
	 */
	public static IResult getSuccessResult(final Object res) {
		final Result result = new Result();
		result.setStatus(IResult.SUCCESS);
		result.setResult(res);
		return result;
	}

}
