/*
 * Deletes every checked entry from the batch's shared entries list and reloads the operations
 * viewer with the remaining entries.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class EntryRemover implements Listener {

	final SchemaSyncTask task;
	private final CheckboxTableViewer operationsList;

	EntryRemover(SchemaSyncTask task, CheckboxTableViewer operationsList) {
		this.task = task;
		this.operationsList = operationsList;
	}

	public void handleEvent(Event event) {
		Object[] selectedItems = operationsList.getCheckedElements();
		// If nothing is checked, both the list and the viewer stay unchanged.
		if (selectedItems.length > 0) {
			operationsList.remove(task.batch.entries);
			// Every checked element is removed.
			for (Object selectedItem : selectedItems) {
				task.batch.entries.remove(selectedItem);
			}
			// Resetting the input makes the viewer rebuild its rows from the trimmed list.
			operationsList.setInput(task.batch.entries);
			operationsList.refresh();
		}
	}
}
