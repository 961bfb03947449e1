/*
 * Labels each Action in a selection dialog's list by its name, and gives empty text for any other
 * object.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;

import org.eclipse.jface.viewers.LabelProvider;

class ActionFilterLabelProvider extends LabelProvider{ 
	@Override 
	public String getText(Object element){ 

		if(!(element instanceof Action)) return "";
		Action object = (Action) element;
		return ( object == null ? "" :object.getName());
	}
}
