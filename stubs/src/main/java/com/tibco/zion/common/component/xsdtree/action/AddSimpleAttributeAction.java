// Stand-in for the designer's XSD tree component: adds a string attribute to the complex type of the selected node.
package com.tibco.zion.common.component.xsdtree.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;

public class AddSimpleAttributeAction extends Action {

	private final TreeViewer viewer;

	public AddSimpleAttributeAction(TreeViewer viewer) {
		super("Add Attribute");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		XSDModelGroup group = XSDTreeActions.targetGroup(viewer);
		if (group == null || !(group.getContainer().getContainer() instanceof XSDComplexTypeDefinition)) {
			return;
		}
		XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) group.getContainer().getContainer();
		XSDAttributeDeclaration attribute = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
		attribute.setName("attribute" + type.getAttributeContents().size());
		attribute.setTypeDefinition(group.getSchema().getSchemaForSchema().resolveSimpleTypeDefinition("string"));
		XSDAttributeUse use = XSDFactory.eINSTANCE.createXSDAttributeUse();
		use.setContent(attribute);
		type.getAttributeContents().add(use);
		viewer.refresh();
	}
}
