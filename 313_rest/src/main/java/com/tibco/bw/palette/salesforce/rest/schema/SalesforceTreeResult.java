package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * The composite tree answer: whether any record failed, and one result a record.
 */
public class SalesforceTreeResult {
	private boolean hasErrors;
	private List<Result> results;

	public boolean isHasErrors() {
		return hasErrors;
	}

	public void setHasErrors(boolean hasErrors) {
		this.hasErrors = hasErrors;
	}

	public List<Result> getResults() {
		return results;
	}

	public void setResults(List<Result> results) {
		this.results = results;
	}
}
