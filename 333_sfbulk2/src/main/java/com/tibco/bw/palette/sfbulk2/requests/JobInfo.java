/*
 * Carries one bulk 2.0 job's description as a mutable bean, with a getter and setter for each
 * field. Jackson fills it by matching JSON property names to the setters, and the class annotation
 * makes it drop properties that match no field instead of failing, so extra fields in a response
 * don't break reading.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * A bulk 2.0 job as the service describes it; properties that no caller reads are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobInfo {
	/**
	 * Filled from the JSON id property; null until Jackson or a caller sets it.
	 */
	private String id;
	private String operation;
	private String object;
	private String createdById;
	/**
	 * The Date setters store, and the getters return, the caller's own instance, so a change to a
	 * returned Date also changes this object.
	 */
	private Date createdDate;
	private Date systemModstamp;
	/**
	 * Stays null when the JSON has no state, so a read must allow for null, as for every String
	 * field here.
	 */
	private String state;
	private String externalIdFieldName;
	private String concurrencyMode;
	private String contentType;
	private String apiVersion;
	private String jobType;
	private String contentUrl;
	private String lineEnding;
	private String columnDelimiter;
	/**
	 * Counts and times are primitives that start at 0, so a property absent from the JSON reads as
	 * 0, which can't be told apart from a real zero.
	 */
	private long numberRecordsProcessed;
	private long numberRecordsFailed;
	/**
	 * An int, unlike the long counts around it, so a value above 2147483647 can't be held here.
	 */
	private int retries;
	private long totalProcessingTime;
	private long apiActiveProcessingTime;
	private long apexProcessingTime;
	private String errorMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getCreatedById() {
		return createdById;
	}

	public void setCreatedById(String createdById) {
		this.createdById = createdById;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Like createdDate, this returns the stored Date itself rather than a copy.
	 */
	public Date getSystemModstamp() {
		return systemModstamp;
	}

	public void setSystemModstamp(Date systemModstamp) {
		this.systemModstamp = systemModstamp;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getExternalIdFieldName() {
		return externalIdFieldName;
	}

	public void setExternalIdFieldName(String externalIdFieldName) {
		this.externalIdFieldName = externalIdFieldName;
	}

	public String getConcurrencyMode() {
		return concurrencyMode;
	}

	public void setConcurrencyMode(String concurrencyMode) {
		this.concurrencyMode = concurrencyMode;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getLineEnding() {
		return lineEnding;
	}

	public void setLineEnding(String lineEnding) {
		this.lineEnding = lineEnding;
	}

	public String getColumnDelimiter() {
		return columnDelimiter;
	}

	public void setColumnDelimiter(String columnDelimiter) {
		this.columnDelimiter = columnDelimiter;
	}

	public long getNumberRecordsProcessed() {
		return numberRecordsProcessed;
	}

	/**
	 * Any long is accepted, negative ones included, since the setter does no range check.
	 */
	public void setNumberRecordsProcessed(long numberRecordsProcessed) {
		this.numberRecordsProcessed = numberRecordsProcessed;
	}

	public long getNumberRecordsFailed() {
		return numberRecordsFailed;
	}

	public void setNumberRecordsFailed(long numberRecordsFailed) {
		this.numberRecordsFailed = numberRecordsFailed;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public long getTotalProcessingTime() {
		return totalProcessingTime;
	}

	public void setTotalProcessingTime(long totalProcessingTime) {
		this.totalProcessingTime = totalProcessingTime;
	}

	public long getApiActiveProcessingTime() {
		return apiActiveProcessingTime;
	}

	public void setApiActiveProcessingTime(long apiActiveProcessingTime) {
		this.apiActiveProcessingTime = apiActiveProcessingTime;
	}

	public long getApexProcessingTime() {
		return apexProcessingTime;
	}

	public void setApexProcessingTime(long apexProcessingTime) {
		this.apexProcessingTime = apexProcessingTime;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Stores the message as given, null included, replacing any earlier one.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
