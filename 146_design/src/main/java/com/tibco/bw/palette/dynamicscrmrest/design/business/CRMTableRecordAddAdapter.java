/*
 * Handles the add button by building a table record from the chosen IO type and parameter and
 * putting it into the parameter-details table. Both combos need a selection, and the key
 * "iotype$parameter" must already be in the node-params map, which supplies the entity types;
 * otherwise nothing happens. The collection flag comes from a second map that uses the same key.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;

import java.util.Map;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class CRMTableRecordAddAdapter extends SelectionAdapter {
	private CheckboxTableViewer paramsDetailsTableViewer;
	private CheckboxTableViewer entitiesTableViewer;
	private ComboViewer ioTypesComboBox;
	private ComboViewer parametersComboBox;
	private Text dynamicscrmrestentityoption;
	private Map<String, Boolean> paramsCollectionTrackerMap;
	private Map<String, CRMBaseEntityTableRecord> crmBaseEntityNodeParamsMap;

	public CRMTableRecordAddAdapter(CheckboxTableViewer paramsDetailsTableViewer, CheckboxTableViewer entitiesTableViewer,
			ComboViewer ioTypesComboBox, ComboViewer parametersComboBox, Text dynamicscrmrestentityoption, Map<String, Boolean> paramsCollectionTrackerMap, Map<String, CRMBaseEntityTableRecord> crmBaseEntityNodeParamsMap) {
		this.paramsDetailsTableViewer = paramsDetailsTableViewer;
		this.entitiesTableViewer = entitiesTableViewer;
		this.ioTypesComboBox = ioTypesComboBox;
		this.parametersComboBox = parametersComboBox;
		this.dynamicscrmrestentityoption = dynamicscrmrestentityoption;
		this.paramsCollectionTrackerMap = paramsCollectionTrackerMap;
		this.crmBaseEntityNodeParamsMap = crmBaseEntityNodeParamsMap;
	}

	@SuppressWarnings("unused")
	public void widgetSelected(SelectionEvent event) {
		CRMBaseEntityTableRecord crmBaseEntityrecord = new CRMBaseEntityTableRecord();
		IStructuredSelection ioSelection = (IStructuredSelection) ioTypesComboBox.getSelection();
		// Without an IO type or a parameter the click is ignored.
		if (ioSelection.getFirstElement() == null) {
			return;
		}
		String ioType = ioSelection.getFirstElement().toString().toLowerCase();
		IStructuredSelection paramSelection = (IStructuredSelection) parametersComboBox.getSelection();
		if (paramSelection.getFirstElement() == null) {
			return;
		}
		String parameter = paramSelection.getFirstElement().toString();
		// The IO type is lowercased before joining, e.g. "INPUT" and "Target" give "input$Target".
		// The edit-save adapter rebuilds this key from the stored IO type.
		String parameterKey = new StringBuilder(String.valueOf(ioType)).append("$").append(parameter).toString();
		// A key missing from the tracker map counts as not a collection.
		boolean isCollection = false;
		if (this.paramsCollectionTrackerMap.containsKey(parameterKey)) {
			isCollection = this.paramsCollectionTrackerMap.get(parameterKey).booleanValue();
		}
		if (this.crmBaseEntityNodeParamsMap.containsKey(parameterKey)) {
			crmBaseEntityrecord.setParameter(parameter);
			crmBaseEntityrecord.setCollection(isCollection);
			crmBaseEntityrecord.setParameterIOType(ioType);
			crmBaseEntityrecord.setEntityTypes(this.crmBaseEntityNodeParamsMap.get(parameterKey).getEntityTypes());
			Table paramsDetailTable = this.paramsDetailsTableViewer.getTable();
			TableItem[] paramRecords = paramsDetailTable.getItems();
			// The loop does not stop at the first match, so if several rows show the parameter in
			// column 1, the last one is replaced.
			int tableItemIndex = -1;
			int length = (paramRecords).length;
			for (int i = 0; i < length; i++) {
				TableItem item = paramRecords[i];
				if ((item.getText(1) != null) && (item.getText(1).equals(parameter))) {
					tableItemIndex = paramsDetailTable.indexOf(item);
				}
			}
			// An existing row for the parameter is overwritten in place and keeps its position;
			// only a new parameter appends a row.
			if (tableItemIndex > -1) {
				this.paramsDetailsTableViewer.replace(crmBaseEntityrecord, tableItemIndex);
			} else {
				this.paramsDetailsTableViewer.add(crmBaseEntityrecord);
			}
		}
	}
}
