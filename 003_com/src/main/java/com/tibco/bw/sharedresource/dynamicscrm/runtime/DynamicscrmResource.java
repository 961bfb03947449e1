package com.tibco.bw.sharedresource.dynamicscrm.runtime;

import com.tibco.bw.sharedresource.dynamicscrm.model.business.ServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;

/**
 * The CRM connection at run time, as the activities receive it: the organization services of the
 * connection's configuration.
 */
public class DynamicscrmResource {

	private final DynamicsCRMConnection connection;

	public DynamicscrmResource(DynamicsCRMConnection connection) {
		this.connection = connection;
	}

	public XRMOrganizationService getOrganizationService() {
		return ServiceFactoryWrap.getOrganizationService(connection);
	}

	public XRMOrganizationBulkService getOrganizationBulkService() {
		return ServiceFactoryWrap.getOrganizationBulkService(connection);
	}
}
