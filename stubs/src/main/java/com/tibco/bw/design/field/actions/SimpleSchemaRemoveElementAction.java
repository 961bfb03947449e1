// Stand-in for the designer's remove-element action of a schema tree field: removes the selected element from its
// group; with no element selected, the field edits no element any more.
package com.tibco.bw.design.field.actions;

import com.tibco.bw.design.field.SimpleSchemaTreeField;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class SimpleSchemaRemoveElementAction extends Action {

	private final TreeViewer viewer;
	private final SimpleSchemaTreeField field;

	public SimpleSchemaRemoveElementAction(TreeViewer viewer, String text, SimpleSchemaTreeField field) {
		super(text);
		setToolTipText(text);
		this.viewer = viewer;
		this.field = field;
	}

	@Override
	public void run() {
		Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (selected instanceof XSDElementDeclaration && ((XSDElementDeclaration) selected).getContainer() instanceof XSDParticle
				&& ((XSDElementDeclaration) selected).getContainer().getContainer() instanceof XSDModelGroup) {
			XSDParticle particle = (XSDParticle) ((XSDElementDeclaration) selected).getContainer();
			((XSDModelGroup) particle.getContainer()).getContents().remove(particle);
			viewer.refresh();
		} else {
			field.removeType();
		}
	}
}
