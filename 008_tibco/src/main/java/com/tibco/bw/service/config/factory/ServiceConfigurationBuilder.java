/*
 * Turns a service URI, a name and an optional configuration XiNode into a
 * DefaultServiceConfiguration, reading the namespace, description and interface rows from the node
 * only when one is given.
 */
package com.tibco.bw.service.config.factory;

import java.util.Iterator;

import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.impl.DefaultServiceConfiguration;
import com.tibco.bw.service.config.impl.DefaultServiceInterface;
import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.ImportRegistry;

/**
 * Builds the configuration of a service from the older service agent's: its name in its namespace, its path and
 * description, and the interfaces (port types) of its interface rows.
 */
public final class ServiceConfigurationBuilder implements DefaultServiceConstants {

	private ServiceConfigurationBuilder() {
	}

	public static ServiceConfiguration createServiceConfiguration(String uri, String name, XiNode configuration,
			ImportRegistry wsdlImports, RepoAgent repoAgent) {
		DefaultServiceConfiguration service = new DefaultServiceConfiguration();
		// With no node there is no namespace, so the name stays unqualified: name "Order" with
		// namespace "urn:a" becomes {urn:a}Order, and without one becomes plain Order.
		String namespace = configuration == null ? null : XiChild.getString(configuration, SERVICE_NAMESPACE_QN, null);
		service.setName(namespace == null ? ExpandedName.makeName(name) : ExpandedName.makeName(namespace, name));
		service.setServicePath(uri);
		// A null node returns early with only the name and path set.
		if (configuration == null) {
			return service;
		}
		service.setServiceDesc(XiChild.getString(configuration, ExpandedName.makeName("description"), null));
		XiNode interfaces = XiChild.getChild(configuration, INTERFACES_QN);
		if (interfaces != null) {
			for (Iterator<XiNode> i = interfaces.getChildren(); i.hasNext();) {
				XiNode row = i.next();
				String portType = XiChild.getString(row, INTERFACE_NAME_QN, null);
				// Children not named ROW_QN, or without an interface name, are skipped; a row
				// without a namespace gives an unqualified port type.
				if (ROW_QN.equals(row.getName()) && portType != null) {
					String ns = XiChild.getString(row, INTERFACE_NS_QN, null);
					service.addInterface(new DefaultServiceInterface(
							ns == null ? ExpandedName.makeName(portType) : ExpandedName.makeName(ns, portType)));
				}
			}
		}
		return service;
	}
}
