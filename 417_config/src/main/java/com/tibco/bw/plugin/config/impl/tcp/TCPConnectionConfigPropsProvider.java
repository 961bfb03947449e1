package com.tibco.bw.plugin.config.impl.tcp;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.tcp.TCPConnectionConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Provides the values of configuration properties of a TCP Connection shared resource (TCPConnectionConfigProps'
 * ids), read from its configuration under the field names that the TCP palette gives them: its host, port and
 * whether it looks up clients' host names.
 */
public class TCPConnectionConfigPropsProvider implements ConfigPropsProvider, CommonConstants, TCPConnectionConfigProps {

	private final XiNode config;

	public TCPConnectionConfigPropsProvider(XiNode sharedConfig) {
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	public String getPropertyValueAsString(byte propId) {
		switch (propId) {
		case HOST:
			return XiChild.getString(config, ExpandedName.makeName(TCPPluginConstants.ELEMENT_HOST));
		case PORT:
			return XiChild.getString(config, ExpandedName.makeName(TCPPluginConstants.ELEMENT_PORT));
		default:
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		if (propId == ENABLE_DNS_LOOKUP) {
			return XiChild.getBoolean(config, ExpandedName.makeName(TCPPluginConstants.ENABLE_DNS_LOOKUP), false);
		}
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		return null;
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		return null;
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		return null;
	}
}
