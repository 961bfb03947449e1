package com.tibco.bw.palette.smartmapper.common.xref;

import java.util.List;

/**
 * A subset that a bulk extract found (instances, or cross-references as lists of their entries), and the context
 * that the next subset starts from.
 */
public class BulkExtractResults {

	private final List<?> results;
	private final BulkExtractContext context;

	public BulkExtractResults(List<?> results, BulkExtractContext context) {
		this.results = results;
		this.context = context;
	}

	public List<?> getResults() {
		return results;
	}

	public BulkExtractContext getContext() {
		return context;
	}
}
