/*
 * Clears the CRM base entity chosen for the current parameter. It empties the text field and, for
 * a non-collection parameter that has an entity type, drops that type and records the change in
 * the pojo's modified-params map.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityTableRecord;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.CRMBaseEntityUIBuilderPojo;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This Class represents clearing the selected CRM base entity of a parameter.
 *
 */

public class ClearCRMBaseEntityAdapter extends SelectionAdapter {
	CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns;
	public ClearCRMBaseEntityAdapter(CRMBaseEntityUIBuilderPojo crmBaseEntityUIBuilderIns) {
		this.crmBaseEntityUIBuilderIns = crmBaseEntityUIBuilderIns;
	}

	public void widgetSelected(SelectionEvent arg0) {
		crmBaseEntityUIBuilderIns.getCrmBaseEntityOption().setText("");
		// A collection parameter, or one with no entity types, only has its text cleared.
		if(!crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().isEmpty() && crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()) != null) {
			if(!crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()).isCollection()
					&& !crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes().isEmpty()) {
				crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes().remove(0);
	    		Map<String, List<String>> modifiedParamsMap = crmBaseEntityUIBuilderIns.getModifiedParamsEntityListMap();
				// The map stores the record's own list object, not a copy, so later changes to the
				// record's entity types show up in the modified-params map too.
				modifiedParamsMap.put(crmBaseEntityUIBuilderIns.getParam(), crmBaseEntityUIBuilderIns.getCrmBaseEntityNodeParamsMap().get(crmBaseEntityUIBuilderIns.getParam()).getEntityTypes());
			}			
		}
	}
}
