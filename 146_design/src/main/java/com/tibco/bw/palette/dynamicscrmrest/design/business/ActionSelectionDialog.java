/*
 * Lets the user pick one Action from a filterable list whose items come from the map given to
 * setActionsMap. That map must be set before the list is filled, because fillContentProvider reads
 * it with no null check. Items are matched and sorted by action name, and a Refresh List button
 * placed ahead of the inherited buttons hands the connection, the target path and this dialog to a
 * RefreshActionsListAdapter.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;

import java.util.Comparator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class ActionSelectionDialog extends EntitySelectionDialog {

	private Map<String, Action> actionsMap;
	private DynamicCRMRestConnection dynamicsCRMRestConnection;
	private String targetPath;

	public ActionSelectionDialog(Shell shell, String titles,
			DynamicCRMRestConnection dynamicsCRMRestConnection,
			String targetPath) {
		super(shell, false, true);
		super.setListLabelProvider(new ActionFilterLabelProvider());
		super.setDetailsLabelProvider(new ActionFilterDetailsLabelProvider());
		super.setTitle(titles);

		this.dynamicsCRMRestConnection = dynamicsCRMRestConnection;
		this.targetPath = targetPath;

		super.setHelpAvailable(false);
		super.setStatusLineAboveButtons(false);

		String message = getMessage();
		this.setMessage(message);
		this.setInitialPattern("?");
		// Hide dialog help button
		this.setDialogHelpAvailable(false);
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
					throws CoreException {
		// Reports one unit of work per action, so the monitor total equals the map size; map keys
		// are ignored and only the values become items.
		progressMonitor.beginTask("Searching", actionsMap.size());

		for (Map.Entry<String, Action> entry : actionsMap.entrySet()) {
			Action item = entry.getValue();

			contentProvider.add(item, itemsFilter);
			progressMonitor.worked(1);
		}

		progressMonitor.done();

	}

	public void setActionsMap(Map<String, Action> input) {
		actionsMap = input;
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
	public String getElementName(Object item) {
		// A null item is named by an empty string, which the filter and the comparator then treat
		// like any other name.
		return item == null ? "" : ((Action) item).getName();
	}

	@Override
	protected Comparator<?> getItemsComparator() {
		return new Comparator<Object>() {

			@Override
			public int compare(Object a, Object b) {
				// Plain String order, so the sort is case-sensitive and uppercase names come
				// before lowercase ones.
				return getElementName(a).compareTo(getElementName(b));
			}

		};
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// Uses the help button ID for Refresh List and marks it default; it is created before the
		// superclass buttons, so it comes first in the bar.
		Button refresh = createButton(parent, IDialogConstants.HELP_ID,
				"Refresh List", true);
		refresh.setToolTipText("Clicking the button to refresh the actions list");
		refresh.addSelectionListener(new RefreshActionsListAdapter(
				parent.getShell(), dynamicsCRMRestConnection, targetPath, this));

		super.createButtonsForButtonBar(parent);

	}
}
