/*
 * Calls the Dynamics CRM discovery SOAP service to list organizations and to pick service
 * endpoints out of their details. It gives AbstractServiceBase the service name, the port name and
 * the endpoint, which is the configured discovery URL, and builds the port once through the base
 * class's getPort. discovery sends a RetrieveOrganizationsRequest and returns the organization
 * details. Two static helpers then scan one detail's endpoint pairs for a given endpoint type.
 */
package com.tibco.bw.sharedresource.xrm;

import com.microsoft.schemas.xrm._2011.contracts.discovery.EndpointType;
import com.microsoft.schemas.xrm._2011.contracts.discovery.IDiscoveryService;
import com.microsoft.schemas.xrm._2011.contracts.discovery.OrganizationDetail;
import com.microsoft.schemas.xrm._2011.contracts.discovery.RetrieveOrganizationsRequest;
import com.microsoft.schemas.xrm._2011.contracts.discovery.RetrieveOrganizationsResponse;
import com.tibco.bw.sharedresource.xrm.logging.XRMLogger;

import java.util.List;

import javax.xml.namespace.QName;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfEndpointTypestringztYlk6OT;

public class XRMDiscoveryService extends AbstractServiceBase {
	
	/**
	 * Service and port names in the 2011 contracts namespace; getPortQName returns the name
	 * without the trailing 1.
	 */
	static final public QName serviceQName = new QName("http://schemas.microsoft.com/xrm/2011/Contracts", "DiscoveryService");
	
	static final public QName CustomBindingIDiscoveryService1 = new QName("http://schemas.microsoft.com/xrm/2011/Contracts", "CustomBinding_IDiscoveryService1");
	static final public QName CustomBindingIDiscoveryService = new QName("http://schemas.microsoft.com/xrm/2011/Contracts", "CustomBinding_IDiscoveryService");	
	
	private IDiscoveryService _port;
	
	protected XRMDiscoveryService(ConnectionConfiguration connection) {
		super(connection);		
	}

	/**
	 * Created lazily and synchronized, so concurrent first calls build one port and every later
	 * call reuses it.
	 */
	protected synchronized IDiscoveryService getPort() {
		if(this._port == null){
			this._port = super.getPort(IDiscoveryService.class);
		}
		return this._port;
	}
	
	@Override
	protected QName getServiceQName() {
		return serviceQName;
	}
	

	@Override
	protected QName getPortQName() {
		return CustomBindingIDiscoveryService;
	}
	
	@Override
	protected String getEndpoint() {
		// Read from the configuration on each call rather than stored here.
		return this.connection.getDiscoverySvcURL();
	}

	public List<OrganizationDetail> discovery() {
	    try
	    {
	    	IDiscoveryService port = this.getPort();
            RetrieveOrganizationsRequest request = new RetrieveOrganizationsRequest();
            // The response is cast to the organizations response type. Any failure, including a
            // failed cast or missing details, is logged and rethrown wrapped in a
            // RuntimeException.
            RetrieveOrganizationsResponse response = (RetrieveOrganizationsResponse) port.execute(request);
            return response.getDetails().getOrganizationDetail();
	    }
	    catch (Exception ex)
	    {
	    	XRMLogger.error(ex, ex.getMessage());
	    	throw new RuntimeException(ex);
	    }
	}
	
	/**
	 * Returns the value of the first pair whose key is ORGANIZATION_SERVICE, compared with ==, or
	 * null when no pair matches.
	 */
	public static String getOrganizationServiceUrl(OrganizationDetail orgDetail) {
        List<KeyValuePairOfEndpointTypestringztYlk6OT> keyValuePairs = orgDetail.getEndpoints().getKeyValuePairOfEndpointTypestringztYlk6OT();
        for (int i = 0; i < keyValuePairs.size(); i++) {
            if (keyValuePairs.get(i).getKey() == EndpointType.ORGANIZATION_SERVICE) {
            	return keyValuePairs.get(i).getValue();
            }
        }
        return null;
    }
	/**
	 * The same scan as above, but for ORGANIZATION_DATA_SERVICE; null when the detail lists no
	 * such endpoint.
	 */
	public static String getOrganizationDataServiceUrl(OrganizationDetail orgDetail) {
        List<KeyValuePairOfEndpointTypestringztYlk6OT> keyValuePairs = orgDetail.getEndpoints().getKeyValuePairOfEndpointTypestringztYlk6OT();
        for (int i = 0; i < keyValuePairs.size(); i++) {
            if (keyValuePairs.get(i).getKey() == EndpointType.ORGANIZATION_DATA_SERVICE) {
            	return keyValuePairs.get(i).getValue();
            }
        }
        return null;
    }
}
