package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * The composite answer: one sub-response a sub-request, in order.
 */
public class SalesforceDependentResult {
	private List<CompositeResponse> compositeResponse;

	public List<CompositeResponse> getCompositeResponse() {
		return compositeResponse;
	}

	public void setCompositeResponse(List<CompositeResponse> compositeResponse) {
		this.compositeResponse = compositeResponse;
	}
}
