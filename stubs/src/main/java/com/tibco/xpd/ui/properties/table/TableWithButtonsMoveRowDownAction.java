// Stand-in for the designer's move-row-down action of a table with buttons: moves the row selected.
package com.tibco.xpd.ui.properties.table;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class TableWithButtonsMoveRowDownAction extends Action {

	private final StructuredViewer viewer;

	public TableWithButtonsMoveRowDownAction(StructuredViewer viewer, String text) {
		super(text);
		this.viewer = viewer;
	}

	protected abstract void moveRowDown(Object row);

	@Override
	public void run() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		if (!selection.isEmpty()) {
			moveRowDown(selection.getFirstElement());
			viewer.refresh();
		}
	}
}
