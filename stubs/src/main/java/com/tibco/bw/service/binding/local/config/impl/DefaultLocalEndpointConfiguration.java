// Stand-in for the older engine's local binding plug-in: an endpoint configuration of a binding type.
package com.tibco.bw.service.binding.local.config.impl;

import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.impl.DefaultEndpointConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;

/** An endpoint by its name, of the binding type named; it has no address of its own. */
public class DefaultLocalEndpointConfiguration extends DefaultEndpointConfiguration {

	public DefaultLocalEndpointConfiguration(ExpandedName name, final String bindingType) {
		super(name, new ChannelType() {
			public String getNamespace() {
				return null;
			}

			public String getName() {
				return bindingType;
			}
		});
	}

	public String getChannelAddress() {
		return null;
	}

	public String getEndpointAddress() {
		return null;
	}

	public String getAddressInChannel() {
		return null;
	}
}
