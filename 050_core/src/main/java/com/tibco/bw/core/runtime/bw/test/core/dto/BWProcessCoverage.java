package com.tibco.bw.core.runtime.bw.test.core.dto;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The activities and transitions of each process that the test cases' runs went through, as the
 * engine's audit events tell them.
 */
public class BWProcessCoverage {

	public static final BWProcessCoverage INSTANCE = new BWProcessCoverage();

	private final Map<BWProcess, Set<String>> activities = new ConcurrentHashMap<BWProcess, Set<String>>();
	private final Map<BWProcess, Set<String>> transitions = new ConcurrentHashMap<BWProcess, Set<String>>();

	private BWProcessCoverage() {
	}

	public void addActivity(BWProcess process, String activityName) {
		activities.computeIfAbsent(process, p -> ConcurrentHashMap.newKeySet()).add(activityName);
	}

	public void addTransition(BWProcess process, String transitionName) {
		transitions.computeIfAbsent(process, p -> ConcurrentHashMap.newKeySet()).add(transitionName);
	}

	/** The activities of the process that ran, none if it did not run. */
	public Set<String> getActivities(BWProcess process) {
		return activities.getOrDefault(process, Set.of());
	}

	/** The transitions of the process that were taken, none if it did not run. */
	public Set<String> getTransitions(BWProcess process) {
		return transitions.getOrDefault(process, Set.of());
	}

	/** A process, known by its module's name and its own. */
	public static class BWProcess {
		private final String moduleName;
		private final String processName;

		public BWProcess(String moduleName, String processName) {
			this.moduleName = moduleName;
			this.processName = processName;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof BWProcess && Objects.equals(moduleName, ((BWProcess) other).moduleName)
					&& Objects.equals(processName, ((BWProcess) other).processName);
		}

		@Override
		public int hashCode() {
			return Objects.hash(moduleName, processName);
		}
	}
}
