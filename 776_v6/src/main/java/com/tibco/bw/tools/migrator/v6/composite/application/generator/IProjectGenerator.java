/*
 * Declares a generator that takes a migration context and a project name and returns an IProject.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

import org.eclipse.core.resources.IProject;

public interface IProjectGenerator {

	public IProject generate(IBw6MigrationContext context,String bw6ProjectName);

}
