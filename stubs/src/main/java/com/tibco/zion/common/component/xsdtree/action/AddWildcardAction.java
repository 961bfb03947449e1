// Stand-in for the designer's XSD tree component: adds an xsd:any wildcard to the selected node's group.
package com.tibco.zion.common.component.xsdtree.action;

import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDModelGroup;

public class AddWildcardAction extends Action {

	private final TreeViewer viewer;

	public AddWildcardAction(TreeViewer viewer) {
		super("Add Any Element");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		XSDModelGroup group = XSDTreeActions.targetGroup(viewer);
		if (group != null) {
			XSDUtility.addAnyElement(group, 0, 1);
			viewer.refresh();
		}
	}
}
