/*
 * Defines a contract that turns a 5.x activity report, together with its process report, into a
 * BPEL activity.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.bpel.model.Activity;

public interface IThrowActivityConverter 
{
	public Activity convert(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport);
}
