// Stand-in for the designer's schema element picker of an activity: the picker of its project's elements.
package com.tibco.bw.core.design.common.dialog;

import com.tibco.zion.common.dialog.SchemaElementSelectionDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;

public class BWSimpleSchemaElementSelectionDialog extends SchemaElementSelectionDialog {

	private com.tibco.bw.design.field.dialogs.SchemaCreationStrategy strategy;

	public BWSimpleSchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project, EObject context) {
		super(shell, initialPattern, project);
	}

	public BWSimpleSchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project) {
		super(shell, initialPattern, project);
	}

	/** How a new schema is made when the user creates an element rather than picking one. */
	public void setSchemaCreationStrategy(com.tibco.bw.design.field.dialogs.SchemaCreationStrategy strategy) {
		this.strategy = strategy;
	}

	@Override
	public org.eclipse.xsd.XSDElementDeclaration getSelectedElement() {
		return (org.eclipse.xsd.XSDElementDeclaration) super.getSelectedElement();
	}

	/**
	 * The element that the user created instead of picking one; the picker stand-in offers only the
	 * project's elements, so none was created.
	 */
	public org.eclipse.xsd.XSDElementDeclaration getNewElement() {
		return null;
	}
}
