/*
 * Defines a variant of the dispatch-and-reply contract that also receives the BPEL process, a
 * dispatcher input variable name, the parent process report and a port name, and returns nothing.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

public interface IRestDispatchAndReplyActivityConverter2 
{
	public void convert(IBw6MigrationContext context, org.eclipse.bpel.model.Process process, String dispatcherInputVarName, String dispatchVariableName, String replyMapperVarName, String replyServiceName, ProcessReport parentProcessReport, ActivityReport ar, String portName);
}
