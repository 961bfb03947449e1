/*
 * Monitor variant whose run does the same single match-then-notify pass as its parent.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public class FAFileMonitor4Timer extends FAFileMonitor4Single {
	
	public FAFileMonitor4Timer(String threadname, boolean eligibleForLoadBalance) {
		super(threadname, eligibleForLoadBalance);
	}
	
	@Override
	public void onRun() {
		this.watchFile(this.matchFiles());
	} // onRun
}
