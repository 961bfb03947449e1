/*
 * Tracks one module and process name pair, together with a one-count latch, through the static
 * INSTANCE.
 */
package com.tibco.bw.core.runtime.bw.test.core.dto;

import java.util.concurrent.CountDownLatch;

public class CurrentProcess {
	public static CurrentProcess INSTANCE = new CurrentProcess();
	
	private String moduleName;
	private String processName;
	private CountDownLatch latch;
	
	private CurrentProcess() {
		
	}
	
	public void reset(String moduleName, String processName) {
		// reset swaps in a fresh INSTANCE and fills that one, leaving the receiver's own fields
		// unchanged, so callers must read INSTANCE again afterwards.
		INSTANCE = new CurrentProcess();
		this.INSTANCE.moduleName = moduleName;
		this.INSTANCE.processName = processName;
		this.INSTANCE.latch = new CountDownLatch(1);
	}
	
	
	public boolean isCurrentProcess(String moduleName, String processName) {
		// A null argument always yields false, even if the stored name is also null.
		if (moduleName != null && processName != null &&
				moduleName.equals(this.moduleName) && processName.equals(this.processName)) {
			return true;
    	}
		return false;
	}
	
	public CountDownLatch getLatch() {
		return latch;
	}

}
