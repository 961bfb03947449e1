/*
 * Answers string queries about an EJB connection shared resource from its XML node. The
 * constructor finds the config child once and reads its shared-JNDI flag. That flag decides
 * whether the JNDI-prefixed element or the plain element is read for the context factory, URL,
 * user name and password. Name and description come from the resource node itself, and the other
 * ids come from the config child. Every non-string getter throws IllegalArgumentException for any
 * id.
 */
package com.tibco.bw.plugin.config.impl.ejb.sharedresource;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.ejb.sharedresource.EJBConnectionResourceResourceConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.ejb.util.EJBExpandedNameConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

/**
 * 
 * Implementation of EJB resource configuration properties.
 * 
 * 
 */
public class EJBConnectionResourceResourceConfigPropsProvider implements ConfigPropsProvider, EJBConnectionResourceResourceConfigProps, CommonConstants,
EJBExpandedNameConstants {

	private XiNode sharedConfig;
	private XiNode configNode;
	/**
	 * Fixed at construction, so later edits to the flag in the XML do not change which credential
	 * elements are read.
	 */
	private boolean useJNDI = false;

	public EJBConnectionResourceResourceConfigPropsProvider(XiNode sharedNode, RepoAgent agent) throws ObjectRepoException {
		this.sharedConfig = sharedNode;
		configNode = XiChild.getChild(sharedConfig, CONFIG_EN);
		// Boolean.parseBoolean gives false for null or for any text other than "true" in any case.
		// A missing config child also leaves the flag false.
		useJNDI = configNode != null && Boolean.parseBoolean(XiChild.getString(configNode, SR_USESHAREDJNDICONFIG_EN));
	}

	@Override
	public String getPropertyValueAsString(byte id) {
		String value;
		switch (id) {
		// Ids 0 and 1 are read from the resource node itself, not from its config child.
		case 0:
			value = XiChild.getString(sharedConfig, NAME_EN);
			break;
			
		case 1:
			value = XiChild.getString(sharedConfig, DESCRIPTION_EN);
			break;	
			
		case EJBConnectionResourceResourceConfigProps.CONTEXTFACTORY:
			// Example: with the flag "true" this reads SR_JNDI_CONTEXTFACTORY_EN, and with "false"
			// or no flag it reads SR_CONTEXTFACTORY_EN. The URL, user name and password cases
			// follow the same rule.
			if (useJNDI)
				value = XiChild.getString(configNode, SR_JNDI_CONTEXTFACTORY_EN);
			else
				value = XiChild.getString(configNode, SR_CONTEXTFACTORY_EN);
			
			break;
		case EJBConnectionResourceResourceConfigProps.CONTEXTURL:
			if (useJNDI)
				value = XiChild.getString(configNode, SR_JNDI_CONTEXTURL_EN);
			else
				value = XiChild.getString(configNode, SR_CONTEXTURL_EN);
			
			break;
		case EJBConnectionResourceResourceConfigProps.USERNAME:
			if (useJNDI)
				value = XiChild.getString(configNode, SR_JNDI_USERNAME_EN);
			else
				value = XiChild.getString(configNode, SR_USERNAME_EN);
			
			break;
		case EJBConnectionResourceResourceConfigProps.PASSWORD:
			if (useJNDI)
				value = XiChild.getString(configNode, SR_JNDI_PASSWORD_EN);
			else
				value = XiChild.getString(configNode, SR_PASSWORD_EN);
			
			break;
		// From here on useJNDI has no effect, and each setting comes from one fixed element.
		case EJBConnectionResourceResourceConfigProps.MAXCONNECTION:			
			value = XiChild.getString(configNode, SR_MAXCONNECTION_EN);
			break;
		case EJBConnectionResourceResourceConfigProps.CONNRETRIES:
				
			value = XiChild.getString(configNode, SR_CONNRETRIES_EN);
			break;
		case EJBConnectionResourceResourceConfigProps.TESTCONNECTION:
				
			value = XiChild.getString(configNode, SR_TESTCONNECTION_EN);
			break;
		case EJBConnectionResourceResourceConfigProps.USESHAREDJNDICONFIG:
				
			value = XiChild.getString(configNode, SR_USESHAREDJNDICONFIG_EN);
			break;
		case EJBConnectionResourceResourceConfigProps.JNDISHAREDCONFIGURATION:
			value = XiChild.getString(configNode, SR_JNDISHAREDCONFIGURATION_EN);
			break;
		
		default:
			// Any other id, such as 2 or 20, fails here instead of falling back to a default.
			throw new IllegalArgumentException("The property[" + id
					+ "] is not defined for type string");
		}

		return value;

	}

	@Override
	public boolean getPropertyValueAsBoolean(byte id) {
		// No property of this resource is served as a boolean, so TESTCONNECTION must be read as a
		// string and parsed by the caller.
		throw new IllegalArgumentException("The property[" + id
				+ "] is not defined for type boolean");
	}

	/**
	 * The nested and list getters likewise reject every id.
	 */
	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte id) {
		throw new IllegalArgumentException("The property[" + id
				+ "] is not defined for type ConfigProps");
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte id) {
		throw new IllegalArgumentException("The property[" + id
				+ "] is not defined for type List<ConfigProps>");
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte id) {
		throw new IllegalArgumentException("The property[" + id
				+ "] is not defined for type List<Param>");
	}

}
