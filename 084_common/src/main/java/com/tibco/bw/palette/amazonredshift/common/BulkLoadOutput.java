package com.tibco.bw.palette.amazonredshift.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One bulk load result. The strings and the error list stay null and the counts stay 0 until a
 * setter runs, so readers must allow for null values.
 */
public class BulkLoadOutput {
	private String bucketRef;
	private String status;
	private long rowsParsed;
	private long rowsLoaded;
	private long maxErrorCount;
	private long errorSeen;
	private String errorMessage;
	private List<Detail> errorDetails;

	/**
	 * set the value of "s3_bucket_reference" in bulk load output message and control flow xml.
	 */
	public void setBucketRef(String s3Ref) {
		this.bucketRef = s3Ref;
	}
	
	/**
	 * get the value of "s3_bucket_reference" as per configuration in bulk load output message and control flow xml.
	 */
	public String getBucketRef() {
		return this.bucketRef;
	}
	
	/**
	 * get the status of bulk load process.
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * set the status of bulk load process.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * get the number of parsed rows in bulk load output message.
	 */
	public long getRowsParsed() {
		return rowsParsed;
	}
	
	/**
	 * set the number of parsed rows in bulk load output message.
	 */
	public void setRowsParsed(long rowsParsed) {
		this.rowsParsed = rowsParsed;
	}
	
	/**
	 * get the number of rows successfully loaded until now in bulk load output message.
	 */
	public long getRowsLoaded() {
		return rowsLoaded;
	}
	
	/**
	 * set the number of rows successfully loaded until now in bulk load output message.
	 */
	public void setRowsLoaded(long rowsLoaded) {
		this.rowsLoaded = rowsLoaded;
	}
	
	/**
	 * get the maximum error count.
	 */
	public long getMaxErrorCount() {
		return maxErrorCount;
	}

	/**
	 * set the maximum error count.
	 */
	public void setMaxErrorCount(long errorLimit) {
		this.maxErrorCount = errorLimit;
	}

	/**
	 * get the number of errors encountered so far during the load process.
	 */
	public long getErrorSeen() {
		return errorSeen;
	}
	
	/**
	 * set the number of errors encountered so far during the load process.
	 */
	public void setErrorSeen(long errorSeen) {
		this.errorSeen = errorSeen;
	}
	
	/**
	 * set the list of error details in error-records in bulk load output message.
	 */
	public void setErrorDetails(List<Detail> details) {
		// Keeps the list passed in, not a copy. Null is allowed and is replaced by a new list on
		// the next addErrorDetails call.
		this.errorDetails = details;
	}

	/**
	 * get the list of error details as a part of error-records.
	 */
	public List<Detail> getErrorDetails() {
		// Returns the stored list, so changes made through it show up in this output. It is null
		// until a list is set or an error is added.
		return errorDetails;
	}
	
	/**
	 * add an error detail to error-records, creating the list if needed.
	 */
	public void addErrorDetails(Detail errDet) {
		// The list is created lazily. If setErrorDetails was given a list that rejects add, such
		// as an unmodifiable one, the add below throws.
		if(getErrorDetails() == null) {
			this.errorDetails = new ArrayList<Detail>();
		}
		getErrorDetails().add(errDet);
	}

	/**
	 * get the message of first error.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * set the message of first error.
	 */
	public void setErrorMessage(String firstError) {
		this.errorMessage = firstError;
	}
}
