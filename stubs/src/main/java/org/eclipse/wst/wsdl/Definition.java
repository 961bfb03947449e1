// Stand-in for the Eclipse WSDL model's definition (not on Maven Central): the root of a WSDL document.
package org.eclipse.wst.wsdl;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;

public interface Definition extends ExtensibleElement {

	String getTargetNamespace();

	void setTargetNamespace(String targetNamespace);

	/** The prefixes that the document declares on its root, with their namespaces. */
	Map<String, String> getNamespaces();

	EList<Message> getEMessages();

	EList<PortType> getEPortTypes();

	EList<Binding> getEBindings();

	EList<Service> getEServices();

	Types getETypes();

	Document getDocument();
}
