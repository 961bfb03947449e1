/*
 * Editable viewer whose viewer is a SourceViewer built by a new ODataEditor's buildCodePage. It
 * keeps both, so an EMF object can be handed to the editor and the source viewer returned as a
 * TextViewer.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.palette.odata.design.editor.ODataEditor;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

public class ODataURIViewer extends AbstractEditableViewer {
	
	SourceViewer view ;
	
	ODataEditor odataEditor ;

	public ODataURIViewer(XpdFormToolkit toolkit, Composite parent,
			int style) {
		super(toolkit, parent, style);
	}

	public void setObjectAbstractSection(EObject odataAbstractSection){
		// odataEditor is set only in createViewer, so calling this before it throws
		// NullPointerException.
		odataEditor.setObjectAbstractSection(odataAbstractSection);
	}
	
	@Override
	protected Viewer createViewer(XpdFormToolkit xpdFormToolkit,
			Composite parent, int style) {
		odataEditor = new ODataEditor();
		view = odataEditor.buildCodePage(parent, style);
		return view;
	}
	
	public TextViewer getViewer(){
		return view;
	}
}
