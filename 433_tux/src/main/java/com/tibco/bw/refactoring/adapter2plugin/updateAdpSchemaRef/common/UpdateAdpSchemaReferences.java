package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;

import org.eclipse.core.resources.IProject;

/**
 * A palette's update of one process after its adapter activities became plug-in activities: it
 * points the process's variables and activities at the plug-in's schemas that the project's
 * migrateSchema.json names in place of the adapter's.
 */
public interface UpdateAdpSchemaReferences {

	void performUpdate(IProject project, org.eclipse.bpel.model.Process process, LoggerWidget logger);
}
