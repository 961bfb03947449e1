package com.tibco.bw.plugin.config.impl.http;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.http.HTTPConnectionConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ParamImpl;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorPackage;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides the values of configuration properties of an HTTP Connection shared resource (HTTPConnectionConfigProps'
 * ids), read from its configuration under the names of the HTTP connector's model: its host, port, whether it uses SSL
 * and whether it looks up clients' host names; those that the model does not name (the server type, the SSL client
 * authentication, certificates' folder, identity and strong cipher suites only) under their ids' names, and its
 * connection properties as connectionProperties entries of a name and a value.
 */
public class HTTPConnectionConfigPropsProvider implements ConfigPropsProvider, CommonConstants, HTTPConnectionConfigProps {

	private static final HttpConnectorPackage CONNECTOR = HttpConnectorPackage.eINSTANCE;

	private final XiNode sharedConfig;

	private final XiNode config;

	public HTTPConnectionConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
		this.config = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	private static String name(byte propId) {
		switch (propId) {
		case HOST:
			return CONNECTOR.getHttpConnectorConfiguration_Host().getName();
		case PORT:
			return CONNECTOR.getHttpConnectorConfiguration_Port().getName();
		case USE_SSL:
			return CONNECTOR.getHttpConnectorConfiguration_UseSSL().getName();
		case SERVER_TYPE:
			return "serverType"; //$NON-NLS-1$
		case SSL_REQUIRES_CLIENT_AUTHENTICATION:
			return "sslRequiresClientAuthentication"; //$NON-NLS-1$
		case SSL_CERT:
			return "sslCert"; //$NON-NLS-1$
		case SSL_IDENTITY:
			return "sslIdentity"; //$NON-NLS-1$
		case SSL_STRONG_CIPHER_SUITES_ONLY:
			return "sslStrongCipherSuitesOnly"; //$NON-NLS-1$
		case ENABLE_DNS_LOOKUPS:
			return CONNECTOR.getHttpConnectorConfiguration_EnableDNSLookup().getName();
		case CONNECTION_PROPERTIES:
			return "connectionProperties"; //$NON-NLS-1$
		default:
			return null;
		}
	}

	public String getPropertyValueAsString(byte propId) {
		switch (propId) {
		case NAME:
			return XiChild.getString(sharedConfig, NAME_EN);
		case DESCRIPTION:
			return XiChild.getString(sharedConfig, DESCRIPTION_EN);
		case HOST:
		case PORT:
		case SERVER_TYPE:
		case SSL_CERT:
		case SSL_IDENTITY:
			return XiChild.getString(config, ExpandedName.makeName(name(propId)));
		default:
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		switch (propId) {
		case USE_SSL:
		case SSL_REQUIRES_CLIENT_AUTHENTICATION:
		case SSL_STRONG_CIPHER_SUITES_ONLY:
		case ENABLE_DNS_LOOKUPS:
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
		if (propId != CONNECTION_PROPERTIES) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
		}
		List<Param> properties = new ArrayList<Param>();
		for (Iterator<XiNode> it = XiChild.getIterator(config, ExpandedName.makeName(name(propId))); it.hasNext();) {
			XiNode property = it.next();
			properties.add(new ParamImpl(XiChild.getString(property, NAME_EN), 0, XiChild.getString(property, ExpandedName.makeName("value")))); //$NON-NLS-1$
		}
		return properties;
	}
}
