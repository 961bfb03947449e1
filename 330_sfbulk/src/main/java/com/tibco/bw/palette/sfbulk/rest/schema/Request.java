/*
 * Models one Salesforce Bulk API HTTP request as mutable state: method, body, URL, headers,
 * session, content parser and forwarded parameters. Subclasses fill this state through the
 * abstract with* builders, which return this so calls chain, as withSfSession does. replaceUrl
 * reads the session and getContentType reads the headers, so a session and a Content-Type header
 * must be set before those two are called.
 */
package com.tibco.bw.palette.sfbulk.rest.schema;

import com.tibco.bw.palette.sfbulk.rest.parser.ContentParser;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;
import com.tibco.bw.sharedresource.salesforce.design.jersey.RestConstants;

import java.util.Map;

import org.dom4j.DocumentException;

public abstract class Request {
	protected String method;
	protected String body;
	protected String url;
	protected Map<String, String> header;
	protected SalesforceBulkAPISession sfSession;
	protected ContentParser contentParser;
	protected Map<String, String> forwardedParameter;

	/**
	 * Wraps the REST-side session in a new SalesforceBulkAPISession, replacing any earlier one,
	 * and returns this for chaining.
	 */
	public Request withSfSession(SalesforceSession session) {
		SalesforceBulkAPISession sfSession = new SalesforceBulkAPISession(session);
		this.sfSession = sfSession;

		return this;
	}

	/** As withSfSession, with the session of the design-time (Axis 1) SOAP login. */
	public Request withSfSession(com.tibco.bw.palette.sfbulk.soap.SalesforceSession session) {
		this.sfSession = new SalesforceBulkAPISession(session);
		return this;
	}

	public void setSfSession(SalesforceBulkAPISession sfSession){
		this.sfSession = sfSession;
	}

	public SalesforceBulkAPISession getSfSession() {
		return sfSession;
	}

	public String getMethod() {
		return method;
	}

	public abstract Request withMethod();

	public String getBody() {
		return body;
	}

	public abstract Request withBody(String body);

	public String getUrl() {
		return url;
	}

	public abstract Request withUrl();

	public Map<String, String> getHeader() {
		return header;

	}

	public abstract Request withHeader(String header);

	public Map<String, String> getForwardedParameter() {
		return this.forwardedParameter;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public abstract Request withForwardedParameter(String filePath) throws DocumentException;

	public abstract void useForwardedParameters(Map<String,String> params);

	public ContentParser getContentParser(){
		return this.contentParser;
	}

	public String getContentType(){
		// Maps the raw Content-Type header value through RestConstants.CONTENT_TYPE_MAP. header
		// must already be non-null, and a value absent from the map gives null.
		return RestConstants.CONTENT_TYPE_MAP.get(this.header.get("Content-Type"));
	}

	public void replaceUrl(){
		// Replaces only the first <url_placeholder> in url with the session's base URL. url and
		// sfSession must both be set, and a URL without the placeholder is left unchanged.
		this.url = url.replaceFirst("<url_placeholder>", this.sfSession.getBaseUrl());
	}

	public abstract Request withContentParser(String contentType);


	protected String getContentTypeMapped(String contentType){
		return RestConstants.CONTENT_TYPE_MAP.get(contentType);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Request [method=");
		builder.append(method);
		builder.append(", body=");
		builder.append(body);
		builder.append(", url=");
		builder.append(url);
		builder.append(", header=");
		builder.append(header);
		builder.append(", sfSession=");
		builder.append(sfSession);
		builder.append(", contentParser=");
		builder.append(contentParser);
		builder.append(", forwardedParameter=");
		builder.append(forwardedParameter);
		builder.append("]");
		return builder.toString();
	}

	public void addHeader(Map<String, String> headerMap) {
		// Merges headerMap into the existing headers, and its entries override equal keys. When
		// there are no headers yet, the given map itself becomes the header map, so later merges
		// also change the caller's map.
		if(header != null) {
            header.putAll(headerMap);
        } else {
            header = headerMap;
        }

	}

}
