/*
 * Holds the position of a batched retrieve across repeated calls: the index of the next id to send
 * and whether the final batch has been taken. Instances are kept as held process resources between
 * activity invocations.
 */
package com.tibco.plugin.salesforce.retrieveall;

import com.tibco.pe.plugin.ProcessResource;

/**
 * BatchesRetrieveInfo contains the information when retrieving in batches way, which is a iteration process
 */
public class BatchesRetrieveInfo implements ProcessResource {

	private int currentIndexPointer = 0;
	private boolean isLastBatch = false;

	public BatchesRetrieveInfo(int currentIndexPointer, boolean isLastBatch){
		setCurrentIndexPointer(currentIndexPointer);
		setLastBatch(isLastBatch);
		
	}
	
	public void updateBatchesRetrieveInfo(int currentIndexPointer, boolean isLastBatch){
		setCurrentIndexPointer(currentIndexPointer);
		setLastBatch(isLastBatch);
	}
	
	/**
	 * Release resets only the index to zero; the last-batch flag keeps its value.
	 */
	@Override
	public void release() throws Exception {
		setCurrentIndexPointer(0);	
	}

	public void setCurrentIndexPointer(int currentIndexPointer) {
		this.currentIndexPointer = currentIndexPointer;
	}

	public int getCurrentIndexPointer() {
		return currentIndexPointer;
	}

	public void setLastBatch(boolean isLastBatch) {
		this.isLastBatch = isLastBatch;
	}

	public boolean isLastBatch() {
		return isLastBatch;
	}
	
}
