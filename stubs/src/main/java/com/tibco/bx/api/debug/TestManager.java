// Stand-in for the process engine's API (com.tibco.bx.api.debug), which is not here: only what the project calls.
package com.tibco.bx.api.debug;

import com.tibco.expr.core.Expression;

/** What the engine asks, in test mode, at each activity that it runs: keys are "process URI:activity id". */
public interface TestManager {
    boolean isTestPoint(String key);

    Expression getTestPointEvaluator(String key);

    boolean isAssertPoint(String key);

    boolean getAssertion(String key);

    boolean isAssertion(String key);

    Expression getAssertionEvaluator(String key);

    boolean isTestEnabled();

    void collectAssertionReport(String instanceId, String processName, String activityName, String assertionStatus,
            String message);

    boolean isMockActivity(String key);
}
