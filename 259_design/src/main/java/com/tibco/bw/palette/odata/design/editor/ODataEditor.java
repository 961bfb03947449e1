package com.tibco.bw.palette.odata.design.editor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * The code page of the OData URI field: a source viewer of the URI text that colours its words and
 * proposes its completions (ODataSourceViewerConfiguration), for the activity model that the field
 * edits.
 */
public class ODataEditor {

	private EObject objectAbstractSection;

	public SourceViewer buildCodePage(Composite parent, int style) {
		ODataEditorEnvironment.connect(this);
		SourceViewer viewer = new SourceViewer(parent, null, style);
		viewer.configure(new ODataSourceViewerConfiguration(viewer));
		viewer.setDocument(new Document());
		viewer.getControl().addDisposeListener(e -> ODataEditorEnvironment.disconnect(this));
		return viewer;
	}

	public void setObjectAbstractSection(EObject objectAbstractSection) {
		this.objectAbstractSection = objectAbstractSection;
	}
}
