/*
 * Node of a record tree whose nesting depth is set only by what callers add.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * A record of an integration broker message: its fields and its child records.
 */
public class IBPsRecordsRuntime {

	private String recordName;

	private List<IBPsFieldsRuntime> fields;

	private List<IBPsRecordsRuntime> records;

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	/**
	 * Lazily creates an empty list and has no setter, so callers fill both lists in place through
	 * the returned reference.
	 */
	public List<IBPsFieldsRuntime> getFields() {
		if (fields == null) {
			fields = new ArrayList<IBPsFieldsRuntime>();
		}
		return fields;
	}

	public List<IBPsRecordsRuntime> getRecords() {
		if (records == null) {
			records = new ArrayList<IBPsRecordsRuntime>();
		}
		return records;
	}
}
