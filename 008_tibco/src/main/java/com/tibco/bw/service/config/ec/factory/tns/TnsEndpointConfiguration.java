/*
 * Joins endpoint configuration data with namespace component behaviour for parsed documents.
 */
package com.tibco.bw.service.config.ec.factory.tns;

import com.tibco.bw.service.config.ec.EndpointConfiguration;

public interface TnsEndpointConfiguration extends EndpointConfiguration, TnsEndpointConfigurationsComponent {

}
