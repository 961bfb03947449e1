package com.tibco.bw.palette.salesforce.rest.schema;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.tibco.bw.palette.salesforce.rest.schema.impl.BodyDeserializer;
import com.tibco.bw.palette.salesforce.rest.schema.impl.HttpHeaderDeserializer;

import java.util.List;

/**
 * One sub-response of a composite request: its body kept as JSON text, its headers, its HTTP
 * status and the reference id of its sub-request.
 */
public class CompositeResponse {
	@JsonDeserialize(using = BodyDeserializer.class)
	private String body;
	@JsonDeserialize(using = HttpHeaderDeserializer.class)
	private List<HttpHeader> httpHeaders;
	private int httpStatusCode;
	private String referenceId;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public List<HttpHeader> getHttpHeaders() {
		return httpHeaders;
	}

	public void setHttpHeaders(List<HttpHeader> httpHeaders) {
		this.httpHeaders = httpHeaders;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
}
