/*
 * Supplies the list label for each CRM entity in the selection dialog: its display name, or an
 * empty string for any other element.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;

import org.eclipse.jface.viewers.LabelProvider;

class EntityFilterLabelProvider extends LabelProvider{

	public String getText(Object element) {
		if (element instanceof CRMEntity) {
			return element == null ? "" : ((CRMEntity) element).getDisplayName();
		}
		return "";
	}
}
