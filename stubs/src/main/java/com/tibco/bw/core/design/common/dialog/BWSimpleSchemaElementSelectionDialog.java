// Stand-in for the designer's schema element picker of an activity: the simple picker of its project's elements.
package com.tibco.bw.core.design.common.dialog;

import com.tibco.bw.design.field.dialogs.SimpleSchemaElementSelectionDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;

public class BWSimpleSchemaElementSelectionDialog extends SimpleSchemaElementSelectionDialog {

	public BWSimpleSchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project, EObject context) {
		super(shell, initialPattern, project, context);
	}

	public BWSimpleSchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project) {
		super(shell, initialPattern, project, null);
	}
}
