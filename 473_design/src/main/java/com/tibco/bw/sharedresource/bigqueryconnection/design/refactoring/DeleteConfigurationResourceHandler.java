/*
 * Removes the traces of a BigQuery connection shared resource when its file is deleted in the
 * workspace. The refactoring framework first calls initialize, which loads the connection model
 * from the deleted file into the three fields. The change returned by createChange then visits
 * every workspace project. In each one it deletes the Schemas/.bigqueryconnection folder named by
 * the connection's uid and strips matching imports from each process file under Processes. The
 * configuration field that these steps share is set only in initialize, so createChange depends on
 * a successful initialize.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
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

public class DeleteConfigurationResourceHandler extends DeleteParticipant {

	private WorkingCopy workingCopy;
	
	private NamedResource namedResource;
	
	/**
	 * Connection model whose uid names the schema folder to delete and is matched against process
	 * import namespaces.
	 */
	private BigQueryConnection configuration;
	
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// Always reports an OK status, so this participant never blocks the delete.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		return new Change() {
			@Override
			public String getName() {
				return DeleteConfigurationResourceHandler.this.getName();
			}

			@Override
			public void initializeValidationData(IProgressMonitor monitor) {
			}

			@Override
			public RefactoringStatus isValid(IProgressMonitor monitor) throws CoreException,
					OperationCanceledException {
				return new RefactoringStatus();
			}

			@Override
			public Change perform(IProgressMonitor monitor) throws CoreException {
				// Every project is checked, because process files in any project may import
				// schemas of the deleted connection.
				IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
				IProject[] projects = ws.getProjects();
				for(IProject project : projects) {
					IFolder schemasFolder = project.getFolder("Schemas");
					IFolder bigQueryConnectionFolder = schemasFolder.getFolder(".bigqueryconnection");
					bigQueryConnectionFolder.refreshLocal(IResource.DEPTH_ZERO, null);
					// Per-connection folder Schemas/.bigqueryconnection/<uid>; it is deleted with
					// force set, so files out of sync with the file system do not stop the delete.
					IFolder uidFolder = bigQueryConnectionFolder.getFolder(configuration.getUid());
					
					if(uidFolder.exists())
						uidFolder.delete(true, monitor);
					
					IFolder processes = project.getFolder("Processes");
					if(processes.exists())
						readProcessFile(processes);
				}
				// Returning null gives the refactoring framework no undo change for this step.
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
		return "Delete BigQuery Connection Shared Resource Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		// Only files with the bigqueryconnectionResource extension take part; returning false
		// leaves this participant out of the delete. The root element must be a NamedResource
		// whose configuration is a BigQueryConnection, or the casts throw.
		if(element instanceof IFile) {
			IFile bigQueryConfig = (IFile) element;
			if("bigqueryconnectionResource".equals(bigQueryConfig.getFileExtension())) {
				this.workingCopy  = WorkingCopyUtil.getWorkingCopy(bigQueryConfig);
				this.namedResource = (NamedResource) workingCopy.getRootElement();
				this.configuration = (BigQueryConnection) this.namedResource.getConfiguration();
				return true;
			}
		}
		return false;
	}

	/**
	 * Recursively visits a folder tree and passes each file whose name contains .bwp to
	 * removeImports. The test is a substring match, so a name such as a.bwp.old also qualifies.
	 */
	private void readProcessFile(IResource resource) throws CoreException {
		if(resource instanceof IFolder) {
			IFolder folder = (IFolder) resource;
			IResource[] members = folder.members();
			for(IResource member : members) {
				if(member instanceof IFolder) {
					readProcessFile(member);
				}
				else if(member instanceof IFile) {
					if(member.getName().contains(".bwp"))
						removeImports(member);
				}
			}
		}
		else if(resource instanceof IFile) {
			if(resource.getName().contains(".bwp"))
				removeImports(resource);
		}
	}
	
	private void removeImports(IResource resources) {
		WorkingCopy bwpCopy = WorkingCopyUtil.getWorkingCopy(resources);
		final ProcessImpl impl = (ProcessImpl) bwpCopy.getRootElement();
		// Matching imports are collected first and removed afterwards inside the command, so the
		// imports list is not changed while the loop iterates it.
		final List<Import> temp = new ArrayList<Import>();
		for(Import im : impl.getImports()) {
			// An import matches when its namespace contains the uid anywhere in it; imports
			// without a namespace are kept.
			if(im.getNamespace() != null && im.getNamespace().contains(configuration.getUid()))
				temp.add(im);
		}
		final TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		// The removal runs as a recorded command on the editing domain of the deleted connection's
		// working copy, and the process working copy is saved afterwards.
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				impl.setUpdatingDOM(true);
				impl.setVariableAccessSerializable(true);
				for(Import imp : temp) {
					impl.getImports().remove(imp);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
		try {
			// A failed save stops the delete with an error.
			bwpCopy.save();
		} catch (IOException e) {
			throw new IllegalStateException("Could not save process " + resources.getFullPath(), e);
		}
	}
	
}
