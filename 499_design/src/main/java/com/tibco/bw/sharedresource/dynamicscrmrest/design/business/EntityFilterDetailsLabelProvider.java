/*
 * Builds the details-pane text for an organization entry: its friendly name, then "||", then a
 * service root made from the API URL and version. For example, API URL X with version 9.1 gives
 * "Service Root : X" followed by "api/data/v9.1/". Any element that is not a DCRMServerInstance
 * gets an empty string.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.DCRMServerInstance;

import org.eclipse.jface.viewers.LabelProvider;

class EntityFilterDetailsLabelProvider extends LabelProvider
{

	public EntityFilterDetailsLabelProvider() {
		
	}

	@Override
	public String getText(Object element) {
		
		if (element instanceof DCRMServerInstance)
		{
			DCRMServerInstance instance =(DCRMServerInstance) element;
			String DetailString="Service Root : "+instance.getApiUrl()+"api/data/v"+instance.getVersion()+"/";
			return instance==null?"":instance.getFriendlyName()+"||"+DetailString;
		}
		
		return "";
		
	}
	
	
}
