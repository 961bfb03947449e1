package com.tibco.bw.sharedresource.sap;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;

import com.tibco.bw.sharedresource.sap.util.EdmxParser;

/**
 * Reads an OData V2 service's EDMX metadata into the XML schema that the Consume OData activity
 * takes its input and output from. For each entity set "Set" the schema holds, under the global
 * element Paths, a node Set whose operations are Set_GetCollection and Set_Post (on "/Set") and,
 * when the entity type has a key, Set_GetSingle, Set_Patch and Set_Delete (on "/Set('{Key}')"),
 * each with its template; and the global elements Set_{operation}Request and
 * Set_{operation}Response. The global element BasePath carries the service's base path.
 */
public class ODataParserV2 extends EdmxParser {

	private static final Namespace XSD = Namespace.getNamespace("xsd", "http://www.w3.org/2001/XMLSchema");

	/** The query options of a read of the set, as the activity reads them from its input. */
	private static final String[] COLLECTION_OPTIONS = { "top", "skip", "filter", "orderby", "select", "expand" };

	private static final String[] SINGLE_OPTIONS = { "select", "expand" };

	public ODataParserV2(String metadataUrl, String apiKey) {
		super(metadataUrl, apiKey);
	}

	public ODataParserV2(String metadataUrl, String userName, String password) {
		super(metadataUrl, userName, password);
	}

	/**
	 * Reads the metadata (from the stream, or from the metadata URL when it is null) and builds the
	 * schema under targetNamespace. Its s4 attributes are in customSchemaNamespace, which the schema
	 * imports from customSchemaLocation.
	 */
	public Document parse(InputStream metadata, String targetNamespace, String basePath, String customSchemaNamespace,
			String customSchemaPrefix, String customSchemaLocation) {
		Document edmx;
		try {
			edmx = read(metadata);
		} catch (IOException | JDOMException e) {
			throw new RuntimeException("The metadata of " + metadataUrl + " could not be read: " + e.getMessage(), e);
		}
		Namespace tns = Namespace.getNamespace("tns", targetNamespace);
		Namespace s4 = Namespace.getNamespace(customSchemaPrefix, customSchemaNamespace);
		Element root = new Element("schema", XSD);
		root.addNamespaceDeclaration(tns);
		root.addNamespaceDeclaration(s4);
		root.setAttribute("targetNamespace", targetNamespace);
		root.setAttribute("elementFormDefault", "qualified");
		root.setAttribute("attributeFormDefault", "unqualified");
		root.addContent(new Element("import", XSD).setAttribute("namespace", customSchemaNamespace)
				.setAttribute("schemaLocation", customSchemaLocation));
		root.addContent(element("BasePath").setAttribute("basePath", basePath == null ? "" : basePath, s4));
		Element paths = sequence(element("Paths"));
		root.addContent(paths.getParentElement().getParentElement());

		for (Map.Entry<String, Element> set : entitySets(edmx).entrySet()) {
			String node = set.getKey();
			Element type = set.getValue();
			String typeName = type.getAttributeValue("Name");
			if (root.getChildren("complexType", XSD).stream().noneMatch(t -> typeName.equals(t.getAttributeValue("name")))) {
				Element properties = new Element("complexType", XSD).setAttribute("name", typeName);
				Element sequence = new Element("sequence", XSD);
				properties.addContent(sequence);
				for (Element property : properties(type)) {
					sequence.addContent(element(property.getAttributeValue("Name"))
							.setAttribute("type", "xsd:" + xsdType(property.getAttributeValue("Type")))
							.setAttribute("minOccurs", "0"));
				}
				root.addContent(properties);
			}
			String displayName = node.startsWith("A_") ? node.substring(2) : node;
			Element operations = sequence(element(node).setAttribute("displayName", displayName, s4));
			paths.addContent(operations.getParentElement().getParentElement());
			List<String> keys = keys(type);

			// GetCollection: the query options; out: the count and the entities read
			Element request = operation(root, operations, s4, node, "GetCollection", "/" + node);
			for (String option : COLLECTION_OPTIONS) {
				request.addContent(optional(element(option).setAttribute("type", "xsd:string")));
			}
			Element output = sequence(element("Output"));
			response(root, node, "GetCollection").addContent(output.getParentElement().getParentElement());
			output.addContent(optional(element("ResultCount").setAttribute("type", "xsd:int")));
			Element results = sequence(element("results"));
			output.addContent(optional(results.getParentElement().getParentElement()));
			results.addContent(optional(element("items").setAttribute("type", "tns:" + typeName)).setAttribute("maxOccurs", "unbounded"));

			// Post: the entity to create; out: the entity created
			request = operation(root, operations, s4, node, "Post", "/" + node);
			request.addContent(element(node).setAttribute("type", "tns:" + typeName));
			response(root, node, "Post").addContent(element("Output").setAttribute("type", "tns:" + typeName));
			if (keys.isEmpty()) {
				continue;
			}
			String template = "/" + node + keyTemplate(keys);

			// GetSingle: the key and the options; out: the entity read
			request = operation(root, operations, s4, node, "GetSingle", template);
			keys(request, type, keys);
			for (String option : SINGLE_OPTIONS) {
				request.addContent(optional(element(option).setAttribute("type", "xsd:string")));
			}
			response(root, node, "GetSingle").addContent(element("Output").setAttribute("type", "tns:" + typeName));

			// Patch: the key and the properties to change; out: the status code
			request = operation(root, operations, s4, node, "Patch", template);
			keys(request, type, keys);
			for (Element property : properties(type)) {
				if (!keys.contains(property.getAttributeValue("Name"))) {
					request.addContent(optional(element(property.getAttributeValue("Name"))
							.setAttribute("type", "xsd:" + xsdType(property.getAttributeValue("Type")))));
				}
			}
			response(root, node, "Patch").addContent(optional(element("ResponseCode").setAttribute("type", "xsd:string")));

			// Delete: the key; out: the status code
			request = operation(root, operations, s4, node, "Delete", template);
			keys(request, type, keys);
			response(root, node, "Delete").addContent(optional(element("ResponseCode").setAttribute("type", "xsd:string")));
		}
		return new Document(root);
	}

	/** Adds the operation to its node, with its template, and its request element; gives the request's sequence. */
	private static Element operation(Element root, Element operations, Namespace s4, String node, String operation, String template) {
		operations.addContent(element(node + "_" + operation).setAttribute("displayName", operation, s4)
				.setAttribute("template", template, s4).setAttribute("type", "xsd:string"));
		Element request = sequence(element(node + "_" + operation + "Request"));
		root.addContent(request.getParentElement().getParentElement());
		return request;
	}

	/** Adds the operation's response element; gives its sequence. */
	private static Element response(Element root, String node, String operation) {
		Element response = sequence(element(node + "_" + operation + "Response"));
		root.addContent(response.getParentElement().getParentElement());
		return response;
	}

	/** The key properties, each required, with their types. */
	private static void keys(Element request, Element type, List<String> keys) {
		for (String key : keys) {
			String edmType = properties(type).stream().filter(p -> key.equals(p.getAttributeValue("Name"))).findFirst()
					.map(p -> p.getAttributeValue("Type")).orElse(null);
			request.addContent(element(key).setAttribute("type", "xsd:" + xsdType(edmType)));
		}
	}

	private static Element element(String name) {
		return new Element("element", XSD).setAttribute("name", name);
	}

	private static Element optional(Element element) {
		return element.setAttribute("minOccurs", "0");
	}

	/** Gives the element an anonymous complex type with a sequence, and returns the sequence. */
	private static Element sequence(Element element) {
		Element sequence = new Element("sequence", XSD);
		element.addContent(new Element("complexType", XSD).addContent(sequence));
		return sequence;
	}
}
