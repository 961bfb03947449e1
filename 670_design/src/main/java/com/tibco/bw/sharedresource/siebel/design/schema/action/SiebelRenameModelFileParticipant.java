/*
 * Keeps the file name stored in a .sblObject model in step with a rename refactoring. initialize
 * accepts only files with the sblObject extension and takes the new name from the rename
 * arguments. createChange writes that name into the root SblBizRepo through a RecordingCommand on
 * the working copy's editing domain and saves at once, while changes are being created rather than
 * when the refactoring performs them.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

@SuppressWarnings({"rawtypes","unchecked"})
public class SiebelRenameModelFileParticipant extends RenameParticipant {

	private IFile sblObjectModelFile;
	private String newName;

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
	
		// The working copy is resolved from the file recorded by initialize, so initialize must
		// have accepted the file first.
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(sblObjectModelFile);
		final SblBizRepo repo = (SblBizRepo) workingCopy.getRootElement();
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd  = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				repo.setFileName(newName);
			}
		};
		ed.getCommandStack().execute(cmd);
		try {
			// If saving fails, the exception is printed and the refactoring continues with the
			// model already edited in memory.
			workingCopy.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returning null adds no Change to the refactoring, so the file name update is not part of
		// the refactoring's undo.
		return null;
	}

	@Override
	public String getName() {
		// The name shown for the participant includes the current name of the file being renamed.
		return new StringBuilder("Renaming ").append(sblObjectModelFile.getName()).append(" adfiles BO model").toString();
	}

	@Override
	protected boolean initialize(Object object) {
		// The extension test is an exact, case-sensitive match on sblObject.
		if(object instanceof IFile && "sblObject".equals(((IFile) object).getFileExtension())) {
			IFile sblObjectModelFile = (IFile) object;
			this.sblObjectModelFile = sblObjectModelFile;
			newName = this.getArguments().getNewName();
			return true;
		} else {
			return false;
		}
	}

}
