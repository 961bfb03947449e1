// Stand-in for the designer's viewer action: an action on the rows of a viewer, shown as a button
// of the viewer's tool bar; what it does is the subclass's run(), which reads the viewer itself.
package com.tibco.xpd.resources.ui.components;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.Viewer;

public class ViewerAction extends Action {

	public ViewerAction(Viewer viewer, String text, ImageDescriptor image) {
		super(text, image);
		setToolTipText(text);
	}

	public ViewerAction(Viewer viewer, String text) {
		this(viewer, text, null);
	}
}
