/*
 * Polls a Livy server for a set of batch jobs until each reaches success, and fails as soon as any
 * enters shutting_down, error or dead. waitForBatchResult drives the loop: each pass fetches every
 * pending batch, records its latest response, moves finished ids out of the pending list, then
 * sleeps for the interval before the next pass. The pending list is the caller's own list, so it
 * shrinks in place as jobs finish.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.operation.LivyBatch;
import com.tibco.livy.operation.factory.SparkFactory;
import com.tibco.livy.utils.LivyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitForBatchJob<N> {

	/**
	 * Milliseconds slept between polling passes; the constructor always overwrites this default.
	 */
	private long interval = 2000;
	private List<String> doingList;
	private List<String> doneList;
	
	protected LivyConnectionParam param;

	
	public WaitForBatchJob(final long interval, List<String> eventList,LivyConnectionParam param) {
		this.interval = interval;
		this.doingList = eventList;
	    this.doneList= new ArrayList<String>();
		this.param=param;
	}

	/**
	 * Returns the last response seen for each batch id. A null or empty id list returns an empty
	 * map at once. Ids must parse as integers, otherwise Integer.valueOf throws.
	 */
	public HashMap<String, BatchSessionResponse> waitForBatchResult() throws Exception {
		
		HashMap<String, BatchSessionResponse> eventMap = new HashMap<String, BatchSessionResponse>();
		while ( !Thread.currentThread().isInterrupted() && hasJobs()){
			
				for (String batchid : getJobs()) {
					if( Thread.currentThread().isInterrupted()){
						
						throw new RuntimeException("Thread has been interrupted") ;
					}
			
					LivyBatch livyBatch = SparkFactory.getLivyBatchInstance(param);
		           BatchSessionResponse  batch=livyBatch.getBatch(Integer.valueOf(batchid));
					
		            // isErrorOccured itself throws LivyCommonException, carrying the batch log,
		            // for failure states, and returns false for every other state.
		            if(isErrorOccured(batch))
					{
		            	throw new RuntimeException("Event status is: "+batch.getState() );
					}
				
		            if( isEventSuccessDone(batch))
					{
						// Finished ids are collected here and removed after the loop, because
						// removing from doingList while iterating over it would throw
						// ConcurrentModificationException.
						doneList.add(batchid);
					}
					eventMap.put(batchid, batch);
				}
				updateJobs();
				// Skips the sleep after the pass that finishes the last job, so the result returns
				// without a final delay.
				if(hasJobs())
				{
					try
					{
						waiting();
					}
					catch (InterruptedException e) {
						throw new RuntimeException("Thread has been interrupted") ;
					}

				}
			
		}
		return eventMap;

	}
	
	
	
	/**
	 * Repeats the failure checks of isErrorOccured, then returns true only for success. States
	 * such as running or starting return false, which keeps the id pending.
	 */
	private boolean isEventSuccessDone(BatchSessionResponse batch) throws LivyCommonException{
		switch (batch.getState()) {
		case shutting_down:
			debug(batch.getId());
			throw new LivyCommonException("Session state is shutting_down. please try again. Log: "+batch.getLogStr());
		
		case error:
			debug(batch.getId());
			throw new LivyCommonException("Session is error. please try again.  Log: "+batch.getLogStr());
			
		case dead:
			debug(batch.getId());
			throw new LivyCommonException("Session state is dead. please try again. Log: "+batch.getLogStr());
			
		case success:
			return true;
		default:
			return false;
		}
	}
	private boolean isErrorOccured(BatchSessionResponse batch) throws LivyCommonException {
		switch (batch.getState()) {
		case shutting_down:
			debug(batch.getId());
			throw new LivyCommonException("Session state is shutting_down. please try again. Log: "+batch.getLogStr());
		case error:
			debug(batch.getId());
			throw new LivyCommonException("Session is error. please try again.  Log: "+batch.getLogStr());
		
		case dead:
			debug(batch.getId());
			throw new LivyCommonException("Session state is dead. please try again. Log: "+batch.getLogStr());
			
		default:
			return false;
		}
		
	}
	
	private void waiting() throws InterruptedException  {
		Thread.sleep(interval);
		
	}
	
	private void updateJobs() {
			// Update the event list
		doingList.removeAll(doneList);
		doneList.clear();
	}
	
	private boolean hasJobs() {
		
		if(doingList != null && doingList.size()> 0) 
		{
			return true;
		}
		return false;
	}
	private List<String> getJobs() {
		return doingList;
	}
	
	/**
	 * Only when debug logging is on, fetches the batch log and logs it. A failure while fetching
	 * is logged rather than thrown, so the original state error still surfaces.
	 */
	public void debug(int batchId)  {
		if(LogUtil.isDebugEnabled()){
			try {
				LogUtil.log("200012",new String[]{LivyUtils.getBatchLog(param, batchId)});
			} catch (Exception e) {
				LogUtil.log("500001",new String[]{e.toString()});	
			} 
		}

	}

}
