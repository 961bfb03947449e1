package com.tibco.bw.sharedresource.dynamicscrm.design.business;

import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows the selected organization's friendly and unique names in the organization list dialog's details.
 */
class EntityFilterDetailsLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof OrganizationDetail) {
			OrganizationDetail organization = (OrganizationDetail) element;
			return "FriendlyName: " + organization.getFriendlyName() + "     UniqueName: " + organization.getUniqueName();
		}
		return "";
	}
}
