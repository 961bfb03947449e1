package com.tibco.bw.core.runtime.bw.test.core.dto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The result of a test case: how many runs of its process failed, how many assertions passed and
 * failed, and each assertion's report. The engine's threads report to it while the process runs.
 */
public class BWTestCaseResult {

	private final AtomicInteger processFailures = new AtomicInteger();
	private final AtomicInteger assertionsPassed = new AtomicInteger();
	private final AtomicInteger assertionsFailed = new AtomicInteger();
	private final List<AssertionResult> assertionResults = new CopyOnWriteArrayList<AssertionResult>();

	public void incrementProcessFailures() {
		processFailures.incrementAndGet();
	}

	public void incrementAssertionPassed() {
		assertionsPassed.incrementAndGet();
	}

	public void incrementAssertionFailed() {
		assertionsFailed.incrementAndGet();
	}

	public int getProcessFailures() {
		return processFailures.get();
	}

	public int getAssertionsPassed() {
		return assertionsPassed.get();
	}

	public int getAssertionsFailed() {
		return assertionsFailed.get();
	}

	public List<AssertionResult> getAssertionResults() {
		return assertionResults;
	}

	/** One assertion's report: the process instance, the activity, the status ("passed", "failed") and its message. */
	public static class AssertionResult {
		private final String instanceId;
		private final String activityName;
		private final String status;
		private final String message;

		public AssertionResult(String instanceId, String activityName, String status, String message) {
			this.instanceId = instanceId;
			this.activityName = activityName;
			this.status = status;
			this.message = message;
		}

		public String getInstanceId() {
			return instanceId;
		}

		public String getActivityName() {
			return activityName;
		}

		public String getStatus() {
			return status;
		}

		public String getMessage() {
			return message;
		}
	}
}
