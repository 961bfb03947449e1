/*
 * Keeps process-wide static maps of services by qualified name and by URI, plus a third map keyed
 * by URI that holds only the services registered with publish set. registerService rejects a
 * duplicate name or URI before changing any map, so a rejected service leaves no entry behind.
 * getOperation resolves an endpoint operation reference by going from service name to service,
 * then port name to endpoint, then operation name to operation. unregisterService removes the
 * service from all three maps.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.Endpoint;
import com.tibco.bw.service.Operation;
import com.tibco.bw.service.Service;
import com.tibco.bw.service.config.common.EndpointOperationReference;
import com.tibco.bw.service.config.common.EndpointReference;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * Temporary service registry holding the services by name and by URI.
 */
public class TempServiceRegistry {
    static Map servicesByName = new HashMap();
    static Map servicesByUri = new HashMap();
    static Map publicServices = new HashMap();
    
    public static void registerService(Service service) {
        registerService(service, true);
    }
    
	public static void registerService(Service service, boolean publish)
	{

		ExpandedName name = service.getName();
        // The name is checked before the URI, so a service that clashes on both is reported by
        // name.
        if (servicesByName.containsKey(name)){
            throw new RuntimeException("A service is already registered with the following name: " + name);
        }
        
        String uri = service.getServiceUri();
        if (servicesByUri.containsKey(uri)){
            throw new RuntimeException("A service is already registered with the following URI: " + uri);
        }

        servicesByName.put(name, service);
        servicesByUri.put(uri, service);
        
        // Published services are also listed by getPublicServices; the single-argument overload
        // always publishes.
        if(publish)
            publicServices.put(uri, service);
    }
	
	public static Iterator getAllServices(){
	    return servicesByName.values().iterator();
	}
	
	public static Iterator getPublicServices(){
	    return publicServices.values().iterator();
	}

	public static Service getService(EndpointReference serviceEpr)
	{
        ExpandedName serviceQName = serviceEpr.getServiceName();
		return (Service) servicesByName.get(serviceQName);
    }
	
	public static Service getServiceByServiceUri(String serviceUri)
	{
        return (Service) servicesByUri.get(serviceUri);
    }
	
	public static Operation getOperation(EndpointOperationReference eoRef)
	{
        EndpointReference epRef = eoRef.getEndpointReference();
        Service service = getService(epRef);
        Endpoint endpoint = service.getEndpoint(epRef.getPortName());
        
        String namespaceURI = epRef.getServiceName().getNamespaceURI();
        // Only the local part is passed to the endpoint, so operations are looked up without their
        // namespace.
        String name = ExpandedName.makeName(namespaceURI, eoRef.getOperationName()).getLocalName();
        
        return endpoint.getOperation(name);
    }
	
	public static void unregisterService(Service service)
	{
        ExpandedName name = service.getName();
        // Removing an absent key does nothing, so unregistering a service that was never
        // registered is harmless.
        servicesByName.remove(name);
        
        String uri = service.getServiceUri();
        servicesByUri.remove(uri);
        
        publicServices.remove(uri);
    }

}
