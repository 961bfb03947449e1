/*
 * Takes part in deleting a drariRexResource file and removes what that configuration left in the
 * workspace. initialize loads the file's working copy and keeps its NamedResource and
 * configuration, whose UID perform later relies on. The Change returned by createChange then
 * visits every workspace project. It deletes the Schemas/.PS/CI and Schemas/.PS/IB folders named
 * by that UID, and walks the Processes folder to strip matching imports from each process file.
 * Condition and validity checks always pass, so the work happens only in perform.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.impl.ProcessImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;

/**
 * Delete participant for files with the drariRexResource extension. On deletion it removes the
 * configuration's generated schema folders and the process imports that refer to its UID, in every
 * workspace project.
 */
public class DeleteConfigurationResourceHandler extends DeleteParticipant {

	/**
	 * Set in initialize, so it is only meaningful after initialize has accepted a file.
	 */
	private WorkingCopy workingCopy;

	private NamedResource namedResource;

	/**
	 * Its UID names the schema folders to delete and is matched against import namespaces. It is
	 * set only when initialize returns true.
	 */
	private DrariRexConfiguration configuration;

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext ccc) throws OperationCanceledException {

		// Always reports OK, so this participant never blocks or warns about the delete.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// remove generated schemas and process imports that belong to the deleted resource, when
		// the delete is performed
		return new Change() {
			@Override
			public String getName() {
				// Reuses the participant name as this change's label in the refactoring preview.
				return DeleteConfigurationResourceHandler.this.getName();
			}

			@Override
			public void initializeValidationData(IProgressMonitor monitor) {
			}

			@Override
			public RefactoringStatus isValid(IProgressMonitor monitor) throws CoreException,
					OperationCanceledException {
				// Always valid, so perform runs without any staleness check.
				return new RefactoringStatus();
			}

			@Override
			public Change perform(IProgressMonitor monitor) throws CoreException {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IProject[] projects = root.getProjects();
				IFolder folder;
				for (IProject project : projects) {
					
					folder = project.getFolder("Schemas");
					// For a UID u, the target is Schemas/.PS/CI/u in each project. Deleting with
					// force set to true also removes it when it is out of sync with the file
					// system.
					IFolder ciFolder = folder.getFolder(".PS/CI/"+configuration.getUid());

					if (ciFolder.exists()) {
						ciFolder.delete(true, monitor);
					}
					
					IFolder processesFolder = project.getFolder("Processes");
					if (processesFolder.exists()) {
						// Walks Processes recursively and strips imports tied to the UID from each
						// process file it finds.
						readProcessFile(processesFolder);
					}
					
					// Same as the CI case, but for the IB subtree under Schemas/.PS.
					IFolder ibFolder = folder.getFolder(".PS/IB/"+configuration.getUid());
					if(ibFolder.exists()){				
						ibFolder.delete(true, monitor);
					}			
					
					IFolder processesFolderIB = project.getFolder("Processes");
					if (processesFolderIB.exists()) {
						readProcessFile(processesFolderIB);
					}
				}
				// Returning null offers no undo change, so undo cannot restore the deleted folders
				// or the removed imports.
				return null;
			}

			@Override
			public Object getModifiedElement() {
				return null;
			}
		};
	}

	@Override
	public String getName() {
		return "Deleting DrariRex Configuration Shared Resource";
	}

	@Override
	protected boolean initialize(Object element) {
		if (element instanceof IFile) {
			IFile file = (IFile) element;
			// Only files with this extension are accepted. Returning false for anything else keeps
			// this participant out of that delete.
			if ("drariRexResource".equals(file.getFileExtension())) {
				WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
				this.workingCopy = workingCopy;
				// The casts assume the root is a NamedResource holding a DrariRexConfiguration.
				// Any other type throws ClassCastException here.
				namedResource = (NamedResource) workingCopy.getRootElement();
				configuration = (DrariRexConfiguration) namedResource
						.getConfiguration();

				return true;
			}
		}
		return false;
	}

	private void readProcessFile(final IResource resource) throws CoreException {
		if (resource instanceof IFolder) {
			IFolder folder = (IFolder) resource;
			for (IResource children : folder.members()) {
				if (children instanceof IFolder) {
					readProcessFile(children);
				} else if (children instanceof IFile) {
					// This is a substring test, so any file whose name contains .bwp anywhere is
					// processed.
					if (children.getName().contains(".bwp")) {
						removeImports(children);
					}
				}
			}

		} else if (resource instanceof IFile) {
			if (resource.getName().contains(".bwp")) {
				removeImports(resource);
			}
		}
	}

	private void removeImports(IResource resource) {
		final WorkingCopy processWorkingCopy = WorkingCopyUtil
				.getWorkingCopy(resource);
		final ProcessImpl process = (ProcessImpl) processWorkingCopy
				.getRootElement();
		// collect the process imports whose namespace refers to this configuration
		final List<Import> temp = new ArrayList<>();
		// Matches are copied to temp first, so the imports list is not changed while it is being
		// iterated. A namespace counts if it contains the UID anywhere in it.
		for (final Import imp : process.getImports()) {
			if (imp.getNamespace() != null && imp.getNamespace().contains(configuration.getUid()))
				temp.add(imp);
		}
		TransactionalEditingDomain processEditingDomain = (TransactionalEditingDomain) processWorkingCopy
				.getEditingDomain();
		// The removal runs inside a RecordingCommand because the transactional editing domain
		// accepts model changes only within a write transaction.
		RecordingCommand builder = new RecordingCommand(processEditingDomain) {

			@Override
			protected void doExecute() {
				process.setUpdatingDOM(true);
				process.setVariableAccessSerializable(true);
				for (Import imp : temp) {
					process.getImports().remove(imp);
				}
			}
		};
		// Executing on the stack runs doExecute at once, even when temp is empty.
		processEditingDomain.getCommandStack().execute(builder);

		// A failed save stops the delete with an error.
		try {
			// Each process file reached by the walk is written back here, whether or not imports
			// were removed.
			processWorkingCopy.save();
		} catch (final IOException e) {
			// This unchecked exception escapes perform, so projects not yet visited are left
			// unchanged.
			throw new IllegalStateException("Could not save process " + resource.getFullPath(), e);
		}
	}
}
