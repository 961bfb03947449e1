/*
 * Describes the endpoint configurations namespace kind to the TNS framework: it gives the
 * namespace interface name, no well-known fragments, reusable fragments, no collided component and
 * a plain fragmented namespace. DefaultTnsEndpointConfigurationsFragment returns the lazily
 * created single instance from getNamespaceKind.
 */
package com.tibco.bw.service.config.ec.factory.tns.impl;

import com.tibco.bw.service.config.ec.factory.tns.EndpointConfigurationsNamespace;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.TnsComponent;
import com.tibco.xml.tns.parse.TnsFragment;
import com.tibco.xml.tns.parse.TnsFragmentedNamespace;
import com.tibco.xml.tns.parse.TnsNamespaceKind;
import com.tibco.xml.tns.parse.helpers.TnsFragmentedNamespaceImpl;

public class EndpointConfigurationsNamespaceKind implements
		TnsNamespaceKind {

	private static EndpointConfigurationsNamespaceKind instance;

	private EndpointConfigurationsNamespaceKind() {
	}

	/**
	 * Returns the singleton
	 */
	public static EndpointConfigurationsNamespaceKind getInstance() {
		if (instance == null){
			instance = new EndpointConfigurationsNamespaceKind();
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.tibco.xml.tns.parse.TnsNamespaceKind#getNamespaceClassName()
	 */
	public String getNamespaceClassName() {
		return EndpointConfigurationsNamespace.class.getName();
	}

	/* (non-Javadoc)
	 * @see com.tibco.xml.tns.parse.TnsNamespaceKind#getWellKnownFragments()
	 */
	public TnsFragment[] getWellKnownFragments() {
		return new TnsFragment[0];
	}

	public TnsFragmentedNamespace createFragmentedNamespace() {
		return new EndpointConfigurationsFragmentedNamespace();
	}

	/**
	 * Returns null for every name and document component id, as the fragment's makeCollisionMarker
	 * also does.
	 */
	public TnsComponent createCollidedComponent(ExpandedName name,
			int documentComponentId) {
		return null;
	}

	public boolean canFragmentsBeReused() {
		return true;
	}

	/**
	 * Adds nothing to TnsFragmentedNamespaceImpl; it only gives this kind its own subclass.
	 */
	class EndpointConfigurationsFragmentedNamespace extends TnsFragmentedNamespaceImpl {
		public EndpointConfigurationsFragmentedNamespace() {
		}
	}

}
