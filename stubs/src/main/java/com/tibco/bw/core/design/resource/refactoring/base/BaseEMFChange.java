// Stand-in for the designer's refactoring change over an EMF model object: only what the project calls.
package com.tibco.bw.core.design.resource.refactoring.base;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * A refactoring change that edits one model object: performing it runs the subclass's
 * performChange, whose result is the change that undoes it. The object is the change's modified
 * element; the change needs no validation data and is always valid.
 */
public abstract class BaseEMFChange extends Change {

	private final EObject object;

	protected BaseEMFChange(EObject object) {
		this.object = object;
	}

	protected abstract Change performChange(IProgressMonitor pm) throws CoreException;

	/**
	 * Performs the change, then saves the working copy of its object (a model read from a file), as the designer does
	 * when a refactoring ends.
	 */
	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		Change undo = performChange(pm);
		if (object != null && object.eResource() != null && !object.eResource().getURI().isRelative()) {
			try {
				object.eResource().save(java.util.Collections.emptyMap());
			} catch (java.io.IOException e) {
				throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
						"com.tibco.bw.core.design.resource", "cannot save " + object.eResource().getURI(), e));
			}
		}
		return undo;
	}

	@Override
	public Object getModifiedElement() {
		return object;
	}

	@Override
	public void initializeValidationData(IProgressMonitor pm) {
	}

	@Override
	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException {
		return new RefactoringStatus();
	}

	/** The editing domain that the change edits its object in. */
	protected org.eclipse.emf.transaction.TransactionalEditingDomain getEditingDomain() {
		return RefactoringHelper.INSTANCE.getEditingDomain(object);
	}

	/** The workspace file that the change modifies: its object's. */
	protected org.eclipse.core.resources.IResource getModifiedResource() {
		return object.eResource() == null ? null : com.tibco.bw.design.util.BWResourceUtil.getIFile(object.eResource());
	}
}
