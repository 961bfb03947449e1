// Stand-in for the designer's WSDL builder: extension attributes in the tibex namespace, parts, messages, faults,
// imports and new definitions on the WSDL model stand-in.
package com.tibco.zion.common.internal;

import javax.wsdl.extensions.AttributeExtensible;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDSchema;

public class WSDLBuilder {

	public static final WSDLBuilder INSTANCE = new WSDLBuilder();

	public static final String TIBEX_NAMESPACE = "http://www.tibco.com/bpel/2007/extensions";
	public static final String TIBEX_ATTR_RESOURCE = "source";
	public static final String TIBEX_ATTR_TYPE = "type";
	public static final String TIBEX_ATTR_ELEMENT = "element";

	public void addExtensionAttribute(AttributeExtensible element, String name, String value) {
		element.setExtensionAttribute(new QName(TIBEX_NAMESPACE, name), value);
	}

	public String getExtensionAttributeValue(AttributeExtensible element, String name) {
		Object value = element == null ? null : element.getExtensionAttribute(new QName(TIBEX_NAMESPACE, name));
		return value == null ? null : value.toString();
	}

	public boolean hasExtensionAttribute(AttributeExtensible element, String name, String value) {
		return value != null && value.equals(getExtensionAttributeValue(element, name));
	}

	/** A part of the message, typed by the named element (or type, when isType). */
	public Part createPart(Message message, String name, QName qname, boolean isType) {
		Part part = WSDLFactory.eINSTANCE.createPart();
		part.setName(name);
		if (isType) {
			part.setTypeName(qname);
		} else {
			part.setElementName(qname);
		}
		message.addPart(part);
		return part;
	}

	public Fault createOperationFault(Operation operation, String name) {
		Fault fault = WSDLFactory.eINSTANCE.createFault();
		fault.setName(name);
		operation.addFault(fault);
		return fault;
	}

	/** The message of a fault, named after it, added to the definition. */
	public Message createMessage(Definition definition, Fault fault) {
		Message message = WSDLFactory.eINSTANCE.createMessage();
		message.setQName(new QName(definition.getTargetNamespace(), fault.getName() + "Message"));
		definition.addMessage(message);
		fault.setMessage(message);
		return message;
	}

	/** Imports the schema's namespace into the definition, once, at the schema's location relative to the definition. */
	public void updateImports(Definition definition, XSDSchema schema) {
		if (definition == null || schema == null) {
			return;
		}
		String namespace = schema.getTargetNamespace() == null ? "" : schema.getTargetNamespace();
		for (Import existing : definition.getEImports()) {
			if (namespace.equals(existing.getNamespaceURI())) {
				return;
			}
		}
		Import wsdlImport = WSDLFactory.eINSTANCE.createImport();
		wsdlImport.setNamespaceURI(namespace);
		String location = schema.getSchemaLocation();
		if (location != null && definition.eResource() != null) {
			URI schemaURI = URI.createURI(location);
			URI base = definition.eResource().getURI();
			location = base.isHierarchical() && !base.isRelative() ? schemaURI.deresolve(base).toString() : location;
		}
		wsdlImport.setLocationURI(location);
		definition.addImport(wsdlImport);
	}

	/** A new definition in a resource at the file's location. */
	public Definition createDefinition(IFile file, String namespace, String prefix, String encoding) {
		Definition definition = WSDLFactory.eINSTANCE.createDefinition();
		definition.setTargetNamespace(namespace);
		definition.getNamespaces().put(prefix, namespace);
		URI uri = file.getLocation() == null ? URI.createPlatformResourceURI(file.getFullPath().toString(), true)
				: URI.createFileURI(file.getLocation().toOSString());
		Resource resource = new org.eclipse.wst.wsdl.util.WSDLResourceImpl(uri);
		new ResourceSetImpl().getResources().add(resource);
		resource.getContents().add(definition);
		return definition;
	}
}
