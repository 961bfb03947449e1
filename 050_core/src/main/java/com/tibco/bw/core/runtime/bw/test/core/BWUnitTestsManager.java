package com.tibco.bw.core.runtime.bw.test.core;

import com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCaseResult;
import com.tibco.bx.api.debug.TestManager;
import com.tibco.expr.core.Expression;

import java.util.HashMap;
import java.util.Map;

/**
 * It is the class in charge of managing assertions and test results
 * related to the testcases executed by the BW unit tests framework
 * @see com.tibco.bw.core.runtime.bw.test.core.BWUnitTestsHelper
 */
public class BWUnitTestsManager implements TestManager {
	
	/**
	 * Represents the assertions of the current test case
	 */
	private Map<String, Expression> assertions = new HashMap<String, Expression>();
	/**
	 * Result object for the current test case 
	 */
    private BWTestCaseResult testcaseResult;
    
    /**
     * Keyed by "<process URI>:<EMF id>". An entry with a null value still counts as a mock.
     */
    private Map<String, Object> resolvedOutput = new HashMap<String, Object>();
    /**
     * Keyed by variable name only, not by activity.
     */
    private Map<String, Object> messagePartContent = new HashMap<String, Object>();

    /**
	 * Clears the assertions and creates a new result for a new testcase
	 */
    public void initialize(){
    	// The assertions, mock outputs, part contents and the result are reset.
    	assertions.clear();      
    	resolvedOutput.clear();
    	messagePartContent.clear();
    	testcaseResult = new BWTestCaseResult();
    }
    
    /**
	 * Gets the result of the current test case
	 * @return the testcase result.
	 * @see com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCaseResult
	 */
    public BWTestCaseResult getTestResult(){
    	return testcaseResult;
    }
    
    /**
     * Adds the assertion defined in the test case to the assertions set to 
     * use during process execution
     * @param name is the name identifying the assertion within the process
     * @param expr is the expression evaluating the assertion
     */
    public void addAssertion(String name, Expression expr){
    	assertions.put(name, expr);
    }
    
    public void addMockOutPut(String name, Object obj) {
    	this.resolvedOutput.put(name, obj);
    }
    
    public void addMessagePartContent(String name, Object obj) {
    	this.messagePartContent.put(name, obj);
    }
    
	/**
	 * Test points and getAssertion are always off. Assertions reach the engine through isAssertion
	 * and getAssertionEvaluator.
	 */
	@Override
	public boolean isTestPoint(String key) {
		return false;
	}

	@Override
	public Expression getTestPointEvaluator(String key) {
		return null;
	}

	@Override
	public boolean isAssertPoint(String key) {
		return false;
	}

	@Override
	public boolean getAssertion(String key) {
		return false;
	}

	@Override
	public boolean isAssertion(String key) {
		return assertions.containsKey(key);
	}

	@Override
	public Expression getAssertionEvaluator(String key) {
		return assertions.get(key);
	}
	
	public Object getMockOutputData(String key){
		return this.resolvedOutput.get(key); 
	}
	
	public Object getMessagePartContent(String key){
		return this.messagePartContent.get(key); 
	}

	@Override
	public boolean isTestEnabled() {
		return true;
	}

	@Override
	public void collectAssertionReport(String instanceId, String processName, String activityName, String assertionStatus,
			String message) {
		// Any status other than "failed" counts as passed. A null status, or a call made before
		// initialize, throws NullPointerException.
		if (assertionStatus.equals("failed")) {
			this.testcaseResult.incrementAssertionFailed();
		} else {
			this.testcaseResult.incrementAssertionPassed();
		}
		BWTestCaseResult.AssertionResult result = new BWTestCaseResult.AssertionResult(instanceId, activityName, assertionStatus, message);
		this.testcaseResult.getAssertionResults().add(result);
	}

	@Override
	public boolean isMockActivity(String key) {
		// This tests key presence, so an activity registered with a null output is still reported
		// as mocked.
		return this.resolvedOutput.containsKey(key);
	}
}
