/*
 * Mutable holder for one schema mapping read from the migration JSON. It carries the old and new
 * schema names, the schema root, absolute and relative paths to the new schema, a shared resource
 * name and a direction flag. Every field starts null or false, and each has a plain getter and
 * setter with no checks.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.change;

public class JsonSchemaInfo {
	
	private String absoluteSchemaPath;

	private String relativeSchemaPath;
	
	private String sharedResourceName;

	private String schemaRoot;

	private String oldSchemaName;

	private String newSchemaName;
	
	private boolean isInbound;
	
	/**
	 * The boolean follows JavaBean naming (isInbound and setInbound), so bean-based tools see a
	 * property called inbound.
	 */
	public boolean isInbound() {
		return isInbound;
	}

	public void setInbound(boolean isInbound) {
		this.isInbound = isInbound;
	}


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
