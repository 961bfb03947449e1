// Stand-in for the older plug-ins' busy-wait runner: runs a worker while the designer would show a wait box (none here).
package com.tibco.plugin.ui;

public class BusyWaitRunner {

	/** Runs the worker and answers its result. */
	public Object run(BusyWaitWorker worker) {
		return worker.doWork(this);
	}
}
