package com.tibco.bw.swagger.model.mixins;

/**
 * The HTTP method of an operation. Its name is also the text that a Swagger file holds, for example
 * "GET", so valueOf reads it back.
 */
public enum Method {
	GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS;
}
