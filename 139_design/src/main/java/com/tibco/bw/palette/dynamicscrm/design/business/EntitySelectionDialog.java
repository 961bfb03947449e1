/*
 * Shows a filterable, single-choice list of CRM entities, matched and sorted by display name. The
 * caller must pass the list through setInput before the dialog opens, because the framework walks
 * that list in fillContentProvider when it fills its entries. The connection and cache path given
 * to the constructor are used only by the refresh button's listener, which can replace the list
 * through setInput on this same dialog.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.sharedresource.dynamicscrm.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;

import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class EntitySelectionDialog extends FilteredItemsSelectionDialog {

	private List<CRMEntity> input;
	private DynamicsCRMConnection dynamicsCRMConnection;
	private String targetPath;

	public EntitySelectionDialog(final Shell shell, final String titles,
			DynamicsCRMConnection dynamicsCRMConnection, String targetPath) {
		// false selects single-selection mode, so only one entity can be picked.
		super(shell, false);
		setListLabelProvider(new EntityFilterLabelProvider());
		setDetailsLabelProvider(new EntityFilterDetailsLabelProvider());
		this.setTitle(titles);
		this.dynamicsCRMConnection = dynamicsCRMConnection;
		this.targetPath = targetPath;
		this.setHelpAvailable(false);
		this.setStatusLineAboveButtons(false);
		this.setMessage(getMessage());
		// Starts the filter with a one-character wildcard pattern so entries appear as soon as the
		// dialog opens, before the user types anything.
		this.setInitialPattern("?");
		this.setDialogHelpAvailable(false);
	}

	protected Control createExtendedContentArea(Composite parent) {
		return parent;
	}

	protected ItemsFilter createFilter() {
		return new ItemsFilter() {
			public boolean matchItem(final Object item) {
				return matches(EntitySelectionDialog.this.getElementName(item));
			}

			// Returning true keeps every earlier match as a candidate when the user narrows the
			// filter.
			public boolean isConsistentItem(final Object item) {
				return true;
			}
		};
	}

	protected void fillContentProvider(final AbstractContentProvider contentProvider,
			final ItemsFilter itemsFilter, final IProgressMonitor progressMonitor) throws CoreException {
		// The task has one work unit per entity, so an empty list finishes at once with nothing
		// added.
		progressMonitor.beginTask("Searching", input.size());
		for (CRMEntity item : input) {
			contentProvider.add(item, itemsFilter);
			progressMonitor.worked(1);
		}
		progressMonitor.done();
	}

	public void setInput(List<CRMEntity> input) {
		this.input = input;
	}

	protected IDialogSettings getDialogSettings() {
		// Each call returns a new, empty settings object, so no filter history carries over from
		// one dialog to the next.
		return new DialogSettings("DynamicsCRMEntityFilter");
	}

	public String getElementName(final Object item) {
		// A null item maps to the empty string. Any other item must be a CRMEntity, or the cast
		// fails.
		return (item == null) ? "" : ((CRMEntity) item).getDisplayName();
	}

	protected Comparator<?> getItemsComparator() {
		return new Comparator<Object>() {
			public int compare(final Object o1, final Object o2) {
				// Plain String.compareTo is case-sensitive, so "Zone" sorts before "account"
				// because uppercase letters come first.
				return getElementName(o1).compareTo(getElementName(o2));
			}
		};
	}

	protected IStatus validateItem(Object item) {
		// Every item is accepted, so a selection never blocks OK.
		return Status.OK_STATUS;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Define the button
		Button fetchEntityListButton = createButton(parent, 17,
				"Refresh List", true);
		fetchEntityListButton
				.setToolTipText("Clicking the button to refresh the entity list");
		// The listener gets this dialog so it can push a freshly downloaded list back into it
		// through setInput.
		fetchEntityListButton.addSelectionListener(new RefreshEntityAdapter(parent.getShell(), dynamicsCRMConnection, targetPath,this));

		// This runs after the refresh button is added, so that button comes before OK and Cancel
		// in the bar.
		super.createButtonsForButtonBar(parent); // create OK and Cancel
	}

}
