// Stand-in for the designer's XSD tree component: adds a reference to a global element of the schema (the designer lets
// the user pick one; here the first) to the selected node's group.
package com.tibco.zion.common.component.xsdtree.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class AddReferenceElementAction extends Action {

	private final TreeViewer viewer;

	public AddReferenceElementAction(TreeViewer viewer) {
		super("Add Element Reference");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		XSDModelGroup group = XSDTreeActions.targetGroup(viewer);
		if (group == null || group.getSchema() == null || group.getSchema().getElementDeclarations().isEmpty()) {
			return;
		}
		XSDElementDeclaration reference = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		reference.setResolvedElementDeclaration(group.getSchema().getElementDeclarations().get(0));
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(reference);
		group.getContents().add(particle);
		XSDTreeActions.refresh(viewer, reference);
	}
}
