/*
 * Lifecycle fault for DynamoDB activities that only forwards its message text to
 * ActivityLifecycleFault, adding no state or behaviour.
 */
package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class DynamoDBActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 6098514979064369160L;

	public DynamoDBActivityLifecycleFault(String message) {
		super(message);
	}
}
