/*
 * Acts as a refactoring delete participant for SAP SaaS connection shared resource files.
 * initialize loads the file's working copy and keeps its configuration, whose uid the change uses
 * later. When the change is performed it visits every workspace project and deletes the
 * Schemas/.sapsaasconnection/<uid> folder when present. It then walks the Processes folder tree to
 * strip the imports whose namespace contains that uid from each process file, saving each one.
 * initialize must have returned true before perform runs, because perform reads configuration.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.impl.ProcessImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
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
	 * The working copy, root NamedResource and SapSaasConnection configuration of the file being
	 * deleted are all set together by initialize. removeImports runs its command on this working
	 * copy's editing domain.
	 */
	private WorkingCopy workingCopy;
	private NamedResource namedResource;
	private SapSaasConnection configuration;
	
	/*
	 * (non-javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#checkConditions(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	/*
	 * (non-javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#createChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		
		// All the work happens in perform. isValid always returns an empty status and
		// initializeValidationData does nothing.
		return new Change() {
			@Override
			public String getName() {
				return DeleteConfigurationResourceHandler.this.getName();
			}

			@Override
			public void initializeValidationData(IProgressMonitor monitor) {
			}

			@Override
			public RefactoringStatus isValid(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
				return new RefactoringStatus();
			}

			@Override
			public Change perform(IProgressMonitor monitor) throws CoreException {
				IWorkspace workspace = ResourcesPlugin.getWorkspace(); 
				IWorkspaceRoot workspaceRoot = workspace.getRoot();
				IProject[] projects = workspaceRoot.getProjects();
				
				// Every project is scanned, not only the one holding the deleted file, so schema
				// folders and imports for this uid are removed wherever they exist.
				for(IProject project : projects)
				{	
					IFolder schemaFolder = project.getFolder("Schemas");
					IFolder resourceFolder = schemaFolder.getFolder(".sapsaasconnection");
					// Refreshes only the .sapsaasconnection folder itself (depth zero, not its
					// members) from the file system before its uid child is checked.
					resourceFolder.refreshLocal(IResource.DEPTH_ZERO, null);
					IFolder uidFolder = resourceFolder.getFolder(configuration.getUid());
					if(uidFolder.exists()){
						// With force set to true, the folder is removed even when the workspace is
						// out of sync with the file system.
						uidFolder.delete(true,monitor);
					}
					IFolder processfolder = project.getFolder("Processes");	
					
					/*read process file*/
					if(processfolder.exists()){
						readProcessFile(processfolder);
					}
				}
				
				// Returning null supplies no undo change, so this deletion cannot be undone
				// through the refactoring.
				return null;
			}

			@Override
			public Object getModifiedElement() {
				return null;
			}
		};
	}

	/*
	 * (non-javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#getName()
	 */
	@Override
	public String getName() {
		return "Delete SAP SaaS Connection Shared Resource Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		
		if (element instanceof IFile) {
			IFile iFile = (IFile) element;
			// Only files with the exact extension sapsaasconnectionResource are taken on.
			// Returning false for anything else keeps the participant out of the delete.
			if ("sapsaasconnectionResource".equals(iFile.getFileExtension())) {
				WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(iFile);
				this.workingCopy = workingCopy;
				namedResource = (NamedResource) workingCopy.getRootElement();
				configuration = (SapSaasConnection) namedResource.getConfiguration();
				return true;
			}
		}
		return false;
	}
	
	/*read Processes to remove imports*/
	private void readProcessFile(IResource resource) throws CoreException{
		// Recurses depth-first through folders. A file qualifies when its name contains .bwp
		// anywhere, not only as its extension, so a name such as a.bwp.bak also matches.
		if(resource instanceof IFolder){
			IFolder folder = (IFolder)resource;	
			for(IResource r : folder.members()){
				if(r instanceof IFolder){
					readProcessFile(r);
				}
				else if( r instanceof IFile && r.getName().contains(".bwp")){
					removeImports(r);
				}
			}			
		}
		else if( resource instanceof IFile && resource.getName().contains(".bwp")){
			removeImports(resource);
		}
	}
	
	private void removeImports(IResource resource){
		final WorkingCopy ProcessworkingCopy = WorkingCopyUtil.getWorkingCopy(resource);
		final ProcessImpl impl = (ProcessImpl) ProcessworkingCopy.getRootElement();
		
		// Matching imports are first copied into temp so the import list is not changed while it
		// is being iterated. The removal itself happens inside the command.
		final java.util.List<Import> temp = new ArrayList<Import>();
		     
		for(Import i : impl.getImports()){
			 // The namespace match is a substring test, so any import whose namespace holds the
			 // uid anywhere is removed. Imports without a namespace are skipped.
			 if(i.getNamespace() != null && i.getNamespace().contains(configuration.getUid())){
				 temp.add(i);
			 }
		 }
		 final TransactionalEditingDomain domain = (TransactionalEditingDomain)workingCopy.getEditingDomain();
		 RecordingCommand command = new RecordingCommand(domain) {
			
			@Override
			protected void doExecute() {
				impl.setUpdatingDOM(true);
				impl.setVariableAccessSerializable(true);
				for(Import i:temp){
					impl.getImports().remove(i);
				}
			}
		};
		domain.getCommandStack().execute(command);
		try {
			// A failed save stops the delete with an error.
			ProcessworkingCopy.save();
		} catch (IOException e) {
			throw new IllegalStateException("Could not save process " + resource.getFullPath(), e);
		}
	}
	
}
