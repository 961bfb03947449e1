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

	/** The definition's imports of that namespace; none when it imports it nowhere. */
	default java.util.List<Import> getImports(String namespaceURI) {
		java.util.List<Import> imports = getImports().get(namespaceURI);
		return imports == null ? new java.util.ArrayList<Import>() : imports;
	}

	Document getDocument();

	default PortType getPortType(javax.xml.namespace.QName name) {
		return getPortTypes().get(name);
	}

	default Message getMessage(javax.xml.namespace.QName name) {
		return getMessages().get(name);
	}

	default Service getService(javax.xml.namespace.QName name) {
		return getServices().get(name);
	}

	/** The port types by their names. */
	default Map<javax.xml.namespace.QName, PortType> getPortTypes() {
		Map<javax.xml.namespace.QName, PortType> all = new java.util.LinkedHashMap<>();
		for (PortType portType : getEPortTypes()) {
			all.put(portType.getQName(), portType);
		}
		return all;
	}

	/** The messages by their names. */
	default Map<javax.xml.namespace.QName, Message> getMessages() {
		Map<javax.xml.namespace.QName, Message> all = new java.util.LinkedHashMap<>();
		for (Message message : getEMessages()) {
			all.put(message.getQName(), message);
		}
		return all;
	}

	/** The services by their names. */
	default Map<javax.xml.namespace.QName, Service> getServices() {
		Map<javax.xml.namespace.QName, Service> all = new java.util.LinkedHashMap<>();
		for (Service service : getEServices()) {
			all.put(service.getQName(), service);
		}
		return all;
	}

	default Types getTypes() {
		return getETypes();
	}

	/** The location of the definition's document: its resource's URI, or null. */
	default String getLocation() {
		return eResource() == null ? null : eResource().getURI().toString();
	}

	/** The URI that the document's relative references are read against: its location. */
	default String getDocumentBaseURI() {
		return getLocation();
	}

	/** Declares the prefix (null or "" for the default namespace) for the namespace, on the document's root too. */
	default void addNamespace(String prefix, String namespaceURI) {
		String key = prefix == null ? "" : prefix;
		getNamespaces().put(key, namespaceURI);
		if (getElement() != null) {
			getElement().setAttributeNS("http://www.w3.org/2000/xmlns/", key.isEmpty() ? "xmlns" : "xmlns:" + key, namespaceURI);
		}
	}

	/** A prefix that the definition declares for the namespace, or null. */
	default String getPrefix(String namespaceURI) {
		for (Map.Entry<String, String> e : getNamespaces().entrySet()) {
			if (e.getValue().equals(namespaceURI)) {
				return e.getKey();
			}
		}
		return null;
	}

	default void setTypes(Types value) {
		eSet(eClass().getEStructuralFeature("eTypes"), value);
	}

	/** As the model's form, for types that the WSDL API names. */
	default void setTypes(javax.wsdl.Types value) {
		setTypes((Types) value);
	}

	default void addMessage(Message message) {
		getEMessages().add(message);
	}

	default void addPortType(PortType portType) {
		getEPortTypes().add(portType);
	}

	default void addImport(Import wsdlImport) {
		getEImports().add(wsdlImport);
	}

	/** The document follows the model as it changes: nothing to rewrite here. */
	default void updateElement(boolean deep) {
	}

	/** The document's name: the one set, else its root's name attribute in its target namespace; null when it has none. */
	default javax.xml.namespace.QName getQName() {
		Object set = eGet(eClass().getEStructuralFeature("qName"));
		if (set != null) {
			return (javax.xml.namespace.QName) set;
		}
		String name = getElement() == null ? "" : getElement().getAttribute("name");
		return name.isEmpty() ? null : new javax.xml.namespace.QName(getTargetNamespace(), name);
	}

	/** Names the document (its root's name attribute, where it has a root element). */
	default void setQName(javax.xml.namespace.QName name) {
		eSet(eClass().getEStructuralFeature("qName"), name);
		if (getElement() != null) {
			getElement().setAttribute("name", name.getLocalPart());
		}
	}
}
