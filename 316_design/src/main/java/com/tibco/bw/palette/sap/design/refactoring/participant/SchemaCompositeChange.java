/*
 * Performs a refactoring step that replaces the project's Schemas/.SAP/SAPSchema.xsd with the copy
 * bundled at /schema/SAPSchema.xsd on the classpath, then schedules a background job that
 * refreshes that one file. If the Schemas folder or the existing schema file is absent, nothing is
 * written.
 */
package com.tibco.bw.palette.sap.design.refactoring.participant;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.NullChange;

public class SchemaCompositeChange extends CompositeChange {

	IProject project;
	/**
	 * Assigned during perform and later read by the scheduled refresh job through the outer
	 * instance.
	 */
	IFile schemaFile;

	public SchemaCompositeChange(IProject project) {
		super("Upgrade SAP Schema");
		this.project = project;
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		NullChange nullChange = new NullChange();
		try {
			pm.beginTask(this.getName(), 1);
			IFolder schemaFolder = this.project.getFolder("Schemas");
			IFolder sapSchemaFolder = null;
			if (schemaFolder.exists()) {
				sapSchemaFolder = schemaFolder.getFolder(".SAP");
				schemaFile = sapSchemaFolder.getFile("SAPSchema.xsd");
				if (schemaFile.exists()) {
					Class<? extends SchemaCompositeChange> clss = this.getClass();
					// The old file must go first, since create with force false fails when the
					// file already exists.
					schemaFile.delete(false, null);
					InputStream sapSchemaInputStream = clss.getResourceAsStream("/schema/SAPSchema.xsd");
					try {
						schemaFile.create(sapSchemaInputStream, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
						throw e;
					}
					Job job = new Job("Update SAP Schema File") {
						@Override
						protected IStatus run(IProgressMonitor monitor) {
							try {
								// DEPTH_ZERO refreshes only this file, not its folder.
								SchemaCompositeChange.this.schemaFile.refreshLocal(IResource.DEPTH_ZERO, null);
							} catch (CoreException e) {
								e.printStackTrace();
							}
							return Status.OK_STATUS;
						}
					};
					job.schedule();
				}
			}
		} finally {
			// Runs even when delete or create throws.
			pm.done();
		}
		// Returned as the undo change, so undoing does nothing.
		return nullChange;

	}

}
