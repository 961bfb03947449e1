/*
 * Collects the process files under the first element of the selection given to setCurrentSelection
 * and offers them for a single choice by project-relative path. It then turns the chosen file into
 * its BPEL process through the file's working copy. setCurrentSelection has to run before open;
 * otherwise the list is empty. The constructor's string is shown as the dialog message.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the process files below the current selection (a project, a folder or the process special
 * folder) and gives the process of the one chosen.
 */
public class ODataProcessSelectionDialog extends ElementListSelectionDialog {
	protected IStructuredSelection currentSelection;

	public ODataProcessSelectionDialog(Shell shell, String initialPattern) {
		super(shell, new LabelProvider() {
			public String getText(Object element) {
				return ((IFile) element).getProjectRelativePath().toString();
			}
		});
		setTitle("Select Process");
		setMessage(initialPattern);
		setMultipleSelection(false);
	}

	public void setCurrentSelection(IStructuredSelection currentSelection) {
		this.currentSelection = currentSelection;
	}

	public int open() {
		List<IFile> processFiles = new ArrayList<IFile>();
		// Only the first selected element counts. A special folder is replaced by its underlying
		// folder so it can be walked like any container.
		Object element = currentSelection == null ? null : currentSelection.getFirstElement();
		if (element instanceof SpecialFolder) {
			element = ((SpecialFolder) element).getFolder();
		}
		// A selected file, or any other element that is not a container, lists nothing.
		if (element instanceof IContainer) {
			collectProcessFiles((IContainer) element, processFiles);
		}
		setElements(processFiles.toArray());
		return super.open();
	}

	/**
	 * A folder that cannot be read adds no files.
	 */
	protected void collectProcessFiles(IContainer container, List<IFile> processFiles) {
		try {
			// Walks subfolders recursively and matches the extension against
			// ODataConstants.PROCESS_FILE_EXTENSION, ignoring case.
			for (IResource member : container.members()) {
				if (member instanceof IContainer) {
					collectProcessFiles((IContainer) member, processFiles);
				} else if (member instanceof IFile
						&& ODataConstants.PROCESS_FILE_EXTENSION.equalsIgnoreCase(member.getFileExtension())) {
					processFiles.add((IFile) member);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The process of the chosen file; null when none was chosen or the file holds no process.
	 */
	public org.eclipse.bpel.model.Process getProcess() {
		IFile processFile = (IFile) getFirstResult();
		// Each null check short-circuits the next step. No chosen file, no working copy or no root
		// element all give null instead of calling the process helper.
		WorkingCopy wc = processFile == null ? null : WorkingCopyUtil.getWorkingCopy(processFile);
		return wc == null || wc.getRootElement() == null ? null : BWProcessHelper.INSTANCE.getProcess(wc.getRootElement());
	}
}
