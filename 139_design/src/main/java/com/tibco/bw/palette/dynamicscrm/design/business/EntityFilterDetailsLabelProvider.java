package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.sharedresource.dynamicscrm.model.business.CRMEntity;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows the selected entity's display and logical names in the entity selection dialog's details.
 */
class EntityFilterDetailsLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof CRMEntity) {
			CRMEntity entity = (CRMEntity) element;
			return "DisplayName: " + entity.getDisplayName() + "     LogicalName: " + entity.getLogicalName();
		}
		return "";
	}
}
