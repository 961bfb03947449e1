/*
 * Cleans up Siebel schema data when a .sblObject model file is deleted through an Eclipse
 * refactoring. initialize accepts only such files and records the file. The cleanup runs in the
 * pre-change, which LTK performs before the main delete, so the model can still be loaded. The
 * pre-change reads the SblBizRepo, deletes the Schemas/.Siebel resource named after the repo UUID,
 * and refreshes Schemas. It then walks Processes recursively and drops from each .bwp process
 * every import whose namespace contains that UUID, saving each process.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;

@SuppressWarnings({"rawtypes","unchecked"})
public class SiebelDeleteModelFileParticipant extends DeleteParticipant {

	// Set by initialize. getName and the pre-change both read it.
	private IFile sblObjectModelFile;
	// copy and repo are filled in by the pre-change's perform, and removeImports reads both, so
	// removeImports works only after perform has loaded them.
	WorkingCopy copy;
	SblBizRepo repo;
	
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,CheckConditionsContext context) throws OperationCanceledException {
		// No preconditions are checked, so the delete is never blocked.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// The work is done by the change returned from createPreChange.
		return null;
	}

	@Override
	public Change createPreChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// The NullChange carries the participant's name, and its perform is overridden to do the
		// cleanup when the refactoring runs.
		return new NullChange(getName()) {
			@Override
			public Change perform(IProgressMonitor pm) throws CoreException {
				copy = WorkingCopyUtil.getWorkingCopy(sblObjectModelFile);
				repo = (SblBizRepo) copy.getRootElement();
				IProject currentProject = sblObjectModelFile.getProject();
				IFolder siebelFolder= currentProject.getFolder("Schemas/.Siebel");
				 // The first member whose name equals the repo UUID is deleted, and the loop stops
				 // there.
				 for (IResource resource : siebelFolder.members()){
					if (resource.getName().equals(repo.getUuid())){
						resource.delete(2, pm);
						break;
					}
				 }
				currentProject.getFolder("Schemas").refreshLocal(2, null);
				IFolder processes= currentProject.getFolder("Processes");
				// Process cleanup runs after the schema resource is gone, using the UUID held in
				// repo.
				readProcessFile(processes);
				 // The work above happens when this change is performed. Returning null leaves no
				 // undo change.
				 return null;
			}
		};
	}

	@Override
	public String getName() {
		return new StringBuilder("Deleting ").append(sblObjectModelFile.getName()).append(" adfiles BO model").toString();
	}

	@Override
	protected boolean initialize(Object object) {
		if(object instanceof IFile && "sblObject".equals(((IFile) object).getFileExtension())) {
			IFile sblObjectModelFile = (IFile) object;
			this.sblObjectModelFile = sblObjectModelFile;
		   return true;
		} else {
			 return false;
		}
	}
	
	
	// Folders are descended into. Files whose name contains ".bwp" have their imports pruned, and
	// other resources are ignored.
	private void readProcessFile(IResource resource) throws CoreException {
        if(resource instanceof IFolder){
             IFolder folder = (IFolder)resource;
                for (IResource res: folder.members()){
                	 if(res instanceof IFolder){
                		 readProcessFile(res);
                     }else if(res instanceof IFile && res.getName().contains(".bwp")){
            			removeImports(res);
         			} 
                }
        }else if(resource instanceof IFile && resource.getName().contains(".bwp")){
              removeImports(resource);
        } 
	}
	
	private void removeImports(IResource resource) {
		WorkingCopy bwpCopy = WorkingCopyUtil.getWorkingCopy(resource);
		final ProcessImpl impl = (ProcessImpl)bwpCopy.getRootElement();
		// Matching imports are collected first and removed later inside the command, so the
		// imports list is not changed while it is being iterated.
		final List<Import> temp = new ArrayList<Import>();
		for(Import imp:impl.getImports()){
			// The match is a substring test, so an import is dropped when the UUID appears
			// anywhere in its namespace.
			if(imp.getNamespace().contains(repo.getUuid())){
				temp.add(imp);
			}
		}
		// The command runs on the editing domain of the .sblObject working copy held in copy.
		TransactionalEditingDomain ed = (TransactionalEditingDomain)copy.getEditingDomain();
		RecordingCommand cmd  = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				impl.setUpdatingDOM(true);
				impl.setVariableAccessSerializable(true);
				for(Import imp:temp){
					impl.getImports().remove(imp);
				}
			}
		};		
		ed.getCommandStack().execute(cmd);
		// A save failure is only printed, and the walk goes on to the remaining process files.
		try {
			bwpCopy.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
