package com.tibco.bw.core.runtime.bw.test.core.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of one test case run: how many assertions passed and failed, and each assertion's
 * report in the order the engine gave them.
 */
public class BWTestCaseResult {

	private int assertionPassed;
	private int assertionFailed;
	private final List<AssertionResult> assertionResults = new ArrayList<AssertionResult>();

	public void incrementAssertionPassed() {
		assertionPassed++;
	}

	public void incrementAssertionFailed() {
		assertionFailed++;
	}

	public List<AssertionResult> getAssertionResults() {
		return assertionResults;
	}

	/** One assertion's report: the process instance, the activity, its status and message. */
	public static class AssertionResult {

		private final String instanceId;
		private final String activityName;
		private final String assertionStatus;
		private final String message;

		public AssertionResult(String instanceId, String activityName, String assertionStatus, String message) {
			this.instanceId = instanceId;
			this.activityName = activityName;
			this.assertionStatus = assertionStatus;
			this.message = message;
		}
	}
}
