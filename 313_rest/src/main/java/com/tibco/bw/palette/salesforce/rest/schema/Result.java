package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;

/**
 * The outcome of one record of a composite tree: its reference id, the id it was given, and its
 * errors.
 */
public class Result {
	private String referenceId;
	private String id;
	private List<Error> errors;

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<Error> getErrors() {
		return errors;
	}

	public void setErrors(List<Error> errors) {
		this.errors = errors;
	}
}
