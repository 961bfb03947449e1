/*
 * Plain mutable holder of strings and flags describing a schema reference. Each field is read and
 * written only through its getter and setter, with no checks, so values stay exactly as a caller
 * set them and unset ones stay null or false. It does not override equals or hashCode, so two
 * instances holding the same values are still unequal.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json;

public class JsonSchemaInfo {

	private String absoluteSchemaPath;
	private String relativeSchemaPath;
	private String sharedResourceUuid;
	private String schemaRoot;
	private String oldSchemaName;
	private String newSchemaName;
	private String sharedResourceName;
	private boolean isExecutableModule;
	private String projectName;
	private String adbServiceUUID;
	/**
	 * The explicit false equals the default that isCustomRPC and isExecutableModule get without
	 * one, so every flag starts false.
	 */
	private boolean isDBRequester = false;
	private boolean isCustomRPC;

	/**
	 * The boolean accessors drop the "is" of their fields, so JavaBeans introspection sees the
	 * properties customRPC, DBRequester and executableModule.
	 */
	public boolean isCustomRPC() {
		return isCustomRPC;
	}

	public void setCustomRPC(boolean isCustomRPC) {
		this.isCustomRPC = isCustomRPC;
	}

	public boolean isDBRequester() {
		return isDBRequester;
	}

	public void setDBRequester(boolean isDBRequester) {
		this.isDBRequester = isDBRequester;
	}

	public String getAdbServiceUUID() {
		return adbServiceUUID;
	}

	public void setAdbServiceUUID(String adbServiceUUID) {
		this.adbServiceUUID = adbServiceUUID;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public boolean isExecutableModule() {
		return isExecutableModule;
	}

	public void setExecutableModule(boolean isExecutableModule) {
		this.isExecutableModule = isExecutableModule;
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

	public String getSharedResourceUuid() {
		return sharedResourceUuid;
	}

	public void setSharedResourceUuid(String sharedResourceUuid) {
		this.sharedResourceUuid = sharedResourceUuid;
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

	public String getSharedResourceName() {
		return sharedResourceName;
	}

	public void setSharedResourceName(String sharedResourceName) {
		this.sharedResourceName = sharedResourceName;
	}

	/**
	 * Lists every field except isDBRequester and isCustomRPC. Unset strings print as null, so a
	 * fresh object gives text starting "JsonSchemaInfo [absoluteSchemaPath=null,
	 * relativeSchemaPath=null" and showing isExecutableModule=false.
	 */
	@Override
	public String toString() {
		return new StringBuilder("JsonSchemaInfo [absoluteSchemaPath=").append(absoluteSchemaPath)
				.append(", relativeSchemaPath=").append(relativeSchemaPath).append(", sharedResourceUuid=")
				.append(sharedResourceUuid).append(", schemaRoot=").append(schemaRoot).append(", oldSchemaName=")
				.append(oldSchemaName).append(", newSchemaName=").append(newSchemaName).append(", sharedResourceName=")
				.append(sharedResourceName).append(", isExecutableModule=").append(isExecutableModule)
				.append(", projectName=").append(projectName).append(", adbServiceUUID=").append(adbServiceUUID)
				.append("]").toString();
	}

}
