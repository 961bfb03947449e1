/*
 * Editable viewer whose content area is a JFace TextViewer over a new empty Document with undo
 * support. AbstractEditableViewer calls createViewer to build it, and getViewer then returns that
 * text viewer.
 */
package com.tibco.bw.palette.odata.design.query.views;

import com.tibco.bw.palette.odata.design.views.AbstractEditableViewer;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

public class FilterEditViewer extends AbstractEditableViewer {
	private TextViewer textViewer;
	
	public FilterEditViewer(XpdFormToolkit xpdFormToolkit, Composite parent, int style){
		super(xpdFormToolkit,parent,style);
	}

	@Override
	public Composite createControl() {
		return super.createControl();
	}

	@Override
	protected Viewer createViewer(XpdFormToolkit xpdFormToolkit, Composite parent, int style) {
		textViewer = new TextViewer(parent, style);
		textViewer.setDocument(new Document());
		// Undo history is limited to 20 operations. The manager is connected to the viewer and
		// also installed on it.
		TextViewerUndoManager undoManager = new TextViewerUndoManager(20);
		undoManager.connect(textViewer);
		textViewer.setUndoManager(undoManager);

		return textViewer;
	}

	@Override
	public TextViewer getViewer() {
		return textViewer;
	}
}
