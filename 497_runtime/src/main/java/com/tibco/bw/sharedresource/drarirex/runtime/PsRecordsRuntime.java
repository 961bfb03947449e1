/*
 * Node of a component interface's record tree; unlike the integration broker record it carries a
 * runtimeInput flag and has setters for both lists.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * A record (a collection) of a component interface: its fields and its child records.
 */
public class PsRecordsRuntime {

	private String recordName;

	/**
	 * A plain boolean, so it is false until set, whereas PsRecordsImpl starts at true.
	 */
	private boolean runtimeInput;

	private List<PsFieldsRuntime> fields;

	private List<PsRecordsRuntime> records;

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public boolean isRuntimeInput() {
		return runtimeInput;
	}

	public void setRuntimeInput(boolean runtimeInput) {
		this.runtimeInput = runtimeInput;
	}

	public List<PsFieldsRuntime> getFields() {
		if (fields == null) {
			fields = new ArrayList<PsFieldsRuntime>();
		}
		return fields;
	}

	/**
	 * Stores the given list itself, so later changes through either reference are shared; null
	 * makes the next getFields() create a new empty list.
	 */
	public void setFields(List<PsFieldsRuntime> fields) {
		this.fields = fields;
	}

	public List<PsRecordsRuntime> getRecords() {
		if (records == null) {
			records = new ArrayList<PsRecordsRuntime>();
		}
		return records;
	}

	public void setRecords(List<PsRecordsRuntime> records) {
		this.records = records;
	}
}
