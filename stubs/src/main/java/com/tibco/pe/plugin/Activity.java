// Stand-in for the older engine's activity base: the engine configures it (setConfigParms), then calls init and eval (the engine is not here).
package com.tibco.pe.plugin;

import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public abstract class Activity {

	protected XiNode configParms;

	protected RepoAgent repoAgent;

	protected ActivityContext context;

	protected EngineContext engine;

	public void setConfigParms(XiNode configParms, RepoAgent repoAgent) throws ActivityException {
		this.configParms = configParms;
		this.repoAgent = repoAgent;
	}

	public XiNode getConfigParms() {
		return configParms;
	}

	public void init(ActivityContext activityContext) throws ActivityException {
	}

	public XiNode eval(ProcessContext processContext, XiNode input) throws ActivityException {
		return null;
	}

	public void destroy() throws Exception {
	}

	public abstract SmElement getInputClass();

	public abstract SmElement getOutputClass();

	public abstract SmElement[] getErrorClasses();

	/** The schema of the activity's configuration: none unless the activity names one. */
	public SmElement getConfigClass() {
		return null;
	}
}
