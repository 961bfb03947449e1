// Stand-in for the designer's XSD tree component: adds an element of an anonymous complex type (a sequence) to
// the selected node's group.
package com.tibco.zion.common.component.xsdtree.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class AddAnonymousElementAction extends Action {

	private final TreeViewer viewer;

	public AddAnonymousElementAction(TreeViewer viewer) {
		super("Add Complex Element");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		XSDModelGroup group = XSDTreeActions.targetGroup(viewer);
		if (group == null) {
			return;
		}
		XSDFactory factory = XSDFactory.eINSTANCE;
		XSDModelGroup sequence = factory.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle content = factory.createXSDParticle();
		content.setContent(sequence);
		XSDComplexTypeDefinition type = factory.createXSDComplexTypeDefinition();
		type.setContent(content);
		XSDElementDeclaration element = factory.createXSDElementDeclaration();
		element.setName(XSDTreeActions.freeName(group, "complexElement"));
		element.setAnonymousTypeDefinition(type);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(element);
		group.getContents().add(particle);
		XSDTreeActions.refresh(viewer, element);
	}
}
