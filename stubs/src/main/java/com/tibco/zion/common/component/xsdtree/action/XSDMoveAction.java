// Stand-in for the designer's XSD tree component: moves the selected element up (SWT.UP) or down (SWT.DOWN) in its
// group.
package com.tibco.zion.common.component.xsdtree.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class XSDMoveAction extends Action {

	private final TreeViewer viewer;
	private final int direction;

	public XSDMoveAction(TreeViewer viewer, int direction) {
		super(direction == SWT.UP ? "Move Up" : "Move Down");
		this.viewer = viewer;
		this.direction = direction;
	}

	@Override
	public void run() {
		Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (!(selected instanceof XSDElementDeclaration) || !(((XSDElementDeclaration) selected).getContainer() instanceof XSDParticle)) {
			return;
		}
		XSDParticle particle = (XSDParticle) ((XSDElementDeclaration) selected).getContainer();
		if (!(particle.getContainer() instanceof XSDModelGroup)) {
			return;
		}
		XSDModelGroup group = (XSDModelGroup) particle.getContainer();
		int from = group.getContents().indexOf(particle);
		int to = direction == SWT.UP ? from - 1 : from + 1;
		if (to >= 0 && to < group.getContents().size()) {
			group.getContents().move(to, from);
			XSDTreeActions.refresh(viewer, selected);
		}
	}
}
