/*
 * Adds a query resource to the start-time document, so one serialized result can also hand back
 * the query input and next link held in that resource.
 */
package com.tibco.bw.palette.odata.runtime.process;

import org.genxdm.ProcessingContext;

/**
 * Serializable XML document that also carries the query resource.
 */
public class QuerySerializableXMLDocument<N> extends ODataSerializableXMLDocument<N> {

	private static final long	serialVersionUID	= 1L;
	/**
	 * This can be null, because the constructor stores whatever it is given without a check.
	 */
	private QueryProcessResource queryResource = null;

	public QuerySerializableXMLDocument(ProcessingContext<N> context, N result, QueryProcessResource queryResource, long startTime) {
		super(context, result, startTime);
		this.queryResource = queryResource;
	}
	
	public QueryProcessResource getqueryResource() {
		return this.queryResource;
	}
	
	public void setqueryResource(QueryProcessResource queryResource) {
		this.queryResource = queryResource;
	}
}
