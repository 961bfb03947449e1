// Stand-in for the older engine's context of a process starter: it starts a process for each new event (the engine is not here).
package com.tibco.pe.plugin;

import com.tibco.xml.datamodel.XiNode;

public interface EventSourceContext {

	void newEvent(XiNode data, EventContext eventContext);
}
