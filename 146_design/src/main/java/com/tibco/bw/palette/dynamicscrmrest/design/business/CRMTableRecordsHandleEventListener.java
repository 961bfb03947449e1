/*
 * Shows or hides the edit, delete and add buttons of a parameters table according to how many of
 * its rows are checked, reacting only to events whose detail is SWT.CHECK.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This Class represents about to control the visibility of the 'Add, Delete, Edit' buttons
 *
 */
public class CRMTableRecordsHandleEventListener implements Listener {

private Button editButton;
	
	private Button deleteButton;
	
	private Button addButton;
	
	public CRMTableRecordsHandleEventListener(Button editButton, Button deleteButton, Button addButton) {
		this.addButton = addButton;
		this.deleteButton = deleteButton;
		this.editButton = editButton;
	}
	
	public void handleEvent(Event e) {
		if (e.detail == SWT.CHECK) {
			Table paramsTable = (Table)e.widget;
			TableItem[] items = paramsTable.getItems();
			// Counting stops at two, since the buttons only distinguish none, one and more than
			// one checked row.
			int recordCount = 0;
			for(TableItem tableRecord : items){
				if(tableRecord.getChecked()){
					recordCount++;
					if(recordCount > 1){
						break;
					}
				}
			}
			
			// With one row checked, edit and delete are shown; with several, only delete; with
			// none, all are hidden. The add button is hidden in every branch.
			if(recordCount == 1){
				editButton.setVisible(true);
				deleteButton.setVisible(true);
				addButton.setVisible(false);
				
			}else if(recordCount > 1){
				editButton.setVisible(false);
				deleteButton.setVisible(true);
				addButton.setVisible(false);
				
			}else if(recordCount == 0){
				editButton.setVisible(false);
				deleteButton.setVisible(false);
				addButton.setVisible(false);
			}
            
        }
	}
}
