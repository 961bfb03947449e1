/*
 * Shows a filterable dialog for picking one Action from a map passed in through setActionsMap,
 * which must be called before the dialog fills its list. Actions are matched and sorted by name. A
 * Refresh List button hands the connection and cache path to RefreshActionsListAdapter, along with
 * the dialog itself.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import java.util.Comparator;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class ActionSelectionDialog extends EntitySelectionDialog {

	private Map<String, Action> actionsMap;
	private DynamicCRMRestConnection dynamicsCRMRestConnection;
	private String targetPath;

	public ActionSelectionDialog(Shell shell, String titles, DynamicCRMRestConnection dynamicsCRMRestConnection, String targetPath) {
		super(shell,false,true);
		setListLabelProvider(new ActionFilterLabelProvider());
		setDetailsLabelProvider(new ActionFilterDetailsLabelProvider());
		this.setTitle(titles);
		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
		this.targetPath = targetPath;
		setHelpAvailable(false);
		setStatusLineAboveButtons(false);
		setMessage(getMessage());
		String filterText = "?";
		this.setInitialPattern(filterText);
		setDialogHelpAvailable(false);
	}
	@Override
	protected void fillContentProvider(FilteredItemsSelectionDialog.AbstractContentProvider contentProvider,
			FilteredItemsSelectionDialog.ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
		// Reports one unit of work per action. actionsMap must already be set, or size() throws a
		// NullPointerException.
		progressMonitor.beginTask("Searching", actionsMap.size());
		for (Entry<String, Action> entry : this.actionsMap.entrySet()) {
			Action item = entry.getValue();
			contentProvider.add(item, itemsFilter);
			progressMonitor.worked(1);
		}
		progressMonitor.done();
	}

	public void setActionsMap( Map<String, Action> input) {
		this.actionsMap = input;
	}
	@Override
	protected FilteredItemsSelectionDialog.ItemsFilter createFilter() {
		return new FilteredItemsSelectionDialog.ItemsFilter(this) {
			@Override
			public boolean matchItem(Object item) {
				// An action matches when its name, from getElementName, fits the pattern typed in
				// the search box.
				return (matches(ActionSelectionDialog.this.getElementName(item)));
			}

			@Override
			public boolean isConsistentItem(Object item) {
				// Every item counts as consistent, so the dialog never drops a cached result as
				// changed or removed.
				return true;
			}

		};
	}

	@Override
	public String getElementName(Object item) {
		// Null yields empty text. Any other non-Action item fails the cast with a
		// ClassCastException.
		return (item == null ? "" : //$NON-NLS-1$
			((Action) item).getName());
	}

	@Override
	protected Comparator<?> getItemsComparator() {
		return new Comparator<Object>() {
			@Override
			public int compare(Object item1, Object item2) {
				// Plain String order is case-sensitive, so "Zeta" sorts before "alpha".
				return getElementName(item1).compareTo(getElementName(item2));
			}
		};
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Id 17 is added before the default buttons, so Refresh List comes first in the bar. The
		// final true makes it the default button.
		Button refreshButton = createButton(parent, 17, "Refresh List", true);
		refreshButton.setToolTipText("Clicking the button to refresh the actions list");
		refreshButton.addSelectionListener(new RefreshActionsListAdapter(parent.getShell(),this.dynamicsCRMRestConnection, targetPath,this));
		super.createButtonsForButtonBar(parent);
	}
}
