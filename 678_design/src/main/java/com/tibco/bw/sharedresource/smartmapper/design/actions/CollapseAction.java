/*
 * Collapses the tree, either fully or, when built with a target and a positive level, by
 * collapsing everything and then expanding that target one level.
 */
package com.tibco.bw.sharedresource.smartmapper.design.actions;

import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreeViewer;

public class CollapseAction extends Action {

	/**
	 * Zero by default, which makes run do a plain collapse. Any positive value only enables the
	 * target branch; the expansion depth stays at 1.
	 */
	private int level = 0;
	private TreeViewer treeViewer;
	private Object target;
	
	public CollapseAction(TreeViewer viewer, String title) {
		super(title, IAction.AS_PUSH_BUTTON);
		setImageDescriptor(SmartmapperUIPlugin.ICON.IMG_COLLAPSE_ALL.getImageDescriptor());
		this.treeViewer = viewer;
		this.target = null; 
	}
	
	public CollapseAction(TreeViewer viewer, String title, int level, Object object) {
		super(title, IAction.AS_PUSH_BUTTON);
		setImageDescriptor(SmartmapperUIPlugin.ICON.IMG_COLLAPSE_ALL.getImageDescriptor());
		this.treeViewer = viewer;
		this.target = object; 
		this.level = level;
	}
	
	public void run() {
		if (treeViewer == null)
			return;
		if (this.target != null && this.level > 0) {
			// Redraw is switched off so the collapse and the re-expand appear as one update
			// instead of a visible flicker.
			this.treeViewer.getControl().setRedraw(false);
			this.treeViewer.collapseAll();
			this.treeViewer.expandToLevel(this.target, 1);
			this.treeViewer.getControl().setRedraw(true);
		}
		else
			this.treeViewer.collapseAll();
	}
}
