package com.tibco.bw.palette.smartmapper.common.xref.schema;

/**
 * An application of the ER model: it owns entities (participants).
 */
public class Application {

	private final String id;
	private final String name;

	public Application(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
