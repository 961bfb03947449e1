/*
 * Cancels an edit of the parameter-details table by unchecking the checked row and resetting the
 * IO-type combo to its "--SELECT--" entry. Listeners on the table are told of the uncheck so that
 * state depending on the row follows it.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class CRMTableRecordEditCancelAdapter extends SelectionAdapter {
	private Button addButton;
	private Button editButton;
	private Button deleteButton;
	private Button saveEditButton;
	private Button cancelEditButton;
	private CheckboxTableViewer parametersTableViewer;
	private ComboViewer ioTypesComboBox;

	public CRMTableRecordEditCancelAdapter(CheckboxTableViewer parametersTableViewer, ComboViewer ioTypesComboBox) {
		this.parametersTableViewer = parametersTableViewer;
		this.ioTypesComboBox = ioTypesComboBox;
	}

	@SuppressWarnings("restriction")
	public void widgetSelected(SelectionEvent eventIns) {
		Table paramsTable = this.parametersTableViewer.getTable();
		TableItem[] paramRecords = paramsTable.getItems();
		// If several rows are checked, only the last one is unchecked.
		int tableItemIndex = -1;
		int length = paramRecords.length;
		for (int i = 0; i < length; i++) {
			TableItem item = paramRecords[i];
			if (item.getChecked()) {
				tableItemIndex = paramsTable.indexOf(item);
			}
		}
		if (tableItemIndex > -1) {
			paramsTable.getItem(tableItemIndex).setChecked(false);
			// Fire a check-selection event so listeners see the item as unchecked
			Event e = new Event();
			// Item and data both point at the row, so handlers that read either field find it.
			e.item = paramsTable.getItem(tableItemIndex);
			e.data = paramsTable.getItem(tableItemIndex);
			e.widget = paramsTable;
			e.type = 13;
			e.detail = 32;
			paramsTable.notifyListeners(13, e);
		}
		// "--SELECT--" matches neither INPUT nor OUTPUT, so CRMIOTypesSelectionListener, if
		// attached to this combo, empties the parameter list.
		this.ioTypesComboBox.setSelection(new StructuredSelection("--SELECT--"));
	}
}
