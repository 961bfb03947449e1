/*
 * Defines a single-method contract that takes activity and variable names, a reply service name
 * and an activity report, and returns nothing.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;

public interface IRestDispatchAndReplyActivityConverter 
{
	public void convert(IBw6MigrationContext context, String activityName, String dispatchVariableName, String replyMapperVarName, String replyServiceName, ActivityReport ar);
}
