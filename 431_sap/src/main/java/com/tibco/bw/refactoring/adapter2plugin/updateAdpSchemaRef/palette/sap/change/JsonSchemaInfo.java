/*
 * Holds one old-to-new schema mapping taken from the migration JSON. It is a plain bean: it is
 * filled through its setters and read back through its getters by the updaters, with no checks on
 * the values.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change;

public class JsonSchemaInfo {
	
	/**
	 * Filesystem path of the new XSD, built as project location + "/Schemas/.SAP/" + relative path
	 * + ".xsd".
	 */
	private String absoluteSchemaPath;
	/**
	 * The part of the mapping value before the first colon, with no ".xsd" extension.
	 */
	private String relativeSchemaPath;
	/**
	 * First segment of the relative path.
	 */
	private String sharedResourceName;
	/**
	 * The part of the mapping value after the first colon.
	 */
	private String schemaRoot;
	/**
	 * The JSON key of the mapping; the maps built from these beans use it as their key.
	 */
	private String oldSchemaName;
	/**
	 * Last segment of the relative path.
	 */
	private String newSchemaName;
	
	public String getAbsoluteSchemaPath() {
		return absoluteSchemaPath;
	}
	public void setAbsoluteSchemaPath(String absoluteSchemaPath) {
		this.absoluteSchemaPath = absoluteSchemaPath;
	}
	public String getRelativeSchemaPath() {
		return relativeSchemaPath;
	}
	public void setRelativeSchemaPath(String relativeSchemaPath) {
		this.relativeSchemaPath = relativeSchemaPath;
	}
	public String getSharedResourceName() {
		return sharedResourceName;
	}
	public void setSharedResourceName(String sharedResourceName) {
		this.sharedResourceName = sharedResourceName;
	}
	public String getSchemaRoot() {
		return schemaRoot;
	}
	public void setSchemaRoot(String schemaRoot) {
		this.schemaRoot = schemaRoot;
	}
	public String getOldSchemaName() {
		return oldSchemaName;
	}
	public void setOldSchemaName(String oldSchemaName) {
		this.oldSchemaName = oldSchemaName;
	}
	public String getNewSchemaName() {
		return newSchemaName;
	}
	public void setNewSchemaName(String newSchemaName) {
		this.newSchemaName = newSchemaName;
	}
	
}
