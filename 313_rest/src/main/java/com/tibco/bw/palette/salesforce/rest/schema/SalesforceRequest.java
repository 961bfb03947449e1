/*
 * Mutable description of one HTTP call: body, URL, method, headers, cookies, media type, auth
 * token, the parser for the answer and parameters carried over from an earlier answer. Callers
 * fill it with setters or with with* methods that return the same object for chaining. In this
 * class withUrl, withForwardedParameter, withContentParser, withHeader, withMethod and withBody
 * leave the request unchanged and only return it.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

import com.tibco.bw.palette.salesforce.rest.RestConstants;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.dom4j.DocumentException;

public class SalesforceRequest {

	protected String body;
	protected String url;
	protected String method;
	protected Map<String,String> headers;
	protected Map<String,String> cookies;
	protected ContentParser contentParser;
	protected String projectName;
	protected MediaType type;
	protected String authToken;
	protected String contentType;
	protected String apiName;
	protected Map<String, String> forwardedParameter;
	/**
	 * Records whether the session was refreshed for this request; set through setSessionRefreshed
	 * or withSessionRefreshed.
	 */
	protected boolean isSessionRefreshed;
	
	
	public boolean isSessionRefreshed() {
	    return isSessionRefreshed;
	}

	public void setSessionRefreshed(boolean isSessionRefreshed) {
	    this.isSessionRefreshed = isSessionRefreshed;
	}

	public SalesforceRequest withSessionRefreshed(boolean isSessionRefreshed){
        this.isSessionRefreshed = isSessionRefreshed;
        return this;
	}
	public String getContentType() {
		return contentType;
	}

	public void setApiName(String apiName) {
		this.apiName = apiName;
	}
	
	public String getApiName() {
		return apiName;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	
	public String getAuthToken() {
		return authToken;
	}

	public void setType(MediaType type) {
		this.type = type;
	}
	/**
	 * Looks the name up in RestConstants.MEDIA_TYPE_MAP; a name with no entry sets type to null.
	 */
	public SalesforceRequest withType(String contentType){
		type = getMediaTypeMapped(contentType);
		return this;
	}
	
	public MediaType getType() {
		return type;
	}

	public void setMethod(String post) {
		this.method = post;
		
	}

	public String getMethod(){
		return method;
	}
	
	public String getBody(){
		return body;
	}
	public void setBody(String body){
		this.body = body;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public SalesforceRequest withUrl(String baseUrl){
		return this;
	}
	public Map<String, String> getHeaders() {
		return headers;
	}
	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}
	public Map<String, String> getCookies() {
		return cookies;
	}
	public void setCookies(Map<String, String> cookies) {
		this.cookies = cookies;
	}
	public ContentParser getContentParser() {
		return contentParser;
	}
	/**
	 * Takes a content-type name such as XML or ZIP_CSV, not a parser, and an unknown name leaves
	 * the parser null.
	 */
	public void setContentParser(String contentType) {
		this.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
	}
	public String getProjectName() {
		return projectName;
	}
	public SalesforceRequest withProjectName(String projectName) {
		this.projectName = projectName;
		return this;
	}
	
	/**
	 * Maps a content-type name through RestConstants.CONTENT_TYPE_MAP; null when the name has no
	 * entry.
	 */
	protected String getContentTypeMapped(String contentType){
		return RestConstants.CONTENT_TYPE_MAP.get(contentType);
	}
	
	protected MediaType getMediaTypeMapped(String contentType){
		return RestConstants.MEDIA_TYPE_MAP.get(contentType);
	}
	/**
	 * This class has no zip file, so it returns null.
	 */
	public String getZipFilePath(){
		return null;
	}
	public Map<String, String> getForwardedParameter() {
		return forwardedParameter;
	}
	public void useForwardedParameters(Map<String, String> forwardedParameters){
		this.forwardedParameter = forwardedParameters;
	}
	public SalesforceRequest withForwardedParameter(String response) throws DocumentException{
		return this;
	}

	public SalesforceRequest withContentParser(String contentTypeXml) {
		return this;
		
	}

	public SalesforceRequest withHeader(String contentTypeXml) {
		return this;
	}
	
	/**
	 * When no headers exist yet, the caller's map itself becomes the headers, so later
	 * updateHeader calls write into that map. Otherwise its entries are copied in and replace
	 * values with the same key.
	 */
	public void addHeader(Map<String, String> headerMap){
		if(headers != null){
			headers.putAll(headerMap);
		}
		else{
			headers = headerMap;
		}
	}

	public void updateHeader(String key, String value) {
		if(headers != null){
			headers.put(key, value);
		}else{
			// The map is created lazily so updateHeader works on a request that never had headers.
			headers = new HashMap<>();
			headers.put(key, value);
		}
		
	}

	public SalesforceRequest withMethod() {
		return this;
	}

	public SalesforceRequest withBody(String body) {
		return this;
		
		
	}

}
