// Stand-in for the service bindings' HTTP configuration (com.tibco.bw.service.binding.bwhttp.config): only what the
// project calls.
package com.tibco.bw.service.binding.bwhttp.config.impl;

import com.tibco.bw.service.config.ec.impl.DefaultEndpointConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;

/** An HTTP endpoint: the HTTP connection resource that serves it, and its path there. */
public class DefaultBwHttpPortConfiguration extends DefaultEndpointConfiguration {

	private final String httpResourceName;

	private final String path;

	public DefaultBwHttpPortConfiguration(ExpandedName name, String httpResourceName, String path) {
		super(name, new DefaultBwHttpChannelType());
		this.httpResourceName = httpResourceName;
		this.path = path;
	}

	/** The project path of the HTTP connection resource. */
	public String getHttpResourceName() {
		return httpResourceName;
	}

	public String getEndpointAddress() {
		return path;
	}

	public String getAddressInChannel() {
		return path;
	}

	public String getChannelAddress() {
		return httpResourceName;
	}
}
