// Stand-in for the older engine's process starter base: configured, then init hands it the context it reports events to (the engine is not here).
package com.tibco.pe.plugin;

import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.datamodel.XiNode;

public abstract class EventSource {

	protected XiNode configParms;

	protected RepoAgent repoAgent;

	protected EventSourceContext context;

	public void setConfigParms(XiNode configParms, RepoAgent repoAgent) throws ActivityException {
		this.configParms = configParms;
		this.repoAgent = repoAgent;
	}

	public void init(EventSourceContext context) throws ActivityException {
		this.context = context;
	}
}
