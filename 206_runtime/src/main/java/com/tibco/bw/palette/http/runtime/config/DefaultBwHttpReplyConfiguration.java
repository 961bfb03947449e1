/*
 * Copies a Send HTTP Response model into a cache at construction. The cache holds the
 * close-connection and flush flags, the headers element, and two lists that split its headers into
 * repeating and non-repeating names. A map of defined output header names is loaded from the same
 * element. getDefinedOutputHeaderName lower-cases its argument before the lookup, so it only
 * matches keys stored in lower case.
 */
package com.tibco.bw.palette.http.runtime.config;

import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.util.HTTPCommonUtils;

import java.util.ArrayList;
import java.util.Map;

import org.genxdm.xs.components.ElementDefinition;

public class DefaultBwHttpReplyConfiguration implements BwHttpReplyConfiguration {
	/**
	 * Built by HTTPMessageDataHelper from the cached headers element, after the cache exists.
	 */
	protected Map<String, String> definedOutputHeaderNames;
	protected ConfigurationCache cache;

	public DefaultBwHttpReplyConfiguration(final SendHTTPResponse sendHTTPResponse, final ElementDefinition inputHeaders){
		this.cache = new ConfigurationCache(sendHTTPResponse, inputHeaders);
		this.definedOutputHeaderNames = HTTPMessageDataHelper.loadDefinedOutputHeaderNames(cache.outputHeaders);
	}

	public boolean hadDefinedOutputHeaders() {
		return cache.hasDefinedOutputHeaders;
	}

	public Map<String, String> getOutputHeaders() {
		return this.definedOutputHeaderNames;
	}

	public String getDefinedOutputHeaderName(final String headerName){
		// headerName must not be null. A name with no entry in the map returns null. Example:
		// Content-Type is looked up as content-type.
		return this.definedOutputHeaderNames.get(headerName.toLowerCase());
	}

	public boolean isCloseConnection(){
		return cache.closeConnection;
	}

	public boolean isFlushResponse(){
		return cache.flushResponse;
	}

	public boolean keepsBW20Compatibility(){
		return cache.keep20Compatibility;
	}

	/**
	 * Returns the cached list itself rather than a copy.
	 */
	public ArrayList<String> getRepeatingHeaders() {
		return this.cache.repeatingHeaders;
	}
	
	public ArrayList<String> getNonRepeatingHeaders() {
		return this.cache.nonRepeatingHeaders;
	}
	
	private class ConfigurationCache {
		boolean keep20Compatibility;
		boolean closeConnection;
		boolean flushResponse;
		ElementDefinition outputHeaders;
		boolean hasDefinedOutputHeaders;
		ArrayList<String> repeatingHeaders = new ArrayList<String>();
		ArrayList<String> nonRepeatingHeaders = new ArrayList<String>();

		public ConfigurationCache(final SendHTTPResponse sendHTTPResponse, final ElementDefinition inputHeaders){

			this.closeConnection = sendHTTPResponse.isCloseConnection();
			this.flushResponse = sendHTTPResponse.isFlushResponse();
			this.outputHeaders = inputHeaders;
			// A null headers element means no output headers are defined. It is still passed to
			// the helper that fills both lists.
			this.hasDefinedOutputHeaders = (inputHeaders != null);
			
			// Populate Repeating and Non-Repeating Headers List.
			HTTPCommonUtils.populateRepeatingHeadersList(this.outputHeaders, this.repeatingHeaders, this.nonRepeatingHeaders);
		}
	}
}
