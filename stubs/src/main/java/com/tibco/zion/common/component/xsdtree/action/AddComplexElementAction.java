// Stand-in for the designer's XSD tree component: adds an element of a new named complex type (a sequence) of the
// schema to the selected node's group.
package com.tibco.zion.common.component.xsdtree.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class AddComplexElementAction extends Action {

	private final TreeViewer viewer;

	public AddComplexElementAction(TreeViewer viewer) {
		super("Add Element of a Complex Type");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		XSDModelGroup group = XSDTreeActions.targetGroup(viewer);
		if (group == null || group.getSchema() == null) {
			return;
		}
		XSDFactory factory = XSDFactory.eINSTANCE;
		XSDModelGroup sequence = factory.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle content = factory.createXSDParticle();
		content.setContent(sequence);
		XSDComplexTypeDefinition type = factory.createXSDComplexTypeDefinition();
		String name = XSDTreeActions.freeName(group, "complexElement");
		type.setName(name + "Type");
		type.setContent(content);
		group.getSchema().getContents().add(type);
		XSDElementDeclaration element = factory.createXSDElementDeclaration();
		element.setName(name);
		element.setTypeDefinition(type);
		XSDParticle particle = factory.createXSDParticle();
		particle.setContent(element);
		group.getContents().add(particle);
		XSDTreeActions.refresh(viewer, element);
	}
}
