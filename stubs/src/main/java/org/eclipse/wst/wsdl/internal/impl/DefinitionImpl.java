// Stand-in for the Eclipse WSDL model (not on Maven Central): the definition, read from its wsdl:definitions element.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class DefinitionImpl extends ExtensibleElementImpl implements Definition {

	private final Map<String, String> namespaces = new LinkedHashMap<>();

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getDefinition();
	}

	private Object feature(String name) {
		return eGet(eClass().getEStructuralFeature(name));
	}

	@Override
	public String getTargetNamespace() {
		return (String) feature("targetNamespace");
	}

	@Override
	public void setTargetNamespace(String targetNamespace) {
		eSet(eClass().getEStructuralFeature("targetNamespace"), targetNamespace);
	}

	@Override
	public Map<String, String> getNamespaces() {
		return namespaces;
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Message> getEMessages() {
		return (EList<Message>) feature("eMessages");
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<PortType> getEPortTypes() {
		return (EList<PortType>) feature("ePortTypes");
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Binding> getEBindings() {
		return (EList<Binding>) feature("eBindings");
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Service> getEServices() {
		return (EList<Service>) feature("eServices");
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Import> getEImports() {
		return (EList<Import>) feature("eImports");
	}

	@Override
	public Map<String, java.util.List<Import>> getImports() {
		// A new map is built on each call, so adding to it or removing from it changes nothing in
		// this stub, unlike the Eclipse model, which returns the definition's own map of imports.
		Map<String, java.util.List<Import>> imports = new LinkedHashMap<>();
		for (Import i : getEImports()) {
			imports.computeIfAbsent(i.getNamespaceURI(), n -> new java.util.ArrayList<>()).add(i);
		}
		return imports;
	}

	@Override
	public Types getETypes() {
		return (Types) feature("eTypes");
	}

	@Override
	public Document getDocument() {
		return getElement() == null ? null : getElement().getOwnerDocument();
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		setTargetNamespace(attribute(changedElement, "targetNamespace"));
		namespaces.clear();
		NamedNodeMap attributes = changedElement.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr a = (Attr) attributes.item(i);
			if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
				namespaces.put("xmlns".equals(a.getName()) ? "" : a.getLocalName(), a.getValue());
			}
		}
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (!WSDLPackage.WSDL_NS.equals(child.getNamespaceURI())) {
			super.handleUnreconciledElement(child);
			return;
		}
		switch (child.getLocalName()) {
		case "import":
			ImportImpl imported = new ImportImpl();
			getEImports().add(imported);
			imported.setElement(child);
			break;
		case "types":
			TypesImpl types = new TypesImpl();
			eSet(eClass().getEStructuralFeature("eTypes"), types);
			types.setElement(child);
			break;
		case "message":
			MessageImpl message = new MessageImpl();
			getEMessages().add(message);
			message.setElement(child);
			break;
		case "portType":
			PortTypeImpl portType = new PortTypeImpl();
			getEPortTypes().add(portType);
			portType.setElement(child);
			break;
		case "binding":
			BindingImpl binding = new BindingImpl();
			getEBindings().add(binding);
			binding.setElement(child);
			break;
		case "service":
			ServiceImpl service = new ServiceImpl();
			getEServices().add(service);
			service.setElement(child);
			break;
		default:
		}
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		if (eAttribute == null || "targetNamespace".equals(eAttribute.getName())) {
			niceSetAttribute(getElement(), "targetNamespace", getTargetNamespace());
		}
	}
}
