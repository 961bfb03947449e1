// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

public class KeyDef {

	private String[] fieldNames;
	private IndexDef.IndexType indexType;

	public static KeyDef create() {
		return new KeyDef();
	}

	public KeyDef setFieldNames(String... fieldNames) {
		this.fieldNames = fieldNames;
		return this;
	}

	public String[] getFieldNames() {
		return fieldNames;
	}

	public KeyDef setIndexType(IndexDef.IndexType indexType) {
		this.indexType = indexType;
		return this;
	}
}
