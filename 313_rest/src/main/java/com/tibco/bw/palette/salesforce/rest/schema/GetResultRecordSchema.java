/*
 * A mutable holder with no logic beyond accessors: each setter stores its argument as given and
 * each getter returns that same reference, so lists and maps passed in stay shared with the
 * caller.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

import java.util.List;
import java.util.Map;

/**
 * One record of a bulk job's result or query: its id, whether it succeeded, was created and was
 * processed, its errors, and its other fields by name.
 */
public class GetResultRecordSchema {
	private String id;
	/**
	 * Defaults to false until set, as do created and processed, so a record never given these
	 * values reports false for each.
	 */
	private boolean success;
	private boolean created;
	private boolean processed;
	/**
	 * Null until set, so getError returns null rather than an empty list.
	 */
	private List<GetResultErrorSchema> error;
	private Map<String, String> queryRecords;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean created) {
		this.created = created;
	}

	public boolean isProcessed() {
		return processed;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

	public List<GetResultErrorSchema> getError() {
		return error;
	}

	public void setError(List<GetResultErrorSchema> error) {
		this.error = error;
	}

	public Map<String, String> getQueryRecords() {
		return queryRecords;
	}

	public void setQueryRecords(Map<String, String> queryRecords) {
		this.queryRecords = queryRecords;
	}

	@Override
	public String toString() {
		// Leaves out processed, so two records differing only in that flag print alike.
		return new StringBuilder("GetResultRecordSchema [id=").append(id).append(", success=").append(success)
				.append(", created=").append(created).append(", error=").append(error).append(", queryRecords=")
				.append(queryRecords).append("]").toString();
	}
}
