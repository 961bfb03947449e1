// Stand-in for the Eclipse WSDL model (not on Maven Central): a service and its ports.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Service extends ExtensibleElement {

	QName getQName();

	EList<Port> getEPorts();

	/** The ports by their names. */
	default java.util.Map<String, Port> getPorts() {
		java.util.Map<String, Port> ports = new java.util.LinkedHashMap<>();
		for (Port port : getEPorts()) {
			ports.put(port.getName(), port);
		}
		return ports;
	}

	default Port getPort(String name) {
		return getPorts().get(name);
	}

	default void setQName(javax.xml.namespace.QName value) {
		eSet(eClass().getEStructuralFeature("qName"), value);
	}
}
