/*
 * Keeps a query input and a next-link string together in an activity resource that can be
 * serialized; the constructor sets both values, and each has its own getter and setter.
 */
package com.tibco.bw.palette.odata.runtime.process;

import com.tibco.bw.odata.query.QueryInput;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

public class QueryProcessResource extends SerializableActivityResource {

	private static final long	serialVersionUID	= 1L;
	private String				nextLink;
	private QueryInput			queryInput;

	public QueryProcessResource(QueryInput queryInput, String nextLink) {
		super();
		this.setQueryInput(queryInput);
		this.nextLink = nextLink;
	}

	/**
	 * Release clears only the next link and ignores the forced flag, so the query input stays set
	 * afterwards.
	 */
	public void release(boolean forced) throws ActivityResourceFault {
		setNextLink(null);
	}

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}

	/**
	 * @return the queryInput
	 */
	public QueryInput getQueryInput() {
		return queryInput;
	}

	/**
	 * @param queryInput the queryInput to set
	 */
	public void setQueryInput(QueryInput queryInput) {
		this.queryInput = queryInput;
	}
}
