/*
 * Removes the checked rows of a parameters table and resets their state in a shared
 * CRMBaseEntityUIBuilderPojo. widgetSelected gathers row positions and "column0$column1" keys,
 * removes the rows in one call and fires a synthetic check event on the table. The keys then empty
 * the entity-type lists in the pojo's modified-params and node-params maps, and the IO type combo
 * is set back to "--SELECT--".
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This Class represents Record Delete operation.
 *
 */
public class CRMTableRecordsDeleteAdapter extends SelectionAdapter {
	private CheckboxTableViewer parametersTableViewer;
	private ComboViewer ioTypesComboBox;
	private final CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	private AbstractBWTransactionalSection abstractBWTransactionalSection;
	
	public CRMTableRecordsDeleteAdapter(CheckboxTableViewer parametersTableViewer, ComboViewer ioTypesComboBox,
			CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns, AbstractBWTransactionalSection abstractBWTransactionalSection) {
		this.parametersTableViewer = parametersTableViewer;
		this.ioTypesComboBox = ioTypesComboBox;
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		this.abstractBWTransactionalSection = abstractBWTransactionalSection;
	}
	
	public void widgetSelected(SelectionEvent event) {
		
		Table paramsTable = parametersTableViewer.getTable();
		List<String> paramKeys = new ArrayList<String>();
		TableItem[] allItems = paramsTable.getItems();
		TableItem itemData = null;
		List<Integer> indexList = new ArrayList<Integer>();
		
		// Check all items
        for (TableItem item1 : allItems) {
            // Is this item checked?
            if (item1.getChecked()) {
            	itemData = item1;
            	// Positions are taken before anything is removed, so all of them refer to the
            	// table as it was shown when the button was pressed.
            	indexList.add(paramsTable.indexOf(item1));
            	// The key joins the first two column texts with "$". A row showing "a" and "b"
            	// yields "a$b", the form used to look up both pojo maps below.
            	paramKeys.add(item1.getText(0) + "$" + item1.getText(1));
            }
        }
        
        int[] indexArray = new int[indexList.size()];
        for (int i = 0; i < indexList.size(); i++) {
        	indexArray[i] = indexList.get(i).intValue();
        }
		
		// With nothing checked, no row is removed and no event fires. The loops below then do
		// nothing, and only the combo reset happens.
		if(indexArray.length > 0) {
			//remove the table record
			paramsTable.remove(indexArray);
			// Detail SWT.CHECK lets listeners that filter on it, as
			// CRMTableRecordsHandleEventListener does, recount the checked rows. item holds the
			// last checked row the loop found.
			Event newEvent = new Event();
			newEvent.item = itemData;
			newEvent.data = itemData;
			newEvent.widget = paramsTable;
			newEvent.type = SWT.Selection;
			newEvent.detail = SWT.CHECK;
			paramsTable.notifyListeners(SWT.Selection, newEvent);
		}
		for (String paramKey : paramKeys) {
			Map<String, List<String>> modifiedParamsMap = crmBaseEntityUIBuilderIns.getModifiedParamsEntityListMap();
			// An existing list is cleared in place, so any other holder of that list sees it
			// empty. A missing key gets a fresh empty list.
			if(modifiedParamsMap.containsKey(paramKey)) {
				List<String> entityTypes = modifiedParamsMap.get(paramKey);
				entityTypes.clear();
				modifiedParamsMap.put(paramKey, entityTypes);
			} else {
				List<String> entityTypes = new ArrayList<String>();
				modifiedParamsMap.put(paramKey, entityTypes);
			}
		}
		for (String paramKey : paramKeys) {
			if(!crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().isEmpty() && crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(paramKey) != null) {
				crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(paramKey).getEntityTypes().clear();
			}
		}
		ISelection ioSelection = new StructuredSelection("--SELECT--"); 
		ioTypesComboBox.setSelection(ioSelection);
	}
	
}
