// Stand-in for the designer's highlight filter base: decides which activities of a process the
// designer highlights for what is selected (a process property or a shared resource file).
package com.tibco.bw.design.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class BWAbstractHighlightFilter {

	public abstract boolean select(IStructuredSelection selection, Object element);

	/** The selected file, when a file is what is selected. */
	protected IFile getSelectedFile(IStructuredSelection selection) {
		Object selected = selection.getFirstElement();
		return selected instanceof IFile ? (IFile) selected : null;
	}

	/** The configuration of the shared resource that the file holds; no workspace, so none is read. */
	protected EObject getSharedResourceConfiguration(IFile file) {
		return null;
	}
}
