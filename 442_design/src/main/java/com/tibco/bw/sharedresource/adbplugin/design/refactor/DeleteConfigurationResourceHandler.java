/*
 * Delete participant for .adbResource configuration files that cleans up what the configuration's
 * UUID left in the workspace. initialize loads the file's working copy and keeps its
 * ADBPluginConnection in fields. createChange returns a Change whose perform uses that stored
 * state to strip matching process imports in each workspace project and to delete that project's
 * Schemas/.ADB/<uuid> folder. No undo change is produced.
 */
package com.tibco.bw.sharedresource.adbplugin.design.refactor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.impl.ExtensibleElementImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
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

public class DeleteConfigurationResourceHandler extends DeleteParticipant {

	/**
	 * This field is set by initialize and read later when the change is performed; its editing
	 * domain is also used to edit the processes.
	 */
	private WorkingCopy workingCopy;
	private NamedResource namedResource;
	private ADBPluginConnection adbPluginConnection;

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor monitor,
			CheckConditionsContext context) throws OperationCanceledException {
		// The status is always OK, so this participant never blocks the delete.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor monitor) throws CoreException,
			OperationCanceledException {
		// Schema folders and process imports are removed when the returned change is performed.
		return new Change() {
			@Override
			public String getName() {
				return DeleteConfigurationResourceHandler.this.getName();
			}

			@Override
			public void initializeValidationData(IProgressMonitor pm) {
			}

			@Override
			public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException,
					OperationCanceledException {
				return new RefactoringStatus();
			}

			@Override
			public Change perform(IProgressMonitor pm) throws CoreException {
				removeXSDReferences(pm);
				// Returning null means this change offers no undo.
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
		return "Deleting ADBPlugin Configuration Shared Resource";
	}

	@Override
	protected boolean initialize(Object param) {
		// Only .adbResource files are accepted; returning false leaves the participant out of the
		// refactoring for any other element.
		if (param instanceof IFile) {
			IFile adbPluginConfig = (IFile) param;
			if (("adbResource".equals(adbPluginConfig.getFileExtension()))) {
				workingCopy = WorkingCopyUtil.getWorkingCopy(adbPluginConfig);
				namedResource = (NamedResource) workingCopy.getRootElement();
				adbPluginConnection = (ADBPluginConnection) namedResource
						.getConfiguration();
				return true;
			}
		}
		return false;
	}

	private void removeXSDReferences(IProgressMonitor monitor) {
		// Every project in the workspace is scanned, not only the one holding the deleted file.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject projects[] = workspaceRoot.getProjects();
		for (IProject project : projects) {
			try {
				List<Process> processList = BWCompositeHelper.INSTANCE
						.getProcesses(project);
				for (Process process : processList) {
					removeImports(process, adbPluginConnection);
				}
				IFolder schemasFolder = project.getFolder("Schemas");
				// The folder path is Schemas/.ADB/ followed by the connection's UUID; deleting
				// with force set to true removes it even when it is out of sync with the file
				// system.
				IFolder uidFolder = schemasFolder.getFolder(new StringBuilder(
						".ADB/").append(adbPluginConnection.getUuid())
						.toString());
				if (uidFolder.exists()) {
					uidFolder.delete(true, monitor);
				}
			} catch (CoreException e) {
				// A CoreException is logged and the loop moves on to the next project; within the
				// failing project, the steps after the throwing call are skipped.
				ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
			}
		}
	}

	private void removeImports(final Process process,
			ADBPluginConnection configuration) {
		// Matching imports are gathered first and removed afterwards in one call, so the import
		// list is not modified while it is being iterated.
		final List<Import> temp = new ArrayList<org.eclipse.bpel.model.Import>();
		for (Import imp : process.getImports()) {
			// An import matches when its namespace contains the UUID as a substring; imports with
			// a null namespace are kept.
			if (imp.getNamespace() != null
					&& imp.getNamespace().contains(configuration.getUuid())) {
				temp.add(imp);
			}
		}
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
				.getEditingDomain();
		// The removal runs as a RecordingCommand on the editing domain of the deleted file's
		// working copy, which supplies the required write transaction.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				((ExtensibleElementImpl) process).setUpdatingDOM(true);
				process.setVariableAccessSerializable(true);
				process.getImports().removeAll(temp);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
}
