/*
 * Builds a ModelObject from the method chosen in the batch's HTTP method combo and the first
 * selected entity row. It then makes that object the only entry in the operations checkbox viewer,
 * installing the content and label providers before setting the input.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import java.util.LinkedList;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class EntryCreator implements Listener {

	final SchemaSyncTask task;
	private final Table inputAttrTable;
	private final Table outputAttrTable;
	private final Table entitiesTable;
	private final CheckboxTableViewer operationsList;

	EntryCreator(SchemaSyncTask task, Table inputAttrTable, Table outputAttrTable, Table entitiesTable,
			CheckboxTableViewer operationsList) {
		this.task = task;
		this.inputAttrTable = inputAttrTable;
		this.outputAttrTable = outputAttrTable;
		this.entitiesTable = entitiesTable;
		this.operationsList = operationsList;
	}

	public void handleEvent(Event event) {

		inputAttrTable.getSelection();
		outputAttrTable.getSelection();

		ModelObject object = new ModelObject();
		IStructuredSelection selectionmethod = (IStructuredSelection) task.batch.httpMethodcomboBox.getSelection();
		TableItem[] selectionentity = entitiesTable.getSelection();

		Object selectedMethod = selectionmethod.getFirstElement();
		// With no method chosen, it returns before the shared entries list or the viewer is
		// touched.
		if (selectedMethod == null) {
			return;
		}
		object.method = selectedMethod.toString().trim();
		// If no entity row is selected, entityType becomes an empty string; if several are
		// selected, only the first is used.
		object.entityType = selectionentity.length > 0 ? selectionentity[0].getText().trim() : "";

		// Each event replaces the list, so earlier entries are dropped and the viewer shows only
		// this one.
		task.batch.entries = new LinkedList();
		task.batch.entries.add(object);

		operationsList.setContentProvider(new AddressBookContentProvider());
		operationsList.setLabelProvider(new AddressBookLabelProvider());
		operationsList.setInput(task.batch.entries);
	}
}
