/*
 * Counts a budget down in whole seconds from construction; getNowTimeout turns negative once
 * elapsed time exceeds timeout.
 */
package com.tibco.bw.palette.netsuite.runtime.axis14;

public class TimerCounter {

	private long startTime;
	private int timeout;
	public TimerCounter(int timeout){
		this.startTime = System.currentTimeMillis();
		this.timeout = timeout;
	}
	
	private int getSpendTime(){
		long now = System.currentTimeMillis();
		long span = (now - startTime)/1000;
		return (int)span;
	}
	


	public int getNowTimeout(){
		return timeout - getSpendTime();
	}
	


}
