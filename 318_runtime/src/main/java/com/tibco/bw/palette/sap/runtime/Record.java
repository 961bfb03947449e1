package com.tibco.bw.palette.sap.runtime;

/**
 * One field of an IDoc control record: its position in the record, its name and its value.
 */
public class Record {

	private final int id;
	private final String key;
	private final String value;

	public Record(int id, String key, String value) {
		this.id = id;
		this.key = key;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
