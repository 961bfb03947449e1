package com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

/**
 * A filtered selection dialog over the resources of a resource set: subclasses list the
 * resources that they offer and filter them by the pattern typed.
 */
public abstract class AdfilesFilterDialog extends FilteredItemsSelectionDialog {

	public AdfilesFilterDialog(Shell shell, ResourceSet resourceSet, boolean multi) {
		super(shell, multi);
	}

	public AdfilesFilterDialog(Shell shell) {
		super(shell);
	}

	/**
	 * No extended area below the list.
	 */
	@Override
	protected Control createExtendedContentArea(Composite parent) {
		return null;
	}
}
