package com.tibco.bw.sharedresource.sapconnection.design.refactoring;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourceChange;

/**
 * this class will delete cascade the resource of the deleted sapconnection xsd
 * files in schemas directory.
 * 
 */
public class SAPSharedResourceDeleteParticipant extends DeleteParticipant {

	private IFile file;

	WorkingCopy copy;

	String currentSharedResourceFolder = null;

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {

		return new RefactoringStatus();

	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {

		copy = WorkingCopyUtil.getWorkingCopy(file);
		IProject project = file.getProject();
		// This folder holds one entry per connection resource, named after the resource file
		// without its extension.
		IFolder folder = project.getFolder("Schemas/.SAP"); //$NON-NLS-1$

		// members() throws CoreException if the folder does not exist, so a missing folder is
		// treated as empty.
		IResource[] resourceInDirectory = folder.exists() ? folder.members() : new IResource[0];
		Change change = null;
		for (IResource resource : resourceInDirectory) {
			String sharedResourceFolderName = resource.getName();
			// Only the entry whose name equals the deleted file's base name is removed.
			if (!sharedResourceFolderName.equals(currentSharedResourceFolder)) {
				continue;
			}

			IResource shareresource = resource;
			// The deletion runs when the change is performed, and the change can be undone.
			change = new DeleteResourceChange(shareresource.getFullPath(), true);
			break;

		}

		IFolder xsdFolder = project.getFolder("Schemas"); //$NON-NLS-1$

		// The whole Schemas tree is refreshed so the workspace is in sync with the file system.
		xsdFolder.refreshLocal(IResource.DEPTH_INFINITE, null);

		// A null return contributes no Change object to the refactoring.
		return change;
	}

	@Override
	public String getName() {
		return "Deleting " + file.getName() + " connection resource"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected boolean initialize(Object element) {

		if ((element instanceof IFile)) {
			if ("sapconnectionResource".equals(((IFile) element).getFileExtension())) { //$NON-NLS-1$
				file = ((IFile) element);

				String name = file.getName();
				// For example, "Conn1.sapconnectionResource" gives "Conn1".
				currentSharedResourceFolder = name.substring(0, name.lastIndexOf(".")); //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

}
