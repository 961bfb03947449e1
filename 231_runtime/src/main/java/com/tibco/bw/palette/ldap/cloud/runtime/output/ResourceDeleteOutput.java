/*
 * Produces an ActivityOutput holding a single Result element whose text is "true" or "false",
 * taken from the status given at construction. The parent's createXmlOutput runs first so that
 * factory and activityOutput exist.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.output;

import com.tibco.bw.runtime.ActivityContext;

public class ResourceDeleteOutput<N> extends ActivityOutputHelper<N> {

	private boolean resultStatus;
	public ResourceDeleteOutput(ActivityContext<N> activityContext, boolean status) {
		super(activityContext, status);
		resultStatus = status;
	}

	@Override
	public void createXmlOutput() {
		super.createXmlOutput();
        N Result = factory.createElement("", "Result", "");
        N resultstatus;
        if (resultStatus == true) {
        	resultstatus = factory.createText("true");
        }
        else {
        	resultstatus = factory.createText("false");
        }
        model.appendChild(Result, resultstatus);
        model.appendChild(activityOutput, Result);
	}
}
