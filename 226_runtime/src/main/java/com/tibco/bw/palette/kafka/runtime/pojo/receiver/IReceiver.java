/*
 * Lifecycle contract for a receiver run as a Runnable: activate, deactivate, pause, resume and
 * release.
 */
package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

public interface IReceiver extends Runnable{
	
	public void activate();
	
	public void deactivate();
	
	public void startReceiving();
	
	public void stopReceiving();
	
	public void release();
	
}
