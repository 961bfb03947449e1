/*
 * Keeps a retrieval position as an index pointer plus a flag marking the final batch, and extends
 * the serializable activity resource type so it can be held as one.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

public class BatchesRetrieveInfo extends SerializableActivityResource {

	private static final long serialVersionUID = 1L;
	private int currentIndexPointer = 0;
	private boolean isLastBatch = false;

	public BatchesRetrieveInfo(int currentIndexPointer, boolean isLastBatch) {
		this.setCurrentIndexPointer(currentIndexPointer);
		this.setLastBatch(isLastBatch);
	}

	/**
	 * Overwrites both values in one call, the same way the constructor sets them, so the pointer
	 * and flag stay in step.
	 */
	public void updateBatchesRetrieveInfo(int currentIndexPointer, boolean isLastBatch){
		this.setCurrentIndexPointer(currentIndexPointer);
		this.setLastBatch(isLastBatch);
	}
	
	public void setCurrentIndexPointer(int currentIndexPointer) {
		this.currentIndexPointer = currentIndexPointer;
	}

	public int getCurrentIndexPointer() {
		return this.currentIndexPointer;
	}

	public void setLastBatch(boolean lastBatch) {
		this.isLastBatch = lastBatch;
	}

	public boolean isLastBatch() {
		return this.isLastBatch;
	}

	/**
	 * Left empty: the object holds only an int and a boolean, so there is nothing to free.
	 */
	@Override
	public void release(boolean force) throws ActivityResourceFault {

	}

}
