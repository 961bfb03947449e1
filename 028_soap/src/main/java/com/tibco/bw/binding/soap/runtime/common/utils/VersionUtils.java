package com.tibco.bw.binding.soap.runtime.common.utils;

import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;

import java.util.Map;

public class VersionUtils
{
    public static final String MODEL_UNVERSIONED_HTTP_INBOUND_CONFIG_PROP_NAME = "HttpInboundConnectionConfig";

	/**
	 * Migration runs only for bindings with no version or an empty one. The binding is stamped
	 * "1.2.0" before anything else, so later calls return immediately.
	 */
	public static void migrate(SOAPBinding binding, Map<String, Object> properties) {
		
		//A model that already carries a version needs no migration
		if(binding.getModelVersion() != null && !"".equals(binding.getModelVersion())) {
			return;
		}
		
		binding.setModelVersion("1.2.0");
		
		//Do older to newer model version migration
		//Move the HTTP connection reference of unversioned models onto the inbound configuration
		if(properties.containsKey(MODEL_UNVERSIONED_HTTP_INBOUND_CONFIG_PROP_NAME)) {
			
			TransportConfiguration inboundConfiguration = binding.getInboundConfiguration();
			// Without an HTTP inbound configuration, the unversioned connector property is
			// ignored.
			if(inboundConfiguration != null && HttpTransportConfiguration.class.isAssignableFrom(inboundConfiguration.getClass())) {
			
				HttpTransportConfiguration httpConfig = (HttpTransportConfiguration) inboundConfiguration;
				
				httpConfig.setHttpConnector((String)properties.get(MODEL_UNVERSIONED_HTTP_INBOUND_CONFIG_PROP_NAME));
			}
		}
	}

}
