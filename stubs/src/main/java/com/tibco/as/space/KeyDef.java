// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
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

	public KeyDef setIndexType(IndexDef.IndexType indexType) {
		this.indexType = indexType;
		return this;
	}
}
