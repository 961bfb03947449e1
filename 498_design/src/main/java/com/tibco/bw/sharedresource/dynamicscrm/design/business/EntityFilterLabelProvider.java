package com.tibco.bw.sharedresource.dynamicscrm.design.business;

import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Names an organization in the organization list dialog by its friendly name.
 */
class EntityFilterLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof OrganizationDetail) {
			return ((OrganizationDetail) element).getFriendlyName();
		}
		return element == null ? "" : element.toString();
	}
}
