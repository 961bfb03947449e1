/*
 * Defines a contract that turns one 5.x activity report into a BPEL activity, given the migration
 * context.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Activity;

public interface ICallProcessActivityConverter 
{
	public Activity convert(IBw6MigrationContext context, ActivityReport activityReport);
}
