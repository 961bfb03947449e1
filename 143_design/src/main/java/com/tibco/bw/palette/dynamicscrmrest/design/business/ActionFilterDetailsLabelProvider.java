/*
 * Labels an Action in a selection dialog's details area as "Bound Action: name" or "UnBound
 * Action: name".
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.Action;

import org.eclipse.jface.viewers.LabelProvider;

class ActionFilterDetailsLabelProvider extends LabelProvider{
	Boolean ifQuery = false;
	/**
	 * The argument is ignored: any instance built this way returns empty text for every element.
	 */
	ActionFilterDetailsLabelProvider(String type){ 
		this.ifQuery = true;
	}
	ActionFilterDetailsLabelProvider(){}
	@Override 
	public String getText(Object element){ 
		
		if( ifQuery || !(element instanceof Action)) return "";
		Action Action = (Action) element;
		String actionType=	( Action != null ? (Action.isBound()? "Bound Action":"UnBound Action" ):"");
		return ( Action == null ? "" :actionType+ ": " + Action.getName());
	}
}
