// Stand-in for the designer's XSD tree component: where its actions add and move elements, in the tree of a
// complex type (a node is the type or one of its elements; the group of an element with an anonymous complex type
// holds its children).
package com.tibco.zion.common.component.xsdtree.action;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

final class XSDTreeActions {

	private XSDTreeActions() {
	}

	/** The group that a new element goes into: the selected node's, else the tree's type's. */
	static XSDModelGroup targetGroup(TreeViewer viewer) {
		Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		XSDModelGroup group = group(selected);
		if (group == null && viewer.getInput() instanceof Object[] && ((Object[]) viewer.getInput()).length > 0) {
			group = group(((Object[]) viewer.getInput())[0]);
		}
		return group;
	}

	static XSDModelGroup group(Object node) {
		XSDComplexTypeDefinition type = node instanceof XSDComplexTypeDefinition ? (XSDComplexTypeDefinition) node
				: node instanceof XSDElementDeclaration && ((XSDElementDeclaration) node).getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition
						? (XSDComplexTypeDefinition) ((XSDElementDeclaration) node).getAnonymousTypeDefinition() : null;
		return type != null && type.getContent() instanceof XSDParticle && ((XSDParticle) type.getContent()).getTerm() instanceof XSDModelGroup
				? (XSDModelGroup) ((XSDParticle) type.getContent()).getTerm() : null;
	}

	/** A name not yet used in the group: the base, then the base and a number. */
	static String freeName(XSDModelGroup group, String base) {
		for (int i = 0;; i++) {
			String name = i == 0 ? base : base + i;
			boolean used = false;
			for (XSDParticle particle : group.getContents()) {
				used |= particle.getTerm() instanceof XSDElementDeclaration && name.equals(((XSDElementDeclaration) particle.getTerm()).getName());
			}
			if (!used) {
				return name;
			}
		}
	}

	static void refresh(TreeViewer viewer, Object select) {
		viewer.refresh();
		viewer.expandAll();
		viewer.setSelection(new org.eclipse.jface.viewers.StructuredSelection(select));
	}
}
