package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.sharedresource.dynamicscrm.model.business.CRMEntity;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Names an entity in the entity selection dialog's list by its display name.
 */
class EntityFilterLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof CRMEntity) {
			return ((CRMEntity) element).getDisplayName();
		}
		return element == null ? "" : element.toString();
	}
}
