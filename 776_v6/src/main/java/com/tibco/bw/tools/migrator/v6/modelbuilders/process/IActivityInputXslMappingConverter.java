/*
 * Declares a single-method contract that takes a 5.x activity report, its target BPEL activity,
 * the signature change info, the 6.x type signature and a node name, and returns the activity's
 * input mapping as a string.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.bpel.model.Activity;

public interface IActivityInputXslMappingConverter 
{
	public String convert(IBw6MigrationContext context, ProcessReport processReport, ActivityReport fromActivityReport, Activity toActivity, IBw5xActivityTypeSignatureChangeInfo changeInfo, IBw6ActivityTypeSignature typeSignature, String nodeName);
}
