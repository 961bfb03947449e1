/*
 * Keeps the entity types stored for the current parameter in step with the rows checked in the
 * multi-select entities table. On each check change it collects the checked names and writes them
 * into the builder's modified-params map under the current parameter. It also copies them into
 * that parameter's node record when one exists. The add button is shown only when such a record
 * exists and the save-edit button is hidden, so add stays hidden while save-edit is showing.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.widgets.Button;

public class CRMMultiCheckEntitiesListener implements ICheckStateListener {
	CheckboxTableViewer multiSelectEntitiesTableViewer;
	CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	Button addButton;
	Button saveEditButton;

	public CRMMultiCheckEntitiesListener(CheckboxTableViewer multiSelectEntitiesTableViewer, CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns,
			Button addButton, Button saveEditButton) {
		this.multiSelectEntitiesTableViewer = multiSelectEntitiesTableViewer;
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
		this.addButton = addButton;
		this.saveEditButton = saveEditButton;
	}

	@Override
	public void checkStateChanged(CheckStateChangedEvent event) {
		// Every checked element is cast to String, so the table's input must hold plain entity
		// names.
		Object[] operationsArray = multiSelectEntitiesTableViewer.getCheckedElements();
		if (operationsArray != null) {
			String[] entityArray = new String[operationsArray.length];
			int index = 0;
			Object[] checkedElements;
			int length = (checkedElements = operationsArray).length;
			for (int i = 0; i < length;) {
				Object o = checkedElements[i];
				String s = (String) o;
				entityArray[index] = s;
				index++;
				i++;
			}
			Map<String, List<String>> modifiedParamsMap = crmBaseEntityUIBuilderIns.getModifiedParamsEntityListMap();
			List<String> entityTypes;
			// An existing list is updated in place rather than replaced, so any other holder of
			// the same list object sees the new names.
			if (modifiedParamsMap.containsKey(crmBaseEntityUIBuilderIns.getParam())) {
				entityTypes = modifiedParamsMap.get(crmBaseEntityUIBuilderIns.getParam());
				// The stored list is rewritten only when the checked names differ from its
				// contents.
				if (!entityTypes.equals(Arrays.asList(entityArray))) {
					entityTypes.clear();
					entityTypes.addAll(Arrays.asList(entityArray));
				}
				modifiedParamsMap.put(crmBaseEntityUIBuilderIns.getParam(), entityTypes);
			} else {
				// On the first check for this parameter a fresh list is stored, e.g. checking
				// "account" and "contact" stores ["account", "contact"].
				entityTypes = new ArrayList<String>();
				entityTypes.addAll(Arrays.asList(entityArray));
				modifiedParamsMap.put(crmBaseEntityUIBuilderIns.getParam(), entityTypes);
			}
			// The map must be non-empty and must hold a record for the parameter before that
			// record's entity types are overwritten.
			if (!crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().isEmpty()
					&& crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()) != null) {
				crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes().clear();
				crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes()
						.addAll(Arrays.asList(entityArray));
				if (!saveEditButton.isVisible()) {
					addButton.setVisible(true);
				}
				return;
			}
			// With no node record for the parameter there is nothing to add, so the button is
			// hidden.
			addButton.setVisible(false);
		}
	}
}
