// Stand-in for the designer's move-row-up action of a table with buttons: moves the row selected.
package com.tibco.xpd.ui.properties.table;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class TableWithButtonsMoveRowUpAction extends Action {

	private final StructuredViewer viewer;

	public TableWithButtonsMoveRowUpAction(StructuredViewer viewer, String text) {
		super(text);
		this.viewer = viewer;
	}

	protected abstract void moveRowUp(Object row);

	@Override
	public void run() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		if (!selection.isEmpty()) {
			moveRowUp(selection.getFirstElement());
			viewer.refresh();
		}
	}
}
