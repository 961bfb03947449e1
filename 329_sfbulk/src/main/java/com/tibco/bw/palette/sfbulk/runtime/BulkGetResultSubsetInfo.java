/*
 * Carries the state of a bulk result read: a list of batches, whether the current one is the last,
 * and the content and operation types. It is a serializable activity resource whose release does
 * nothing, so it holds only plain data. Callers can swap the list with setBatchIds and use isEmpty
 * to test whether any batches remain.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import com.tibco.bw.palette.salesforce.rest.schema.BatchInfo;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.util.List;

public class BulkGetResultSubsetInfo extends SerializableActivityResource{
	private static final long serialVersionUID = 3733737756335297015L;
	
	private List<BatchInfo> batchIds = null;
	private boolean isLastBatch = false;
	private String contentType;
	private String operationType;
	
	
	/**
	 * Stores the list reference as given and makes no copy, so later changes to the caller's list
	 * show through getBatchIds.
	 */
	public BulkGetResultSubsetInfo(List<BatchInfo> batchIds , boolean isLastBatch, String contentType, String operationType) {
		 this.batchIds = batchIds;
		 this.isLastBatch = isLastBatch;
		 this.contentType = contentType;
		 this.operationType = operationType;
	}

	public String getOperationType() {
		return operationType;
	}

	public List<BatchInfo> getBatchIds() {
		return batchIds;
	}
	public void setBatchIds(List<BatchInfo> nextSubset) {
		batchIds = nextSubset;
	}
	public boolean isLastBatch() {
		return isLastBatch;
	}

	public void setLastBatch(boolean isLastBatch) {
		this.isLastBatch = isLastBatch;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	public void setOperationType(String operationType) {
		this.operationType = operationType;

	}

	/**
	 * Does nothing whatever the flag, since this object holds no connection or stream to close.
	 */
	@Override
	public void release(boolean arg0) throws ActivityResourceFault {

	}

	/**
	 * Returns true for a null list as well as an empty one, so callers need no separate null
	 * check.
	 */
	public boolean isEmpty() {
		if(batchIds != null && !batchIds.isEmpty()){
			return false;
		}
		return true;
	}
	
	

}
