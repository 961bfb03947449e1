/*
 * Immutable holder for one change event's operation name, namespace string and JSON payload,
 * handed from the change stream reader to its XML output builder.
 */
package com.tibco.bw.palette.mongodb.runtime.eventsource;

public class ChangeStreamLine {

	private final String operation;
	private final String nameSpace;
	private final String data;

	public ChangeStreamLine(String operation, String nameSpace, String data) {
		this.operation = operation;
		this.nameSpace = nameSpace;
		this.data = data;
	}

	public String getOperation() {
		return operation;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	public String getData() {
		return data;
	}

}
