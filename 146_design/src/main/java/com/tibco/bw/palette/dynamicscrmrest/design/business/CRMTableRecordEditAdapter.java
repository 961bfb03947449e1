/*
 * Starts editing a parameter-details row. When exactly one row is checked, its IO type and
 * parameter are loaded back into the two combos, and the add, edit and delete buttons give way to
 * save and cancel.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class CRMTableRecordEditAdapter extends SelectionAdapter {
	private CheckboxTableViewer parametersTableViewer;
	private ComboViewer ioTypesComboBox;
	private ComboViewer parametersComboBox;
	private Button addButton;
	private Button editButton;
	private Button deleteButton;
	private Button saveEditButton;
	private Button cancelEditButton;

	public CRMTableRecordEditAdapter(CheckboxTableViewer parametersTableViewer, ComboViewer ioTypesComboBox,
			ComboViewer parametersComboBox, Button addButton, Button editButton, Button deleteButton,
			Button saveEditButton, Button cancelEditButton)

	{
		this.parametersTableViewer = parametersTableViewer;
		this.ioTypesComboBox = ioTypesComboBox;
		this.parametersComboBox = parametersComboBox;
		this.addButton = addButton;
		this.editButton = editButton;
		this.deleteButton = deleteButton;
		this.saveEditButton = saveEditButton;
		this.cancelEditButton = cancelEditButton;
	}

	public void widgetSelected(SelectionEvent eventIns) {
		Object[] checkedElementArray = this.parametersTableViewer.getCheckedElements();

		// Zero or several checked rows make the click do nothing, since only one record can be
		// loaded into the combos.
		if ((checkedElementArray != null) && (checkedElementArray.length == 1)) {
			CRMBaseEntityTableRecord record = (CRMBaseEntityTableRecord) checkedElementArray[0];

			String parameter = record.getParameter();
			// Records hold the IO type lowercased, as the add adapter stores it. Uppercasing turns
			// e.g. "output" into "OUTPUT", the form the combo selection is set with.
			String ioType = record.getParameterIOType().toUpperCase();

			ISelection ioSelection = new StructuredSelection(ioType);
			this.ioTypesComboBox.setSelection(ioSelection);

			ISelection parameterSelection = new StructuredSelection(parameter);
			this.parametersComboBox.setSelection(parameterSelection);

			// Only save and cancel stay visible among these five buttons, which marks edit mode.
			this.addButton.setVisible(false);
			this.editButton.setVisible(false);
			this.deleteButton.setVisible(false);
			this.saveEditButton.setVisible(true);
			this.cancelEditButton.setVisible(true);
		}
	}
}
