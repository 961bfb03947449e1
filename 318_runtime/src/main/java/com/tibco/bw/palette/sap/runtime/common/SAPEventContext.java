/*
 * Event context that carries one SAP call's response or ABAP exception between threads. It also
 * holds the CPIC conversation, job, reply-for and activity name strings. Two latches with a count
 * of one coordinate the threads. waitForResponse blocks until release counts down semaphore, and
 * waitReply blocks with a timeout until confirm or finishReply counts down doneSignal. Each latch
 * opens once and cannot be reset, so any later wait on it returns at once.
 */
package com.tibco.bw.palette.sap.runtime.common;

import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoResponse;
import com.tibco.bw.runtime.EventContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SAPEventContext<N> extends EventContext<N> {

	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so it is null after Java deserialization; release checks for that before counting
	 * down.
	 */
	private transient CountDownLatch semaphore = new CountDownLatch(1);
	
    private JCoResponse response = null;
    /**
     * Volatile, so reads from another thread see the latest write.
     */
    private volatile AbapException abapEx = null;
	private volatile boolean bComplete = false;
	private String cpicConvId = null;
	private String jobId = null;
	private String replyFor = null;
	private String activityName = null;
	private transient CountDownLatch doneSignal = new CountDownLatch(1);

	public AbapException getAbapEx() {
		return abapEx;
	}
	
	public CountDownLatch getDoneSignal() {
		return doneSignal;
	}

	public void setAbapEx(AbapException abapEx) {
		this.abapEx = abapEx;
	}
	
	public void setCompleted(boolean b) {
		this.bComplete = b;
	}
	
	public boolean isCompleted() {
		return this.bComplete;
	}
	
	public void setResponse(JCoResponse response) {
		this.response = response;
	}
	
	public JCoResponse getResponse() {
		return response;
	}
	
	/**
	 * Blocks until release is called. On interruption it returns without a response and restores
	 * the thread's interrupt flag.
	 */
	public void waitForResponse() {
		try 
		{
			semaphore.await();
		} 
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}    
	}
	
	/**
	 * Clears the completion flag before opening the latch, so a waiter released here sees
	 * isCompleted as false.
	 */
	public void release() {
		if (bComplete) {
			bComplete = false;
		}
		if (semaphore != null) {
			semaphore.countDown();
		}
	}
	
	/**
	 * Same effect as finishReply: the first count down opens doneSignal for waitReply, and later
	 * calls change nothing.
	 */
	public void confirm() {
		doneSignal.countDown();
	}
	
	public String getCpicConvId() {
		return cpicConvId;
	}
	
	public void setCpicConvId(String cpicConvId) {
		this.cpicConvId = cpicConvId;
	}
	
	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	public String getReplyFor() {
		return replyFor;
	}
	
	public void setReplyFor(String replyFor) {
		this.replyFor = replyFor;
	}
	
	public String getActivityName() {
		return activityName;
	}
	
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * Wait for the reply until the timeout elapses
	 * @param timeout timeout in milliseconds
	 * @return true if reply is received, false on timeout or interruption
	 */
	public boolean waitReply(long timeout) {
		boolean bSuccess = false;
		try 
		{
			//wait for reply and its time out
			bSuccess = doneSignal.await(timeout, TimeUnit.MILLISECONDS); 
		} 
		catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		return bSuccess;	
	}
	
	/**
	 * Release whoever is waiting for the reply
	 */
	public void finishReply() {
	     doneSignal.countDown();
	}
	
}
