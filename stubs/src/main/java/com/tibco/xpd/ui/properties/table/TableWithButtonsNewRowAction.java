// Stand-in for the designer's add-row action of a table with buttons: adds the row that the subclass makes.
package com.tibco.xpd.ui.properties.table;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class TableWithButtonsNewRowAction extends Action {

	private final StructuredViewer viewer;

	public TableWithButtonsNewRowAction(StructuredViewer viewer, String text) {
		super(text);
		this.viewer = viewer;
	}

	/** The new row's model object, made from the first cell's value. */
	protected abstract Object createNewRow(String cellValue);

	protected String getNewRowFirstCellVal() {
		return "";
	}

	@Override
	public void run() {
		Object row = createNewRow(getNewRowFirstCellVal());
		viewer.refresh();
		if (row != null) {
			viewer.setSelection(new StructuredSelection(row), true);
		}
	}
}
