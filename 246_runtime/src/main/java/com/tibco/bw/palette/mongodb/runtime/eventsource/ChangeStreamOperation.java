/*
 * Maps MongoDB change stream operation strings to the names of these constants, which become the
 * OperationType output value; find compares case-sensitively, turns "replace" into Update, and
 * returns an empty string when nothing matches.
 */
package com.tibco.bw.palette.mongodb.runtime.eventsource;

public enum ChangeStreamOperation {
	Insert("insert"), Update("update"), Delete("delete"), Drop("drop"), Rename(
			"rename"), DropDatabase("dropDatabase"), Replace("replace");

	private final String operationType;

	ChangeStreamOperation(String operationType) {
		this.operationType = operationType;
	}

	public static String find(String operation) {

		if (operation.equals(ChangeStreamOperation.Replace.operationType)) {
			return ChangeStreamOperation.Update.name();
		}

		for (ChangeStreamOperation value : ChangeStreamOperation.values()) {
			if (value.operationType.equals(operation)) {
				return value.name();
			}
		}
		return "";
	}
}
