/*
 * Holds data for one request: its execution time (-1 until set), a retry flag and exception text.
 */
package com.tibco.bw.palette.facebook.runtime.api;

public class metrics {
	
	public long req_exec_time = -1;
	
	boolean isRetryRequest = false;
	
	String exceptionText;
	
}
