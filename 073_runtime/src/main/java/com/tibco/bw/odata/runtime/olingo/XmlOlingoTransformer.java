/*
 * Converts between a genxdm XML tree and Olingo data objects, with an EDM entity type deciding how
 * each element is read or written. Reading walks an entity element's child elements and hands each
 * to nodeToProperty, which looks up the EDM property by the element's local name and builds a
 * primitive, complex or collection property, recursing into complex types with a parent property
 * in place of the entity. Writing builds a root element, adds one entity element in the target
 * namespace of the resource's operation descriptor, and lets propertyToNode emit one element per
 * property or list item. Both directions use the one mutable model and node factory fixed at
 * construction.
 */
package com.tibco.bw.odata.runtime.olingo;

import com.tibco.bw.odata.runtime.exceptions.XmlOlingoTransformerException;
import com.tibco.bw.runtime.EventSourceContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDate;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDateTimeOffset;
import org.apache.olingo.commons.core.edm.primitivetype.EdmPrimitiveTypeFactory;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the node type of the genxdm model that every method reads from or writes into.
 */
public class XmlOlingoTransformer<N> {
	
	private final MutableModel<N> mutableModel;
	protected final NodeFactory<N> factory;

	/**
	 * Takes the factory and model directly; the caller must pass a pair from the same mutable
	 * context, because nodes created by the factory are appended through the model.
	 */
	public XmlOlingoTransformer(NodeFactory<N> factory, MutableModel<N> model) {
		mutableModel = model;
		this.factory = factory;
	}

	/**
	 * Pulls both the model and the factory from the event source's mutable context, so they always
	 * belong together.
	 */
	public XmlOlingoTransformer(EventSourceContext<N> eventSourceContext) {
		MutableContext<N> mutableContext = eventSourceContext.getXMLProcessingContext().getMutableContext();
		mutableModel = mutableContext.getModel();
		factory = mutableContext.getNodeFactory();
	}

	/**
	 * Builds one standalone entity: each child element becomes a top-level property, because
	 * nodeToProperty gets a null parent property.
	 */
	public Entity entityFromXml(N element, EdmEntityType entityType)
			throws XmlOlingoTransformerException, EdmPrimitiveTypeException, ParseException{
		
		Entity entity = new Entity();
		
		String expectedElementName = entityType.getFullQualifiedName().toString();
		String elementName = mutableModel.getLocalName(element);
		if (!elementName.equals(expectedElementName)){
			//nothing
		}		
		
		for(final N propertyElement : this.mutableModel.getChildElements(element)) {
			nodeToProperty(propertyElement, entity, null, entityType);	
		}
	
		return entity;
	}
	


	/**
	 * Treats each item of the iterable as one entity element and appends the entities in iteration
	 * order; an empty iterable yields an empty collection.
	 */
	public EntityCollection entitiesFromXml(Iterable<N> iterable, EdmEntityType entityType)
			throws XmlOlingoTransformerException, EdmPrimitiveTypeException, ParseException {
		
		EntityCollection entityCollection = new EntityCollection();
	
		for (final N childNode : iterable) {

			entityFromXml(childNode, entityType, entityCollection);

		}

		return entityCollection;
	}
	
	/**
	 * Same reading as the single-entity variant, but the finished entity is appended to the
	 * caller's collection instead of being returned.
	 */
	public void entityFromXml(N element, EdmEntityType entityType, EntityCollection entityCollection)
			throws XmlOlingoTransformerException, EdmPrimitiveTypeException, ParseException{
		
		String expectedElementName = entityType.getFullQualifiedName().toString();
		String elementName = mutableModel.getLocalName(element);
		if (!elementName.equals(expectedElementName)){
			//nothing
		}		
		
		Entity entity = new Entity();
		
		for(final N propertyElement : this.mutableModel.getChildElements(element)) {
			nodeToProperty(propertyElement, entity, null, entityType);
		}
	
		entityCollection.getEntities().add(entity);
	}

	/**
	 * Exactly one target is used: with parentProperty null the new property goes onto entity,
	 * otherwise into the parent's ComplexValue list. Complex or primitive is chosen by whether the
	 * element has child elements, not by the EDM type, so an element with no child elements is
	 * always parsed as a primitive value.
	 */
	private void nodeToProperty(final N node, final Entity entity, Property parentProperty,
			final EdmStructuredType edmParentType) throws EdmPrimitiveTypeException, ParseException {

		Iterable<N> children = this.mutableModel.getChildElements(node);
		// A null child iterable leaves the iterator null, and the element is then handled as a
		// leaf.
		Iterator<N> childenIt = (children == null) ? null : children.iterator();

		String elementName = this.mutableModel.getLocalName(node);
		// The element's local name must be a property of edmParentType; the lookup result is
		// dereferenced right away.
		EdmElement propertyElement = edmParentType.getProperty(elementName);
		EdmType edmType = propertyElement.getType();
		Property property = null;

		// Repeated sibling elements with the same name form one collection. The first one creates
		// the collection property, and later ones append to its list. This branch reads from
		// entity, or from the parent's complex value in nested calls where entity is null.
		if (propertyElement.isCollection()) {
			
			if (childenIt != null && childenIt.hasNext()) { // complex collection
				
				// A temporary COMPLEX property collects this element's nested properties; only its
				// ComplexValue is kept and added to the collection's list.
				Property child_property = new Property(edmType.getName(), elementName, ValueType.COMPLEX, new ComplexValue());
				child_property.setType(new FullQualifiedName(edmParentType.getNamespace(),edmType.getName())
						.getFullQualifiedNameAsString());
				for (final N childNode : children) {
					nodeToProperty(childNode, null, child_property,	(EdmStructuredType) edmType);
				}

				// For two sibling Address elements, the first pass finds nothing and creates a
				// COLLECTION_COMPLEX property holding one value; the second pass finds it and
				// appends, leaving a list of two.
				if (findProperty(entity, parentProperty, propertyElement.getName()) != null) {

					Property prop = findProperty(entity, parentProperty, propertyElement.getName());
					List<Object> list =(List<Object>) prop.getValue();
					list.add(child_property.getValue());
					// Returns early because the property is already attached to the entity or
					// the parent's value; falling through would add it a second time.
					return;

				} else {
					// First occurrence: the list starts with this element's complex value and is
					// attached at the end of the method like any other property.
					List<Object> res = new ArrayList<Object>();
					res.add(child_property.asComplex());
					property = new Property(edmType.getName(), elementName,
							ValueType.COLLECTION_COMPLEX, res);
					property.setType(new FullQualifiedName(edmParentType.getNamespace(), edmType.getName())
							.getFullQualifiedNameAsString());
				}

			} else { // primitive collection

				// Each repeated primitive element is parsed on its own, and its value is appended
				// to the list of the property created by the first sibling.
				if (findProperty(entity, parentProperty, propertyElement.getName()) != null) {

					Property prop = findProperty(entity, parentProperty, propertyElement.getName());
					EdmProperty childEdmProperty = edmParentType.getStructuralProperty(elementName);
					Object value = xmlToPrimitiveValue(node, childEdmProperty);

					List<Object> list = (List<Object>) prop.getValue();
					list.add(value);
					return;

				} else {

					EdmProperty childEdmProperty = edmParentType.getStructuralProperty(elementName);
					Object value = xmlToPrimitiveValue(node, childEdmProperty);
					List<Object> res = new ArrayList<Object>();
					res.add(value);
					property = new Property(edmType.getName(), elementName,
							ValueType.COLLECTION_PRIMITIVE, res);
				}
			}
		} else {

			// A single complex property receives its nested properties directly, since the
			// recursive calls pass it as the parent.
			if (childenIt != null && childenIt.hasNext()) { // complex property
																	
				property = new Property(edmType.getName(), elementName,
						ValueType.COMPLEX, new ComplexValue());
				property.setType(new FullQualifiedName(edmParentType.getNamespace(),edmType.getName())
						.getFullQualifiedNameAsString());
				for (final N childNode : children) {
					nodeToProperty(childNode, null, property,
							(EdmStructuredType) edmType);
				}

			} else { // primitive property
				// The parsing facets come from the structural property of the same name on the
				// parent type.
				EdmProperty childEdmProperty = edmParentType.getStructuralProperty(elementName);
				Object value = xmlToPrimitiveValue(node, childEdmProperty);
				property = new Property(edmType.getName(), elementName,	ValueType.PRIMITIVE, value);
			}
		}

		// Nested calls always pass a null entity, so complex children can only land in the
		// parent's value list.
		if (parentProperty != null) {

			ComplexValue complexValue = parentProperty.asComplex();
			List<Property> list = complexValue.getValue();
			list.add(property);

		} else {
			entity.addProperty(property);
		}
	}

	/**
	 * With an entity it asks the entity by name; otherwise it scans the parent's complex value and
	 * returns the first property with that name, or null.
	 */
	private Property findProperty(final Entity entity, Property parentProperty, String name) {
		if (entity != null) {
			return entity.getProperty(name);
		}
		for (Property p : parentProperty.asComplex().getValue()) {
			if (name.equals(p.getName())) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Reads the node's string value and lets the EDM primitive type parse it, using the property's
	 * nullability, length, precision, scale and Unicode facets and the type's default Java class.
	 */
	private Object xmlToPrimitiveValue(N node, EdmProperty edmProperty)
			throws EdmPrimitiveTypeException, ParseException  {
		
		
		String nodeValue = this.mutableModel.getStringValue(node);
		
		EdmPrimitiveType primitiveType = (EdmPrimitiveType) edmProperty.getType();
		
		// Dates are parsed and then formatted again with the same pattern, so the text handed to
		// Olingo is rebuilt from the parsed value; text that does not start with that pattern
		// raises ParseException.
		if (primitiveType instanceof EdmDate) {
			
			DateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
	        Date date =  parser.parse(nodeValue);
	        nodeValue = parser.format(date);
	       
		}
		
		// DateFormat.parse reads only a leading match of the pattern, so anything after the
		// seconds field, such as fractions or an offset, is gone after reformatting.
		if(primitiveType instanceof EdmDateTimeOffset) {
			
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");  
			 Date date =  sdf.parse(nodeValue);
			 nodeValue=sdf.format(date);
		}
	
		return primitiveType.valueOfString(nodeValue, edmProperty.isNullable(), edmProperty.getMaxLength(), 
				edmProperty.getPrecision(), edmProperty.getScale(), edmProperty.isUnicode(), primitiveType.getDefaultType());
	}
	

	
	/*
	 * Populate the response with root and activity output element
	 */
	protected N getOutputRootElement(ProcessingContext<N> pcx) {

		// Builds a document holding one empty element named root with an empty namespace and
		// prefix ns0.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {

			builder.startElement("", "root", "ns0");
			builder.endElement();

		} finally {
			// endDocument runs in finally, so the builder is closed even if startElement throws.
			builder.endDocument();
		}

		N output = builder.getNode();
		// The document's first child is the root element, which callers fill in.
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	
	/**
	 * The operation name selects the method descriptor whose input element's target namespace is
	 * used for the entity element and for every nested element. Each entity property is matched to
	 * the structural property of the same name, and primitive conversion errors are rethrown with
	 * only their message.
	 */
	public N xmlFromEntity(EdmEntityType entityType, Entity entity, ProcessingContext<N> pcx, ResourceConfigWrapper<N> resource,String operation)
			throws XmlOlingoTransformerException {
		N rootElement = getOutputRootElement(pcx);
		String targetNS = ((OdataMethodDescriptors) resource.getMethods().get(operation)).getInputElement().getTargetNamespace();
		N entityElement = factory.createElement(targetNS,entityType.getName(),"ns0");
		this.mutableModel.appendChild(rootElement, entityElement);
		
		try{
		
			for (Property property : entity.getProperties()) {
				
				EdmProperty edmProperty = entityType.getStructuralProperty(property.getName());
				propertyToNode(entityElement, property, property.getValue(), edmProperty,targetNS);
				
			}
			
			return rootElement;
			
		} catch (EdmPrimitiveTypeException e) {
			throw new XmlOlingoTransformerException(e.getMessage());
		}
	}

	
	/**
	 * A null value writes no element, so in the XML a null property and an absent property look
	 * the same. A list writes one element per item. A ComplexValue recurses using the complex
	 * type's own structural properties; any other value is written as text.
	 */
	private void propertyToNode(N parentElement, Property property, Object value, EdmProperty edmProperty,String tns) throws EdmPrimitiveTypeException {
		
		if (value == null) {
			return;
		}
		
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				propertyToNode(parentElement, property, item, edmProperty, tns);
			}
			return;
		}
		
		// The element name is the property name, and all elements share prefix ns0 and namespace
		// tns.
		N propertyElement = factory.createElement(tns, property.getName().toString(),"ns0");
		this.mutableModel.appendChild(parentElement, propertyElement);

		if (value instanceof ComplexValue) {

			// A ComplexValue requires the EDM property's type to be a complex type; the cast fails
			// otherwise.
			EdmComplexType complexType = (EdmComplexType) edmProperty.getType();
			
			for (Property childProperty : ((ComplexValue) value).getValue()) {
				
				EdmProperty edmChildProperty = complexType.getStructuralProperty(childProperty.getName());
				propertyToNode(propertyElement, childProperty, childProperty.getValue(), edmChildProperty,tns);
			}
			
			return;
			
		}
	
		primitiveValueToNode(value, property,propertyElement, edmProperty);
	
	}
	

	/**
	 * Maps a full primitive type name such as Edm.String to Olingo's shared instance of that type.
	 */
	private EdmPrimitiveType getEdmPrimitiveType(String name) {

		EdmPrimitiveTypeKind kind = EdmPrimitiveTypeKind.valueOfFQN(name);
		return EdmPrimitiveTypeFactory.getInstance(kind);
	}
	

	private void primitiveValueToNode(final Object value, final Property property, N propertyElement,
			EdmProperty edmProperty) throws EdmPrimitiveTypeException {

		// Collection items take their type from the EDM property; single values use the type name
		// stored on the property, which must be a full primitive name accepted by valueOfFQN.
		EdmPrimitiveType primitiveType = property.isCollection() ? (EdmPrimitiveType) edmProperty.getType()
				: getEdmPrimitiveType(property.getType());
		String s = primitiveType.valueToString(value, edmProperty.isNullable(),
				edmProperty.getMaxLength(), edmProperty.getPrecision(),
				edmProperty.getScale(), edmProperty.isUnicode());

		// The converted string becomes the element's only text node.
		N text = factory.createText(s);
		this.mutableModel.appendChild(propertyElement, text);
	}

}
