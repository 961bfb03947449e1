/*
 * Saves an edit of the parameter-details table. The single checked record takes the entity types
 * stored under its key in the shared params map, then is redrawn and unchecked. Afterwards the
 * add, edit, delete, save and cancel buttons are hidden and the IO-type combo goes back to
 * "--SELECT--".
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class CRMTableRecordEditSaverAdapter extends SelectionAdapter {
	private Button addButton;
	private Button editButton;
	private Button deleteButton;
	private Button saveEditButton;
	private Button cancelEditButton;
	private CheckboxTableViewer paramCheckboxTableViewer;
	private Map<String, CRMBaseEntityTableRecord> paramsToUIObjectsMap;
	private ComboViewer ioTypesComboBox;

	public CRMTableRecordEditSaverAdapter(Button addButton, Button editButton, Button deleteButton,
			Button saveEditButton, Button cancelEditButton, CheckboxTableViewer paramCheckboxTableViewer,
			Map<String, CRMBaseEntityTableRecord> paramsToUIObjectsMap, ComboViewer ioTypesComboBox) {
		this.addButton = addButton;
		this.editButton = editButton;
		this.deleteButton = deleteButton;
		this.saveEditButton = saveEditButton;
		this.cancelEditButton = cancelEditButton;
		this.paramCheckboxTableViewer = paramCheckboxTableViewer;
		this.paramsToUIObjectsMap = paramsToUIObjectsMap;
		this.ioTypesComboBox = ioTypesComboBox;
	}

	@SuppressWarnings("restriction")
	public void widgetSelected(SelectionEvent eventIns) {
		Object[] checkedElements = this.paramCheckboxTableViewer.getCheckedElements();
		if ((checkedElements != null) && (checkedElements.length == 1)) {
			CRMBaseEntityTableRecord record = (CRMBaseEntityTableRecord) checkedElements[0];
			// The key is the record's IO type as stored, plus "$" and the parameter, e.g.
			// "input$Target", the same form the add adapter builds.
			CRMBaseEntityTableRecord crmbaseEntityTableRecord = this.paramsToUIObjectsMap
					.get(new StringBuilder(String.valueOf(record.getParameterIOType())).append("$")
							.append(record.getParameter()).toString());
			// Without a stored record or entity list the old entity types are kept, but the row is
			// still refreshed and unchecked.
			if ((crmbaseEntityTableRecord != null) && (crmbaseEntityTableRecord.getEntityTypes() != null)) {
				List<String> entityTypes = crmbaseEntityTableRecord.getEntityTypes();
				record.setEntityTypes(entityTypes);
			}
			// refresh redraws the row from the record, so the table shows the new entity types.
			this.paramCheckboxTableViewer.refresh(record);
			this.paramCheckboxTableViewer.setChecked(record, false);
		}
		// These steps run outside the check, so the buttons are hidden and the combo reset even
		// when zero or several rows were checked.
		this.addButton.setVisible(false);
		this.editButton.setVisible(false);
		this.deleteButton.setVisible(false);
		this.saveEditButton.setVisible(false);
		this.cancelEditButton.setVisible(false);
		ISelection ioSelection = new StructuredSelection("--SELECT--");
		this.ioTypesComboBox.setSelection(ioSelection);
	}
}
