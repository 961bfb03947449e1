// Stand-in for the designer's delete-rows action of a table with buttons: deletes the rows selected.
package com.tibco.xpd.ui.properties.table;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class TableWithButtonsDeleteRowAction extends Action {

	private final StructuredViewer viewer;

	public TableWithButtonsDeleteRowAction(StructuredViewer viewer, String text) {
		super(text);
		this.viewer = viewer;
	}

	protected abstract void deleteRows(IStructuredSelection selection);

	@Override
	public void run() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		if (!selection.isEmpty()) {
			deleteRows(selection);
		}
	}
}
