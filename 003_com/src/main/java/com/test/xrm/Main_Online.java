/*
 * Runs an online check with OnlineFederation authentication. One connection configuration feeds
 * three services from the factory singleton: a discovery service, an organization service and a
 * bulk organization service. Discovery runs first with debug turned on, and its organization list
 * is printed when non-null. Then a single contact carrying one attribute is created through the
 * bulk service, and the first string in its returned list is printed.
 */
package com.test.xrm;

import com.microsoft.schemas.xrm._2011.contracts.AttributeCollection;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;
import com.tibco.bw.sharedresource.xrm.AuthenticationType;
import com.tibco.bw.sharedresource.xrm.ConnectionConfiguration;
import com.tibco.bw.sharedresource.xrm.ConnectionConfigurationImpl;
import com.tibco.bw.sharedresource.xrm.ServerType;
import com.tibco.bw.sharedresource.xrm.XRMDiscoveryService;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;
import com.tibco.bw.sharedresource.xrm.XRMServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;

public class Main_Online {

	public static void main(String[] args) throws Exception {
		System.out.println("DCRM online");
		
		ConnectionConfiguration connection = new ConnectionConfigurationImpl();
		connection.setServerType(ServerType.ONLINE);
		connection.setAuthType(AuthenticationType.OnlineFederation);
		connection.setDiscoverySvcURL("https://disco.crm.dynamics.com/XRMServices/2011/Discovery.svc");
		connection.setOrganizationURL("https://crmorg.example/XRMServices/2011/Organization.svc");
		connection.setUsername("user@crmorg.example");
		connection.setPassword("<password>");
		
		XRMDiscoveryService service = XRMServiceFactory.getInstance().getDiscoveryService(connection);
		// Debug is switched on before discovery() so that call runs with it.
		service.setDebug(true);
		List<OrganizationDetail> response = service.discovery();
		if (response != null)
			System.out.println(response);
		
		XRMOrganizationService svc = XRMServiceFactory.getInstance().getOrganizationService(connection);
		svc.setDebug(true);
		XRMOrganizationBulkService multipleService = XRMServiceFactory.getInstance().getOrganizationBulkService(connection);
		
		List<Entity> entities = new ArrayList<Entity>();
		Entity entity1 = new Entity();
		// Attributes travel as a collection of key/value pairs; here the key is the attribute name
		// nickname and the value its text.
		AttributeCollection collection = new AttributeCollection();
		KeyValuePairOfstringanyType keyValuePairs = new KeyValuePairOfstringanyType();
		keyValuePairs.setKey("nickname");
		keyValuePairs.setValue("testnickxx");
		collection.getKeyValuePairOfstringanyType().add(keyValuePairs);
		entity1.setAttributes(collection);
		entity1.setLogicalName("contact");
		entities.add(entity1);
		// create takes a list, so several entities could go in one call; with one entity sent, the
		// first returned string is the one printed below.
		List<String> list = multipleService.create(entities);
		if(list != null){
			System.out.println(list.get(0));
		}
	}

}
