package com.tibco.bw.palette.mongodb.runtime.eventsource;

/**
 * The operation of an oplog entry, by its "op" code.
 */
public enum MongoOplogOperation {
	Insert("i"), Update("u"), Delete("d"), Command("c"), Database("db"), Noop("n");

	private final String code;

	MongoOplogOperation(String code) {
		this.code = code;
	}

	/** The operation of an "op" code, or null for a code that no operation has. */
	public static MongoOplogOperation find(String code) {
		for (MongoOplogOperation operation : values()) {
			if (operation.code.equals(code)) {
				return operation;
			}
		}
		return null;
	}
}
