// Stand-in for the older XML data API's WSDL reading: a WSDL document of a project read from its file (through WSDL4J)
// into the WSDL model: its port types and their operations, its bindings and its services.
package com.tibco.xml.ws.wsdl;

import com.tibco.xml.data.primitive.ExpandedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

public class WsWsdlFile implements WsWsdl {

	private final Definition definition;

	private final String location;

	/** Reads the WSDL document of that file. */
	public WsWsdlFile(File file) throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		this.location = file.getAbsolutePath();
		this.definition = reader.readWSDL(location);
	}

	private static ExpandedName name(QName name) {
		return ExpandedName.makeName(name.getNamespaceURI(), name.getLocalPart());
	}

	public ExpandedName getName() {
		return ExpandedName.makeName(definition.getTargetNamespace(), definition.getQName() == null ? null : definition.getQName().getLocalPart());
	}

	/** The port type of that name, or null. */
	public WsPortType getPortType(ExpandedName name) {
		javax.wsdl.PortType portType = definition.getPortType(new QName(name.getNamespaceURI(), name.getLocalName()));
		return portType == null ? null : new PortType(portType);
	}

	public Iterator getServices() {
		List<WsService> services = new ArrayList<WsService>();
		for (Object service : definition.getAllServices().values()) {
			services.add(() -> {
				List<WsPort> ports = new ArrayList<WsPort>();
				for (Object p : ((javax.wsdl.Service) service).getPorts().values()) {
					javax.wsdl.Port port = (javax.wsdl.Port) p;
					ports.add(new WsPort() {
						public String getLocalName() {
							return port.getName();
						}

						public WsBinding getBinding() {
							return port.getBinding() == null ? null : WsWsdlFile.this.getBinding(name(port.getBinding().getQName()));
						}
					});
				}
				return ports.iterator();
			});
		}
		return services.iterator();
	}

	public WsBinding getBinding(ExpandedName name) {
		javax.wsdl.Binding binding = definition.getBinding(new QName(name.getNamespaceURI(), name.getLocalName()));
		return binding == null || binding.getPortType() == null ? null : () -> new PortType(binding.getPortType());
	}

	public String getLocation() {
		return location;
	}

	/** The document as WSDL4J reads it: its services, ports and their addresses. */
	public Definition getDefinition() {
		return definition;
	}

	/** A port type of the document. */
	private class PortType implements WsPortType {

		private final javax.wsdl.PortType portType;

		PortType(javax.wsdl.PortType portType) {
			this.portType = portType;
		}

		public ExpandedName getName() {
			return name(portType.getQName());
		}

		public ExpandedName getExpandedName() {
			return getName();
		}

		public Iterator getOperations() {
			List<WsOperation> operations = new ArrayList<WsOperation>();
			for (Object operation : portType.getOperations()) {
				operations.add(new Operation(this, (javax.wsdl.Operation) operation));
			}
			return operations.iterator();
		}

		public WsWsdl getWsdl() {
			return WsWsdlFile.this;
		}

		public WsOperation getOperation(ExpandedName name) {
			for (Iterator<?> i = getOperations(); i.hasNext();) {
				WsOperation operation = (WsOperation) i.next();
				if (operation.getName().equals(name)) {
					return operation;
				}
			}
			return null;
		}
	}

	/** An operation of a port type, named in the port type's namespace. */
	private static class Operation implements WsOperation {

		private final PortType parent;

		private final javax.wsdl.Operation operation;

		Operation(PortType parent, javax.wsdl.Operation operation) {
			this.parent = parent;
			this.operation = operation;
		}

		public String getLocalName() {
			return operation.getName();
		}

		public ExpandedName getName() {
			return ExpandedName.makeName(parent.getName().getNamespaceURI(), operation.getName());
		}

		/** The operation's messages of that kind: its input, its output, or its faults, by their names. */
		public WsOperationMessage[] getMessages(WsMessageKind kind) {
			List<String> names = new ArrayList<String>();
			if (kind == WsMessageKind.INPUT && operation.getInput() != null) {
				names.add(operation.getInput().getName());
			} else if (kind == WsMessageKind.OUTPUT && operation.getOutput() != null) {
				names.add(operation.getOutput().getName());
			} else if (kind == WsMessageKind.FAULT) {
				names.addAll(operation.getFaults().keySet());
			}
			List<WsOperationMessage> messages = new ArrayList<WsOperationMessage>();
			for (String name : names) {
				messages.add(() -> ExpandedName.makeName(parent.getName().getNamespaceURI(), name));
			}
			return messages.toArray(new WsOperationMessage[0]);
		}

		public Object getParent() {
			return parent;
		}
	}

	/** The message of that name, its parts in their order, or null. */
	public WsMessage getMessage(ExpandedName name) {
		javax.wsdl.Message message = definition.getMessage(new QName(name.getNamespaceURI(), name.getLocalName()));
		if (message == null) {
			return null;
		}
		List<WsMessagePart> parts = new ArrayList<WsMessagePart>();
		for (Object p : message.getOrderedParts(null)) {
			javax.wsdl.Part part = (javax.wsdl.Part) p;
			parts.add(new WsMessagePart() {
				public ExpandedName getName() {
					return ExpandedName.makeName(part.getName());
				}

				/** Not read here: the reader builds no schema model of the document's types. */
				public com.tibco.xml.schema.SmElement getElement() {
					return null;
				}

				public ExpandedName getElementName() {
					return part.getElementName() == null ? null : name(part.getElementName());
				}

				/** Not read here, as the element. */
				public com.tibco.xml.schema.SmType getType() {
					return null;
				}

				public ExpandedName getTypeName() {
					return part.getTypeName() == null ? null : name(part.getTypeName());
				}
			});
		}
		return new WsMessage() {
			public ExpandedName getExpandedName() {
				return name(message.getQName());
			}

			public Iterator<WsMessagePart> getMessageParts() {
				return parts.iterator();
			}

			public WsWsdl getWsdl() {
				return WsWsdlFile.this;
			}
		};
	}
}
