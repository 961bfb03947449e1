/*
 * Refactoring change that adds an AMF component for a BPEL process to the project's module.
 * performChange runs the creation inside a RecordingCommand on the change's editing domain. It
 * takes the module model from BWEModelManager, or loads it from the bundle when none is held. Its
 * undo is a DeleteComponentChange for the same composite and process.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.refactoring.change.CreateComponentChange;
import com.tibco.bw.core.design.resource.refactoring.change.DeleteComponentChange;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.pde.internal.core.project.PDEProject;

public class MigratorCreateComponentChange extends CreateComponentChange  {

	
	/**
	 * Held for the undo change; the component itself goes into the module model found for the
	 * project.
	 */
	protected Composite composite;

	protected org.eclipse.bpel.model.Process process;

	protected IProject project;
	
	/**
	 * 
	 * @param project
	 * @param composite
	 * @param process
	 */
	public MigratorCreateComponentChange(IProject project, Composite composite,
			org.eclipse.bpel.model.Process process) {
		super(composite, process);
		this.composite = composite;
		this.process = process;
		this.project = project;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.Change#performChange(org.eclipse.core
	 * .runtime.IProgressMonitor)
	 */
	public Change performChange(final IProgressMonitor pm) throws CoreException {
		try {
			pm.beginTask(this.getName(), 1);
			TransactionalEditingDomain editingDomain = this.getEditingDomain();
			// With no editing domain nothing is created, yet the undo change is still returned.
			if (editingDomain != null) {
				// doExecute cannot throw a checked exception, so a load failure is parked in this
				// one-slot array and rethrown once the command stack has run the command.
				final CoreException[] failure = new CoreException[1];
				RecordingCommand recordingCommand = new RecordingCommand(
						editingDomain) {
					@Override
					protected void doExecute() {		
						BWEModel bweModel = BWEModelManager.INSTANCE
						.getModel(project);
						// When the manager holds no model for the project, the module model is
						// loaded from BWM_PATH in the bundle. A load failure stops the creation and is
						// rethrown.
						if(bweModel == null)
						{
							IFile bweFile = PDEProject.getBundleRelativeFile(project,
									BWDesignConstant.BWM_PATH);
							bweModel = new BWEModel(bweFile);
							try {
								bweModel.load();
							} catch (CoreException e) {
								failure[0] = e;
								return;
							}
							
						}

						IModule module = bweModel.getModule();						
						BWCompositeHelper.INSTANCE.createAMFComponent(module,
								process);
					}
				};
				editingDomain.getCommandStack().execute(recordingCommand);
				if (failure[0] != null) {
					throw failure[0];
				}
			}
			// The returned change removes the component again when the refactoring is undone.
			return new DeleteComponentChange(composite, process);

		} finally {
			pm.done();
		}

	}

	

}
