package com.tibco.bw.core.runtime.bw.test.core;

import com.tibco.bw.core.runtime.bw.test.core.dto.BWProcessCoverage;
import com.tibco.bw.core.runtime.bw.test.core.dto.CurrentProcess;
import com.tibco.bw.runtime.AuditEvent;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.runtime.event.TransitionAuditEvent;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * This class represents the event listener called by the engine
 * when auditable events occur. This is used to capture process events related
 * to processes under the test to check their success completion and the 
 * statistics of process alternative paths covered by a testcase.
 */
public class BWUnitTestsEventListener implements EventHandler {
	
	/**
	 * This is read once at class load, so changing the property later has no effect.
	 */
	private static final String TEST_MODE = System.getProperty("engine.test.mode");
	
    @Override
    public void handleEvent(Event event) {
    	// Only the exact string "true" enables event processing.
    	if(!"true".equals(TEST_MODE)) {
    		// Engine runs on production mode. Event processing makes no sense.
    		return;
    	}
    	AuditEvent auditEvent = (AuditEvent)event.getProperty("eventData");
    	if (auditEvent instanceof ProcessAuditEvent) {
			ProcessAuditEvent pevent = (ProcessAuditEvent)auditEvent;
			State state = pevent.getProcessInstanceState(); 
			// Only COMPLETED or FAULTED events of the process under test release the runner.
			// Events from other processes are ignored so the wait does not end early.
			if (state == State.FAULTED) {
				if(CurrentProcess.INSTANCE.isCurrentProcess(pevent.getModuleName(), pevent.getProcessName())) {
					// The failure is counted before countDown, so the runner sees it once await
					// returns.
					BWUnitTestsHelper.getUTManager().getTestResult().incrementProcessFailures();
					CurrentProcess.INSTANCE.getLatch().countDown();
				}
			} else if (state == State.COMPLETED) {
				if(CurrentProcess.INSTANCE.isCurrentProcess(pevent.getModuleName(), pevent.getProcessName())) {
					CurrentProcess.INSTANCE.getLatch().countDown();
				}
			}
		} else if (auditEvent instanceof ActivityAuditEvent) {
			ActivityAuditEvent aevent = (ActivityAuditEvent)auditEvent;
			// Coverage is recorded for every process, not only the one under test.
			BWProcessCoverage.BWProcess process = new BWProcessCoverage.BWProcess(aevent.getModuleName(), aevent.getProcessName());
			BWProcessCoverage.INSTANCE.addActivity(process, aevent.getActivityName());
		} else if (auditEvent instanceof TransitionAuditEvent) {
			TransitionAuditEvent tevent = (TransitionAuditEvent)auditEvent;
			BWProcessCoverage.BWProcess process = new BWProcessCoverage.BWProcess(tevent.getModuleName(), tevent.getProcessName());
			BWProcessCoverage.INSTANCE.addTransition(process, tevent.getTransitionName());
		}
    }

}
