/*
 * Drives BWUnitTestsManager directly: counting assertion reports by status, registering mocks and
 * what initialize clears.
 */
package com.tibco.bw.core.runtime.bw.test.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCaseResult;

import org.junit.jupiter.api.Test;

/** What the engine is told, in test mode, by the unit tests' manager: the reports it counts and the activities it mocks. */
class BWUnitTestsManagerTest {

    @Test
    void onlyAFailedStatusCountsAsAFailedAssertion() {
        BWUnitTestsManager manager = new BWUnitTestsManager();
        // Starts a test case with empty results.
        manager.initialize();
        // Arguments are an identifier, the process, the activity, the status and a message; only
        // the first report carries a message.
        manager.collectAssertionReport("1", "Main", "Log", "failed", "no order");
        manager.collectAssertionReport("1", "Main", "Parse", "passed", null);
        manager.collectAssertionReport("1", "Main", "End", "unknown", null);

        BWTestCaseResult result = manager.getTestResult();
        // Only "failed" counts as a failure: "passed" and "unknown" both count as passed, which
        // gives 1 failed and 2 passed out of 3 reports.
        assertEquals(1, result.getAssertionsFailed());
        assertEquals(2, result.getAssertionsPassed());
        assertEquals(3, result.getAssertionResults().size());
        // Results keep the order in which the reports came.
        assertEquals("no order", result.getAssertionResults().get(0).getMessage());

        manager.initialize();
        // A second initialize drops the results of the last test case.
        assertEquals(0, manager.getTestResult().getAssertionResults().size());
    }

    @Test
    void anActivityWithAMockIsMockedEvenWithNoOutput() {
        BWUnitTestsManager manager = new BWUnitTestsManager();
        // A null output still registers the activity as mocked.
        manager.addMockOutPut("process:Log", null);
        assertTrue(manager.isMockActivity("process:Log"));
        assertNull(manager.getMockOutputData("process:Log"));
        assertFalse(manager.isMockActivity("process:Parse"));
        // Being mocked does not make an activity an assertion.
        assertFalse(manager.isAssertion("process:Log"));
    }

    @Test
    void aNewTestCaseForgetsTheMocksOfTheLastOne() {
        BWUnitTestsManager manager = new BWUnitTestsManager();
        manager.initialize();
        manager.addMockOutPut("process:Log", "<old/>");
        // initialize also clears the mocks.
        manager.initialize();
        assertFalse(manager.isMockActivity("process:Log"));
    }
}
