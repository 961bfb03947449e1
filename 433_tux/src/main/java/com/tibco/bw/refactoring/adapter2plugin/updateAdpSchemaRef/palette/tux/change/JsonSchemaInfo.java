/*
 * Mutable holder for one schema mapping from the migration JSON, keyed by its old schema name;
 * UpdateTuxReferences fills every field.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change;

public class JsonSchemaInfo {

	/**
	 * Filled as project path + /Schemas/Tuxedo/ + relative path + .xsd.
	 */
	private String absoluteSchemaPath;
	private String relativeSchemaPath;
	/**
	 * Filled with the first segment of the relative path, its last segment going to newSchemaName.
	 */
	private String sharedResourceName;
	/**
	 * Text after the first colon in the mapping value.
	 */
	private String schemaRoot;
	private String oldSchemaName;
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
