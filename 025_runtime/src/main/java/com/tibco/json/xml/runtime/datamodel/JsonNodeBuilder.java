/*
 * Turns the genXDM content events of one XML element into a Jackson tree, guided by the schema
 * type given at construction. A stack of frames, one per open element, collects attributes, text
 * and the fact of having children. startElement finds each child's type in its parent's content
 * model. endElement turns the closed frame into a JSON value and files it under its parent, or,
 * for the root, makes it the result that getNode returns. reset clears the stack and the result so
 * one instance can handle another element.
 */
package com.tibco.json.xml.runtime.datamodel;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.XMLConstants;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.Type;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Builds the JSON of an XML element from its content events, as its schema type describes it: a complex element
 * becomes an object of its attributes and child elements, a child that the content model lets repeat becomes an
 * array, a simple value becomes a string, number or boolean by its type. The root's element name wraps the object
 * when asked (addRoot); the array style gives the array of the root's one repeating child.
 */
public class JsonNodeBuilder implements ContentHandler {

	/**
	 * Exact BigDecimals keep the scale of a number as written, so "1.50" stays 1.50 instead of
	 * becoming 1.5.
	 */
	private static final JsonNodeFactory NODES = JsonNodeFactory.withExactBigDecimals(true);

	/** An element being built: its type, its object, its text, whether it is nil. */
	private static final class Frame {
		/**
		 * The key under which the value goes in the parent's object: the local name, or
		 * "prefix:local" for a child from another namespace that the parent's schema does not
		 * list.
		 */
		final String name;
		/**
		 * Null for a child that the parent's content model does not name; such an element's value
		 * then depends only on what it holds.
		 */
		final Type type;
		final ObjectNode object = NODES.objectNode();
		final StringBuilder text = new StringBuilder();
		/**
		 * Set by an xsi:nil attribute whose value is "true" or "1".
		 */
		boolean nil;
		/**
		 * Set as soon as a child element starts, so an element with children becomes an object
		 * even when its type is unknown.
		 */
		boolean hasChildren;

		Frame(String name, Type type) {
			this.name = name;
			this.type = type;
		}
	}

	private final Type rootType;

	private final boolean multipleNamespaces;

	private final boolean addRoot;

	private final boolean isArray;

	private final boolean useEmptyForNull;

	/**
	 * Open elements, innermost on top; the root's frame is at the bottom and is popped last, which
	 * is when node is set.
	 */
	private final Deque<Frame> frames = new ArrayDeque<Frame>();

	private JsonNode node;

	public JsonNodeBuilder(ElementDefinition element, boolean multipleNamespaces) {
		this(element, multipleNamespaces, false, false, false);
	}

	public JsonNodeBuilder(ComplexType type, boolean multipleNamespaces) {
		this(type, multipleNamespaces, false, false, false);
	}

	public JsonNodeBuilder(ElementDefinition element, boolean multipleNamespaces, boolean addRoot, boolean isArray,
			boolean useEmptyForNull) {
		this(element.getType(), multipleNamespaces, addRoot, isArray, useEmptyForNull);
	}

	public JsonNodeBuilder(ComplexType type, boolean multipleNamespaces, boolean addRoot, boolean isArray,
			boolean useEmptyForNull) {
		this((Type) type, multipleNamespaces, addRoot, isArray, useEmptyForNull);
	}

	private JsonNodeBuilder(Type rootType, boolean multipleNamespaces, boolean addRoot, boolean isArray, boolean useEmptyForNull) {
		this.rootType = rootType;
		this.multipleNamespaces = multipleNamespaces;
		this.addRoot = addRoot;
		this.isArray = isArray;
		this.useEmptyForNull = useEmptyForNull;
	}

	/**
	 * Empties the stack and the result so the builder can take another element.
	 */
	public void reset() {
		frames.clear();
		node = null;
	}

	/** The JSON built, once the root element has ended. */
	public JsonNode getNode() {
		return node;
	}

	public void startDocument(URI documentURI, String docTypeDecl) {
	}

	public void endDocument() {
	}

	public void startElement(String namespaceURI, String localName, String prefix) throws GenXDMException {
		Frame parent = frames.peek();
		Type type = rootType;
		String name = localName;
		if (parent != null) {
			parent.hasChildren = true;
			// The child is matched by local name only, so a child of another namespace that has
			// the same local name gets that particle's type.
			SchemaParticle particle = SchemaElements.particle(parent.type, localName);
			type = particle == null ? null : ((ElementDefinition) particle.getTerm()).getType();
			// The key carries the prefix only when namespaces are mixed and the parent's schema
			// does not list the child, e.g. "ns2:note"; listed children keep their local name.
			if (multipleNamespaces && prefix != null && !prefix.isEmpty() && particle == null) {
				name = prefix + ":" + localName;
			}
		}
		frames.push(new Frame(name, type));
	}

	public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
		Frame frame = frames.peek();
		// Of the schema-instance attributes only nil counts; xsi:type and the others are dropped
		// and never become fields.
		if (XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI.equals(namespaceURI)) {
			frame.nil = "nil".equals(localName) ? ("true".equals(value) || "1".equals(value)) : frame.nil;
		} else if (frame != null) {
			// Other attributes become string fields keyed by local name alone, whatever their
			// namespace or declared type.
			frame.object.put(localName, value);
		}
	}

	public void namespace(String prefix, String namespaceURI) {
	}

	public void text(String data) {
		// Text outside any element is ignored; inside an element the pieces are appended, since
		// one text node can arrive in several calls.
		if (!frames.isEmpty()) {
			frames.peek().text.append(data);
		}
	}

	public void endElement() throws GenXDMException {
		Frame frame = frames.pop();
		JsonNode value = value(frame);
		Frame parent = frames.peek();
		// With no parent left, the popped frame was the root, so its value goes through root() and
		// becomes the result.
		if (parent == null) {
			node = root(frame, value);
			return;
		}
		SchemaParticle particle = SchemaElements.particle(parent.type, frame.name);
		JsonNode existing = parent.object.get(frame.name);
		// A second occurrence of a name turns its field into an array whatever the schema says: a
		// child the schema does not describe, seen twice, gives [first, second].
		if (existing instanceof ArrayNode) {
			((ArrayNode) existing).add(value);
		} else if (existing != null) {
			ArrayNode array = parent.object.putArray(frame.name);
			array.add(existing);
			array.add(value);
		} else if (SchemaElements.repeats(particle)) {
			parent.object.putArray(frame.name).add(value);
		} else {
			parent.object.set(frame.name, value);
		}
	}

	private JsonNode value(Frame frame) {
		// A nil element gives JSON null, or "" when useEmptyForNull is set; its attributes and
		// text are dropped.
		if (frame.nil) {
			return useEmptyForNull ? NODES.textNode("") : NODES.nullNode();
		}
		// An element is an object when it has children or attributes, or when its type is complex
		// without simple content; an empty element of such a type therefore gives {}.
		if (frame.hasChildren || frame.object.size() > 0 || (frame.type instanceof ComplexType && SchemaElements.simpleType(frame.type) == null)) {
			// Text goes under "_value" only beside attributes, with no children and not just
			// whitespace: <price currency="EUR">9.5</price> gives
			// {"currency":"EUR","_value":"9.5"}, the number left as a string.
			if (!frame.hasChildren && frame.object.size() > 0 && frame.text.toString().trim().length() > 0) {
				frame.object.put("_value", frame.text.toString());
			}
			return frame.object;
		}
		String text = frame.text.toString();
		// Only "true" or "1", after trimming, give true; any other text, empty text included,
		// gives false.
		if (SchemaElements.isBoolean(frame.type)) {
			return NODES.booleanNode("true".equals(text.trim()) || "1".equals(text.trim()));
		}
		// Numbers are parsed from the trimmed text; empty text stays an empty string and is not
		// parsed.
		if (SchemaElements.isNumber(frame.type) && !text.trim().isEmpty()) {
			try {
				return NODES.numberNode(new BigDecimal(text.trim()));
			} catch (NumberFormatException e) {
				return NODES.textNode(text);
			}
		}
		return NODES.textNode(text);
	}

	private JsonNode root(Frame frame, JsonNode value) {
		// Array style: a root object with a single field holding an array gives that array, so
		// <list><item>1</item><item>2</item></list> with decimal items becomes [1,2] instead of
		// {"item":[1,2]}; addRoot is then not applied.
		if (isArray && value instanceof ObjectNode && value.size() == 1 && value.elements().next().isArray()) {
			return value.elements().next();
		}
		// In array style a root with no attributes and no children gives an empty array.
		if (isArray && value instanceof ObjectNode && value.size() == 0) {
			return NODES.arrayNode();
		}
		// A value that the array rules did not take is wrapped as {name: value} when addRoot is
		// set, name being the root's local name.
		if (addRoot) {
			ObjectNode wrapper = NODES.objectNode();
			wrapper.set(frame.name, value);
			return wrapper;
		}
		return value;
	}

	public void comment(String value) {
	}

	public void processingInstruction(String target, String data) {
	}

	public void close() throws IOException {
	}

	public void flush() throws IOException {
	}
}
