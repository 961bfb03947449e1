// Stand-in for the designer's XSD tree component: adds a string element to the selected node's group.
package com.tibco.zion.common.component.xsdtree.action;

import com.tibco.bw.design.util.XSDUtility;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;

public class AddSimpleElementAction extends Action {

	private final TreeViewer viewer;

	public AddSimpleElementAction(TreeViewer viewer) {
		super("Add Element");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		XSDModelGroup group = XSDTreeActions.targetGroup(viewer);
		if (group != null) {
			XSDElementDeclaration element = XSDUtility.addSimpleTypeElement(group, XSDTreeActions.freeName(group, "element"), "string", 1, 1);
			XSDTreeActions.refresh(viewer, element);
		}
	}
}
