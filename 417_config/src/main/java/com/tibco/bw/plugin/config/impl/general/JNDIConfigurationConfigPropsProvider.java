/*
 * Serves JNDI configuration values as strings only. The resource's name and description come from
 * the top of the shared node, and the four connection settings come from its configuration child
 * by indexing a name table with the id. Every other getter throws IllegalArgumentException, and so
 * does every other id.
 */
package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.generalactivities.JNDIConfigurationConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * Provides the values of configuration properties of a JNDI Configuration shared resource (JNDIConfigurationConfigProps'
 * ids): its context factory, provider URL, user name and password, under the older JNDI configuration's names
 * (ContextFactory, ProviderUrl, SecurityPrincipal, SecurityCredentials).
 */
public class JNDIConfigurationConfigPropsProvider implements ConfigPropsProvider, CommonConstants, JNDIConfigurationConfigProps {

	/**
	 * The order must follow the ids from JNDI_CONTEXT_FACTORY to JNDI_PASSWORD, since the index is
	 * propId minus JNDI_CONTEXT_FACTORY. If that base is b, id b+2 reads SecurityPrincipal.
	 */
	private static final String[] NAMES = { "ContextFactory", "ProviderUrl", "SecurityPrincipal", "SecurityCredentials" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * The whole node is kept because the name and description sit at its top level, unlike the
	 * other values.
	 */
	private final XiNode sharedConfig;

	public JNDIConfigurationConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
	}

	public String getPropertyValueAsString(byte propId) {
		if (propId == NAME || propId == DESCRIPTION) {
			return XiChild.getString(sharedConfig, propId == NAME ? NAME_EN : DESCRIPTION_EN);
		}
		// The range check guards the array index, so it relies on the four ids being consecutive.
		// It runs after the name and description test, so those ids may lie outside the range.
		if (propId < JNDI_CONTEXT_FACTORY || propId > JNDI_PASSWORD) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		return XiChild.getString(XiChild.getChild(sharedConfig, CONFIG_EN), ExpandedName.makeName(NAMES[propId - JNDI_CONTEXT_FACTORY]));
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
	}
}
