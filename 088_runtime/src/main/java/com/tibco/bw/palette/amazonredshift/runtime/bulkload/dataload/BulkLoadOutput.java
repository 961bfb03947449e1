package com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a bulk load: status, parsed and loaded row counts, error limit and count, first error
 * message and per-row error details.
 */
public class BulkLoadOutput {
	
	private String bucketRef;
	private String status;
	private long rowsParsed;
	private long rowsLoaded;
	private long maxErrorCount;
	private long errorSeen;
	private String errorMessage;
	/**
	 * Stays null until addErrorDetails or setErrorDetails is called, so callers of getErrorDetails
	 * must handle null.
	 */
	private List<Detail> errorDetails;
	
	
	/**
	 * @param s3Ref the bucketRef to set
	 */
	public void setBucketRef(String s3Ref) {
		this.bucketRef = s3Ref;
	}
	
	/**
	 * @return the bucketRef
	 */
	public String getBucketRef() {
		return bucketRef;
	}
	
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the rowsParsed
	 */
	public long getRowsParsed() {
		return rowsParsed;
	}
	/**
	 * @param rowsParsed the rowsParsed to set
	 */
	public void setRowsParsed(long rowsParsed) {
		this.rowsParsed = rowsParsed;
	}
	/**
	 * @return the rowsLoaded
	 */
	public long getRowsLoaded() {
		return rowsLoaded;
	}
	/**
	 * @param rowsLoaded the rowsLoaded to set
	 */
	public void setRowsLoaded(long rowsLoaded) {
		this.rowsLoaded = rowsLoaded;
	}
	
	
	/**
	 * @return the maxErrorCount
	 */
	public long getMaxErrorCount() {
		return maxErrorCount;
	}

	/**
	 * @param errorLimit the maxErrorCount to set
	 */
	public void setMaxErrorCount(long errorLimit) {
		this.maxErrorCount = errorLimit;
	}

	/**
	 * @return the errorSeen
	 */
	public long getErrorSeen() {
		return errorSeen;
	}
	/**
	 * @param errorSeen the errorSeen to set
	 */
	public void setErrorSeen(long errorSeen) {
		this.errorSeen = errorSeen;
	}
	
	public void setErrorDetails(List<Detail> details) {
		this.errorDetails = details;
	}

	public List<Detail> getErrorDetails() {
		return errorDetails;
	}
	

	/**
	 * Creates the list on first use. After setErrorDetails, details are appended to the very list
	 * that was passed in, so the caller sees them too.
	 */
	public void addErrorDetails(Detail errDet) {
		if( this.getErrorDetails() == null ) {
			errorDetails = new ArrayList<Detail>();
		}
		this.getErrorDetails().add(errDet);
	}
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	
	
	/**
	 * @param firstError the errorMessage to set
	 */
	public void setErrorMessage(String firstError) {
		this.errorMessage = firstError;
	}
}
