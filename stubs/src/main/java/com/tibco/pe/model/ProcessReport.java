// Stand-in for the older engine's process report: the process's repository, its activities and its
// transitions (from its model). Schema scopes and namespace mapping need the engine, which is not
// here: they are null.
package com.tibco.pe.model;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.DataModel;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.HashMap;
import java.util.Map;

public class ProcessReport implements ProcessDefinitionContext {

	private final RepoAgent repoAgent;

	private final String name;

	final Map<String, ActivityReport> activities = new HashMap<String, ActivityReport>();

	private final GroupDefinition groupDefinition = new GroupDefinition();

	public ProcessReport(RepoAgent repoAgent) {
		this(repoAgent, null);
	}

	/** The report of a process of the project: its activities and its transitions. */
	public ProcessReport(ProcessModel model, ClassLoader classLoader, RepoAgent repoAgent) {
		this(repoAgent, model.getName());
		groupDefinition.transitions.addAll(model.transitions());
		for (XiNode a : model.activityNodes()) {
			new ActivityReport(this, a.getAttributeStringValue(ExpandedName.makeName("name")),
					XiChild.getString(a, ProcessModel.pd("type")),
					new DataModel(XiChild.getChild(a, ExpandedName.makeName("config"))));
		}
	}

	/** The report of the process at that project path. */
	public ProcessReport(RepoAgent repoAgent, String name) {
		this.repoAgent = repoAgent;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The report of the process's activity of that name, or null. */
	public ActivityReport getActivity(String activityName) {
		return activities.get(activityName);
	}

	/** The process's body: its transitions. */
	public GroupDefinition getGroupDefinition() {
		return groupDefinition;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	public Object getNamespaceMapper() {
		return null;
	}

	public Object getProcessScopeProvider() {
		return null;
	}

	public Object getProcessScopeWsNsProvider() {
		return null;
	}
}
