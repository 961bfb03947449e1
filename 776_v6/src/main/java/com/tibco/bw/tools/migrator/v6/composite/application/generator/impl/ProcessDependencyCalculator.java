package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The order in which the processes of the older project are migrated: each process after the processes that its
 * call process activities call (their processName), else in the order of their paths. A process of a cycle of calls
 * comes when the cycle reaches it again.
 */
public class ProcessDependencyCalculator {

	private static final ExpandedName PROCESS_NAME = ExpandedName.makeName("processName");

	public List<ProcessModel> scanResources() {
		Map<String, ProcessModel> byPath = new LinkedHashMap<String, ProcessModel>();
		for (ProcessModel model : Engine.getModels()) {
			byPath.put(model.getName(), model);
		}
		Set<ProcessModel> ordered = new LinkedHashSet<ProcessModel>();
		Set<ProcessModel> visiting = new LinkedHashSet<ProcessModel>();
		for (ProcessModel model : byPath.values()) {
			visit(model, byPath, visiting, ordered);
		}
		return new ArrayList<ProcessModel>(ordered);
	}

	private void visit(ProcessModel model, Map<String, ProcessModel> byPath, Set<ProcessModel> visiting, Set<ProcessModel> ordered) {
		if (model == null || ordered.contains(model) || !visiting.add(model)) {
			return;
		}
		for (String called : calledProcesses(new ProcessReport(model, null, Engine.getRepoAgent()))) {
			visit(byPath.get(called.startsWith("/") ? called : "/" + called), byPath, visiting, ordered);
		}
		visiting.remove(model);
		ordered.add(model);
	}

	/** The paths of the processes that the activities of the process (or group) call, in its groups too. */
	private List<String> calledProcesses(ProcessReport report) {
		List<String> called = new ArrayList<String>();
		for (String name : report.getActivities()) {
			ActivityReport activity = report.getActivity(name);
			if (activity == null) {
				continue;
			}
			if (activity.getGroupReport() != null) {
				called.addAll(calledProcesses(activity.getGroupReport()));
			} else if (activity.getActivityDefinition() != null && activity.getActivityDefinition().getProperties() != null) {
				String process = XiChild.getString(activity.getActivityDefinition().getProperties(), PROCESS_NAME, null);
				if (process != null && !process.isEmpty()) {
					called.add(process);
				}
			}
		}
		return called;
	}
}
