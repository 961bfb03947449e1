/*
 * Axis2 thread factory that passes every submitted task straight to the ThreadPool given at
 * construction, with no wrapping or error handling.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import com.tibco.bw.sharedresource.threadpool.runtime.ThreadPool;

import org.apache.axis2.util.threadpool.ThreadFactory;

public class SOAPThreadFactory implements ThreadFactory {
	
	private ThreadPool threadPool;
	
	public SOAPThreadFactory(ThreadPool tp) {
		this.threadPool = tp;
	}
	
	@Override
	public void execute(Runnable runnable) {
		this.threadPool.execute(runnable);
	}
}
