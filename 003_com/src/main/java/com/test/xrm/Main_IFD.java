/*
 * Runs a one-off console check against an on-premise server using Federation authentication. One
 * connection configuration, holding both the discovery and organization URLs and the credentials,
 * is passed to the factory singleton twice. The first pass gets a discovery service, whose
 * organization list is printed. The second gets an organization service, which retrieves one
 * contact by id and prints its logical name. Each step prints only when the service returns
 * non-null.
 */
package com.test.xrm;

import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;
import com.tibco.bw.sharedresource.xrm.AuthenticationType;
import com.tibco.bw.sharedresource.xrm.ConnectionConfiguration;
import com.tibco.bw.sharedresource.xrm.ConnectionConfigurationImpl;
import com.tibco.bw.sharedresource.xrm.ServerType;
import com.tibco.bw.sharedresource.xrm.XRMDiscoveryService;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;
import com.tibco.bw.sharedresource.xrm.XRMServiceFactory;

import java.util.List;

public class Main_IFD {

	public static void main(String[] args)  {
		System.out.println("Hello IFD");
		
		ConnectionConfiguration connection = new ConnectionConfigurationImpl();
		connection.setServerType(ServerType.ON_PREMISE);
		connection.setAuthType(AuthenticationType.Federation);
		connection.setDiscoverySvcURL("https://dev.crmhost.example:444/XRMServices/2011/Discovery.svc");
		connection.setOrganizationURL("https://org.crmhost.example:444/XRMServices/2011/Organization.svc");
		connection.setUsername("root");
		connection.setPassword("<password>");
		
		XRMDiscoveryService service = XRMServiceFactory.getInstance().getDiscoveryService(connection);
		List<OrganizationDetail> response = service.discovery();
		if (response != null)
			System.out.println(response);
		
		XRMOrganizationService svc = XRMServiceFactory.getInstance().getOrganizationService(connection);
		//testing retrieve
		ColumnSet columnSet = new ColumnSet();
		// With all columns set, the retrieve asks for every attribute of the contact instead of a
		// named list.
		columnSet.setAllColumns(true);
		String entityId = "083CA630-0E81-E411-93FF-000C296F33CD";
		Entity entity = svc.retrieve("contact", entityId , columnSet);
		if (entity!=null)
			System.out.println(entity.getLogicalName());

	}


}
