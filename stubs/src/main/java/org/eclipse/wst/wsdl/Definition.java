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

	/** The namespace that a prefix of the document stands for ("" for the default one), or null. */
	default String getNamespace(String prefix) {
		return getNamespaces().get(prefix == null ? "" : prefix);
	}

	EList<Message> getEMessages();

	EList<PortType> getEPortTypes();

	EList<Binding> getEBindings();

	EList<Service> getEServices();

	Types getETypes();

	EList<Import> getEImports();

	/** The imports, by their namespace: a list of the imports of each. */
	Map<String, java.util.List<Import>> getImports();

	Document getDocument();
}
