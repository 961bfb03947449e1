// Stand-in for the older plug-ins' busy-wait work: what runs while the designer shows its wait box.
package com.tibco.plugin.ui;

public interface BusyWaitWorker {

	Object doWork(BusyWaitRunner runner);
}
