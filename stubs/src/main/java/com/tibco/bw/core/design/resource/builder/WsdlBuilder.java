// Stand-in for the designer's process WSDL builder: port types, inputs, outputs, messages and parts on the WSDL model stand-in.
package com.tibco.bw.core.design.resource.builder;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Creates WSDL model objects through the shared instance and attaches each to its owner before
 * returning it; port types and messages are named in their definition's target namespace (an empty
 * one for a message with no enclosing definition), and parts keep only the given QName, not the
 * schema component passed with it.
 */
public class WsdlBuilder {

	public static final WsdlBuilder INSTANCE = new WsdlBuilder();

	public PortType createPortType(Definition definition, String name) {
		PortType portType = WSDLFactory.eINSTANCE.createPortType();
		portType.eSet(portType.eClass().getEStructuralFeature("qName"), new QName(definition.getTargetNamespace(), name));
		definition.addPortType(portType);
		return portType;
	}

	public Input createInput(Operation operation, String name) {
		Input input = WSDLFactory.eINSTANCE.createInput();
		input.setName(name);
		operation.setInput(input);
		return input;
	}

	public Output createOutput(Operation operation, String name) {
		Output output = WSDLFactory.eINSTANCE.createOutput();
		output.setName(name);
		operation.setOutput(output);
		return output;
	}

	/** A message of the operation's definition, named by the input or output that it is set on. */
	public Message createMessage(Operation operation, MessageReference reference, String name) {
		Definition definition = operation.getEnclosingDefinition();
		Message message = WSDLFactory.eINSTANCE.createMessage();
		message.setQName(new QName(definition == null ? "" : definition.getTargetNamespace(), name));
		if (definition != null) {
			definition.addMessage(message);
		}
		reference.setMessage(message);
		return message;
	}

	public Part createPart(Message message, String name, QName elementName, XSDElementDeclaration element) {
		Part part = WSDLFactory.eINSTANCE.createPart();
		part.setName(name);
		part.setElementName(elementName);
		message.addPart(part);
		return part;
	}

	public Part createPart(Message message, String name, QName typeName, XSDTypeDefinition type) {
		Part part = WSDLFactory.eINSTANCE.createPart();
		part.setName(name);
		part.setTypeName(typeName);
		message.addPart(part);
		return part;
	}

	/** The built-in simple type of that name, as the schema sees it. */
	public XSDTypeDefinition resolveSimpleType(XSDSchema schema, String name) {
		return schema.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", name);
	}
}
