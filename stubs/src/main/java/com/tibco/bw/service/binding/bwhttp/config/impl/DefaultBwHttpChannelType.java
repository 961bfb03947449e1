// Stand-in for the service bindings' HTTP configuration (com.tibco.bw.service.binding.bwhttp.config): only what the
// project calls.
package com.tibco.bw.service.binding.bwhttp.config.impl;

import com.tibco.bw.service.config.ec.ChannelType;

/** The HTTP channel: the transport of an endpoint that an HTTP connection serves. */
public class DefaultBwHttpChannelType implements ChannelType {

	public String getNamespace() {
		return "http://www.tibco.com/namespaces/ws/2004/binding/bwhttp";
	}

	public String getName() {
		return "http";
	}
}
