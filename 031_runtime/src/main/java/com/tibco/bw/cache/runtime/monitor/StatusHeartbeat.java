/*
 * Prints a named status line to standard output after each sleep, taking the text from a
 * StatusCallback, until the thread is interrupted.
 */
package com.tibco.bw.cache.runtime.monitor;

public class StatusHeartbeat implements Runnable {

	private final int intervalMillis;
	
	private final StatusCallback callback;
	
	private final String name;
	
	public StatusHeartbeat(String name, int intervalSeconds, StatusCallback callback) {
		this.name = name;
		// The seconds are converted for Thread.sleep, so 5 becomes 5000 milliseconds.
		this.intervalMillis = intervalSeconds*1000;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			while(Thread.currentThread().isAlive()) {
				Thread.sleep(intervalMillis);
				System.out.println(name+": "+callback.getStatus());
			}
		} catch (InterruptedException e) {
			//	Done
		}
	}
	
}
