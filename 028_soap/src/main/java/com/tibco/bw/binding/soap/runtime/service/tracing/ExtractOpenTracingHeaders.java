/*
 * Adapts an HTTP servlet request's headers to the OpenTracing TextMap carrier so a tracer can
 * extract a span context from them. The constructor copies the headers into a map once, iterator
 * reads that map, and put refuses writes.
 */
package com.tibco.bw.binding.soap.runtime.service.tracing;

import io.opentracing.propagation.TextMap;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ExtractOpenTracingHeaders implements TextMap {
	
	HttpServletRequest request;
	
	private Map<String,String> headerList = new HashMap<String,String>() ;

	public ExtractOpenTracingHeaders(HttpServletRequest request) {
		this.request=request;
		createMap();
	}

	public Iterator<Map.Entry<String, String>> iterator() {
		Iterator<Map.Entry<String, String>> iterator = headerList.entrySet().iterator();
		return iterator;

	}

	public void put(String key, String value) {
		throw new UnsupportedOperationException("This class should be used only with Tracer.extract()!");

	}
	
	 /**
	  * When a header is sent more than once, each value replaces the previous one, so only the
	  * last value is kept.
	  */
	 public void createMap() {
		 	Enumeration<String> headerName= request.getHeaderNames();
		 	while(headerName.hasMoreElements()) {
		 		String key = headerName.nextElement();
		 		Enumeration<String> headerValues= request.getHeaders(key);
		 		while(headerValues.hasMoreElements()) {
		 			String value = headerValues.nextElement();
		 			headerList.put(key, value);
		 		}
		 	}
		 	
		 }

}
