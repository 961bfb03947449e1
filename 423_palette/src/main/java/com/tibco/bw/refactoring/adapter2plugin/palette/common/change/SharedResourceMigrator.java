package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;

import org.eclipse.core.resources.IProject;

/**
 * A palette's migrator of its adapter shared resource: it writes the plug-in's shared resource
 * into the project from the adapter's configuration and the project's adapter2plugin.json.
 */
public interface SharedResourceMigrator {

	void writeResource(IProject project, ILogger logger);
}
