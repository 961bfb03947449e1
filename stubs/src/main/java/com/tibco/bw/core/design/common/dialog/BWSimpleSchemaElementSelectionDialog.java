// Stand-in for the designer's schema element picker of an activity: the picker of its project's elements.
package com.tibco.bw.core.design.common.dialog;

import com.tibco.zion.common.dialog.SchemaElementSelectionDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;

public class BWSimpleSchemaElementSelectionDialog extends SchemaElementSelectionDialog {

	public BWSimpleSchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project, EObject context) {
		super(shell, initialPattern, project);
	}
}
