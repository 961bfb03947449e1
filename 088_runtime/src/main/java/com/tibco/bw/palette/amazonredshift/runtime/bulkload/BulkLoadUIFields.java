package com.tibco.bw.palette.amazonredshift.runtime.bulkload;

import com.tibco.bw.palette.amazonredshift.runtime.common.UIFields;

/**
 * Bulk-load settings filled by BulkLoadReadUI on top of the shared UIFields. All fields are boxed,
 * so unset values stay null and unboxing them throws.
 */
public class BulkLoadUIFields extends UIFields {

	/** Stores whether validationMode is ON or OFF **/
	private Boolean validationMode;
	private String stagingTable;
	/** Stores file format of data stored in S3 staging bucket. **/
	private String fileFormat;
	private String s3BucketUri;
	/**
	 * Set from the entity setting, expected as database.schema.table. The accessors are spelled
	 * "FulleQualified".
	 */
	private String fullyQualifiedEntityName;
	/**
	 * When true, BulkLoadReadUI takes the schema and table from the table setting instead of
	 * splitting the entity.
	 */
	private Boolean isDataStaged;
	private String primaryKey;
	/**
	 * Null when the palette leaves it unset.
	 */
	private Integer maxErrorCount;
	private Boolean insertDuplicateRows;

	public Boolean getValidationMode() {
		return validationMode;
	}

	public void setValidationMode(Boolean validationMode) {
		this.validationMode = validationMode;
	}
	
	public String getStagingTable() {
		return stagingTable;
	}

	/**
	 * The parameter name differs from the field; it sets stagingTable.
	 */
	public void setStagingTable(String namedStage) {
		this.stagingTable = namedStage;
	}

	/**
	 * @return the fileFormat
	 */
	public String getFileFormat() {
		return fileFormat;
	}

	/**
	 * @param fileFormat the fileFormat to set
	 */
	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	/**
	 * @return the s3BucketUri
	 */
	public String getS3BucketUri() {
		return s3BucketUri;
	}
	

	/**
	 * @param s3BucketUri the s3BucketUri to set
	 */
	public void setS3BucketUri(String s3BucketUri) {
		this.s3BucketUri = s3BucketUri;
	}

	public void setFulleQualifiedEntityName(String fulleQualifiedEntityName) {
		this.fullyQualifiedEntityName = fulleQualifiedEntityName;
	}
	
	public String getFulleQualifiedEntityName() {
		return this.fullyQualifiedEntityName;
	}
	
	public void setIsDataStaged(Boolean isDataStaged) {
		this.isDataStaged = isDataStaged;
	}

	public Boolean getIsDataStaged() {
		return isDataStaged;
	}

	/**
	 * @return the primaryKey
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey the primaryKey to set
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @return the maxErrorCount
	 */
	public Integer getMaxErrorCount() {
		return maxErrorCount;
	}

	/**
	 * @param maxErrorCount the maxErrorCount to set
	 */
	public void setMaxErrorCount(Integer maxErrorCount) {
		this.maxErrorCount = maxErrorCount;
	}
	
	/**
	 * @return the insertDuplicateRows
	 */
	public Boolean getInsertDuplicateRows() {
		return insertDuplicateRows;
	}
	/**
	 * @param insertDuplicateRows the insertDuplicateRows to set
	 */
	public void setInsertDuplicateRows(Boolean insertDuplicateRows) {
		this.insertDuplicateRows = insertDuplicateRows;
	}
}
