package com.tibco.bw.sharedresource.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.DCRMServerInstance;

import org.eclipse.jface.viewers.LabelProvider;

/** Names a discovered server instance in the list of organizations: its friendly name and unique name. */
class EntityFilterLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof DCRMServerInstance) {
			DCRMServerInstance instance = (DCRMServerInstance) element;
			return instance.getFriendlyName() + " (" + instance.getUniqueName() + ")";
		}
		return "";
	}
}
