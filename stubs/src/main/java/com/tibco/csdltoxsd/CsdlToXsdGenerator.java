// Stand-in for the CSDL-to-XSD converter library: reads an OData V4 metadata document (CSDL) with
// Olingo's client and makes a complex type in the schema for each of its entity and complex types.
package com.tibco.csdltoxsd;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.edm.xml.XMLMetadata;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.commons.api.edm.provider.CsdlComplexType;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlSchema;
import org.apache.olingo.commons.api.edm.provider.CsdlStructuralType;
import org.apache.olingo.commons.api.format.ContentType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class CsdlToXsdGenerator {

	private static final Map<String, String> PRIMITIVES = new HashMap<String, String>();

	static {
		String[] pairs = { "String", "string", "Boolean", "boolean", "Byte", "unsignedByte", "SByte", "byte", "Int16", "short",
				"Int32", "int", "Int64", "long", "Decimal", "decimal", "Double", "double", "Single", "float", "Date", "date",
				"DateTimeOffset", "dateTime", "TimeOfDay", "time", "Duration", "duration", "Binary", "base64Binary" };
		for (int i = 0; i < pairs.length; i += 2) {
			PRIMITIVES.put("Edm." + pairs[i], pairs[i + 1]);
		}
	}

	/** Fails when the text is not a metadata document. */
	public static void validate(Reader reader) throws IOException, CsdlToXsdExeption {
		read(reader);
	}

	/**
	 * Adds to the schema a complex type of each entity and complex type of the document, one element
	 * a property; a property may be left out when the properties are optional or it is nullable.
	 */
	public static CsdlToXsdResult generate(Reader reader, XSDSchema schema, boolean propertiesOptional)
			throws IOException, CsdlToXsdExeption {
		XMLMetadata metadata = read(reader);
		CsdlToXsdResult result = new CsdlToXsdResult();
		Map<String, XSDComplexTypeDefinition> types = new HashMap<String, XSDComplexTypeDefinition>();
		for (CsdlSchema csdl : metadata.getSchemas()) {
			for (CsdlComplexType type : csdl.getComplexTypes()) {
				types.put(csdl.getNamespace() + "." + type.getName(), declare(schema, type));
			}
			for (CsdlStructuralType type : csdl.getEntityTypes()) {
				XSDComplexTypeDefinition definition = declare(schema, type);
				types.put(csdl.getNamespace() + "." + type.getName(), definition);
				result.getEntityTypes().put(type.getName(), definition);
			}
		}
		for (CsdlSchema csdl : metadata.getSchemas()) {
			fill(schema, csdl.getComplexTypes(), csdl.getNamespace(), types, propertiesOptional);
			fill(schema, csdl.getEntityTypes(), csdl.getNamespace(), types, propertiesOptional);
		}
		return result;
	}

	private static XMLMetadata read(Reader reader) throws IOException, CsdlToXsdExeption {
		StringWriter text = new StringWriter();
		reader.transferTo(text);
		try {
			return ODataClientFactory.getClient().getDeserializer(ContentType.APPLICATION_XML)
					.toMetadata(new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8)));
		} catch (RuntimeException e) {
			throw new CsdlToXsdExeption("The document is not an OData metadata document: " + e.getMessage(), e);
		}
	}

	private static XSDComplexTypeDefinition declare(XSDSchema schema, CsdlStructuralType type) {
		XSDComplexTypeDefinition definition = XsdUtils.createComplexType(type.getName(), schema.getTargetNamespace());
		XSDParticle content = XSDFactory.eINSTANCE.createXSDParticle();
		content.setContent(XsdUtils.createSequence());
		definition.setContent(content);
		schema.getContents().add(definition);
		return definition;
	}

	private static void fill(XSDSchema schema, List<? extends CsdlStructuralType> csdlTypes, String namespace,
			Map<String, XSDComplexTypeDefinition> types, boolean propertiesOptional) {
		for (CsdlStructuralType type : csdlTypes) {
			XSDModelGroup sequence = (XSDModelGroup) ((XSDParticle) types.get(namespace + "." + type.getName()).getContent()).getContent();
			for (CsdlProperty property : type.getProperties()) {
				String typeName = property.getType();
				XSDTypeDefinition propertyType = types.containsKey(typeName) ? types.get(typeName)
						: XsdUtils.getSimpleType(schema, PRIMITIVES.getOrDefault(typeName, "string"));
				XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				element.setName(property.getName());
				element.setTypeDefinition(propertyType);
				XSDParticle particle = XsdUtils.createParticle(propertiesOptional || property.isNullable() ? 0 : 1,
						property.isCollection() ? -1 : 1);
				particle.setContent(element);
				sequence.getContents().add(particle);
			}
		}
	}
}
