/*
 * Holds the bulk-load settings on top of the shared UIFields set, using plain getters and setters
 * with no checks. The stage type, file format and table-name fields feed CopyCommand when it
 * assembles the COPY statement. The boxed Boolean fields can stay null when never set, while the
 * primitive fields default to false or 0.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

public class BulkLoadUIFields extends UIFields {
	private String stageType;
	
	/**
	 * Boxed, so null is possible and distinct from false; callers unboxing it directly would fail
	 * on null.
	 */
	private Boolean validationMode;

	private String namedStage;

	/**
	 * Primitive, so an unset value reads as false.
	 */
	private boolean purgeStageFiles;
	
	private boolean compressData;
	
	private String onError;
	
	/**
	 * Defaults to 0 when never set; no range is enforced here.
	 */
	private int errorCountForSkipFile;
	
	/**
	 * Defaults to 0 when never set; no bounds such as 0 to 100 are checked here.
	 */
	private int errorPercentageForSkipFile;
	
	private String fileFormat;
	
	/**
	 * Boxed, so it may be null as well as true or false.
	 */
	private Boolean createTableFromSchema;
	
	/**
	 * CopyCommand uses this name as the COPY target only when the inherited fully qualified entity
	 * is null.
	 */
	private String newTableName;

	public String getStageType() {
		return stageType;
	}

	public void setStageType(String stageType) {
		this.stageType = stageType;
	}
	
	public Boolean getValidationMode() {
		return validationMode;
	}

	public void setValidationMode(Boolean validationMode) {
		this.validationMode = validationMode;
	}

	public String getNamedStage() {
		return namedStage;
	}

	public void setNamedStage(String namedStage) {
		this.namedStage = namedStage;
	}

	public boolean isPurgeStageFiles() {
		return purgeStageFiles;
	}

	public void setPurgeStageFiles(boolean purgeStageFiles) {
		this.purgeStageFiles = purgeStageFiles;
	}

	public String getOnError() {
		return onError;
	}

	public void setOnError(String onError) {
		this.onError = onError;
	}

	public int getErrorCountForSkipFile() {
		return errorCountForSkipFile;
	}

	public void setErrorCountForSkipFile(int errorCountForSkipFile) {
		this.errorCountForSkipFile = errorCountForSkipFile;
	}

	public int getErrorPercentageForSkipFile() {
		return errorPercentageForSkipFile;
	}

	public void setErrorPercentageForSkipFile(int errorPercentageForSkipFile) {
		this.errorPercentageForSkipFile = errorPercentageForSkipFile;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public Boolean getCreateTableFromSchema() {
		return createTableFromSchema;
	}

	public void setCreateTableFromSchema(Boolean createTableFromSchema) {
		this.createTableFromSchema = createTableFromSchema;
	}

	public String getNewTableName() {
		return newTableName;
	}

	public void setNewTableName(String newTableName) {
		this.newTableName = newTableName;
	}

	public boolean isCompressData() {
		return compressData;
	}

	public void setCompressData(boolean compressData) {
		this.compressData = compressData;
	}
}
