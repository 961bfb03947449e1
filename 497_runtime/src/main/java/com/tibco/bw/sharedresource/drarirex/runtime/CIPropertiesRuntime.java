/*
 * Mutable holder whose getters create an empty ArrayList the first time a list is null, so callers
 * can add fields and records without a null check; the setters store the caller's list itself.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a component interface: its top-level fields and its records.
 */
public class CIPropertiesRuntime {

	private boolean runtimeInput;

	private List<PsFieldsRuntime> fields;

	private List<PsRecordsRuntime> records;

	public boolean isRuntimeInput() {
		return runtimeInput;
	}

	public void setRuntimeInput(boolean runtimeInput) {
		this.runtimeInput = runtimeInput;
	}

	/**
	 * Never returns null: after setFields(null) the next call installs a fresh empty list.
	 */
	public List<PsFieldsRuntime> getFields() {
		if (fields == null) {
			fields = new ArrayList<PsFieldsRuntime>();
		}
		return fields;
	}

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
