package com.tibco.bw.sharedresource.sap.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.filter.ElementFilter;
import org.jdom2.input.SAXBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Reads the EDMX metadata document of an OData service (V2 or V4) from its metadata URL: its entity
 * sets, their entity types, keys and properties. parse writes them as a Swagger 2.0 description,
 * the intermediate JSON file that the connection's service manager reads back.
 */
public class EdmxParser {

	/** The query options that a read of an entity set takes, with their Swagger types. */
	private static final String[][] COLLECTION_OPTIONS = { { "$top", "integer" }, { "$skip", "integer" },
			{ "$filter", "string" }, { "$orderby", "string" }, { "$select", "string" }, { "$expand", "string" } };

	protected final String metadataUrl;
	private String userName;
	private String password;
	private String apiKey;

	public EdmxParser(String metadataUrl, String userName, String password) {
		this.metadataUrl = metadataUrl;
		this.userName = userName;
		this.password = password;
	}

	/** A sandbox reads its metadata with an API key instead of a user and password. */
	protected EdmxParser(String metadataUrl, String apiKey) {
		this.metadataUrl = metadataUrl;
		this.apiKey = apiKey;
	}

	/**
	 * Reads the metadata document from the stream given, or else from the metadata URL. A reply of
	 * 4xx or 5xx is a RuntimeException with the status.
	 */
	protected Document read(InputStream metadata) throws IOException, JDOMException {
		if (metadata == null) {
			HttpURLConnection connection = (HttpURLConnection) new URL(metadataUrl).openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "application/xml");
			if (apiKey != null) {
				connection.setRequestProperty("APIKey", apiKey);
			} else if (userName != null) {
				String credentials = userName + ":" + (password == null ? "" : password);
				connection.setRequestProperty("Authorization",
						"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				String message = connection.getResponseMessage();
				InputStream error = connection.getErrorStream();
				if (error != null) {
					error.close();
				}
				connection.disconnect();
				throw new RuntimeException("Http Connection failed with status " + status + " " + message
						+ ": " + metadataUrl);
			}
			metadata = "gzip".equals(connection.getContentEncoding()) ? new GZIPInputStream(connection.getInputStream())
					: connection.getInputStream();
		}
		SAXBuilder builder = new SAXBuilder();
		// the document comes from a server: no DTDs, no external entities
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		builder.setExpandEntities(false);
		try (InputStream in = metadata) {
			return builder.build(in);
		}
	}

	/** The entity sets of the document's entity containers (in the namespace of either version), in document order, each with its entity type. */
	protected static Map<String, Element> entitySets(Document edmx) {
		Map<String, Element> types = new LinkedHashMap<String, Element>();
		for (Element type : edmx.getDescendants(new ElementFilter("EntityType", null))) {
			types.put(type.getAttributeValue("Name"), type);
		}
		Map<String, Element> sets = new LinkedHashMap<String, Element>();
		for (Element set : edmx.getDescendants(new ElementFilter("EntitySet", null))) {
			// the type is qualified by its schema's namespace or alias: "API_PRODUCT_SRV.A_ProductType"
			String typeName = set.getAttributeValue("EntityType", "");
			Element type = types.get(typeName.substring(typeName.lastIndexOf('.') + 1));
			if (type != null) {
				sets.put(set.getAttributeValue("Name"), type);
			}
		}
		return sets;
	}

	/** The names of the entity type's key properties, in their order. */
	protected static List<String> keys(Element entityType) {
		List<String> keys = new ArrayList<String>();
		for (Element key : entityType.getChildren("Key", entityType.getNamespace())) {
			for (Element ref : key.getChildren("PropertyRef", entityType.getNamespace())) {
				keys.add(ref.getAttributeValue("Name"));
			}
		}
		return keys;
	}

	/** The entity type's structural properties. */
	protected static List<Element> properties(Element entityType) {
		return entityType.getChildren("Property", entityType.getNamespace());
	}

	/** The XML Schema type of an EDM primitive type; a type that is no primitive is read as a string. */
	protected static String xsdType(String edmType) {
		switch (edmType == null ? "" : edmType) {
		case "Edm.Boolean":
			return "boolean";
		case "Edm.Byte":
			return "unsignedByte";
		case "Edm.SByte":
			return "byte";
		case "Edm.Int16":
			return "short";
		case "Edm.Int32":
			return "int";
		case "Edm.Int64":
			return "long";
		case "Edm.Decimal":
			return "decimal";
		case "Edm.Double":
			return "double";
		case "Edm.Single":
			return "float";
		case "Edm.DateTime":
		case "Edm.DateTimeOffset":
			return "dateTime";
		case "Edm.Date":
			return "date";
		case "Edm.Time":
		case "Edm.Duration":
			return "duration";
		case "Edm.TimeOfDay":
			return "time";
		case "Edm.Binary":
			return "base64Binary";
		default:
			return "string";
		}
	}

	/** The Swagger type and format of an EDM primitive type. */
	private static void swaggerType(ObjectNode property, String edmType) {
		String xsd = xsdType(edmType);
		switch (xsd) {
		case "boolean":
			property.put("type", "boolean");
			break;
		case "unsignedByte":
		case "byte":
		case "short":
		case "int":
			property.put("type", "integer").put("format", "int32");
			break;
		case "long":
			property.put("type", "integer").put("format", "int64");
			break;
		case "decimal":
			property.put("type", "number");
			break;
		case "double":
		case "float":
			property.put("type", "number").put("format", xsd);
			break;
		case "dateTime":
			property.put("type", "string").put("format", "date-time");
			break;
		case "date":
			property.put("type", "string").put("format", "date");
			break;
		case "base64Binary":
			property.put("type", "string").put("format", "byte");
			break;
		default:
			property.put("type", "string");
		}
	}

	/**
	 * The key predicate of a path template: "('{Product}')" for one key, "(A='{A}',B='{B}')" for
	 * several.
	 */
	protected static String keyTemplate(List<String> keys) {
		if (keys.size() == 1) {
			return "('{" + keys.get(0) + "}')";
		}
		StringBuilder buf = new StringBuilder("(");
		for (String key : keys) {
			buf.append(buf.length() > 1 ? "," : "").append(key).append("='{").append(key).append("}'");
		}
		return buf.append(")").toString();
	}

	/**
	 * Reads the metadata and writes its Swagger 2.0 description to intermediateFile: for each entity
	 * set, a read of the set and a create on "/Set", a read, update and delete of one entity on
	 * "/Set('{Key}')", and a definition for each entity type. A read of the set answers
	 * {"d":{"results":[...]}}, as an OData V2 service does.
	 */
	public void parse(File intermediateFile, String basePath) {
		try {
			Document edmx = read(null);
			ObjectMapper mapper = new ObjectMapper();
			ObjectNode swagger = mapper.createObjectNode();
			swagger.put("swagger", "2.0");
			swagger.putObject("info").put("title", metadataUrl).put("version", "1");
			if (basePath != null) {
				swagger.put("basePath", basePath);
			}
			ObjectNode parameters = swagger.putObject("parameters");
			for (String[] option : COLLECTION_OPTIONS) {
				queryParameter(parameters.putObject(option[0].substring(1)), option);
			}
			ObjectNode paths = swagger.putObject("paths");
			ObjectNode definitions = swagger.putObject("definitions");
			for (Map.Entry<String, Element> set : entitySets(edmx).entrySet()) {
				Element type = set.getValue();
				String typeName = type.getAttributeValue("Name");
				if (!definitions.has(typeName)) {
					ObjectNode properties = definitions.putObject(typeName).put("type", "object").putObject("properties");
					for (Element property : properties(type)) {
						swaggerType(properties.putObject(property.getAttributeValue("Name")), property.getAttributeValue("Type"));
					}
				}
				String ref = "#/definitions/" + typeName;
				ObjectNode collection = paths.putObject("/" + set.getKey());
				ObjectNode read = collection.putObject("get");
				for (String[] option : COLLECTION_OPTIONS) {
					queryParameter(read.withArray("parameters").addObject(), option);
				}
				ObjectNode results = read.putObject("responses").putObject("200").put("description", "OK").putObject("schema")
						.put("type", "object").putObject("properties").putObject("d").put("type", "object").putObject("properties")
						.putObject("results").put("type", "array");
				results.putObject("items").put("$ref", ref);
				ObjectNode create = collection.putObject("post");
				create.withArray("parameters").addObject().put("name", typeName).put("in", "body").put("required", true)
						.putObject("schema").put("$ref", ref);
				create.putObject("responses").putObject("201").put("description", "Created").putObject("schema").put("$ref", ref);

				List<String> keys = keys(type);
				if (keys.isEmpty()) {
					continue;
				}
				ObjectNode entity = paths.putObject("/" + set.getKey() + keyTemplate(keys));
				for (String method : new String[] { "get", "patch", "delete" }) {
					ObjectNode operation = entity.putObject(method);
					ArrayNode params = operation.withArray("parameters");
					for (String key : keys) {
						params.addObject().put("name", key).put("in", "path").put("required", true).put("type", "string");
					}
					ObjectNode responses = operation.putObject("responses");
					if (method.equals("get")) {
						queryParameter(params.addObject(), COLLECTION_OPTIONS[4]);
						queryParameter(params.addObject(), COLLECTION_OPTIONS[5]);
						responses.putObject("200").put("description", "OK").putObject("schema").put("$ref", ref);
					} else {
						if (method.equals("patch")) {
							params.addObject().put("name", typeName).put("in", "body").put("required", true).putObject("schema")
									.put("$ref", ref);
						}
						responses.putObject("204").put("description", "No Content");
					}
				}
			}
			mapper.writerWithDefaultPrettyPrinter().writeValue(intermediateFile, swagger);
		} catch (IOException | JDOMException e) {
			throw new RuntimeException("The metadata of " + metadataUrl + " could not be read: " + e.getMessage(), e);
		}
	}

	private static void queryParameter(ObjectNode parameter, String[] option) {
		parameter.put("name", option[0]).put("in", "query").put("required", false).put("type", option[1]);
	}
}
