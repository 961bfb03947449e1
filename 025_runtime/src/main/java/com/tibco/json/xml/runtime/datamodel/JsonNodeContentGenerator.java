/*
 * Walks a Jackson tree alongside a schema type and emits the genXDM content events of the matching
 * XML element. write settles the root value, unwrapping the root-name object or wrapping an array
 * for the array style, then opens the root element and hands off to content. content emits an
 * element's attributes, "_value" text and children, and element opens each child and recurses into
 * content with the child's type. The walk thus follows the schema and looks JSON fields up by
 * name. The used set of each content call records the fields consumed, for the check against
 * additional fields.
 */
package com.tibco.json.xml.runtime.datamodel;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentGenerator;
import org.genxdm.io.ContentHandler;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.Type;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Writes the XML of a JSON value as the schema describes it: the root element of the given name holds, in the order
 * of its type's content model, an element for each field (one for each item of an array field), and attributes for
 * the fields that name its attributes. A field that the type does not have is refused, unless additional fields are
 * ignored. With the JSON root style the value comes wrapped in an object of the root's name; with the array style it
 * is the array of the root's one repeating child.
 */
public class JsonNodeContentGenerator implements ContentGenerator {

	private final JsonNode source;

	private final Type type;

	private final String namespace;

	private final String localName;

	private final boolean jsonRoot;

	private final boolean isArray;

	private final boolean multipleNamespaces;

	private final boolean useNullForEmptyValue;

	private final boolean ignoreAdditionalFields;

	public JsonNodeContentGenerator(JsonNode source, ElementDefinition element, boolean jsonRoot, boolean multipleNamespaces) {
		this(source, element, jsonRoot, false, multipleNamespaces, false, false);
	}

	public JsonNodeContentGenerator(JsonNode source, ComplexType type, String localName, boolean jsonRoot, boolean multipleNamespaces) {
		// The root takes the complex type's own target namespace.
		this(source, type, type.getTargetNamespace(), localName, jsonRoot, false, multipleNamespaces, false, false);
	}

	public JsonNodeContentGenerator(JsonNode source, ElementDefinition element, boolean jsonRoot, boolean isArray,
			boolean multipleNamespaces, boolean useNullForEmptyValue, boolean ignoreAdditionalFields) {
		this(source, element.getType(), element.getTargetNamespace(), element.getLocalName(), jsonRoot, isArray, multipleNamespaces,
				useNullForEmptyValue, ignoreAdditionalFields);
	}

	public JsonNodeContentGenerator(JsonNode source, ComplexType type, String namespace, String localName, boolean jsonRoot,
			boolean isArray, boolean multipleNamespaces, boolean useNullForEmptyValue, boolean ignoreAdditionalFields) {
		this(source, (Type) type, namespace, localName, jsonRoot, isArray, multipleNamespaces, useNullForEmptyValue, ignoreAdditionalFields);
	}

	private JsonNodeContentGenerator(JsonNode source, Type type, String namespace, String localName, boolean jsonRoot, boolean isArray,
			boolean multipleNamespaces, boolean useNullForEmptyValue, boolean ignoreAdditionalFields) {
		this.source = source;
		this.type = type;
		// A null namespace becomes "", which later gives an unprefixed root with no namespace
		// declaration.
		this.namespace = namespace == null ? "" : namespace;
		this.localName = localName;
		this.jsonRoot = jsonRoot;
		this.isArray = isArray;
		this.multipleNamespaces = multipleNamespaces;
		this.useNullForEmptyValue = useNullForEmptyValue;
		this.ignoreAdditionalFields = ignoreAdditionalFields;
	}

	public void write(ContentHandler handler) throws GenXDMException {
		JsonNode value = source;
		// The root-name wrapper is removed only when present; a value without that field is taken
		// as the root's content itself.
		if (jsonRoot && value != null && value.isObject() && value.has(localName)) {
			value = value.get(localName);
		}
		// Example: for a root items whose only child is item, [1,2] becomes {"item":[1,2]} and
		// then <item>1</item><item>2</item>.
		if (isArray && value != null && value.isArray()) {
			java.util.List<SchemaParticle> particles = SchemaElements.particles(type);
			// Particles are counted after nested groups are flattened, so exactly one child
			// element must be declared anywhere in the root's content model.
			if (particles.size() != 1) {
				throw new GenXDMException("The array style needs a root with one repeating child element: " + localName);
			}
			com.fasterxml.jackson.databind.node.ObjectNode wrapper = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
			wrapper.set(((ElementDefinition) particles.get(0).getTerm()).getLocalName(), value);
			value = wrapper;
		}
		// Only the root gets the "tns" prefix, with its declaration right after the start;
		// children are started with an empty prefix and their own namespace.
		handler.startElement(namespace, localName, namespace.isEmpty() ? "" : "tns");
		if (!namespace.isEmpty()) {
			handler.namespace("tns", namespace);
		}
		content(handler, type, value);
		handler.endElement();
	}

	/** The attributes and children (or text) of an element of the type, from its JSON value. */
	private void content(ContentHandler handler, Type elementType, JsonNode value) {
		// A missing or null value leaves the element empty.
		if (value == null || value.isNull()) {
			return;
		}
		if (!value.isObject()) {
			// Arrays under a field are expanded by the caller, so an array here is nested, as in
			// {"a":[[1]]}, or is a root array outside the array style.
			if (value.isArray()) {
				throw new GenXDMException("An array where the schema has one value: " + value);
			}
			handler.text(text(value));
			return;
		}
		Set<String> used = new HashSet<String>();
		// Attributes are emitted before text and children; only non-null scalar fields whose name
		// matches an attribute's local name become attributes.
		if (elementType instanceof ComplexType && ((ComplexType) elementType).getAttributeUses() != null) {
			for (javax.xml.namespace.QName attribute : ((ComplexType) elementType).getAttributeUses().keySet()) {
				JsonNode field = value.get(attribute.getLocalPart());
				if (field != null && !field.isNull() && !field.isContainerNode()) {
					handler.attribute(attribute.getNamespaceURI(), attribute.getLocalPart(), "", text(field), null);
					used.add(attribute.getLocalPart());
				}
			}
		}
		// "_value" carries the text of a simple-content element that also has attributes, matching
		// what JsonNodeBuilder produces.
		if (value.has("_value") && !value.get("_value").isContainerNode()) {
			handler.text(text(value.get("_value")));
			used.add("_value");
		}
		// Children are written in the content model's order, whatever the order of the JSON
		// fields; minOccurs and maxOccurs are not checked.
		for (SchemaParticle particle : SchemaElements.particles(elementType)) {
			ElementDefinition child = (ElementDefinition) particle.getTerm();
			String name = child.getLocalName();
			JsonNode field = value.get(name);
			// With mixed namespaces, a field missing under the plain name may be keyed
			// "prefix:name"; the first key ending in ":name" is taken, e.g. "ns2:city" for city.
			if (field == null && multipleNamespaces) {
				field = prefixedField(value, name, used);
			} else {
				used.add(name);
			}
			if (field == null) {
				continue;
			}
			// Each array item becomes one element of the same name: {"item":[1,2]} gives two item
			// elements.
			if (field.isArray()) {
				for (JsonNode item : field) {
					element(handler, child, item);
				}
			} else {
				element(handler, child, field);
			}
		}
		// Any field not consumed as an attribute, as "_value" or as a child is refused unless
		// ignoreAdditionalFields is set.
		if (!ignoreAdditionalFields) {
			for (Iterator<String> names = value.fieldNames(); names.hasNext();) {
				String name = names.next();
				if (!used.contains(name)) {
					throw new GenXDMException("The field '" + name + "' is not in the schema of " + localName);
				}
			}
		}
	}

	/** A field written "prefix:name", for a child of another namespace. */
	private static JsonNode prefixedField(JsonNode value, String name, Set<String> used) {
		for (Iterator<Map.Entry<String, JsonNode>> fields = value.fields(); fields.hasNext();) {
			Map.Entry<String, JsonNode> field = fields.next();
			if (field.getKey().endsWith(":" + name)) {
				used.add(field.getKey());
				return field.getValue();
			}
		}
		return null;
	}

	private void element(ContentHandler handler, ElementDefinition child, JsonNode value) {
		// A JSON null gives <child xsi:nil="true"/> for a nillable child and nothing otherwise;
		// with useNullForEmptyValue it gives an empty <child/>, since content writes nothing for
		// null.
		if (value.isNull() && !useNullForEmptyValue) {
			if (child.isNillable()) {
				handler.startElement(child.getTargetNamespace() == null ? "" : child.getTargetNamespace(), child.getLocalName(), "");
				handler.attribute(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil", "xsi", "true", null);
				handler.endElement();
			}
			return;
		}
		handler.startElement(child.getTargetNamespace() == null ? "" : child.getTargetNamespace(), child.getLocalName(), "");
		content(handler, child.getType(), value);
		handler.endElement();
	}

	private static String text(JsonNode value) {
		// BigDecimal values are written without an exponent: 1E+3 becomes "1000", not the "1E+3"
		// that asText would give.
		if (value.isBigDecimal()) {
			return ((BigDecimal) value.numberValue()).toPlainString();
		}
		return value.asText();
	}
}
