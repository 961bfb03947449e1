/*
 * Edits rows of the DTL-to-shared-module table. Column 0 edits the DTL as text, and column 1 picks
 * a shared module by index from the dialog's choice list. The column is found by looking up the
 * property name in the dialog's column names.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier
 *
 */
public class DTLSharedModuleCellModifier implements ICellModifier {

	private DTLSharedModuleMapDialog dtlSharedModuleMapDialog;
	
	public DTLSharedModuleCellModifier(DTLSharedModuleMapDialog tableViewerExample) {
		this.dtlSharedModuleMapDialog = tableViewerExample;
	}

	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {
		int columnIndex  = dtlSharedModuleMapDialog.getColumnNames().indexOf(property);

		Object result = null;
		DTLSharedModule dtlSM = (DTLSharedModule) element;
		
		switch (columnIndex) {
		case 0 : 
			result = dtlSM.getDtl();
			break;
			

		case 1 : 
			{
				String stringValue = dtlSM.getSharedModule();
				String[] choices =  dtlSharedModuleMapDialog.getChoices(property);
				int i;
				// index of the matching choice, 0 if none matches
				for (i = choices.length-1; !stringValue.equals(choices[i]) && i>0; i--){
				}
					result = new Integer(i);
				break;
			}
		default: 
			result = "";
		}
		return result;
	}

	public void modify(Object element, String property, Object value) {
		int columnIndex  = dtlSharedModuleMapDialog.getColumnNames().indexOf(property);

		// Here the element is the TableItem, whose data holds the row, whereas getValue receives
		// the row itself.
		TableItem item = (TableItem) element;
		DTLSharedModule dtlSM = (DTLSharedModule) item.getData();
		String valueString;

		switch (columnIndex) { 
		case 0 : 
		{
			valueString = ((String) value).trim();
			dtlSM.setDtl(valueString);
			break;
		}
		case 1 : 
		{
			// The editor's value is an index into the same choice list; every call ends by
			// notifying the list's viewers, changed or not.
			valueString = dtlSharedModuleMapDialog.getChoices(property)[((Integer) value).intValue()].trim();
			if (!dtlSM.getSharedModule().equals(valueString)) {
				dtlSM.setSharedModule(valueString);
			}
			break;
		}
		}
		dtlSharedModuleMapDialog.getDtlSMList().dtlSMChanged(dtlSM);
	}
}
