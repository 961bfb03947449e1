/*
 * Named HTTP status codes for TEA responses: two success codes, for completed and for created, and
 * four errors, for bad request, not found, conflict and server error.
 */
package com.tibco.bw.tea;

public class TeaHttpErrorCodes {
	public static final int NOT_FOUND = 404;
	public static final int BAD_REQUEST = 400;
	public static final int RESOURCE_CONFLICT = 409;
	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int OPERATION_SUCCESSFUL = 200;
	public static final int OPERATION_SUCCESSFUL_RESOURCE_CREATED = 201;
}
