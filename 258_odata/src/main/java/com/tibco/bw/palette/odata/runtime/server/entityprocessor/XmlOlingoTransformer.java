/*
 * Converts XML elements to Olingo entities and entities back to XML elements, using the EDM entity
 * type to name elements and to parse or format primitive values. Reading goes entitiesFromXml to
 * entityFromXml to nodeToProperty, which recurses into complex elements and ends in
 * xmlToPrimitiveValue. Writing goes xmlFromEntity to propertyToNode, which recurses through
 * complex values and collections and ends in primitiveValueToNode. Both directions share one
 * GenXDM mutable model and node factory, taken from the same mutable context at construction.
 */
package com.tibco.bw.palette.odata.runtime.server.entityprocessor;

import com.tibco.bw.palette.odata.resources.Messages;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.ProcessContext;

import java.util.Iterator;
import java.util.List;

import org.apache.olingo.commons.api.data.ComplexValue;
import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.data.EntityCollection;
import org.apache.olingo.commons.api.data.Property;
import org.apache.olingo.commons.api.data.ValueType;
import org.apache.olingo.commons.api.edm.EdmComplexType;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmPrimitiveType;
import org.apache.olingo.commons.api.edm.EdmPrimitiveTypeException;
import org.apache.olingo.commons.api.edm.EdmPrimitiveTypeKind;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmStructuredType;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.core.edm.primitivetype.EdmPrimitiveTypeFactory;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class XmlOlingoTransformer<N> {

	/**
	 * Reads names, children and string values, and appends nodes; it comes from the same mutable
	 * context as the factory, so nodes built by one can be attached by the other.
	 */
	private final MutableModel<N> mutableModel;
	protected final NodeFactory<N> factory;

	public XmlOlingoTransformer(ProcessContext<N> processContext) {
		MutableContext<N> mutableContext = processContext.getXMLProcessingContext().getMutableContext();
		this.mutableModel = mutableContext.getModel();
		this.factory = mutableContext.getNodeFactory();
	}

	/**
	 * Same setup as the process-context constructor, for callers that only have the event source
	 * context.
	 */
	public XmlOlingoTransformer(EventSourceContext<N> eventSourceContext) {
		MutableContext<N> mutableContext = eventSourceContext.getXMLProcessingContext().getMutableContext();
		this.mutableModel = mutableContext.getModel();
		this.factory = mutableContext.getNodeFactory();
	}

	/**
	 * Public interface converting the elements of an entity collection
	 */
	public void entitiesFromXml(Iterable<N> elements, EdmEntityType entityType, EntityCollection entityCollection)
            throws XmlOlingoTransformerException, EdmPrimitiveTypeException {
		// Each element goes through entityFromXml, so one element with the wrong name stops the
		// loop; entities converted before it stay in the collection.
		for (N childNode : elements) {
			entityFromXml(childNode, entityType, entityCollection);
		}
	}
	
	/**
	 * Public interface converting entity element
	 */
	public void entityFromXml(N element, EdmEntityType entityType, EntityCollection entityCollection)
            throws XmlOlingoTransformerException, EdmPrimitiveTypeException {

		// The element's local name must equal the type's full qualified name: for namespace "Ns"
		// and type "Product" the element must be named "Ns.Product", the same name xmlFromEntity
		// writes.
		String expectedElementName = entityType.getFullQualifiedName().toString();
		String elementName = mutableModel.getLocalName(element);
		if (!elementName.equals(expectedElementName)) {
			throw new XmlOlingoTransformerException(
					Messages.getLocalMessage("xmlToOlingoWrongElement", elementName, expectedElementName));
		}

		Entity entity = new Entity();

		for (N propertyElement : mutableModel.getChildElements(element)) {
			nodeToProperty(propertyElement, entity, null, entityType);
		}
		// The entity is added only after all of its properties have converted, so a failing
		// property leaves no partial entity in the collection.
		entityCollection.getEntities().add(entity);
	}

	/**
	 * Turns one child element into a property of either the entity (top level, parentProperty
	 * null) or the parent's complex value (nested, entity null). The element's local name is
	 * looked up as a property of edmParentType, so every element name must be a property of that
	 * type.
	 */
	private void nodeToProperty(N node, Entity entity, Property parentProperty, EdmStructuredType edmParentType)
            throws EdmPrimitiveTypeException {

		Property property;
		Iterable<N> children = mutableModel.getChildElements(node);
        Iterator<N> childenIt = children == null ? null : children.iterator();
		String elementName = mutableModel.getLocalName(node);

		EdmElement propertyElement = edmParentType.getProperty(elementName);
		EdmType edmType = propertyElement.getType();
		// An element that has child elements is treated as complex, and its EDM type is cast to a
		// structured type for the recursion; a leaf element, including an empty one, is parsed as
		// a primitive.
		if (childenIt != null && childenIt.hasNext()) {
			property = new Property(edmType.getName(), elementName, ValueType.COMPLEX, new ComplexValue());
			for (N childNode : children) {
				// Passing the new property as parent makes each nested property land in that
				// property's complex value list rather than on the entity.
				nodeToProperty(childNode, null, property, (EdmStructuredType) edmType);
			}
		} else {
			EdmProperty childEdmProperty = edmParentType.getStructuralProperty(elementName);
			Object value = xmlToPrimitiveValue(node, childEdmProperty);
			property = new Property(edmType.getName(), elementName, ValueType.PRIMITIVE, value);
		}
		if (parentProperty != null) {
			ComplexValue complexValue = parentProperty.asComplex();
			List<Property> list = complexValue.getValue();
			list.add(property);
		} else {
			entity.addProperty(property);
		}
	}

	private Object xmlToPrimitiveValue(N node, EdmProperty edmProperty) throws EdmPrimitiveTypeException {
		// The element's whole string value is parsed with the property's facets (nullability, max
		// length, precision, scale, unicode), and the result has the primitive type's default Java
		// class; text that does not fit the type or facets throws EdmPrimitiveTypeException.
		String nodeValue = mutableModel.getStringValue(node);
		EdmPrimitiveType primitiveType = (EdmPrimitiveType) edmProperty.getType();
		return primitiveType.valueOfString(nodeValue, edmProperty.isNullable(), edmProperty.getMaxLength(),
				edmProperty.getPrecision(), edmProperty.getScale(), edmProperty.isUnicode(),
				primitiveType.getDefaultType());
	}

	/**
	 * Public interface converting Entity to an XML element without namespace,
	 * named after the entity type and appended to the given root element.
	 */
	public void xmlFromEntity(N rootElement, EdmEntityType entityType, Entity entity)
            throws XmlOlingoTransformerException {
		// The element is attached to the root before its properties convert, so if a value fails
		// to format, the partly built element stays under the root.
		N entityElement = factory.createElement("", entityType.getFullQualifiedName().toString(), "");
		mutableModel.appendChild(rootElement, entityElement);
		try {
			for (Property property : entity.getProperties()) {
				EdmProperty edmProperty = entityType.getStructuralProperty(property.getName());
				propertyToNode(entityElement, property, property.getValue(), edmProperty);
			}
			return;
		} catch (EdmPrimitiveTypeException e) {
			// The EDM exception is rewrapped so callers see only this class's exception, keeping
			// just its message.
			throw new XmlOlingoTransformerException(e.getMessage());
		}
	}

	/**
	 * Null values produce no element at all. For a collection the outer element is named after the
	 * property and each item becomes a nested element with the same name: "Tags" holding "a" and
	 * "b" yields Tags containing two Tags elements with texts "a" and "b".
	 */
	private void propertyToNode(N parentElement, Property property, Object value, EdmProperty edmProperty)
            throws EdmPrimitiveTypeException {
		if (value == null) {
			return;
		}
		N propertyElement = factory.createElement("", property.getName().toString(), "");
		mutableModel.appendChild(parentElement, propertyElement);
		if (value instanceof ComplexValue) {

			// The EDM type is looked up again for each child, so nested complex values resolve
			// their own structural properties.
			EdmComplexType complexType = (EdmComplexType) edmProperty.getType();
			for (Property childProperty : ((ComplexValue) value).getValue()) {
				EdmProperty edmChildProperty = complexType.getStructuralProperty(childProperty.getName());
				propertyToNode(propertyElement, childProperty, childProperty.getValue(), edmChildProperty);
			}
		} else if (value instanceof List) {
			@SuppressWarnings("unchecked")
			List<Object> values = (List<Object>)value;
			for (Object childValue : values) {
				// Each item is passed with the same property and EDM property, so items that are
				// complex values or primitives go through the matching branch above.
				propertyToNode(propertyElement, property, childValue, edmProperty);
			}
			
		} else {
			primitiveValueToNode(value, property, propertyElement, edmProperty);
		}
	}

	private EdmPrimitiveType getEdmPrimitiveType(String name) {
		// The name must be a full qualified primitive name such as "Edm.String"; valueOfFQN
		// decides how other names are handled.
		EdmPrimitiveTypeKind kind  = EdmPrimitiveTypeKind.valueOfFQN(name);
		return EdmPrimitiveTypeFactory.getInstance(kind);
	}
	
	private void primitiveValueToNode(Object value, Property property, N propertyElement, EdmProperty edmProperty)
            throws EdmPrimitiveTypeException {
		// Collection items take their type from the EDM property; single values take it from the
		// property's own type name, resolved through getEdmPrimitiveType.
		EdmPrimitiveType primitiveType = property.isCollection() ? (EdmPrimitiveType) edmProperty.getType()
				: getEdmPrimitiveType(property.getType());
		String s = primitiveType.valueToString(value, edmProperty.isNullable(), edmProperty.getMaxLength(),
				edmProperty.getPrecision(), edmProperty.getScale(), edmProperty.isUnicode());
		N text = factory.createText(s);
		mutableModel.appendChild(propertyElement, text);
	}
}
