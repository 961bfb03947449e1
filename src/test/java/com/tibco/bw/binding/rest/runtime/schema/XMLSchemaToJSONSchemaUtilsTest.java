/*
 * Builds an XSD in memory and parses it with the GenXDM W3C parser into a schema component cache.
 * It wraps the Shop element declaration, asks XMLSchemaToJSONSchemaUtils for a JSON schema, and
 * serializes the result with Jackson. That result is read back as a tree, so the required lists,
 * types and enum values can be checked by path.
 */
package com.tibco.bw.binding.rest.runtime.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.processor.w3c.xs.W3cXmlSchemaParser;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The JSON schema that the REST binding's documentation gives an element of its XSD. */
class XMLSchemaToJSONSchemaUtilsTest {

	/** Nested and repeating anonymous types keep their own required names; numeric types, however derived, are integers. */
	@Test
	void anElementsJsonSchemaFollowsItsXsd() throws Exception {
		// SmallCount restricts Count, which restricts xs:int, so size is two derivation steps from
		// a built-in type. Serial's one enum value, 9000000000, is larger than the int maximum of
		// 2147483647, so it only fits in a long.
		String xsd = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:tns='urn:shop' targetNamespace='urn:shop' elementFormDefault='qualified'>"
				+ "<xs:simpleType name='Count'><xs:restriction base='xs:int'/></xs:simpleType>"
				+ "<xs:simpleType name='SmallCount'><xs:restriction base='tns:Count'/></xs:simpleType>"
				+ "<xs:simpleType name='Serial'><xs:restriction base='xs:long'><xs:enumeration value='9000000000'/></xs:restriction></xs:simpleType>"
				+ "<xs:element name='Shop' type='tns:ShopType'/><xs:complexType name='ShopType'><xs:sequence>"
				+ "<xs:element name='id' type='xs:string'/>"
				+ "<xs:element name='owner'><xs:complexType><xs:sequence><xs:element name='name' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
				+ "<xs:element name='shelf' maxOccurs='unbounded'><xs:complexType><xs:sequence><xs:element name='label' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
				+ "<xs:element name='stock' type='xs:nonNegativeInteger'/>"
				+ "<xs:element name='size' type='tns:SmallCount'/>"
				+ "<xs:element name='serial' type='tns:Serial'/>"
				+ "</xs:sequence></xs:complexType></xs:schema>";
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the DOM would not bind the xs prefix to the XML Schema
		// namespace, and the parser would not see the elements as schema components.
		dbf.setNamespaceAware(true);
		SchemaComponentCache cache = new SchemaCacheFactory().newSchemaCache();
		// Registering the parsed schema fills the cache, so its component provider can resolve the
		// tns types and find the Shop declaration.
		cache.register(new W3cXmlSchemaParser().parse(null, dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xsd))).getDocumentElement(),
				cache.getComponentProvider(), new SchemaExceptionCatcher()));
		// The QName has to carry the targetNamespace urn:shop, or the lookup would not match the
		// declared Shop element.
		ModelWrapper shop = new ModelWrapper(cache.getComponentProvider().getElementDeclaration(new QName("urn:shop", "Shop")));
		ObjectMapper json = new ObjectMapper();
		// Writing to a string and reading it back turns the returned object into a JsonNode tree,
		// so the assertions see the JSON exactly as Jackson prints it.
		JsonNode schema = json.readTree(json.writeValueAsString(XMLSchemaToJSONSchemaUtils.generateJSONSchema(shop, new ModelsRegistry())));
		JsonNode properties = schema.get("properties");

		// Comparing the array's text checks the order too, so the required names must follow the
		// xs:sequence order.
		assertEquals("[\"id\",\"owner\",\"shelf\",\"stock\",\"size\",\"serial\"]", schema.get("required").toString());
		assertEquals("[\"name\"]", properties.get("owner").get("required").toString());
		// Because maxOccurs is unbounded, shelf's own anonymous type is reached under items rather
		// than directly.
		assertEquals("[\"label\"]", properties.get("shelf").get("items").get("required").toString());
		// xs:nonNegativeInteger is a derived built-in type, and it is expected to be given as
		// integer.
		assertEquals("integer", properties.get("stock").get("type").asText());
		assertEquals("integer", properties.get("size").get("type").asText());
		// The enum value is expected as a bare JSON number, not as a quoted string.
		assertEquals("[9000000000]", properties.get("serial").get("enum").toString());
	}
}
