/*
 * Shows an OData editor's code page as the text viewer of an editable form section. createViewer
 * builds a new ODataEditor and keeps the SourceViewer it returns. setObjectAbstractSection passes
 * the model object on to that editor, so it must be called only after createViewer has run.
 */
package com.tibco.bw.palette.spark.design.ui;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

/**
 * editable viewer to set oData URI
 *
 */
public class ODataURIViewer extends AbstractEditableViewer {

	SourceViewer view;
	ODataEditor odataEditor;

	public ODataURIViewer(XpdFormToolkit xpdFormToolkit, Composite parent,
			int style) {
		super(xpdFormToolkit, parent, style);
	}

	public void setObjectAbstractSection(EObject odataAbstractSection) {
		odataEditor.setObjectAbstractSection(odataAbstractSection);
	}

	@Override
	protected Viewer createViewer(XpdFormToolkit xpdFormToolkit,
			Composite parent, int style) {
		odataEditor = new ODataEditor();
		view = odataEditor.buildCodePage(parent, style);
		return view;
	}

	@Override
	public TextViewer getViewer() {
		// Returns the SourceViewer kept by createViewer, or null if createViewer has not run yet.
		return view;
	}
}
