/*
 * A bean whose setter keeps the given list itself, so later changes to that list show through the
 * getter.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * The sub-responses of one composite graph.
 */
public class GraphResponse {
	private List<CompositeResponse> compositeResponse;

	public List<CompositeResponse> getCompositeResponse() {
		return compositeResponse;
	}

	public void setCompositeResponse(List<CompositeResponse> compositeResponse) {
		this.compositeResponse = compositeResponse;
	}
}
