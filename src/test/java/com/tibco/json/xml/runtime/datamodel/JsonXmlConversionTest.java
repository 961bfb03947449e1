/*
 * Builds a small Order and Orders schema once with genxdm, then checks both directions of
 * conversion. JSON becomes XML by running a JsonNodeContentGenerator through a schema validator,
 * and XML becomes JSON by writing a DOM cursor into a JsonNodeBuilder. Most tests round-trip and
 * compare JSON text, so key order and the JSON types of numbers and booleans both count. The
 * boolean flags of the generator and the builder pick the root wrapping, the array style and
 * whether unknown fields are dropped. One test also applies a partial-response stylesheet from
 * JSONPRGenImpl between the two conversions.
 */
package com.tibco.json.xml.runtime.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.genxdm.bridge.dom.DomProcessingContext;
import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.processor.w3c.xs.W3cXmlSchemaParser;
import org.genxdm.processor.w3c.xs.validation.ValidatorFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.json.xml.runtime.partialresponse.JSONPRGenImpl;

/** The REST binding's JSON and XML conversions, as its schema describes a message: a request in, a reply out. */
class JsonXmlConversionTest {

	/**
	 * The schema's target namespace; with elementFormDefault qualified, every child element is in
	 * it too.
	 */
	static final String NS = "urn:orders";

	static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * One DOM context serves every test, both for the typed validation context and for the cursors
	 * that write XML out.
	 */
	static final DomProcessingContext CONTEXT = new DomProcessingContext();

	static ElementDefinition order;

	static ElementDefinition orders;

	@BeforeAll
	static void schema() throws Exception {
		// Order has an int id, one or more string items, an optional boolean paid and an optional
		// status attribute; Orders holds one or more Order by reference, with tns declared on the
		// ref element itself so the reference resolves.
		String xsd = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='" + NS + "' elementFormDefault='qualified'>"
				+ "<xs:element name='Order'><xs:complexType><xs:sequence>"
				+ "<xs:element name='id' type='xs:int'/>"
				+ "<xs:element name='item' type='xs:string' maxOccurs='unbounded'/>"
				+ "<xs:element name='paid' type='xs:boolean' minOccurs='0'/>"
				+ "</xs:sequence><xs:attribute name='status' type='xs:string'/></xs:complexType></xs:element>"
				+ "<xs:element name='Orders'><xs:complexType><xs:sequence>"
				+ "<xs:element ref='tns:Order' xmlns:tns='" + NS + "' maxOccurs='unbounded'/>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:schema>";
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so the xs: prefixes and the target namespace resolve in
		// the parsed schema.
		dbf.setNamespaceAware(true);
		// The parsed schema components are registered in the cache before the two declarations are
		// looked up by qualified name.
		SchemaComponentCache cache = new SchemaCacheFactory().newSchemaCache();
		cache.register(new W3cXmlSchemaParser().parse(null,
				dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xsd))).getDocumentElement(),
				cache.getComponentProvider(), new SchemaExceptionCatcher()));
		order = cache.getComponentProvider().getElementDeclaration(new QName(NS, "Order"));
		orders = cache.getComponentProvider().getElementDeclaration(new QName(NS, "Orders"));
	}

	/** The XML that a request's JSON becomes, as the binding validates it into the process's input. */
	static Node toXml(JsonNodeContentGenerator generator) {
		// The validator gives the generated content its schema types, and content the schema does
		// not allow raises GenXDMException, as the unknown-field test expects.
		TypedContext<Node, Object> typed = CONTEXT.getTypedContext(null);
		return typed.validate(generator, new ValidatorFactory<Node, Object>(typed).newXdmContentValidator(), null);
	}

	/** The JSON of a reply's XML. */
	static JsonNode toJson(Node xml, JsonNodeBuilder builder) {
		// Resetting first means the node returned describes only this document, even if the
		// builder was used before.
		builder.reset();
		CONTEXT.newCursor(xml).write(builder);
		return builder.getNode();
	}

	static String text(Node node) throws Exception {
		StringWriter out = new StringWriter();
		// An identity transform serializes the node, without an XML declaration, for text checks.
		javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		t.transform(new DOMSource(node), new StreamResult(out));
		return out.toString();
	}

	@Test
	void aRequestBecomesTheSchemasXmlAndItsReplyTheSameJson() throws Exception {
		// The keys come in the order status, id, item, paid, and the round trip must keep that
		// order.
		JsonNode request = JSON.readTree("{\"status\":\"new\",\"id\":7,\"item\":[\"pen\",\"ink\"],\"paid\":true}");
		// With every flag false the JSON is a plain object for the Order element itself, with no
		// wrapper.
		Node xml = toXml(new JsonNodeContentGenerator(request, order, false, false, false, false, false));
		String text = text(xml);
		assertEquals(true, text.contains("status=\"new\""), text);
		// Default namespace declarations are stripped so the element sequence check holds whether
		// the serializer writes xmlns on the root only or on the children as well.
		assertEquals(true, text.replace(" xmlns=\"" + NS + "\"", "").contains("<id>7</id><item>pen</item><item>ink</item><paid>true</paid>"), text);

		JsonNode reply = toJson(xml, new JsonNodeBuilder(order, false, false, false, false));
		// Equal text means status comes back first as the attribute, id as the number 7, paid as a
		// boolean, and item as a two-entry array.
		assertEquals(request.toString(), reply.toString());
	}

	/** xsi:nil makes the element's JSON null, also when another xsi attribute (xsi:type) follows it. */
	@Test
	void aNilElementOfTheReplyIsNull() throws Exception {
		// The reply XML is parsed directly rather than validated, so only the builder's schema
		// gives the values their JSON types.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Node xml = dbf.newDocumentBuilder().parse(new InputSource(new StringReader("<Order xmlns='" + NS + "' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
				+ " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><id>7</id><item>pen</item><paid xsi:nil='true' xsi:type='xs:boolean'/></Order>")))
				.getDocumentElement();
		// id stays a number and the single item an array, while paid becomes null.
		assertEquals("{\"id\":7,\"item\":[\"pen\"],\"paid\":null}", toJson(xml, new JsonNodeBuilder(order, false, false, false, false)).toString());
	}

	@Test
	void oneRepeatingElementIsStillAnArrayAndTheRootWrapsWhenAsked() throws Exception {
		// The generator's first flag true takes the object inside an "Order" key, and a single
		// "cap" string is accepted for the repeating item.
		Node xml = toXml(new JsonNodeContentGenerator(JSON.readTree("{\"Order\":{\"id\":8,\"item\":\"cap\"}}"), order, true, false, false, false, false));
		// The builder's second flag wraps the reply back in "Order", and item returns as ["cap"]
		// because the schema lets it repeat.
		assertEquals("{\"Order\":{\"id\":8,\"item\":[\"cap\"]}}", toJson(xml, new JsonNodeBuilder(order, false, true, false, false)).toString());
	}

	@Test
	void theArrayStyleIsTheArrayOfTheRootsRepeatingChild() throws Exception {
		// A top-level array of two orders, the second with two items.
		JsonNode array = JSON.readTree("[{\"id\":1,\"item\":[\"pen\"]},{\"id\":2,\"item\":[\"ink\",\"nib\"]}]");
		// With the generator's second flag and the Orders root, each array entry becomes one Order
		// child.
		Node xml = toXml(new JsonNodeContentGenerator(array, orders, false, true, false, false, false));
		// The builder's third flag returns those children as a bare array, so the text must equal
		// the input array.
		assertEquals(array.toString(), toJson(xml, new JsonNodeBuilder(orders, false, false, true, false)).toString());
	}

	@Test
	void aFieldThatTheSchemaLacksIsRefusedUnlessAdditionalFieldsAreIgnored() throws Exception {
		JsonNode request = JSON.readTree("{\"id\":7,\"item\":[\"pen\"],\"colour\":\"red\"}");
		// With the last flag false, the unknown field must be refused, and the message must name
		// it.
		GenXDMException refused = assertThrows(GenXDMException.class,
				() -> toXml(new JsonNodeContentGenerator(request, order, false, false, false, false, false)));
		assertEquals(true, refused.getMessage().contains("colour"), refused.getMessage());
		// The last flag true drops colour, so the reply holds only id and item.
		Node xml = toXml(new JsonNodeContentGenerator(request, order, false, false, false, false, true));
		assertEquals("{\"id\":7,\"item\":[\"pen\"]}", toJson(xml, new JsonNodeBuilder(order, false, false, false, false)).toString());
	}

	@Test
	void aPartialResponseKeepsOnlyTheFieldsAskedFor() throws Exception {
		// paid is false here, so the filtered reply shows that a false value is kept, not dropped.
		Node xml = toXml(new JsonNodeContentGenerator(JSON.readTree("{\"id\":7,\"item\":[\"pen\",\"ink\"],\"paid\":false}"), order,
				false, false, false, false, false));
		StringWriter out = new StringWriter();
		javax.xml.transform.Transformer t = TransformerFactory.newInstance()
				.newTransformer(new StreamSource(new JSONPRGenImpl().generateXSLT(List.of("id,paid"), NS)));
		javax.xml.transform.dom.DOMResult result = new javax.xml.transform.dom.DOMResult();
		// A DOMResult without a node of its own yields a new Document, so its first child is the
		// filtered Order element.
		t.transform(new DOMSource(xml), result);
		assertEquals("{\"id\":7,\"paid\":false}", toJson(result.getNode().getFirstChild(), new JsonNodeBuilder(order, false, false, false, false)).toString());
		// An empty field list yields no stylesheet at all.
		assertEquals(null, new JSONPRGenImpl().generateXSLT(List.of(), NS));
	}
}
