/*
 * Shows a single-selection, filterable list of attribute names given as a set of strings, plus a
 * button that passes this dialog to a RefreshAttributeAdapter. setInput must be called before the
 * list is filled, because fillContentProvider reads the set directly. Items are matched and sorted
 * by their toString text, and every item is accepted.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;

import java.util.Comparator;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

/**
 * 
 * Dynamics Attribute Selection dialog listing the DynamicsCRM attributes,
 * with a button to refresh the list
 * 
 */
public class DeleteAttributeSelectionDialog extends
FilteredItemsSelectionDialog {

	private Set<String> input;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = null;
	private String targetPath;

	public DeleteAttributeSelectionDialog(final Shell shell, final String titles,
			final String targetPath,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject) {
		// false makes the list single-selection.
		super(shell, false);
		setTitle(titles);
		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMRestObject;
		this.targetPath = targetPath;
		setHelpAvailable(false);
		setStatusLineAboveButtons(false);
		setMessage(getMessage());
		// Starts the filter with the one-character wildcard, so names are listed before the user
		// types.
		setInitialPattern("?");

		this.setDialogHelpAvailable(false);
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {

		return parent;

	}

	@Override
	protected ItemsFilter createFilter() {

		return new ItemsFilter() {

			@Override
			public boolean matchItem(Object item) {
				return matches(getElementName(item));
			}

			@Override
			public boolean isConsistentItem(Object item) {
				return true;
			}
		};
	}

	@Override
	protected void fillContentProvider(
			AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
					throws CoreException {

		// One progress unit per item; a set never given through setInput throws here.
		progressMonitor.beginTask("Searching", input.size());

		for (String item : input) {
			contentProvider.add(item, itemsFilter);
			progressMonitor.worked(1);
		}

		progressMonitor.done();

	}

	public void setInput(Set<String> input) {
		this.input = input;
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// A fresh in-memory section on each call, so nothing stored in it carries over to later
		// calls.
		return new DialogSettings("DeleteEntityFilter");
	}

	@Override
	public String getElementName(Object item) {
		// Null items get an empty name; this text serves both matching and sorting.
		return item == null ? "" : item.toString();
	}

	@Override
	protected Comparator<?> getItemsComparator() {
		return new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				// Case-sensitive String order, so upper-case names sort before lower-case ones.
				return getElementName(o1).compareTo(getElementName(o2));
			}
		};
	}

	@Override
	protected IStatus validateItem(Object item) {
		return Status.OK_STATUS;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Takes the help button id and becomes the default button. It is created before the
		// standard buttons, so it comes first in the bar.
		Button refresh = createButton(parent, IDialogConstants.HELP_ID,
				"Refresh List", true);
		refresh.setToolTipText("Clicking the button to refresh the entity list");
		refresh.addSelectionListener(new RefreshAttributeAdapter(parent
				.getShell(), targetPath, this, abstractDynamicsCRMRestObject));

		super.createButtonsForButtonBar(parent);
	}

}
