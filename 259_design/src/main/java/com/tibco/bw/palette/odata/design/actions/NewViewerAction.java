/*
 * Base JFace action tied to one text viewer, fixed at construction; each constructor passes its
 * label, image or style to Action unchanged. Subclasses reach the viewer through getViewer and a
 * parent shell through getShell, and selectionChanged does nothing here.
 */
package com.tibco.bw.palette.odata.design.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class NewViewerAction extends Action {

	private final TextViewer viewer;

	public NewViewerAction(TextViewer viewer) {
		this.viewer = viewer;
	}
	
	public NewViewerAction(TextViewer viewer, String text) {
		super(text);
		this.viewer = viewer;
	}

	public NewViewerAction(TextViewer viewer, String text, ImageDescriptor imgDescriptor) {
		super(text, imgDescriptor);
		this.viewer = viewer;
	}

	public NewViewerAction(TextViewer viewer, String text, int style) {
		super(text, style);
		this.viewer = viewer;
	}

	public TextViewer getViewer() {
		return viewer;
	}

	public void selectionChanged(ISelection selection) {

	}

	/**
	 * Prefers the shell of the viewer's control; only when that control is null does it fall back
	 * to the active workbench window's shell.
	 */
	protected Shell getShell() {
		if (getViewer().getControl() != null)
			return getViewer().getControl().getShell();
		else
			return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}
}
