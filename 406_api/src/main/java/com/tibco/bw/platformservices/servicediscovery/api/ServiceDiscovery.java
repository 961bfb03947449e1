/*
 * Single lookup contract: turns a client config into a resolved ServiceInfo endpoint, or signals
 * failure with ServiceNotFoundException.
 */
package com.tibco.bw.platformservices.servicediscovery.api;

import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;

public interface ServiceDiscovery {
   public ServiceInfo getServiceInfo(ServiceClientConfig serviceClientConfig) throws ServiceNotFoundException;
}
