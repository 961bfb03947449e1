package com.tibco.bw.palette.spark.design.ui;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The code page of an editable statement field: a source viewer of the statement's text, for the
 * activity model that the field edits.
 */
public class ODataEditor {

	private EObject objectAbstractSection;

	public SourceViewer buildCodePage(Composite parent, int style) {
		SourceViewer viewer = new SourceViewer(parent, null, style | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		viewer.setDocument(new Document());
		return viewer;
	}

	public void setObjectAbstractSection(EObject objectAbstractSection) {
		this.objectAbstractSection = objectAbstractSection;
	}
}
