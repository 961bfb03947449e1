/*
 * Base for the builder tabs of the second variant. Each page fills itself with a
 * CompoundColumnViewerV2, a checkbox tree that sends its check events back to the page. The
 * checked properties are kept in selected, and the text built from them is kept in buildPart.
 * updateProperties replaces the tree's input and clears the selection.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.FillLayout;

public abstract class BuilderTabPageV2 extends TabPageV2 implements ICheckStateListener,ISelectionChangedListener {

	protected CompoundColumnViewerV2 viewer;
	
	protected StringBuffer buildPart=new StringBuffer();
	
	/**
	 * Subclasses add entries in the order they are checked and rebuild buildPart from this list.
	 */
	protected List<EdmPropertyWrapperV2> selected = new ArrayList<EdmPropertyWrapperV2>();

	public BuilderTabPageV2(URIBuilderV2 builder,CTabFolder ctabFolder, String title, int index) {
		super(builder,ctabFolder, title, index);
		setLayout(new FillLayout());
		createColumnEditor();
	}

	protected void createColumnEditor() {
		// The viewer constructor registers this page as its check-state listener, so the page
		// itself must be passed as the parent.
		viewer=new CompoundColumnViewerV2(this,SWT.NONE);
	}
	
	@Override
	public void updateProperties(List<EdmPropertyWrapperV2> properties){
		viewer.setInput(properties);
		// Cleared together with the new input, so checks on the previous list do not carry over.
		selected.clear();
	}
	
	public abstract void checkStateChanged(CheckStateChangedEvent event); 

}
