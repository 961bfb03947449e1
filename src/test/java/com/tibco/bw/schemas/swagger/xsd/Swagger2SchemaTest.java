/*
 * Converts Swagger 2 JSON with Model2Converter, which emits SAX events into an identity
 * TransformerHandler that builds a DOM. The JAXP SchemaFactory then compiles that DOM into a
 * Schema, so any invalid schema output fails the test before validation starts. Instance documents
 * are validated against the compiled schema, and invalid ones surface as SAXException. The tests
 * cover constraints carried over from the definitions, attribute mode, external file references
 * and the inputs the converter refuses.
 */
package com.tibco.bw.schemas.swagger.xsd;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;

/**
 * A Swagger 2 document's definitions become an XML schema (Model2Converter, on the s2model that
 * S2Genetrix extracts): the schema is valid, and documents of its types validate against it as the
 * definitions' constraints say.
 */
class Swagger2SchemaTest {

	/**
	 * The target namespace handed to the converter; instance documents declare it as their default
	 * namespace, so their root elements match the schema's global elements.
	 */
	static final String TNS = "http://example.com/pets";

	/**
	 * Pet requires name and constrains id (int64, minimum 1), name (maxLength 10) and status
	 * (enum). Dog combines Pet and an object with barks through allOf.
	 */
	static final String SWAGGER = "{\"swagger\":\"2.0\",\"schemes\":[\"http\"],\"host\":\"localhost:7777\",\"basePath\":\"/pets\","
			+ "\"definitions\":{"
			+ "\"Pet\":{\"type\":\"object\",\"required\":[\"name\"],\"properties\":{"
			+ "\"id\":{\"type\":\"integer\",\"format\":\"int64\",\"minimum\":1},"
			+ "\"name\":{\"type\":\"string\",\"maxLength\":10},"
			+ "\"status\":{\"type\":\"string\",\"enum\":[\"available\",\"sold\"]}}},"
			+ "\"Dog\":{\"allOf\":[{\"$ref\":\"#/definitions/Pet\"},{\"type\":\"object\",\"properties\":{\"barks\":{\"type\":\"boolean\"}}}]}}}";

	/**
	 * The default case: simple properties stay elements, and no external files are supplied.
	 */
	static Schema schema(String swagger) throws Exception {
		return schema(swagger, false, null);
	}

	/**
	 * The files map supplies the JSON content for $ref values that point outside the document,
	 * keyed by the exact text of the $ref.
	 */
	static Schema schema(String swagger, boolean attributes, Map<String, JsonNode> files) throws Exception {
		TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
		DOMResult xsd = new DOMResult();
		handler.setResult(xsd);
		Model2Converter converter = new Model2Converter();
		// When true, properties of simple type become attributes instead of child elements.
		converter.setConvertSimpleToAttributes(attributes);
		converter.generateSchema(new ObjectMapper().readTree(swagger), handler, TNS, files, null, null);
		// getNode returns the document that the handler built from the converter's events, which
		// the factory compiles as W3C XML Schema.
		return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new DOMSource(xsd.getNode()));
	}

	static void validate(Schema schema, String xml) throws Exception {
		// A new validator is created for each call, and validation errors are thrown as
		// SAXException.
		schema.newValidator().validate(new StreamSource(new StringReader(xml)));
	}

	@Test
	void theDefinitionsBecomeASchemaThatTheirDocumentsValidateAgainst() throws Exception {
		Schema schema = schema(SWAGGER);
		validate(schema, "<Pet xmlns='" + TNS + "'><id>7</id><name>Rex</name><status>sold</status></Pet>");
		// Dog accepts Pet's elements in Pet's order followed by barks, which shows that allOf is
		// converted into an extension of Pet's content.
		validate(schema, "<Dog xmlns='" + TNS + "'><id>7</id><name>Rex</name><status>sold</status><barks>true</barks></Dog>");
		// the required name, its length, the enumeration and the minimum are kept
		assertThrows(SAXException.class, () -> validate(schema, "<Pet xmlns='" + TNS + "'><id>7</id></Pet>"));
		// "Rexalexander" has 12 characters, which exceeds maxLength 10.
		assertThrows(SAXException.class, () -> validate(schema, "<Pet xmlns='" + TNS + "'><name>Rexalexander</name></Pet>"));
		// "lost" is not one of the two enumerated values.
		assertThrows(SAXException.class, () -> validate(schema, "<Pet xmlns='" + TNS + "'><name>Rex</name><status>lost</status></Pet>"));
		// An id of 0 is below the minimum of 1.
		assertThrows(SAXException.class, () -> validate(schema, "<Pet xmlns='" + TNS + "'><id>0</id><name>Rex</name></Pet>"));
	}

	@Test
	void inAttributeModeSimplePropertiesFollowTheElementsOfTheOthers() throws Exception {
		Schema schema = schema("{\"swagger\":\"2.0\",\"definitions\":{"
				+ "\"Pet\":{\"type\":\"object\",\"required\":[\"name\"],\"properties\":{\"id\":{\"type\":\"integer\"},\"name\":{\"type\":\"string\"}}},"
				+ "\"Owner\":{\"type\":\"object\",\"properties\":{\"name\":{\"type\":\"string\"},\"pet\":{\"$ref\":\"#/definitions/Pet\"}}}}}", true, null);
		// In attribute mode, Owner's name and Pet's id and name become attributes, while pet,
		// whose type is an object, stays a child element.
		validate(schema, "<Owner xmlns='" + TNS + "' name='Ann'><pet id='7' name='Rex'/></Owner>");
		// Pet's name is required, so a pet element without that attribute is rejected.
		assertThrows(SAXException.class, () -> validate(schema, "<Owner xmlns='" + TNS + "'><pet id='7'/></Owner>"));
	}

	@Test
	void aWholeExternalFileServesAsParentAndAsArrayItems() throws Exception {
		Map<String, JsonNode> files = new HashMap<String, JsonNode>();
		// The key matches the $ref text used in the definitions below, so the whole external file
		// is taken as a type.
		files.put("schemas/pet.json", new ObjectMapper().readTree("{\"type\":\"object\",\"properties\":{\"name\":{\"type\":\"string\"}}}"));
		Schema schema = schema("{\"swagger\":\"2.0\",\"definitions\":{"
				+ "\"Dog\":{\"allOf\":[{\"$ref\":\"schemas/pet.json\"},{\"type\":\"object\",\"properties\":{\"barks\":{\"type\":\"boolean\"}}}]},"
				+ "\"Kennel\":{\"type\":\"object\",\"properties\":{\"pets\":{\"type\":\"array\",\"items\":{\"$ref\":\"schemas/pet.json\"}}}}}}", false, files);
		validate(schema, "<Dog xmlns='" + TNS + "'><name>Rex</name><barks>true</barks></Dog>");
		// The array becomes a repeated pets element. An empty pets element is valid because the
		// external type requires nothing.
		validate(schema, "<Kennel xmlns='" + TNS + "'><pets><name>Rex</name></pets><pets/></Kennel>");
	}

	@Test
	void anotherSwaggerVersionOrANullTypeIsRefused() {
		// The version check runs on the whole document, and its message includes the version that
		// was found.
		SwaggerException version = assertThrows(SwaggerException.class, () -> schema(SWAGGER.replace("\"2.0\"", "\"1.2\"")));
		assertTrue(version.getMessage().contains("Unsupported swagger version: 1.2"), version.getMessage());
		// A definition whose type is null is refused, and the message names that definition.
		SwaggerException nullType = assertThrows(SwaggerException.class,
				() -> schema("{\"swagger\":\"2.0\",\"definitions\":{\"Nothing\":{\"type\":\"null\"}}}"));
		assertTrue(nullType.getMessage().contains("Nothing"), nullType.getMessage());
	}
}
