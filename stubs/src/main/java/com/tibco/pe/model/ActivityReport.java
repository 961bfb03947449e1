// Stand-in for the older engine's report of one activity of a process: its name, type and configuration.
package com.tibco.pe.model;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.schema.SmParticleTerm;

public class ActivityReport {

	private final ProcessReport parentReport;

	private final String name;

	private final String type;

	private final DataModel activity;

	private SmParticleTerm outputType;

	private SmParticleTerm inputType;

	private ProcessReport groupReport;

	/** Its definition in the process file; null for a report made without one. */
	ActivityDefinition definition;

	public ActivityReport(ProcessReport parentReport, String name, String type, DataModel activity) {
		this.parentReport = parentReport;
		this.name = name;
		this.type = type;
		this.activity = activity;
		if (parentReport != null) {
			parentReport.activities.put(name, this);
		}
	}

	/** The activity's output, as its process's later activities see it. */
	public void setActivityOutputType(SmParticleTerm outputType) {
		this.outputType = outputType;
	}

	public SmParticleTerm getActivityOutputType() {
		return outputType;
	}

	/** The activity's input, as the engine's plug-in gives it. */
	public void setActivityInputType(SmParticleTerm inputType) {
		this.inputType = inputType;
	}

	/**
	 * The activity's input; where the report was made without it, the element that its input mapping fills (the root that
	 * its pd:inputBindings name), of a type that the engine's plug-in would resolve and that is not known here; null for an
	 * activity that maps no input.
	 */
	public SmParticleTerm getActivityInputType() {
		com.tibco.xml.xdata.bind.Binding root = inputType != null || definition == null || !definition.getInputBinds().hasChildren() ? null
				: definition.getInputBinds().getChild(0);
		if (root instanceof com.tibco.xml.xdata.bind.ElementBinding) {
			com.tibco.xml.schema.build.MutableSchema schema = new com.tibco.xml.schema.build.MutableSchema();
			schema.setNamespace(root.getName().getNamespaceURI());
			inputType = com.tibco.xml.schema.build.MutableSupport.createElement(schema, root.getName().getLocalName(), null);
		}
		return inputType;
	}

	/** The type of the error that the activity raises (a generate-error's fault): resolving it needs the engine's schema
	 * loading, which is not here, so null. */
	public SmParticleTerm getActivityErrorOutputType() {
		return null;
	}

	/** For a group, the report of its body (its activities and transitions); null for an activity. */
	public synchronized ProcessReport getGroupReport() {
		ProcessModel group = groupReport != null || definition == null ? null : definition.groupModel();
		if (group != null) {
			groupReport = new ProcessReport(group, null, parentReport == null ? null : parentReport.getRepoAgent());
			groupReport.parentReport = parentReport;
		}
		return groupReport;
	}

	public ProcessReport getParentReport() {
		return parentReport;
	}

	public ActivityDefinition getActivityDefinition() {
		return definition;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public DataModel getActivity() {
		return activity;
	}

	/** Whether the engine found the activity's configuration wrong; the engine's checks are not here, so it finds nothing. */
	public boolean hasErrors() {
		return false;
	}

	/** Adds the errors of the activity's configuration that the engine found (none: its checks are not here). */
	public void getConfigErrors(java.util.List<com.tibco.pe.plugin.ConfigError> errors) {
	}
}
