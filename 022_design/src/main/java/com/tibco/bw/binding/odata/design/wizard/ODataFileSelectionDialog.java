/*
 * Builds a single-choice list of the project's csdl and edmx files each time it opens, walking all
 * folders of the project recursively. The chosen entry comes back as an IFile.
 */
package com.tibco.bw.binding.odata.design.wizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the OData files (csdl or edmx) of a project by their project relative path.
 */
public class ODataFileSelectionDialog extends ElementListSelectionDialog {
	protected IProject project;

	public ODataFileSelectionDialog(Shell shell, IProject project) {
		// Elements are always IFile, labelled by their path relative to the project, for example
		// "model/service.edmx".
		super(shell, new LabelProvider() {
			public String getText(Object element) {
				return ((IFile) element).getProjectRelativePath().toString();
			}
		});
		this.project = project;
		setTitle("Select OData File");
		setMessage("Select an OData file (csdl or edmx):");
		setMultipleSelection(false);
	}

	public int open() {
		List<IFile> odataFiles = new ArrayList<IFile>();
		// With a null project the dialog opens with an empty list.
		if (project != null) {
			collectODataFiles(project, odataFiles);
		}
		setElements(odataFiles.toArray());
		return super.open();
	}

	/**
	 * A folder that cannot be read adds no files.
	 */
	protected void collectODataFiles(IContainer container, List<IFile> odataFiles) {
		try {
			// Subfolders are walked recursively. The extension test ignores case, so
			// "Service.EDMX" is listed, while a file with no extension is not.
			for (IResource member : container.members()) {
				if (member instanceof IContainer) {
					collectODataFiles((IContainer) member, odataFiles);
				} else if (member instanceof IFile) {
					String fileExtension = member.getFileExtension();
					if ("csdl".equalsIgnoreCase(fileExtension) || "edmx".equalsIgnoreCase(fileExtension)) { //$NON-NLS-1$ //$NON-NLS-2$
						odataFiles.add((IFile) member);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public IFile getSelectedElement() {
		// Null when the dialog was cancelled or nothing was chosen.
		return (IFile) getFirstResult();
	}
}
