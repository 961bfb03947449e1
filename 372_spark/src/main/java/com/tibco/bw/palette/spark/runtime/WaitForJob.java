/*
 * Runs the same polling loop as the batch waiter, exposed as checkSession. On every pass it
 * re-reads each pending batch, stores the newest response per id, drops ids that reached success
 * from the caller's list, and sleeps between passes. Failure states throw LivyCommonException with
 * a fixed message, and no batch log is fetched.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.operation.LivyBatch;
import com.tibco.livy.operation.factory.SparkFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitForJob<N> {

	private long interval = 2000;
	private List<String> doingList;
	private List<String> doneList;
	
	protected LivyConnectionParam param;

	
	public WaitForJob(final long interval, List<String> eventList,LivyConnectionParam param) {
		this.interval = interval;
		this.doingList = eventList;
	    this.doneList= new ArrayList<String>();
		this.param=param;
	}

	/**
	 * Returns an empty map at once when the list is null or empty, or when the thread is already
	 * interrupted.
	 */
	public HashMap<String, BatchSessionResponse> checkSession() throws Exception {
		
		HashMap<String, BatchSessionResponse> eventMap = new HashMap<String, BatchSessionResponse>();
		while ( !Thread.currentThread().isInterrupted() && hasJobs()){
			
				for (String batchid : getJobs()) {
					if( Thread.currentThread().isInterrupted()){
						
						throw new RuntimeException("Thread has been interrupted") ;
					}
			
					LivyBatch livyBatch = SparkFactory.getLivyBatchInstance(param);
		           BatchSessionResponse  batch=livyBatch.getBatch(Integer.valueOf(batchid));
					
		            // Throws LivyCommonException for shutting_down, error or dead; all other
		            // states pass through.
		            if(isErrorOccured(batch))
					{
		            	throw new RuntimeException("Event status is: "+batch.getState() );
					}
				
		            if( isEventSuccessDone(batch))
					{
						doneList.add(batchid);
					}
					eventMap.put(batchid, batch);
				}
				// Finished ids are removed only now, after the iteration ends, to avoid modifying
				// doingList while it is being iterated.
				updateJobs();
				if(hasJobs())
				{
					try
					{
						// An interrupt during the sleep is rethrown as a RuntimeException, which
						// ends the wait.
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
	 * For example, if ids 4 and 5 are in states running and success, this returns false and true,
	 * so only id 5 leaves the pending list after that pass.
	 */
	private boolean isEventSuccessDone(BatchSessionResponse batch) throws LivyCommonException{
		switch (batch.getState()) {
		case shutting_down:
			throw new LivyCommonException("Session state is shutting_down. please try again.");
		
		case error:
			throw new LivyCommonException("Session is error. please try again. ");
			
		case dead:
			throw new LivyCommonException("Session state is dead. please try again.");
			
		case success:
			return true;
		default:
			return false;
		}
	}
	private boolean isErrorOccured(BatchSessionResponse batch) throws LivyCommonException {
		switch (batch.getState()) {
		case shutting_down:
			throw new LivyCommonException("Session state is shutting_down. please try again.");
		case error:
			throw new LivyCommonException("Session is error. please try again. ");
		
		case dead:
			throw new LivyCommonException("Session state is dead. please try again.");
			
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

}
