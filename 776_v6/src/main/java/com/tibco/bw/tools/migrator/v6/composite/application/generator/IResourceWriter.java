/*
 * Declares a writer that takes a migration context, a location string and an EMF model object to
 * write.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

import org.eclipse.emf.ecore.EObject;

public interface IResourceWriter {

	public void write(IBw6MigrationContext context, String resourseLocation, EObject bw6Model);

}
