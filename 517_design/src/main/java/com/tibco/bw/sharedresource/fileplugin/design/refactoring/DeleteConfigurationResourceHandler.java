/*
 * Takes part in Eclipse refactoring deletes of .filesResource files and cleans up what the deleted
 * configuration leaves in the workspace. initialize loads the file's shared resource and keeps its
 * FilesConfiguration, and the Change returned by createChange reads that configuration's uid when
 * the delete is performed. In every project it removes the Schemas/.File/<uid> folder and walks
 * the Processes folder. From each .bwp process it strips every import whose namespace contains the
 * uid, then saves the process. checkConditions never reports a problem.
 */
package com.tibco.bw.sharedresource.fileplugin.design.refactoring;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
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

@SuppressWarnings("deprecation")
public class DeleteConfigurationResourceHandler extends DeleteParticipant {
	
	    /**
	     * These three fields are filled by initialize and read later by perform and removeImports.
	     * They stay null if initialize returned false.
	     */
	    private WorkingCopy workingCopy;
	    private NamedResource namedResource;
	    private FilesConfiguration configuration;
	    /**
	     * Returns an empty status, so this participant never blocks or warns about the delete.
	     */
	    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext checkConditionsContext) throws OperationCanceledException {
	        RefactoringStatus refactoringStatus = new RefactoringStatus();
	      
	        return refactoringStatus;
	    }
	
	    
	    /**
	     * The work is done by the returned Change, when the delete is performed.
	     */
	    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
	        return new Change() {
	            public String getName() {
	                return DeleteConfigurationResourceHandler.this.getName();
	            }

	            public void initializeValidationData(IProgressMonitor monitor) {
	            }

	            public RefactoringStatus isValid(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
	                return new RefactoringStatus();
	            }

	            public Change perform(IProgressMonitor monitor) throws CoreException {
	                /**
	                 * The uid schema folder is deleted and imports of the uid are removed from all bwp files.
	                 */
	            	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	            	// Every project in the workspace is visited, not only the project that holds
	            	// the deleted file.
	            	for(IProject project : workspaceRoot.getProjects()){
	            	    IFolder schemasFolder= project.getFolder("Schemas");
	            	    IFolder schemaFilePath = schemasFolder.getFolder(
	            	    	    ".File/" +
	            	    	    configuration.getUid());

	            	    // Projects without this folder are skipped. The force flag deletes the
	            	    // folder even if it is out of sync with the file system.
	            	    if (schemaFilePath.exists()) {
	            	    	schemaFilePath.delete(true, monitor);
	            	    }
	            	    IFolder processes= project.getFolder("Processes");
				
	        		    // A project without a Processes folder is left alone; otherwise its whole
	        		    // folder tree is searched for processes.
	        		    if (processes.exists()) { 
	        		    	readProcessFile(processes);
	        	        }
	    		
	            	}

	                // Returning null means this delete offers no undo change.
	                return null;
	            }

	            public Object getModifiedElement() {
	                return null;
	            }
	        };
	    }

	    public String getName() {
	        return "Delete Files Configuration Shared Resource Participant";
	    }

	    /**
	     * Only files with the filesResource extension are accepted, and returning false leaves
	     * this participant out of the delete. The root element is cast to NamedResource and its
	     * configuration to FilesConfiguration without a check.
	     */
	    protected boolean initialize(Object element) {
	        boolean initialized = false;
	        if (element instanceof IFile) {
	            IFile drariRexConfig = (IFile) element;
	            if ("filesResource".equals(drariRexConfig.getFileExtension())) {
	                WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(drariRexConfig);
	                this.workingCopy = workingCopy;
	                namedResource = (NamedResource) workingCopy.getRootElement(); 
	                configuration = (FilesConfiguration) namedResource.getConfiguration();
	                initialized = true;
	            }
	        }
	        return initialized;
	    }
	    
	/**
	 * Recurses depth first through subfolders. A file qualifies when its name contains ".bwp"
	 * anywhere, not only as its extension; for example, "a.bwp.bak" also matches.
	 */
	private void readProcessFile(IResource container) throws CoreException {
			if (container instanceof IFolder) {
				IFolder folder = (IFolder) container;
				IResource[] members = folder.members();
				for (IResource res : members) {
					if (res instanceof IFolder)
						readProcessFile(res);
					else if (res instanceof IFile
							&& res.getName().contains(".bwp")) {
						
						removeImports(res);
					}

				}
			} else if (container instanceof IFile && container.getName().contains(".bwp")) {
				
				removeImports(container);
			}

		}

		/**
		 * Matching imports are first collected into temp and removed later. Removing from
		 * impl.getImports() while looping over it would fail with a
		 * ConcurrentModificationException. The match is a substring test, so any namespace that
		 * holds the uid anywhere is removed.
		 */
		private void removeImports(IResource res) {
			WorkingCopy bwpCopy = WorkingCopyUtil.getWorkingCopy(res);
			ProcessImpl impl = (ProcessImpl) bwpCopy.getRootElement();
			
			final List<Import> temp = new ArrayList<Import>();
			for (Import import1 : impl.getImports()) {
				if(import1.getNamespace() != null && import1.getNamespace().contains(configuration.getUid()))
				{
					
					temp.add(import1);
				}
			}
			
			TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy
					.getEditingDomain();
			
			// The removal runs as a RecordingCommand on the editing domain's command stack. The
			// two process flags are set before any import is removed.
			RecordingCommand cmd = new RecordingCommand(ed) {

				protected void doExecute() {
					impl.setUpdatingDOM(true);
					impl.setVariableAccessSerializable(true);
					
					for (Import import1 : temp) {
						impl.getImports().remove(import1);
					}
				}
			};
			ed.getCommandStack().execute(cmd);
			try {
				// A failed save stops the delete with an error.
				bwpCopy.save();
			} catch (IOException e) {
				// The IOException is wrapped together with the process path, so the failure names
				// the process that could not be saved.
				throw new IllegalStateException("Could not save process " + res.getFullPath(), e);
			}
		}
}
