package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.plugin.config.jms.JMSSharedConnectionConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides the values of configuration properties of a JMS Connection shared resource (JMSSharedConnectionConfigProps'
 * ids), read from its configuration: its JNDI settings under the older JNDI configuration's names (ContextFactory,
 * ProviderUrl, SecurityPrincipal, SecurityCredentials, UseSharedJndiConfig, JndiSharedConfiguration, and its JNDI
 * properties as JndiProperties entries of a name, a type and a value), the others under their ids' names.
 */
public class JMSSharedConnectionConfigPropsProvider implements ConfigPropsProvider, CommonConstants, JMSSharedConnectionConfigProps {

	/** The properties' type names, in the order of the codes (from 1) that a property's type takes. */
	private static final List<String> TYPES = List.of("boolean", "byte", "short", "char", "int", "long", "float", "double", "string"); //$NON-NLS-1$

	private final XiNode sharedConfig;

	private final XiNode config;

	public JMSSharedConnectionConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	private static String name(byte propId) {
		switch (propId) {
		case USER_NAME: return "userName"; //$NON-NLS-1$
		case PASSWORD: return "password"; //$NON-NLS-1$
		case CLIENT_ID: return "clientID"; //$NON-NLS-1$
		case AUTO_GENERATE_CLIENT_ID: return "autoGenerateClientID"; //$NON-NLS-1$
		case USE_SSL: return "useSsl"; //$NON-NLS-1$
		case SSL_VERIFY_HOST_NAME: return "sslVerifyHostName"; //$NON-NLS-1$
		case SSL_STRONG_CIPHER_SUITES_ONLY: return "sslStrongCipherSuitesOnly"; //$NON-NLS-1$
		case SSL_CERT: return "sslCert"; //$NON-NLS-1$
		case SSL_IDENTITY: return "sslIdentity"; //$NON-NLS-1$
		case SSL_EXPECTED_HOST_NAME: return "sslExpectedHostName"; //$NON-NLS-1$
		case USE_JNDI: return "useJndi"; //$NON-NLS-1$
		case PROVIDER_URL: return "providerUrl"; //$NON-NLS-1$
		case JNDI_CONTEXT_URL: return "ProviderUrl"; //$NON-NLS-1$
		case JNDI_CONTEXT_FACTORY: return "ContextFactory"; //$NON-NLS-1$
		case TOPIC_FACTORY_NAME: return "topicFactoryName"; //$NON-NLS-1$
		case QUEUE_FACTORY_NAME: return "queueFactoryName"; //$NON-NLS-1$
		case JNDI_USER_NAME: return "SecurityPrincipal"; //$NON-NLS-1$
		case JNDI_PASSWORD: return "SecurityCredentials"; //$NON-NLS-1$
		case JNDI_PROPERTIES: return "JndiProperties"; //$NON-NLS-1$
		case USE_SHARED_JNDI_CONFIG: return "UseSharedJndiConfig"; //$NON-NLS-1$
		case JNDI_CONFIGURATION: return "JndiSharedConfiguration"; //$NON-NLS-1$
		default: return null;
		}
	}

	public String getPropertyValueAsString(byte propId) {
		if (propId == NAME || propId == DESCRIPTION) {
			return XiChild.getString(sharedConfig, propId == NAME ? NAME_EN : DESCRIPTION_EN);
		}
		if (name(propId) == null || propId == JNDI_PROPERTIES) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		return XiChild.getString(config, ExpandedName.makeName(name(propId)));
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		switch (propId) {
		case USE_SSL:
		case SSL_STRONG_CIPHER_SUITES_ONLY:
		case USE_JNDI:
		case USE_SHARED_JNDI_CONFIG:
			return XiChild.getBoolean(config, ExpandedName.makeName(name(propId)), false);
		default:
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
		}
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		if (propId != JNDI_PROPERTIES) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
		}
		List<Param> properties = new ArrayList<Param>();
		for (Iterator<XiNode> it = XiChild.getIterator(config, ExpandedName.makeName(name(propId))); it.hasNext();) {
			XiNode property = it.next();
			properties.add(new ParamImpl(XiChild.getString(property, NAME_EN), TYPES.indexOf(XiChild.getString(property, ExpandedName.makeName("type"))) + 1, //$NON-NLS-1$
					XiChild.getString(property, ExpandedName.makeName("value")))); //$NON-NLS-1$
		}
		return properties;
	}
}
