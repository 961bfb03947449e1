package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * The composite batch answer: whether any sub-request failed, and one result a sub-request.
 */
public class SalesforceBatchResult {
	private boolean hasErrors;
	private List<BatchResult> results;

	public boolean isHasErrors() {
		return hasErrors;
	}

	public void setHasErrors(boolean hasErrors) {
		this.hasErrors = hasErrors;
	}

	public List<BatchResult> getResults() {
		return results;
	}

	public void setResults(List<BatchResult> results) {
		this.results = results;
	}
}
