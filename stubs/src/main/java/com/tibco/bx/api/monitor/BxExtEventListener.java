// Stand-in for the process engine's monitor API (the engine is not rebuilt): the listener's scheduling, paging,
// recovery and starter events.
package com.tibco.bx.api.monitor;

import com.tibco.bx.api.services.BxExtExecServiceAgent;

public interface BxExtEventListener extends BxEventListener {

	void processInstanceScheduled(BxProcessInfo info);

	void processInstancePagedOut(BxProcessInfo info);

	void processInstancePagedIn(BxProcessInfo info);

	void processInstanceRecovered(BxProcessInfo info);

	void eventScheduled(BxTaskInfo info);

	void eventExecuting(BxTaskInfo info);

	void starterStateChange(BxStarterInfo info, BxExtExecServiceAgent.StarterState state, boolean isManager);
}
