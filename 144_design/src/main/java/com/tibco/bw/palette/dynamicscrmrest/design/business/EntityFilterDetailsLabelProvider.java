/*
 * Builds the details-pane text for a CRM entity as its display name followed by its logical name,
 * and an empty string for any other element.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;

import org.eclipse.jface.viewers.LabelProvider;

class EntityFilterDetailsLabelProvider extends LabelProvider {
	Boolean ifQuery = false;

	EntityFilterDetailsLabelProvider() {
	}

	/**
	 * The argument is ignored; using this constructor switches to query mode, where getText
	 * returns an empty string.
	 */
	EntityFilterDetailsLabelProvider(String type) {
		ifQuery = true;
	}

	public String getText(Object element) {
		if (!ifQuery) {
			if (element instanceof CRMEntity) {
				CRMEntity entity = (CRMEntity) element;
				return entity == null ? "" : new StringBuilder(
						"DisplayName:").append(entity.getDisplayName())
						.append("     ").append("LogicalName").append(":")
						.append(entity.getLogicalName()).toString();
			}
		}
		return "";
	}
}
