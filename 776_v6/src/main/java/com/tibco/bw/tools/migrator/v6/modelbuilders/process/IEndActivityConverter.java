/*
 * Defines a contract that turns a 5.x activity report into a BPEL activity. One overload receives
 * the Flow that holds the process activities. The other receives a WSDL port type and operation
 * instead.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public interface IEndActivityConverter 
{
	public Activity convert(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport, Flow activityHolder);
	public Activity convert(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport, PortType portType, Operation operation);
}
