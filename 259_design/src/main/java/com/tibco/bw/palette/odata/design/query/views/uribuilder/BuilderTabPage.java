/*
 * Base for URI-builder tab pages that show EDM properties in a checkbox column viewer and keep the
 * checked ones in order. The constructor fills the page with the viewer. Subclasses answer
 * check-state changes by rebuilding buildPart from selected and handing it to the shared
 * uriBuilder. updateProperties swaps in a new property list and forgets the old selection.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;
import com.tibco.bw.palette.odata.design.views.CompoundColumnViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.FillLayout;

public abstract class BuilderTabPage extends TabPage implements ICheckStateListener, ISelectionChangedListener {
	
	protected CompoundColumnViewer viewer;
	
	/**
	 * Reused for each rebuild: subclasses clear it and append the comma-joined names of selected.
	 */
	protected StringBuffer buildPart = new StringBuffer();
	/**
	 * Kept in check order, so the built part lists names in the order they were checked.
	 */
	protected List<EdmPropertyWrapper> selected = new ArrayList<EdmPropertyWrapper>();


	public BuilderTabPage(URIBuilder uriBuilder, CTabFolder ctabFolder, String title, int index) {
		super(uriBuilder, ctabFolder, title, index);
		setLayout(new FillLayout());
		createColumnEditor();
	}

	protected void createColumnEditor() {
		viewer = new CompoundColumnViewer(this, SWT.NONE);		
	}
	
	public void updateProperties(List<EdmPropertyWrapper> properties){
		viewer.setInput(properties);
		// The selection is cleared because the wrappers it holds belong to the previous input and
		// would otherwise reappear in the built part.
		selected.clear();
	}
	
	public abstract void checkStateChanged(CheckStateChangedEvent event);
	

}
