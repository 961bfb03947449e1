// Stand-in for the process engine's monitor API (the engine is not rebuilt): a listener that tells the engine which
// events it wants.
package com.tibco.bx.api.monitor;

import java.util.Collection;

public interface BxFilteredEventListener extends BxEventListener {

	/** The optional events, delivered only where isEventEnabled says so. */
	enum EventType {
		PROCESS_SCHEDULING, EVENT_SCHEDULING, PAGING, PROCESS_RECOVERED
	}

	boolean filterByXpdlId();

	boolean filterByTaskType();

	Collection<BxTaskState> filterByTaskState();

	boolean filterLinkByNextTaskXpdlId();

	boolean filterLinkByPriorStep();

	boolean filterLinkByEvalNotScheduled();

	BxLinkState filterLinkByState();

	boolean isEventEnabled(EventType eventType);
}
