// Stand-in for the older engine's activity in a process: its configuration parameters.
package com.tibco.pe.plugin;

import com.tibco.xml.datamodel.XiNode;

public class DataModel {

	private final XiNode configParms;

	private ProcessDefinitionContext processDefinitionContext;

	public DataModel(XiNode configParms) {
		this.configParms = configParms;
	}

	/**
	 * The model of an activity of that class (pd:type): an instance of the class when it is a data model that
	 * takes its configuration, else a plain data model.
	 */
	public static DataModel of(String type, XiNode configParms) {
		try {
			Class<?> c = type == null ? null : Class.forName(type);
			if (c != null && DataModel.class.isAssignableFrom(c)) {
				return (DataModel) c.getConstructor(XiNode.class).newInstance(configParms);
			}
		} catch (ReflectiveOperationException | LinkageError e) {
			// another kind of activity: a plain data model
		}
		return new DataModel(configParms);
	}

	/** The process that holds the activity, which the engine hands over when it loads the process. */
	public void setProcessDefinitionContext(ProcessDefinitionContext processDefinitionContext) {
		this.processDefinitionContext = processDefinitionContext;
	}

	/** The process that holds the activity; null for an activity made without one. */
	public ProcessDefinitionContext getProcessDefinitionContext() {
		return processDefinitionContext;
	}

	public XiNode getConfigParms() {
		return configParms;
	}

	/** The activity's input type as the engine resolves it; the engine is not here, so none. */
	public com.tibco.xml.schema.SmParticleTerm getInputTerm() {
		return null;
	}

	/** The activity's output type as the engine resolves it; the engine is not here, so none. */
	public com.tibco.xml.schema.SmParticleTerm getOutputTerm() {
		return null;
	}
}
