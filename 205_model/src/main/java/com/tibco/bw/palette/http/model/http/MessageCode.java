/*
 * Holds fixed message code strings that the HTTP palette's checks report for duplicate or invalid
 * parameters, client settings, authentication, paths and security context.
 */
package com.tibco.bw.palette.http.model.http;

public interface MessageCode {

	/**
	 * Codes run in sequence from 100001 to 100008.
	 */
	public static final String DUPLICATE_PARAM = "BW-HTTP-100001";
	public static final String PARAM_NOT_VALID = "BW-HTTP-100002";
	public static final String INVALID_HTTP_CLIENT_ERROR = "BW-HTTP-100003";
	public static final String INVALID_BASIC_AUTH = "BW-HTTP-100004";
	public static final String INVALID_HTTP_PARAMETER_NAME = "BW-HTTP-100005";
	public static final String INVALID_HTTP_CONTEXT_PATH = "BW-HTTP-100006";
	public static final String INVALID_HTTP_PATH_SPEC = "BW-HTTP-100007";
	public static final String INVALID_SECURITY_CONTEXT = "BW-HTTP-100008";
}
