package com.tibco.bw.palette.salesforce.composite.design.schema;

/**
 * One sub-request that the request builder adds to a composite activity's input: its reference
 * id, its method and URL, and its body (none for a GET).
 */
public class SubRequestModel {

	/** The HTTP methods of a sub-request. */
	public enum Method {
		GET, POST, PUT, PATCH, DELETE
	}

	private String referenceId;

	private Method method;

	private String url;

	private Body body;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}
}
