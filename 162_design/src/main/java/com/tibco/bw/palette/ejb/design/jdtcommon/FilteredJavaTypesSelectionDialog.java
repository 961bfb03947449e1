package com.tibco.bw.palette.ejb.design.jdtcommon;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/**
 * Type selection dialog of an activity: picks a Java type of the scope for the activity's model
 * object.
 *
 */
public class FilteredJavaTypesSelectionDialog extends FilteredTypesSelectionDialog {

	/** The model object of the activity that the type is picked for. */
	protected final EObject baseElement;

	public FilteredJavaTypesSelectionDialog(Shell shell, boolean multi, IRunnableContext context,
			IJavaSearchScope scope, int elementKinds, EObject baseElement) {
		super(shell, multi, context, scope, elementKinds);
		this.baseElement = baseElement;
	}
}
