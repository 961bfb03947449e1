package com.tibco.bw.sharedresource.drarirex.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of an integration broker message: its top-level fields and its records.
 */
public class IBPropertiesRuntime {

	private List<IBPsFieldsRuntime> fields;

	private List<IBPsRecordsRuntime> records;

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
