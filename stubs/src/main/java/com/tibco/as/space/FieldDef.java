// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

public class FieldDef {

	public enum FieldType { STRING, BOOLEAN, INTEGER, LONG, BLOB }

	private final String name;
	private final FieldType type;
	private boolean nullable;

	private FieldDef(String name, FieldType type) {
		this.name = name;
		this.type = type;
	}

	public static FieldDef create(String name, FieldType type) {
		return new FieldDef(name, type);
	}

	public String getName() {
		return name;
	}

	public FieldDef setNullable(boolean nullable) {
		this.nullable = nullable;
		return this;
	}
}
