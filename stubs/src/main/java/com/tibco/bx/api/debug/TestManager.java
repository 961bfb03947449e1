// Stand-in for the process engine's unit-test hook (the engine is not rebuilt): what the engine asks the
// registered test manager about test points, assertions and mocked activities.
package com.tibco.bx.api.debug;

import com.tibco.expr.core.Expression;

public interface TestManager {

	boolean isTestEnabled();

	boolean isTestPoint(String key);

	Expression getTestPointEvaluator(String key);

	boolean isAssertPoint(String key);

	boolean getAssertion(String key);

	boolean isAssertion(String key);

	Expression getAssertionEvaluator(String key);

	boolean isMockActivity(String key);

	void collectAssertionReport(String instanceId, String processName, String activityName, String assertionStatus,
			String message);
}
