package com.tibco.bw.core.runtime.api.databinding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Fault;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Implementation of ObjectTypeDescriptor used to describe a DOM element object.
 */
public class ElementObjectTypeDescriptor extends ObjectTypeDescriptor<Element> {
	/** The type or element name */
	private final QName type;

	/** Flag to determine if type is an element or type */
	private final boolean isElement;

	/**
	 * Creates ObjectTypeDescriptor instances for a given PortType. The produced map of
	 * ObjectTypeDescriptor instances is indexed by operation name. An
	 * OperationTypeDescriptors object is returned which contains data regarding fault
	 * data at the operation level.
	 * 
	 * @param portType PortType object
	 * 
	 * @return A Map of OperationTypeDescriptors instances.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, OperationTypeDescriptors> createOperationTypeDescriptors(
			PortType portType) {
		// Operations are keyed by name alone, so when two operations share a name the one iterated
		// later replaces the earlier entry.
		Map<String, OperationTypeDescriptors> operationTypeDescriptorMap = new HashMap<>();
		// The WSDL API returns raw collections, hence the unchecked suppression and casts on these
		// iterators.
		for (Iterator<Operation> operationIterator = portType.getOperations().iterator(); operationIterator
				.hasNext();) {
			Operation operation = operationIterator.next();
			operationTypeDescriptorMap.put(operation.getName(),
					createOperationTypeDescriptors(operation));
		}

		return operationTypeDescriptorMap;
	}

	/**
	 * Creates ObjectTypeDescriptor instances for a given Operation. There will be one
	 * descriptor for each part of the input and output messages and of each fault
	 * message. The maps are indexed using the name of the data part that the
	 * descriptor is for.
	 * 
	 * @param operation The Operation instance.
	 * 
	 * @return The OperationTypeDescriptors for an operation.
	 */
	@SuppressWarnings("unchecked")
	private static OperationTypeDescriptors createOperationTypeDescriptors(Operation operation) {
		OperationTypeDescriptors operationTypeDescriptors = new OperationTypeDescriptors();
		// The operation must define an input message, because it is not null-checked before its
		// parts are read.
		for (Iterator<Map.Entry<String, Part>> inputPartsIterator = operation.getInput().getMessage()
				.getParts().entrySet().iterator(); inputPartsIterator.hasNext();) {
			Map.Entry<String, Part> entry = inputPartsIterator.next();
			Part part = entry.getValue();

			// A part with an element name becomes an element descriptor. Otherwise its type name
			// is used, and that may itself be null.
			ElementObjectTypeDescriptor elementObjectTypeDescriptor = new ElementObjectTypeDescriptor(
					null != part.getElementName(), null != part.getElementName() ? part
							.getElementName() : part.getTypeName());

			operationTypeDescriptors.getInputElementObjectTypeDescriptors().put(entry.getKey(),
					elementObjectTypeDescriptor);
		}

		// Output parts are described the same way as input parts, keyed by part name in their own
		// map. A one-way operation has no output and leaves that map empty.
		if (operation.getOutput() != null)
		for (Iterator<Map.Entry<String, Part>> outputPartsIterator = operation.getOutput().getMessage()
				.getParts().entrySet().iterator(); outputPartsIterator.hasNext();) {
			Map.Entry<String, Part> entry = outputPartsIterator.next();
			Part part = entry.getValue();

			ElementObjectTypeDescriptor elementObjectTypeDescriptor = new ElementObjectTypeDescriptor(
					null != part.getElementName(), null != part.getElementName() ? part
							.getElementName() : part.getTypeName());

			operationTypeDescriptors.getOutputElementObjectTypeDescriptors().put(entry.getKey(),
					elementObjectTypeDescriptor);
		}

		for (Iterator<Map.Entry<String, Fault>> faultIterator = operation.getFaults().entrySet()
				.iterator(); faultIterator.hasNext();) {
			Map.Entry<String, Fault> faultEntry = faultIterator.next();
			Fault fault = faultEntry.getValue();
			Message message = fault.getMessage();
			// The part map is registered before it is filled, so the parts added below show up
			// through the outer map. A fault with no parts still gets an empty map.
			HashMap<String, ElementObjectTypeDescriptor> faultPartMap = new HashMap<>();
			operationTypeDescriptors.getFaultElementObjectTypeDescriptors().put(faultEntry.getKey(),
					faultPartMap);

			for (Iterator<Map.Entry<String, Part>> faultPartIterator = message.getParts().entrySet()
					.iterator(); faultPartIterator.hasNext();) {
				Map.Entry<String, Part> entry = faultPartIterator.next();
				Part part = entry.getValue();

				ElementObjectTypeDescriptor elementObjectTypeDescriptor = new ElementObjectTypeDescriptor(
						null != part.getElementName(), null != part.getElementName() ? part
								.getElementName() : part.getTypeName());
				faultPartMap.put(entry.getKey(), elementObjectTypeDescriptor);
			}
		}

		return operationTypeDescriptors;
	}

	/**
	 * Class to hold the ElementObjectTypeDescriptor instances for a given operation.
	 * This contains maps of the input, output and fault descriptors that are associated
	 * with an operation.
	 */
	public static class OperationTypeDescriptors {
		/**
		 * The map of input type descriptors. The descriptors should be indexed by the
		 * input message parts.
		 */
		private final Map<String, ElementObjectTypeDescriptor> inputElementObjectTypeDescriptors = new HashMap<>();

		/**
		 * The map of output type descriptors. The descriptors should be indexed by the
		 * output message parts.
		 */
		private final Map<String, ElementObjectTypeDescriptor> outputElementObjectTypeDescriptors = new HashMap<>();

		/**
		 * The map of fault type descriptors. Since operations can have multiple faults,
		 * this map is indexed by the name of the fault. Within each descriptor, there
		 * should be an entry in the map per message part that is associated with the
		 * fault.
		 */
		private final Map<String, Map<String, ElementObjectTypeDescriptor>> faultElementObjectTypeDescriptors = new HashMap<>();

		/**
		 * Gets the input descriptors.
		 * 
		 * @return A Map of ElementObjectTypeDescriptor
		 */
		public Map<String, ElementObjectTypeDescriptor> getInputElementObjectTypeDescriptors() {
			return inputElementObjectTypeDescriptors;
		}

		/**
		 * Gets the output descriptors.
		 * 
		 * @return A Map of ElementObjectTypeDescriptor
		 */
		public Map<String, ElementObjectTypeDescriptor> getOutputElementObjectTypeDescriptors() {
			return outputElementObjectTypeDescriptors;
		}

		/**
		 * Gets the faults.
		 * 
		 * @return A Map of Map of ElementObjectTypeDescriptor
		 */
		public Map<String, Map<String, ElementObjectTypeDescriptor>> getFaultElementObjectTypeDescriptors() {
			return faultElementObjectTypeDescriptors;
		}
	}

	/**
	 * Creates an ElementObjectTypeDescriptor instance. The descriptor can be for an element
	 * or a type.
	 * 
	 * @param isElement Flag to determine if is an Element or a type.
	 * @param type The element or type name.
	 */
	public ElementObjectTypeDescriptor(boolean isElement, QName type) {
		// Every descriptor reports Element as its object type, whether it names an element or a
		// type.
		super(Element.class);
		this.type = type;
		this.isElement = isElement;
	}

	/**
	 * Gets the quailified name of the element or type.
	 * 
	 * @return QName value.
	 */
	public QName getXSDName() {
		return type;
	}

	/**
	 * Gets the type name.
	 * 
	 * @return QName value, null if is element.
	 */
	public QName getTypeName() {
		// For a non-null name, exactly one of getTypeName and getElementName returns it, chosen by
		// isElement.
		return isElement ? null : type;
	}

	/**
	 * Gets the element name.
	 * 
	 * @return QName value, null if is type.
	 */
	public QName getElementName() {
		return isElement ? type : null;
	}

	/**
	 * Checks if the descriptor is for an element or a type.
	 * 
	 * @return True if is an element, otherwise false is returned.
	 */
	public boolean isElement() {
		return isElement;
	}

	/**
	 * This parameter is the Eclipse WSDL Part, written out in full because javax.wsdl.Part is
	 * imported for the factory methods.
	 */
	@Override
	public boolean matches(org.eclipse.wst.wsdl.Part messagePart) {
		// A part with no type name matches only by element name, and that is always null for a
		// type descriptor. A typed part is compared with getXSDName, whatever isElement says.
		QName typeName = messagePart.getTypeName();

		if (typeName == null && messagePart.getElementName() != null
				&& messagePart.getElementName().equals(getElementName())) {
			return true;
		}

		if (typeName != null && typeName.equals(getXSDName()))
			return true;

		return false;
	}

	/**
	 * @see com.tibco.bw.core.runtime.api.databinding.ObjectTypeDescriptor#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ElementObjectTypeDescriptor [getElementName()=");
		builder.append(getElementName());
		builder.append(", getTypeName()=");
		builder.append(getTypeName());
		builder.append(", getXSDName()=");
		builder.append(getXSDName());
		builder.append(", isElement()=");
		builder.append(isElement());
		builder.append("]");
		return builder.toString();
	}
}
