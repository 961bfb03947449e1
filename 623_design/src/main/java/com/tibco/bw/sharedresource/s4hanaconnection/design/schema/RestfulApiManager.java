/*
 * Lists the OData services reachable through a sandbox or private connection and converts one
 * service's Swagger 2.0 or OpenAPI 3.0 description into an XML Schema document built with dom4j.
 * The constructor fixes currentSystemType from the connection's class, and that value steers each
 * later step: which catalog is queried, how getApiModel fetches and parses a description, and
 * which namespace and base path the schema gets. getApiModel records the detected format in
 * apiType, and callers read that field straight after the call to choose a converter, so the two
 * must stay in that order. For a private system the description passes through a JSON file whose
 * path setIntermediateFile derives from the target .xsd file, so that setter must run before a
 * download. The converters emit global complex types for definitions, paths, operation parameters
 * and responses, and they delegate each property to parseProperty or parseOpenApi30Property.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.PrivateConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.SandboxConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.ApiType;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;
import com.tibco.bw.sharedresource.sap.util.EdmxParser;

import io.swagger.models.HttpMethod;
import io.swagger.models.Info;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.parameters.Parameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.BinaryProperty;
import io.swagger.models.properties.BooleanProperty;
import io.swagger.models.properties.ByteArrayProperty;
import io.swagger.models.properties.DateProperty;
import io.swagger.models.properties.DateTimeProperty;
import io.swagger.models.properties.DecimalProperty;
import io.swagger.models.properties.DoubleProperty;
import io.swagger.models.properties.EmailProperty;
import io.swagger.models.properties.FileProperty;
import io.swagger.models.properties.FloatProperty;
import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.MapProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.PasswordProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.properties.StringProperty;
import io.swagger.models.properties.UUIDProperty;
import io.swagger.models.properties.UntypedProperty;
import io.swagger.parser.SwaggerParser;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.PathItem;
import io.swagger.v3.oas.models.media.ArraySchema;
import io.swagger.v3.oas.models.media.BinarySchema;
import io.swagger.v3.oas.models.media.BooleanSchema;
import io.swagger.v3.oas.models.media.ByteArraySchema;
import io.swagger.v3.oas.models.media.ComposedSchema;
import io.swagger.v3.oas.models.media.Content;
import io.swagger.v3.oas.models.media.DateSchema;
import io.swagger.v3.oas.models.media.DateTimeSchema;
import io.swagger.v3.oas.models.media.EmailSchema;
import io.swagger.v3.oas.models.media.FileSchema;
import io.swagger.v3.oas.models.media.IntegerSchema;
import io.swagger.v3.oas.models.media.MediaType;
import io.swagger.v3.oas.models.media.NumberSchema;
import io.swagger.v3.oas.models.media.ObjectSchema;
import io.swagger.v3.oas.models.media.PasswordSchema;
import io.swagger.v3.oas.models.media.Schema;
import io.swagger.v3.oas.models.media.StringSchema;
import io.swagger.v3.oas.models.media.UUIDSchema;
import io.swagger.v3.oas.models.parameters.RequestBody;
import io.swagger.v3.oas.models.responses.ApiResponse;
import io.swagger.v3.oas.models.servers.Server;
import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.core.models.SwaggerParseResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.apache.olingo.odata2.api.commons.HttpContentType;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.DocumentSource;

/**
 * One instance is tied to one connection: the constructor derives currentSystemType from it, and
 * the service listing, model loading and schema conversion all branch on that value.
 */
public class RestfulApiManager implements HttpContentType, S4Constants {

	/**
	 * JSON form of a private service's metadata; set by setIntermediateFile and read by
	 * getApiModel, where it must not be null for a PRIVATE system.
	 */
	private File intermediateFile = null;
	/**
	 * Format of the description last loaded by getApiModel; each public entry point reads it right
	 * after calling getApiModel, and it keeps its old value whenever getApiModel returns without
	 * setting it.
	 */
	private ApiType apiType = null;
	/**
	 * PUBLIC for a SandboxConnection, PRIVATE for a PrivateConnection, null for any other
	 * connection class; only the constructor assigns it.
	 */
	private SystemType currentSystemType = null;
	/**
	 * Entity-set names that getPublicServiceNames leaves out, compared after the "A_" prefix has
	 * been removed.
	 */
	private List<String> skipList = new ArrayList<String>();
	/**
	 * Cast to SandboxConnection or PrivateConnection depending on currentSystemType or an
	 * instanceof test; a cast that does not match the actual class throws ClassCastException.
	 */
	private Connection connection = null;

	public RestfulApiManager(Connection connection) {
		this.connection = connection;
		// A connection of neither class leaves currentSystemType null, and getApiModel then
		// returns null without touching apiType.
		if (connection instanceof SandboxConnection)
			this.currentSystemType = SystemType.PUBLIC;
		else if (connection instanceof PrivateConnection) {
			this.currentSystemType = SystemType.PRIVATE;
		}
		// $batch is the OData batch endpoint rather than an entity set, so it is kept out of the
		// public name list.
		this.skipList.add("$batch");
	}

	public void setIntermediateFile(File rawFile) {
		// String.replace changes every ".xsd" in the path, not only the extension:
		// "/work/Product.xsd" gives "/work/Product.json". Only the path is computed here; nothing
		// is created on disk.
		String absolutePath = rawFile.getAbsolutePath().replace(".xsd", ".json");

		File jsonFile = new File(absolutePath);
		this.intermediateFile = jsonFile;
	}

	/**
	 * Loads the description through getApiModel and derives entity-set names from its path
	 * templates. A PRIVATE description matches no case, so the result is then the immutable empty
	 * list.
	 */
	public List<String> getPublicServiceNames(String apiMetadataUrl) {
		Set<String> templates = null;
		Object obj = getApiModel(apiMetadataUrl, null, null);
		Swagger swaggerModel;
		OpenAPI openApiModel;
		// apiType was set by the getApiModel call just above; the switch must follow that call or
		// it would use the previous format.
		switch (this.apiType) {
		case SWAGGER20: {
			swaggerModel = (Swagger) obj;
			templates = swaggerModel.getPaths().keySet();
			break;
		}
		case OPENAPI30: {
			openApiModel = (OpenAPI) obj;
			templates = openApiModel.getPaths().keySet();
			break;
		}
		default:
			break;
		}

		if (templates == null) {
			// Collections.EMPTY_LIST is immutable, so callers must not add to the list returned in
			// this case.
			return Collections.EMPTY_LIST;
		}
		List<String> entitySetNames = new ArrayList<String>();
		for (String template : templates) {
			String nodeName = null;
			// The name is the text between the leading slash and the first parenthesis:
			// "/A_Product('{Product}')" gives "A_Product", and "/A_Product" gives the same through
			// substring(1).
			if (template.indexOf("(") != -1) {
				int index = template.indexOf("(");
				nodeName = template.substring(1, index);
			} else {
				nodeName = template.substring(1);
			}
			// Only one prefix is removed: "A_Product" becomes "Product", and "A_A_X" becomes
			// "A_X".
			if (nodeName.startsWith("A_"))
				nodeName = nodeName.substring(2);

			// Several templates share one entity set (the set, a keyed entry, its navigations), so
			// the contains test keeps the first occurrence, and the list follows the order of the
			// path map.
			if ((!entitySetNames.contains(nodeName)) && (!this.skipList.contains(nodeName))) {
				entitySetNames.add(nodeName);
			}
		}
		return entitySetNames;
	}

	/**
	 * Requires a PrivateConnection. Lists the entity sets of the default container with "A_"
	 * stripped; unlike the public variant, nothing is deduplicated or skipped. I/O and OData
	 * errors are printed and rethrown as a RuntimeException.
	 */
	public List<String> getPrivateServiceNames(String apiMetadataUrl) {
		// The cast comes first, so a SandboxConnection here fails with ClassCastException before
		// any request is made.
		PrivateConnection conn = (PrivateConnection) this.connection;
		String privateAuthValue = conn.getAuthValue();
		List<String> entitySetNames = new ArrayList<String>();
		try {
			// The metadata document is fetched with Basic authentication, the connection's auth
			// value following "Basic ", and is parsed by Olingo into an Edm.
			URL metadataUrl = new URL(apiMetadataUrl);

			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");

			metadataConnection.setRequestProperty("Accept", "application/xml");

			metadataConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);

			metadataConnection.connect();

			// checkStatus throws a RuntimeException for 4xx and 5xx codes; it is not caught below,
			// since only IOException and ODataException are handled.
			checkStatus(metadataConnection);

			InputStream metadataStream = metadataConnection.getInputStream();

			Edm edm;
			try {
				// The stream is closed in finally whether or not the metadata parses.
				edm = EntityProvider.readMetadata(metadataStream, false);
			} finally {
				metadataStream.close();
			}

			// Only the default entity container is read; entity sets in any other container are
			// not listed.
			EdmEntityContainer container = edm.getDefaultEntityContainer();

			for (EdmEntitySet entitySet : container.getEntitySets()) {
				String entitySetName = entitySet.getName();
				if (entitySetName.startsWith("A_")) {
					entitySetName = entitySetName.substring(2);
				}
				entitySetNames.add(entitySetName);
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (ODataException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return entitySetNames;
	}

	/**
	 * Reads the sandbox hub's catalog in two steps: its $metadata first, so Olingo knows the
	 * Artifacts entity type, then the Artifacts feed of one content package in JSON, each entry
	 * mapped to an S4Service.
	 */
	private List<S4Service> getPublicApiList() throws Exception {
		List<S4Service> svcList = new ArrayList<S4Service>();
		try {
			SandboxConnection conn = (SandboxConnection) this.connection;

			String hubUrl = conn.getUrl();

			// The hub URL is used as it is, so a trailing slash on it gives a double slash before
			// the catalog path.
			String metadataUrlString = new StringBuilder().append(hubUrl)
					.append("/odata/1.0/catalog.svc/$metadata").toString();

			URL metadataUrl = new URL(metadataUrlString);

			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");

			metadataConnection.setRequestProperty("Accept", "application/xml");

			metadataConnection.connect();

			checkStatus(metadataConnection);

			InputStream metadataStream = metadataConnection.getInputStream();

			Edm edm;
			try {
				edm = EntityProvider.readMetadata(metadataStream, false);
			} finally {
				metadataStream.close();
			}

			EdmEntityContainer container = edm.getDefaultEntityContainer();

			// The content package key is fixed in the URL, so only that package's artifacts are
			// listed.
			String artifactsUrlString = new StringBuilder().append(hubUrl)
					.append("/odata/1.0/catalog.svc/ContentEntities.ContentPackages('SAPS4HANACloud')/Artifacts")
					.toString();

			URL artifactsUrl = new URL(artifactsUrlString);

			HttpURLConnection artifactsConnection = (HttpURLConnection) artifactsUrl.openConnection();
			artifactsConnection.setRequestMethod("GET");

			artifactsConnection.setRequestProperty("Accept", "application/json");

			artifactsConnection.connect();

			checkStatus(artifactsConnection);

			InputStream artifactsStream = artifactsConnection.getInputStream();

			ODataFeed feed;
			try {
				// readFeed needs the Artifacts entity set from the metadata to type the JSON
				// properties, which is why the metadata request must come first.
				feed = EntityProvider.readFeed("application/json", container.getEntitySet("Artifacts"),
						artifactsStream, EntityProviderReadProperties.init().build());
			} finally {
				artifactsStream.close();
			}

			for (ODataEntry entry : feed.getEntries()) {
				Map<String, Object> properties = entry.getProperties();
				String name = (String) properties.get("Name");
				String type = (String) properties.get("SubType");
				String version = (String) properties.get("Version");
				String desc = (String) properties.get("Description");
				// Entries whose SubType is "SOAP" are left out; every other subtype is kept, with
				// its text as the service type.
				if (type.equals("SOAP"))
					continue;
				S4Service svc = new S4Service();
				svc.setName(name);
				svc.setType(type);
				svc.setVersion(version);
				svc.setDescription(desc);
				svcList.add(svc);
			}

			// Sorted with String.compareTo, so ordering is case-sensitive: "Zeta" sorts before
			// "alpha".
			Collections.sort(svcList, new Comparator<S4Service>() {
				@Override
				public int compare(S4Service left, S4Service right) {
					return left.getName().compareTo(right.getName());
				}
			});
			return svcList;
		} catch (IOException e) {
			throw e;
		} catch (ODataException e) {
			e.printStackTrace();
		}
		return svcList;
	}

	/**
	 * Queries the catalog service under the private request URL, following the same
	 * metadata-then-feed pattern as getPublicApiList but with Basic authentication on both
	 * requests.
	 */
	private List<S4Service> getPrivateApiList() throws Exception {
		List<S4Service> services = new ArrayList<S4Service>();
		try {
			PrivateConnection conn = (PrivateConnection) this.connection;
			String privateHostName = conn.getPrivateHostName();
			String privatePort = conn.getPrivatePort();
			String privateRequestUrl = conn.getPrivateRequestUrl();
			String privateAuthValue = conn.getAuthValue();
			String metadataUriString = new StringBuilder().append(privateHostName).append(":").append(privatePort)
					.append(privateRequestUrl).append("IWFND/CATALOGSERVICE;v=2/").append("$metadata").toString();
			URL metadataUrl = new URL(metadataUriString);

			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");

			metadataConnection.setRequestProperty("Accept", "application/xml");

			metadataConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);

			metadataConnection.connect();

			checkStatus(metadataConnection);

			InputStream metadataStream = metadataConnection.getInputStream();

			Edm edm;
			try {
				edm = EntityProvider.readMetadata(metadataStream, false);
			} finally {
				metadataStream.close();
			}

			EdmEntityContainer container = edm.getDefaultEntityContainer();

			// Same base as the metadata URL, with the ServiceCollection entity set in place of
			// $metadata.
			String serviceCollectionUrlString = new StringBuilder().append(privateHostName).append(":")
					.append(privatePort).append(privateRequestUrl).append("IWFND/CATALOGSERVICE;v=2/")
					.append("ServiceCollection").toString();
			URL serviceCollectionUrl = new URL(serviceCollectionUrlString);

			HttpURLConnection serviceCollectionConnection = (HttpURLConnection) serviceCollectionUrl.openConnection();
			serviceCollectionConnection.setRequestMethod("GET");

			serviceCollectionConnection.setRequestProperty("Accept", "application/json");

			serviceCollectionConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);

			serviceCollectionConnection.connect();

			checkStatus(serviceCollectionConnection);

			InputStream artifactsStream = serviceCollectionConnection.getInputStream();

			ODataFeed feed;
			try {
				// The ServiceCollection entity set from the metadata types the JSON entries of the
				// feed.
				feed = EntityProvider.readFeed("application/json", container.getEntitySet("ServiceCollection"),
						artifactsStream, EntityProviderReadProperties.init().build());
			} finally {
				artifactsStream.close();
			}

			for (ODataEntry entry : feed.getEntries()) {
				Map<String, Object> properties = entry.getProperties();
				// Title becomes the service name, and the type is "ODATA" for every entry.
				String name = (String) properties.get("Title");
				String type = "ODATA";
				// String.valueOf turns a numeric version into text and a missing one into "null".
				String version = String.valueOf(properties.get("TechnicalServiceVersion"));
				String desc = (String) properties.get("Description");
				String serviceMetadataUrl = (String) properties.get("MetadataUrl");
				String serviceUrl = (String) properties.get("ServiceUrl");

				int i = serviceUrl.indexOf("/sap/opu/");
				String basePath = serviceUrl.substring(i);

				S4Service odataService = new S4Service();
				odataService.setName(name);
				odataService.setType(type);
				odataService.setVersion(version);
				odataService.setDescription(desc);
				// For a private service, getApiModel reads a metadata URL like this one, and
				// convertSwagger20API writes a base path like this one into the BasePath element.
				odataService.setMetadataUrl(serviceMetadataUrl);
				odataService.setBasePath(basePath);

				services.add(odataService);
			}

			Collections.sort(services, new Comparator<S4Service>() {
				@Override
				public int compare(S4Service left, S4Service right) {
					return left.getName().compareTo(right.getName());
				}
			});
			return services;
		} catch (IOException e) {
			throw e;
		} catch (ODataException e) {
			e.printStackTrace();
		}
		return services;
	}

	/**
	 * The code is mapped to Olingo's status enum, and any code from 400 to 599 becomes a
	 * RuntimeException whose message holds the number and the enum's text. getResponseCode can
	 * also throw IOException. Lower codes are returned, and no caller in this class uses the
	 * returned value.
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException {
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
		if ((400 <= httpStatusCode.getStatusCode()) && (httpStatusCode.getStatusCode() <= 599)) {
			throw new RuntimeException(new StringBuilder().append("Http Connection failed with status ")
					.append(httpStatusCode.getStatusCode()).append(" ").append(httpStatusCode.toString()).toString());
		}

		return httpStatusCode;
	}

	/**
	 * Appends one optional xsd:element (minOccurs 0) for a Swagger 2.0 property under parent,
	 * named propertyName, and recurses into object and array properties.
	 */
	private void parseProperty(Element parent, Property property, String propertyName) {
		String propType = "";
		boolean isSimpleType = true;
		String type = property.getType();
		// The type string is tested before any class, so any property whose type is "integer"
		// becomes xsd:integer whatever its class.
		if ((property instanceof IntegerProperty) || (type.equals("integer"))) {
			propType = "integer";
		} else if ((property instanceof StringProperty)) {
			propType = "string";
		} else if ((property instanceof BinaryProperty)) {
			// Binary, password, UUID, email, untyped, map and file values all become plain
			// xsd:string; only the byte-array form maps to base64Binary.
			propType = "string";
		} else if ((property instanceof LongProperty)) {
			propType = "long";
		} else if ((property instanceof FloatProperty)) {
			propType = "float";
		} else if ((property instanceof DoubleProperty)) {
			propType = "double";
		} else if ((property instanceof ByteArrayProperty)) {
			propType = "base64Binary";
		} else if ((property instanceof PasswordProperty)) {
			propType = "string";
		} else if ((property instanceof DateTimeProperty)) {
			propType = "dateTime";
		} else if ((property instanceof DateProperty)) {
			propType = "date";
		} else if ((property instanceof BooleanProperty)) {
			propType = "boolean";
		} else if ((property instanceof UUIDProperty)) {
			propType = "string";
		} else if ((property instanceof EmailProperty)) {
			propType = "string";
		} else if ((property instanceof UntypedProperty)) {
			propType = "string";
		} else if ((property instanceof MapProperty)) {
			System.out.println("");
			propType = "string";
		} else if ((property instanceof FileProperty)) {
			propType = "string";
		} else if ((property instanceof RefProperty)) {
			// A reference becomes an unbounded element typed with the referenced definition:
			// simple ref "A_ProductType" gives type "tns:A_ProductType", which resolves because
			// convertSwagger20API declares a complex type for every definition.
			isSimpleType = false;
			RefProperty refProp = (RefProperty) property;
			String ref = refProp.getSimpleRef();
			parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0")
					.addAttribute("maxOccurs", "unbounded")
					.addAttribute("type", new StringBuilder().append("tns:").append(ref).toString());
		} else if ((property instanceof ObjectProperty)) {
			// An object becomes an element with an anonymous sequence of its properties, each
			// handled by a recursive call in the order of the property map.
			isSimpleType = false;
			ObjectProperty objProp = (ObjectProperty) property;
			Element objectSequence = parent.addElement("xsd:element").addAttribute("name", propertyName)
					.addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
			for (Map.Entry<String, Property> objEntry : objProp.getProperties().entrySet()) {
				Property prop = objEntry.getValue();
				String propName = objEntry.getKey();

				// When the object is the response wrapper renamed "Output" and holds "results", a
				// ResultCount int is added directly before the results element, so a
				// {"d":{"results":[...]}} body gives Output with ResultCount followed by results.
				if ((propertyName.equals("Output")) && (propName.equals("results"))) {
					objectSequence.addElement("xsd:element").addAttribute("name", "ResultCount")
							.addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
				}

				parseProperty(objectSequence, prop, propName);
			}
		} else if ((property instanceof ArrayProperty)) {
			// An array becomes a wrapper element whose single child, named "items", describes the
			// element type; an array of references thus gives propertyName containing an unbounded
			// items element of the tns type.
			isSimpleType = false;
			ArrayProperty arrayProp = (ArrayProperty) property;
			Property prop = arrayProp.getItems();
			Element arraySequence = parent.addElement("xsd:element").addAttribute("name", propertyName)
					.addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
			parseProperty(arraySequence, prop, "items");
		} else if ((property instanceof DecimalProperty)) {
			// The decimal case is tested after float and double, so it only catches number
			// properties not matched above.
			propType = "decimal";
		}
		// A class that matches no branch keeps propType "" and still yields an element, typed
		// "xsd:".
		if (isSimpleType)
			parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0")
					.addAttribute("type", new StringBuilder().append("xsd:").append(propType).toString());
	}

	/**
	 * OpenAPI 3.0 counterpart of parseProperty: it builds the same element shapes, with
	 * parentPropName as the element name, and adds cases for composed schemas and for plain
	 * schemas that hold a $ref.
	 */
	private void parseOpenApi30Property(Element parent, Schema<?> property, String parentPropName) {
		String propType = "";
		boolean isSimpleType = true;

		// The format is not consulted, so every IntegerSchema becomes xsd:integer.
		if ((property instanceof IntegerSchema)) {
			propType = "integer";
		} else if ((property instanceof StringSchema)) {
			propType = "string";
		} else if ((property instanceof BinarySchema)) {
			propType = "string";
		} else if ((property instanceof ByteArraySchema)) {
			propType = "base64Binary";
		} else if ((property instanceof PasswordSchema)) {
			propType = "string";
		} else if ((property instanceof DateTimeSchema)) {
			propType = "dateTime";
		} else if ((property instanceof DateSchema)) {
			propType = "date";
		} else if ((property instanceof BooleanSchema)) {
			propType = "boolean";
		} else if ((property instanceof UUIDSchema)) {
			propType = "string";
		} else if ((property instanceof EmailSchema)) {
			propType = "string";
		} else if ((property instanceof FileSchema)) {
			propType = "string";
		} else if ((property instanceof ObjectSchema)) {
			// An object named innererror produces no element at all; the return comes before the
			// isSimpleType check at the end.
			if (parentPropName.equals("innererror")) {
				return;
			}

			isSimpleType = false;
			ObjectSchema objProp = (ObjectSchema) property;
			Element objectSequence = parent.addElement("xsd:element").addAttribute("name", parentPropName)
					.addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
			// Properties are visited in map order; under "Output", ResultCount is added before
			// "results", as in parseProperty.
			for (Map.Entry<String, Schema> objEntry : objProp.getProperties().entrySet()) {
				Schema<?> prop = objEntry.getValue();
				String propName = objEntry.getKey();

				if ((parentPropName.equals("Output")) && (propName.equals("results"))) {
					objectSequence.addElement("xsd:element").addAttribute("name", "ResultCount")
							.addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
				}

				parseOpenApi30Property(objectSequence, prop, propName);
			}
		} else if ((property instanceof ArraySchema)) {
			isSimpleType = false;
			ArraySchema arrayProp = (ArraySchema) property;
			Schema prop = arrayProp.getItems();
			Element arraySequence = parent.addElement("xsd:element").addAttribute("name", parentPropName)
					.addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
			parseOpenApi30Property(arraySequence, prop, "items");
		} else if ((property instanceof ComposedSchema)) {
			// Only anyOf is handled, and only its first alternative: a number alternative yields
			// an unbounded xsd:string element, and anything else is taken as a $ref whose last
			// segment names the tns type. A composed schema with only allOf or oneOf adds nothing,
			// since isSimpleType is already false.
			isSimpleType = false;
			ComposedSchema prop = (ComposedSchema) property;
			if (prop.getAnyOf() != null) {
				List<Schema> schemas = prop.getAnyOf();
				Schema schema = schemas.get(0);
				if ((schema instanceof NumberSchema)) {
					parent.addElement("xsd:element").addAttribute("name", parentPropName)
							.addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
							.addAttribute("type", "xsd:string");
				} else {
					String ref = schema.get$ref();
					int index = ref.lastIndexOf("/");
					String localPart = ref.substring(index + 1);
					parent.addElement("xsd:element").addAttribute("name", parentPropName)
							.addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
							.addAttribute("type", new StringBuilder().append("tns:").append(localPart).toString());
				}
			}
		} else if ((property instanceof NumberSchema)) {
			// Any number schema becomes xsd:decimal, whatever its format.
			propType = "decimal";
		} else if ((property instanceof Schema) && (property.get$ref() == null)) {
			// Any remaining schema without a $ref is written as xsd:string.
			propType = "string";
		} else if ((property instanceof Schema)) {
			// a plain schema here is a $ref to a component
			isSimpleType = false;
			Schema refProp = (Schema) property;
			String ref = refProp.get$ref();
			// The last segment of the reference names the type:
			// "#/components/schemas/A_ProductType" gives an unbounded element of type
			// "tns:A_ProductType", like a Swagger 2.0 reference.
			int index = ref.lastIndexOf("/");
			String localPart = ref.substring(index + 1);

			parent.addElement("xsd:element").addAttribute("name", parentPropName).addAttribute("minOccurs", "0")
					.addAttribute("maxOccurs", "unbounded")
					.addAttribute("type", new StringBuilder().append("tns:").append(localPart).toString());
		} else {
			// Every non-null argument is a Schema, so this branch is reached only for a null
			// schema, after which an element typed "xsd:" is still written.
			System.err.println(new StringBuilder().append("*************************** unknown property ")
					.append(property).toString());
		}
		if (isSimpleType)
			parent.addElement("xsd:element").addAttribute("name", parentPropName).addAttribute("minOccurs", "0")
					.addAttribute("type", new StringBuilder().append("xsd:").append(propType).toString());
	}

	/**
	 * Loads the description and converts it. A PRIVATE model is a Swagger object built from the
	 * service's EDMX, so it shares the Swagger 2.0 converter. The result is null when no case
	 * matches or the converter itself returns null.
	 */
	public Document downloadApiInternal(String serviceName, String serviceMetadataUrl, String basePath,
			String serviceVersion, boolean useSystemType) {
		Document apiSchema = null;
		Object obj = getApiModel(serviceMetadataUrl, basePath, serviceVersion);
		Swagger swaggerModel;
		OpenAPI openApiModel;
		// apiType reflects the getApiModel call just above; moving that call after the switch
		// would convert with the previous format.
		switch (this.apiType) {
		case SWAGGER20:
		case PRIVATE: {
			swaggerModel = (Swagger) obj;
			apiSchema = convertSwagger20API(swaggerModel, serviceName, useSystemType);
			break;
		}
		case OPENAPI30: {
			openApiModel = (OpenAPI) obj;
			apiSchema = convertOpenApi30API(openApiModel, serviceName, useSystemType);
			break;
		}
		default:
			break;
		}

		return apiSchema;
	}

	/**
	 * Builds the schema for a Swagger 2.0 model in a fixed order under the root: the import,
	 * BasePath, Parameters, Definitions, and then Paths, with one complex type per path and two
	 * global element and type pairs per operation.
	 */
	public Document convertSwagger20API(Swagger model, String serviceName, boolean useSystemType) {
		// Maps Swagger type and format names to XSD local names; a name missing from the map
		// yields null, which the StringBuilder writes as "xsd:null".
		Map<String, String> jsonToXsdMap = new HashMap<String, String>();

		jsonToXsdMap.put("integer", "integer");
		jsonToXsdMap.put("long", "long");
		jsonToXsdMap.put("float", "float");
		jsonToXsdMap.put("double", "double");
		jsonToXsdMap.put("string", "string");
		jsonToXsdMap.put("byte", "base64Binary");

		jsonToXsdMap.put("binary", "string");

		jsonToXsdMap.put("boolean", "boolean");

		jsonToXsdMap.put("date", "date");
		jsonToXsdMap.put("dateTime", "dateTime");
		jsonToXsdMap.put("password", "string");

		jsonToXsdMap.put("number", "decimal");

		String serviceNsSuffix = "";

		// info.version must be a plain integer: "1" keeps the service name as the suffix, "2"
		// turns "Product" into "Product___V2", and text such as "1.0" throws
		// NumberFormatException. For private models this is the serviceVersion passed to
		// getApiModel.
		String strVersion = model.getInfo().getVersion();
		int version = Integer.valueOf(strVersion.trim()).intValue();
		if (version > 1)
			serviceNsSuffix = new StringBuilder().append(serviceName).append("___V").append(version).toString();
		else {
			serviceNsSuffix = serviceName;
		}

		Document document = DocumentHelper.createDocument();

		Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
		Element root = document.addElement(xsdSchema);

		// The flag separates public and private schemas of the same service into different
		// namespaces; a private one uses the connection id, and with no system type the method
		// returns null.
		String systemTypeFlag = null;
		if (this.currentSystemType == SystemType.PUBLIC) {
			systemTypeFlag = "Repo";
		} else if (this.currentSystemType == SystemType.PRIVATE) {
			PrivateConnection conn = (PrivateConnection) this.connection;
			systemTypeFlag = conn.getConnectionId();
		} else {
			return null;
		}
		String targetNs = "";
		// With useSystemType, a PRIVATE connection whose id is "DEV" and a version-1 service
		// "Product", the fixed prefix is followed by "DEV/Product"; without useSystemType, by
		// "Product" alone.
		if (useSystemType)
			targetNs = new StringBuilder()
					.append("http://www.tibco.com/xmlns/s4hanaconnection/").append(systemTypeFlag).append("/")
					.append(serviceNsSuffix).toString();
		else {
			targetNs = new StringBuilder().append("http://www.tibco.com/xmlns/s4hanaconnection/")
					.append(serviceNsSuffix).toString();
		}
		// tns is bound to the target namespace, so every type="tns:..." below resolves to a
		// complex type declared in this same schema.
		root.addAttribute("xmlns:tns", targetNs);

		root.addAttribute("targetNamespace", targetNs);

		root.addAttribute("xmlns:s4", "http://www.tibco.com/xmlns/s4hanaconnection");

		root.addAttribute("elementFormDefault", "qualified");

		root.addAttribute("attributeFormDefault", "unqualified");

		// The s4 prefix marks the custom attributes basePath, displayName and serviceNodeName;
		// their namespace is imported from S4hanaSchema.xsd, a relative location resolved against
		// the generated file.
		root.addElement("xsd:import").addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
				.addAttribute("schemaLocation", "S4hanaSchema.xsd");

		// BasePath has no type; it only carries the model's base path in its s4:basePath
		// attribute.
		root.addElement("xsd:element").addAttribute("name", "BasePath").addAttribute("s4:basePath", model.getBasePath());

		root.addElement("xsd:element").addAttribute("name", "Parameters").addAttribute("type", "tns:Parameters");

		Element paramSequence = root.addElement("xsd:complexType").addAttribute("name", "Parameters")
				.addElement("xsd:sequence");
		// Only global query parameters are listed, and other kinds are skipped. Names lose a
		// leading "$", so "$top" becomes "top", and required ones get minOccurs 1.
		if (model.getParameters() != null) {
			for (Map.Entry<String, Parameter> entry : model.getParameters().entrySet()) {
				String xsdType = "";
				int minOccurs = 0;
				String name = "";
				if ((entry.getValue() instanceof QueryParameter)) {
					QueryParameter param = (QueryParameter) entry.getValue();
					String jsonType = param.getType();
					xsdType = jsonToXsdMap.get(jsonType);
					minOccurs = param.getRequired() ? 1 : 0;
					name = replaceDollarSign(param.getName());
				} else {
					continue;
				}
				paramSequence.addElement("xsd:element").addAttribute("name", name)
						.addAttribute("minOccurs", String.valueOf(minOccurs))
						.addAttribute("type", new StringBuilder().append("xsd:").append(xsdType).toString());
			}
		}

		root.addElement("xsd:element").addAttribute("name", "Definitions").addAttribute("type", "tns:Definitions");

		Element defsComplex = root.addElement("xsd:complexType").addAttribute("name", "Definitions")
				.addElement("xsd:sequence");
		// Each definition is listed as an element of Definitions and declared as a complex type of
		// the same name, which every tns reference elsewhere resolves to.
		for (Map.Entry<String, Model> definition : model.getDefinitions().entrySet()) {
			String name = definition.getKey();
			Model def = definition.getValue();

			defsComplex.addElement("xsd:element").addAttribute("name", name)
					.addAttribute("type", new StringBuilder().append("tns:").append(name).toString());

			Element defElement = root.addElement("xsd:complexType").addAttribute("name", name)
					.addElement("xsd:sequence");

			// A definition without properties keeps an empty sequence, so references to it still
			// resolve.
			if (def.getProperties() == null)
				continue;
			for (Map.Entry<String, Property> entry : def.getProperties().entrySet()) {
				Property prop = entry.getValue();
				String propName = entry.getKey();

				parseProperty(defElement, prop, propName);
			}

		}

		root.addElement("xsd:element").addAttribute("name", "Paths").addAttribute("type", "tns:Paths");

		Element pathsComplex = root.addElement("xsd:complexType").addAttribute("name", "Paths")
				.addElement("xsd:sequence");

		// Each path template becomes a service path name built from the entity set, its key
		// properties and an optional navigation segment: "/A_Product('{Product}')/to_Description"
		// becomes "A_Product_Product_slash_to_Description_".
		for (Map.Entry<String, Path> entry : model.getPaths().entrySet()) {
			String methodTemplate = entry.getKey();

			StringBuffer buf = new StringBuffer();
			String servicePath = null;
			String navigationProperty = "";
			String[] items = methodTemplate.split("/");
			// Only the third segment is checked and kept; one with non-word characters, such as
			// "$count" or a keyed navigation, drops the whole path.
			if (items.length > 2) {
				String str = items[2];

				// only plain navigation property names are supported
				String regexp = "\\w+";
				if (!str.matches(regexp)) {
					continue;
				}
				navigationProperty = items[2];
			}

			String entitySetName = items[1];

			// items[1] still includes any key predicate, so only a template whose first segment is
			// exactly "$batch" is skipped here.
			if (entitySetName.equals("$batch")) {
				continue;
			}

			String serviceNodeName = "";
			if (methodTemplate.indexOf("(") != -1) {
				int start = methodTemplate.indexOf("(");
				String nodeName = methodTemplate.substring(1, start);

				serviceNodeName = nodeName;

				buf.append(nodeName).append("_");
				int equalIndex = methodTemplate.indexOf("=");
				// Named keys: the text between "(" and the last character is split on commas and
				// each part cut at "=", so "/A_Desc(Product='{Product}',Language='{Language}')"
				// gives "A_Desc_Product_Language_".
				if (equalIndex != -1) {
					String propertyString = methodTemplate.substring(start + 1, methodTemplate.length() - 1);
					String[] propertyArray = propertyString.split(",");
					for (int i = 0; i < propertyArray.length; i++) {
						String property = propertyArray[i].split("=")[0];
						buf.append(property).append("_");
					}
				} else {
					// A single unnamed key: 123 and 125 are the character codes of "{" and "}", so
					// "/A_Product('{Product}')" takes "Product" from between the braces and gives
					// "A_Product_Product_".
					int leftCurly = methodTemplate.indexOf(123);
					int rightCurly = methodTemplate.indexOf(125, leftCurly + 1);
					int len = methodTemplate.length();
					String property = methodTemplate.substring(leftCurly + 1, rightCurly);
					buf.append(property).append("_");
				}
				servicePath = buf.toString();
			} else {
				// Without a parenthesis the whole rest of the template is used, so "/A_Product"
				// gives node "A_Product" and path "A_Product_".
				serviceNodeName = methodTemplate.substring(1);
				servicePath = new StringBuilder().append(methodTemplate.substring(1)).append("_").toString();
			}

			if (!navigationProperty.isEmpty()) {
				servicePath = new StringBuilder().append(servicePath).append("slash_").append(navigationProperty)
						.append("_").toString();
			}

			// The display name drops the trailing "_" and any leading "A_": "A_Product_Product_"
			// shows as "Product_Product".
			String displayName = "";
			if (servicePath.startsWith("A_"))
				displayName = servicePath.substring(2, servicePath.length() - 1);
			else {
				displayName = servicePath.substring(0, servicePath.length() - 1);
			}
			Path path = entry.getValue();
			// Each path becomes an element of Paths carrying the custom attributes, typed by the
			// complex type of the same name declared at the root next.
			pathsComplex.addElement("xsd:element").addAttribute("name", servicePath)
					.addAttribute("s4:displayName", displayName)
					.addAttribute("s4:serviceNodeName", serviceNodeName).addAttribute("type", new StringBuilder()
							.append("tns:").append(servicePath).toString());

			Element pathComplex = root.addElement("xsd:complexType").addAttribute("name", servicePath)
					.addElement("xsd:sequence");

			// The verb follows the service path directly, since that already ends with "_":
			// "A_Product_" and GET give "A_Product_GET".
			for (Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet()) {
				String methodName = new StringBuilder().append(servicePath)
						.append(methodEntry.getKey().name()).toString();
				Operation operation = methodEntry.getValue();

				Element operationSequence = pathComplex.addElement("xsd:element").addAttribute("name", methodName)
						.addAttribute("s4:displayName", methodEntry.getKey().name())
						.addElement("xsd:complexType").addElement("xsd:sequence");

				// Parameters and responses are global element and type pairs named after the
				// operation and referenced from its sequence, so two templates that map to the
				// same service path produce duplicate global names.
				String parametersFullName = new StringBuilder().append(methodName).append("_").append("Parameters")
						.toString();

				operationSequence.addElement("xsd:element").addAttribute("ref", new StringBuilder().append("tns:")
						.append(parametersFullName).toString());

				root.addElement("xsd:element").addAttribute("name", parametersFullName).addAttribute("type",
						new StringBuilder().append("tns:").append(methodName).append("_").append("Parameters")
								.toString());

				Element paramsSequence = root.addElement("xsd:complexType")
						.addAttribute("name", parametersFullName).addElement("xsd:sequence");
				for (Parameter param : operation.getParameters()) {
					// $format and $inlinecount are left out of the schema; every other parameter
					// is named without its leading "$".
					if ((param.getName().equals("$format")) || (param.getName().equals("$inlinecount"))) {
						continue;
					}

					String paramName = replaceDollarSign(param.getName());
					int minOccurs = param.getRequired() ? 1 : 0;
					if ((param instanceof QueryParameter)) {
						QueryParameter queryParam = (QueryParameter) param;
						String type = queryParam.getType();
						// Array query parameters are flattened to a single string before the type
						// lookup.
						if (type.equals("array")) {
							type = "string";
						}
						type = jsonToXsdMap.get(type);
						paramsSequence.addElement("xsd:element").addAttribute("name", paramName)
								.addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type",
										new StringBuilder().append("xsd:").append(type).toString());
					} else {
						// A body that references a definition becomes an element named and typed
						// after it ("#/definitions/A_ProductType" gives element "A_ProductType" of
						// type "tns:A_ProductType"); an inline body becomes an element named after
						// the parameter whose properties are parsed, with "d" renamed "Output".
						if ((param instanceof BodyParameter)) {
							BodyParameter bodyParam = (BodyParameter) param;
							Model bodyModel = bodyParam.getSchema();
							if ((bodyModel instanceof RefModel)) {
								RefModel bodyRefModel = (RefModel) bodyModel;

								String bodyRef = bodyRefModel.get$ref();

								int loc = bodyRef.lastIndexOf("/");
								String refElem = bodyRef.substring(loc + 1);

								paramsSequence.addElement("xsd:element").addAttribute("name", refElem).addAttribute(
										"type", new StringBuilder().append("tns:").append(refElem).toString());
							} else if ((bodyModel instanceof ModelImpl)) {
								ModelImpl modelImpl = (ModelImpl) bodyModel;

								Element modelImplSequence = paramsSequence.addElement("xsd:element")
										.addAttribute("name", paramName).addElement("xsd:complexType")
										.addElement("xsd:sequence");
								if (modelImpl.getProperties() != null) {
									for (Map.Entry<String, Property> modelEntry : modelImpl.getProperties()
											.entrySet()) {
										String propName = modelEntry.getKey();

										if (propName.equals("d"))
											propName = "Output";
										Property propValue = modelEntry.getValue();

										parseProperty(modelImplSequence, propValue, propName);
									}
								}
							}
						} else if ((param instanceof PathParameter)) {
							// Path and header parameters use their Swagger type name directly as
							// the XSD local name, without the map, so "string" becomes
							// "xsd:string"; any other parameter kind adds no element.
							PathParameter pathParam = (PathParameter) param;
							String type = pathParam.getType();

							paramsSequence.addElement("xsd:element").addAttribute("name", paramName)
									.addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type",
											new StringBuilder().append("xsd:").append(type).toString());
						} else if ((param instanceof HeaderParameter)) {
							HeaderParameter headerParam = (HeaderParameter) param;
							String type = headerParam.getType();

							paramsSequence.addElement("xsd:element").addAttribute("name", paramName)
									.addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type",
											new StringBuilder().append("xsd:").append(type).toString());
						} else {
							System.out.println();
						}
					}
				}
				String responsesFullName = new StringBuilder().append(methodName).append("_").append("Responses")
						.toString();

				operationSequence.addElement("xsd:element").addAttribute("ref", new StringBuilder().append("tns:")
						.append(responsesFullName).toString());

				root.addElement("xsd:element").addAttribute("name", responsesFullName).addAttribute("type",
						new StringBuilder().append("tns:").append(responsesFullName).toString());

				Element responsesSequence = root.addElement("xsd:complexType")
						.addAttribute("name", responsesFullName).addElement("xsd:sequence");

				// Updates and deletes get only an optional ResponseCode string instead of a body;
				// the name test works because the name always ends with the verb from the
				// operation map.
				if ((methodName.endsWith("PATCH")) || (methodName.endsWith("DELETE"))) {
					responsesSequence.addElement("xsd:element").addAttribute("name", "ResponseCode")
							.addAttribute("type", "xsd:string").addAttribute("minOccurs", "0");
				} else {
					for (Map.Entry<String, Response> entry1 : operation.getResponses().entrySet()) {
						Response response = entry1.getValue();
						// Responses described as "Error" are skipped, as are responses with no
						// schema.
						if (response.getDescription().equals("Error")) {
							continue;
						}

						Model schemaModel = response.getResponseSchema();
						if (schemaModel == null)
							continue;
						// A referenced response model becomes an unbounded Output element; an
						// inline model has its properties parsed, with the OData "d" wrapper
						// renamed "Output", so that parseProperty can add ResultCount before
						// "results".
						if ((schemaModel instanceof RefModel)) {
							RefModel refModel = (RefModel) schemaModel;

							String reference = refModel.getSimpleRef();

							responsesSequence.addElement("xsd:element").addAttribute("name", "Output")
									.addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
									.addAttribute("type", new StringBuilder().append("tns:")
											.append(reference).toString());

						} else if (((schemaModel instanceof ModelImpl))
								&& (schemaModel.getProperties() != null)) {
							for (Map.Entry<String, Property> schemaModelProperty : schemaModel.getProperties()
									.entrySet()) {
								Property prop = schemaModelProperty.getValue();
								String propName = schemaModelProperty.getKey();
								if (propName.equals("d"))
									propName = "Output";
								parseProperty(responsesSequence, prop, propName);
							}
						}
					}
				}
			}
		}

		return document;
	}

	/**
	 * Builds the same schema layout as convertSwagger20API from an OpenAPI 3.0 model: components
	 * supply global parameters and definitions, the servers list supplies the base path, and
	 * request bodies are read for POST and PATCH.
	 */
	public Document convertOpenApi30API(OpenAPI model, String serviceName, boolean useSystemType) {
		Map<String, String> jsonToXsdMap = new HashMap<String, String>();

		jsonToXsdMap.put("integer", "integer");
		jsonToXsdMap.put("long", "long");
		jsonToXsdMap.put("float", "float");
		jsonToXsdMap.put("double", "double");
		jsonToXsdMap.put("string", "string");
		jsonToXsdMap.put("byte", "base64Binary");

		jsonToXsdMap.put("binary", "string");

		jsonToXsdMap.put("boolean", "boolean");

		jsonToXsdMap.put("date", "date");
		jsonToXsdMap.put("dateTime", "dateTime");
		jsonToXsdMap.put("password", "string");

		jsonToXsdMap.put("number", "decimal");

		String serviceNsSuffix = "";

		// Same integer-only version rule as in the Swagger 2.0 converter: "2" adds "___V2", and
		// "1.0" throws NumberFormatException.
		String strVersion = model.getInfo().getVersion();
		int version = Integer.valueOf(strVersion.trim()).intValue();
		if (version > 1) {
			serviceNsSuffix = new StringBuilder().append(serviceName).append("___V").append(version).toString();
		} else {
			serviceNsSuffix = serviceName;
		}
		Document document = DocumentHelper.createDocument();

		Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
		Element root = document.addElement(xsdSchema);

		// Unlike the Swagger 2.0 converter, the flag here is always "Repo", whatever the system
		// type.
		String targetNs = "";
		if (useSystemType)
			targetNs = new StringBuilder().append("http://www.tibco.com/xmlns/s4hanaconnection/")
					.append("Repo").append("/").append(serviceNsSuffix).toString();
		else {
			targetNs = new StringBuilder().append("http://www.tibco.com/xmlns/s4hanaconnection/")
					.append(serviceNsSuffix).toString();
		}
		root.addAttribute("xmlns:tns", targetNs);

		root.addAttribute("targetNamespace", targetNs);

		root.addAttribute("xmlns:s4", "http://www.tibco.com/xmlns/s4hanaconnection");

		root.addAttribute("elementFormDefault", "qualified");

		root.addAttribute("attributeFormDefault", "unqualified");

		root.addElement("xsd:import").addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
				.addAttribute("schemaLocation", "S4hanaSchema.xsd");

		String basePath = null;
		String sandboxBasePath = "";
		String tenantBasePath = "";
		// strip the server prefix to keep only the base path
		for (Server server : model.getServers()) {
			String strUrl = server.getUrl();
			// The two prefixes are 27 and 21 characters long, so a server made of the
			// {host}:{port} template followed by "/sap/opu/odata/sap/API_X" yields
			// "/sap/opu/odata/sap/API_X". If several servers match, the last one wins; if none
			// does, the path stays "".
			if (strUrl.startsWith("https://sandbox.api.sap.com"))
				sandboxBasePath = strUrl.substring(27);
			else if (strUrl.startsWith("https://{host}:{port}")) {
				tenantBasePath = strUrl.substring(21);
			}
		}
		// The constructor only sets PUBLIC or PRIVATE, so a public connection takes the tenant
		// path, and a private one leaves basePath null, which returns null before BasePath is
		// written.
		switch (this.currentSystemType) {
		case SANDBOX:
			basePath = sandboxBasePath;
			break;
		case PUBLIC:
			basePath = tenantBasePath;
			break;
		default:
			break;
		}

		if (basePath == null) {
			return null;
		}
		root.addElement("xsd:element").addAttribute("name", "BasePath").addAttribute("s4:basePath", basePath);

		root.addElement("xsd:element").addAttribute("name", "Parameters").addAttribute("type", "tns:Parameters");

		Element paramSequence = root.addElement("xsd:complexType").addAttribute("name", "Parameters")
				.addElement("xsd:sequence");
		// Only component query parameters become global Parameters entries, with "$" stripped and
		// minOccurs taken from the required flag.
		for (Map.Entry<String, io.swagger.v3.oas.models.parameters.Parameter> entry : model.getComponents()
				.getParameters().entrySet()) {
			String xsdType = "";
			int minOccurs = 0;
			String name = "";
			if ((entry.getValue() instanceof io.swagger.v3.oas.models.parameters.QueryParameter)) {
				io.swagger.v3.oas.models.parameters.QueryParameter param = (io.swagger.v3.oas.models.parameters.QueryParameter) entry
						.getValue();
				String jsonType = param.getSchema().getType();
				xsdType = jsonToXsdMap.get(jsonType);
				minOccurs = param.getRequired().booleanValue() ? 1 : 0;
				name = replaceDollarSign(param.getName());
			} else {
				continue;
			}
			paramSequence.addElement("xsd:element").addAttribute("name", name)
					.addAttribute("minOccurs", String.valueOf(minOccurs))
					.addAttribute("type", new StringBuilder().append("xsd:").append(xsdType).toString());
		}

		root.addElement("xsd:element").addAttribute("name", "Definitions").addAttribute("type", "tns:Definitions");

		Element defsComplex = root.addElement("xsd:complexType").addAttribute("name", "Definitions")
				.addElement("xsd:sequence");
		// Each component schema is declared as a complex type of the same name and listed under
		// Definitions; a schema without properties keeps an empty sequence.
		for (Map.Entry<String, Schema> schemaEntry : model.getComponents().getSchemas().entrySet()) {
			String name = schemaEntry.getKey();
			Schema schema = schemaEntry.getValue();

			defsComplex.addElement("xsd:element").addAttribute("name", name)
					.addAttribute("type", new StringBuilder().append("tns:").append(name).toString());

			Element defElement = root.addElement("xsd:complexType").addAttribute("name", name)
					.addElement("xsd:sequence");

			if (schema.getProperties() == null)
				continue;
			Map<String, Schema> propertyEntries = schema.getProperties();
			for (Map.Entry<String, Schema> entry : propertyEntries.entrySet()) {
				String propName = entry.getKey();
				Schema prop = entry.getValue();
				parseOpenApi30Property(defElement, prop, propName);
			}

		}

		root.addElement("xsd:element").addAttribute("name", "Paths").addAttribute("type", "tns:Paths");

		Element pathsComplex = root.addElement("xsd:complexType").addAttribute("name", "Paths")
				.addElement("xsd:sequence");
		for (Map.Entry<String, PathItem> entry : model.getPaths().entrySet())

		{
			String methodTemplate = entry.getKey();

			StringBuffer buf = new StringBuffer();
			String servicePath = null;
			String navigationProperty = "";
			String[] items = methodTemplate.split("/");

			// Unlike the Swagger 2.0 converter, every segment after the entity set is kept, joined
			// with "_slash_": "/A_X('{K}')/to_Y" gives "to_Y", and "/A/B/C" gives "B_slash_C". No
			// segment is filtered by pattern.
			StringBuffer navBuf = new StringBuffer();
			int length = items.length;
			for (int i = 2; i < length; i++) {
				String str = items[i];
				navBuf.append(str).append("_slash_");
			}

			// drop the trailing "_slash_" separator
			if (navBuf.length() > 0) {
				String str = navBuf.toString();
				int len = str.length();
				navigationProperty = str.substring(0, len - 7);
			}

			String entitySetName = items[1];

			// As in the Swagger 2.0 converter, only a template whose first segment is exactly
			// "$batch" is skipped.
			if (entitySetName.equals("$batch"))
				continue;
			String serviceNodeName = "";
			if (methodTemplate.indexOf("(") != -1) {
				int start = methodTemplate.indexOf("(");
				String nodeName = methodTemplate.substring(1, start);

				serviceNodeName = nodeName;

				buf.append(nodeName).append("_");
				int equalIndex = methodTemplate.indexOf("=");
				if (equalIndex != -1) {
					String propertyString = methodTemplate.substring(start + 1, methodTemplate.length() - 1);
					String[] propertyArray = propertyString.split(",");
					for (int i = 0; i < propertyArray.length; i++) {
						String property = propertyArray[i].split("=")[0];
						buf.append(property).append("_");
					}
				} else {
					int leftCurly = methodTemplate.indexOf(123);
					int rightCurly = methodTemplate.indexOf(125, leftCurly + 1);
					int len = methodTemplate.length();
					String property = methodTemplate.substring(leftCurly + 1, rightCurly);
					buf.append(property).append("_");
				}
				servicePath = buf.toString();
			} else {
				// Only the first segment is the node name here, so "/A_Product/to_Y" gives node
				// "A_Product" and, once the navigation is added below, "A_Product_slash_to_Y_".
				String[] strs = methodTemplate.split("/");
				serviceNodeName = strs[1];
				servicePath = new StringBuilder().append(strs[1]).append("_").toString();
			}

			if (!navigationProperty.isEmpty()) {
				servicePath = new StringBuilder().append(servicePath).append("slash_").append(navigationProperty)
						.append("_").toString();
			}

			String displayName = "";
			if (servicePath.startsWith("A_"))
				displayName = servicePath.substring(2, servicePath.length() - 1);
			else {
				displayName = servicePath.substring(0, servicePath.length() - 1);
			}
			PathItem pathItem = entry.getValue();
			pathsComplex.addElement("xsd:element").addAttribute("name", servicePath)
					.addAttribute("s4:displayName", displayName)
					.addAttribute("s4:serviceNodeName", serviceNodeName).addAttribute("type", new StringBuilder()
							.append("tns:").append(servicePath).toString());

			Element pathComplex = root.addElement("xsd:complexType").addAttribute("name", servicePath)
					.addElement("xsd:sequence");

			// readOperationsMap gives this path's operations by verb; each gets the same element,
			// parameter and response structure as in the Swagger 2.0 converter.
			for (Map.Entry<PathItem.HttpMethod, io.swagger.v3.oas.models.Operation> operationEntry : pathItem
					.readOperationsMap().entrySet()) {
				String methodName = new StringBuilder().append(servicePath)
						.append(operationEntry.getKey().name()).toString();
				io.swagger.v3.oas.models.Operation operation = operationEntry
						.getValue();

				Element operationSequence = pathComplex.addElement("xsd:element").addAttribute("name", methodName)
						.addAttribute("s4:displayName", operationEntry.getKey().name())
						.addElement("xsd:complexType").addElement("xsd:sequence");

				String parametersFullName = new StringBuilder().append(methodName).append("_").append("Parameters")
						.toString();

				operationSequence.addElement("xsd:element").addAttribute("ref", new StringBuilder().append("tns:")
						.append(parametersFullName).toString());

				root.addElement("xsd:element").addAttribute("name", parametersFullName).addAttribute("type",
						new StringBuilder().append("tns:").append(methodName).append("_").append("Parameters")
								.toString());

				Element paramsSequence = root.addElement("xsd:complexType")
						.addAttribute("name", parametersFullName).addElement("xsd:sequence");

				// Path-level parameters are copied into every operation of the path; only path
				// parameters are used, under their exact names and with their schema type as the
				// XSD local name.
				if (pathItem.getParameters() != null) {
					for (io.swagger.v3.oas.models.parameters.Parameter param : pathItem.getParameters()) {
						if ((param instanceof io.swagger.v3.oas.models.parameters.PathParameter)) {
							io.swagger.v3.oas.models.parameters.PathParameter pathParam = (io.swagger.v3.oas.models.parameters.PathParameter) param;
							String paramName = pathParam.getName();
							int minOccurs = pathParam.getRequired().booleanValue() ? 1 : 0;
							String type = pathParam.getSchema().getType();

							paramsSequence.addElement("xsd:element").addAttribute("name", paramName)
									.addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type",
											new StringBuilder().append("xsd:").append(type).toString());
						}
					}
				}

				if (parametersFullName.equals("A_Product_GET_Parameters")) {
					System.out.println();
				}
				// A parameter given only as a $ref is recognised by its reference: top and skip
				// become optional ints, and any other reference, count included, adds nothing.
				if (operation.getParameters() != null) {
					for (io.swagger.v3.oas.models.parameters.Parameter param : operation.getParameters()) {
						String paramName = null;
						String ref = param.get$ref();
						if ((param.getName() == null) && (ref != null)) {
							if (ref.equals("#/components/parameters/top")) {
								paramsSequence.addElement("xsd:element").addAttribute("name", "top")
										.addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
								continue;
							}
							if (ref.equals("#/components/parameters/skip")) {
								paramsSequence.addElement("xsd:element").addAttribute("name", "skip")
										.addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
								continue;
							}
							ref.equals("#/components/parameters/count");
						} else {
							// For named parameters, $format is dropped, and a query parameter is
							// always optional here, whatever its required flag, with arrays
							// flattened to string before the type lookup.
							if (param.getName().equals("$format"))
								continue;
							paramName = replaceDollarSign(param.getName());
							if ((param instanceof io.swagger.v3.oas.models.parameters.QueryParameter)) {
								io.swagger.v3.oas.models.parameters.QueryParameter queryParam = (io.swagger.v3.oas.models.parameters.QueryParameter) param;
								String jsonType = queryParam.getSchema().getType();
								if (jsonType.equals("array")) {
									jsonType = "string";
								}
								paramsSequence.addElement("xsd:element").addAttribute("name", paramName)
										.addAttribute("minOccurs", "0").addAttribute("type", new StringBuilder()
												.append("xsd:").append(jsonToXsdMap.get(jsonType))
												.toString());
							} else {
								System.err.println(new StringBuilder()
										.append("********************** unknown parameter ").append(param)
										.toString());
							}
						}
					}
				}
				// Request bodies are read only for POST and PATCH; every other method leaves them
				// out of the schema.
				RequestBody requestBody = operation.getRequestBody();
				if (requestBody != null) {
					PathItem.HttpMethod method = operationEntry.getKey();
					switch (method) {
									case POST: {
										Collection<MediaType> postMediaTypes = requestBody.getContent()
												.values();
										for (MediaType mediaType : postMediaTypes) {
											Schema schema = mediaType.getSchema();
											// An object body has its properties parsed straight
											// into the parameter sequence, with "d" renamed
											// "Output"; any other schema is taken as a $ref and
											// becomes an element named and typed after its last
											// segment.
											if ((schema instanceof ObjectSchema)) {
												Map<String, Schema> properties = schema.getProperties();
												for (Map.Entry<String, Schema> schemaEntry : properties.entrySet()) {
													String propName = schemaEntry.getKey();
													Schema prop = schemaEntry.getValue();
													if (propName.equals("d"))
														propName = "Output";
													parseOpenApi30Property(paramsSequence, prop, propName);
												}
											} else if ((schema instanceof Schema)) {
												String ref = schema.get$ref();
												int index = ref.lastIndexOf("/");
												String localPart = ref.substring(index + 1);
												paramsSequence.addElement("xsd:element")
														.addAttribute("name", localPart)
														.addAttribute("type", new StringBuilder().append("tns:")
																.append(localPart).toString());
											} else {
												System.err.println(
														new StringBuilder().append("***************** unknown response schema ")
																.append(schema).toString());
											}
										}
										break;
									}
									case PATCH: {
										// The update body is wrapped in an element named after the
										// entity set plus "Type": "/A_Product('{Product}')" gives
										// "A_ProductType".
										String pathTemplate = entry.getKey();
										int leftParenthesisIndex = pathTemplate.indexOf("(");
										String entityTypeName = "";
										if (leftParenthesisIndex != -1)
											entityTypeName = pathTemplate.substring(1, leftParenthesisIndex);
										else {
											entityTypeName = pathTemplate.substring(1);
										}
										entityTypeName = new StringBuilder().append(entityTypeName).append("Type")
												.toString();
										Element entityTypeSequence = paramsSequence.addElement("xsd:element")
												.addAttribute("name", entityTypeName).addElement("xsd:complexType")
												.addElement("xsd:sequence");

										Collection<MediaType> patchMediaTypes = requestBody.getContent().values();
										for (MediaType mediaType : patchMediaTypes) {
											Schema schema = mediaType.getSchema();
											if ((schema instanceof ObjectSchema)) {
												Map<String, Schema> properties = schema.getProperties();
												for (Map.Entry<String, Schema> schemaEntry : properties.entrySet()) {
													String propName = schemaEntry.getKey();
													Schema prop = schemaEntry.getValue();
													if (propName.equals("d"))
														propName = "Output";
													parseOpenApi30Property(entityTypeSequence, prop, propName);
												}
											} else if ((schema instanceof Schema)) {
												// A non-object schema adds one unbounded Output
												// element for each of its properties, typed after
												// the last segment of that property's $ref.
												Map<String, Schema> properties = schema.getProperties();
												if (properties != null)
													for (Schema refSchema : properties.values()) {
														String reference = refSchema.get$ref();
														int index = reference.lastIndexOf("/");
														String localPart = reference.substring(index + 1);
														entityTypeSequence.addElement("xsd:element")
																.addAttribute("name", "Output")
																.addAttribute("minOccurs", "0")
																.addAttribute("maxOccurs", "unbounded")
																.addAttribute("type", new StringBuilder().append("tns:")
																		.append(localPart).toString());
													}
											} else {
												System.err.println(
														new StringBuilder().append("***************** unknown response schema ")
																.append(schema).toString());
											}
										}
										break;
									}
									default:
										break;
					}

				}

				String responsesFullName = new StringBuilder().append(methodName).append("_").append("Responses")
						.toString();

				operationSequence.addElement("xsd:element").addAttribute("ref", new StringBuilder().append("tns:")
						.append(responsesFullName).toString());

				root.addElement("xsd:element").addAttribute("name", responsesFullName).addAttribute("type",
						new StringBuilder().append("tns:").append(responsesFullName).toString());

				Element responsesSequence = root.addElement("xsd:complexType")
						.addAttribute("name", responsesFullName).addElement("xsd:sequence");

				// Same rule as in the Swagger 2.0 converter: PATCH and DELETE get only an optional
				// ResponseCode.
				if ((methodName.endsWith("PATCH")) || (methodName.endsWith("DELETE"))) {
					responsesSequence.addElement("xsd:element").addAttribute("name", "ResponseCode")
							.addAttribute("type", "xsd:string").addAttribute("minOccurs", "0");
				} else {
					for (Map.Entry<String, ApiResponse> responseEntry : operation.getResponses().entrySet()) {
						ApiResponse response = responseEntry.getValue();
						String ref = response.get$ref();
						// The shared error response is skipped by its reference. Every other
						// response adds the properties of its object schemas for each media type,
						// with "d" renamed "Output", so a response with two object media types
						// adds its properties twice.
						if ((ref != null) && (ref.equals("#/components/responses/error")))
							continue;
						Content content = response.getContent();
						if (content != null) {
							Collection<MediaType> mediaTypes = content.values();
							for (MediaType mediaType : mediaTypes) {
								Schema schema = mediaType.getSchema();
								if (((schema instanceof ObjectSchema)) && (schema.getProperties() != null)) {
									Map<String, Schema> contentProperties = schema.getProperties();
									for (Map.Entry<String, Schema> contentProperty : contentProperties.entrySet()) {
										Schema value = contentProperty.getValue();
										String propName = contentProperty.getKey();
										Schema prop = contentProperty.getValue();
										if (propName.equals("d"))
											propName = "Output";
										parseOpenApi30Property(responsesSequence, prop, propName);
									}
								}
							}
						}
					}
				}
			}
		}

		return document;
	}

	/**
	 * Returns the text after the last "/": "#/definitions/A_ProductType" gives "A_ProductType",
	 * and a string without "/" is returned whole, because lastIndexOf gives -1.
	 */
	private String getReferencedObjectName(String relativeUrl) {
		int index = relativeUrl.lastIndexOf("/");
		String refObjectName = relativeUrl.substring(index + 1);
		return refObjectName;
	}

	/**
	 * Strips one leading "$" only: "$top" gives "top", "$$x" gives "$x", and "top" is returned
	 * unchanged.
	 */
	private String replaceDollarSign(String str)
  {
    if (str.startsWith("$")) {
      String query = str.substring(1);
      return query;
    }

    return str;
  }

	/**
	 * Returns a Swagger or OpenAPI model and records its format in apiType. A public system
	 * fetches the description JSON with an API key, and a private system converts the service's
	 * EDMX through the intermediate JSON file; basePath and serviceVersion are used only in the
	 * private branch.
	 */
	private Object getApiModel(String serviceMetadataUrl, String basePath, String serviceVersion) {
		if (this.currentSystemType == SystemType.PUBLIC) {
			SandboxConnection conn = (SandboxConnection) this.connection;
			String apiKey = conn.getApiKey();
			BufferedReader in = null;
			try {
				URL urlObj = new URL(serviceMetadataUrl);
				HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				// The key goes in the APIKey request header, and no other authentication is sent.
				connection.setRequestProperty("APIKey", apiKey);

				connection.setDoInput(true);

				// The body is read through getInputStream whatever this code is. HttpURLConnection
				// throws IOException there for 4xx and 5xx, which lands in the catch and is
				// rethrown as a RuntimeException with apiType untouched.
				int responseCode = connection.getResponseCode();

				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

				StringBuffer response = new StringBuffer();
				String inputLine;
				// readLine strips line breaks and the lines are joined without separators, so
				// pretty-printed JSON becomes one line; the replacements below depend on that.
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}

				// Only a 200 response has its format tested. The body is parsed once into a map
				// just to look for a top-level "openapi" key: with it, the text goes to the
				// OpenAPI 3.0 parser and is returned; without it, apiType becomes SWAGGER20. Any
				// other success code leaves apiType unchanged and still parses the text as Swagger
				// 2.0.
				if (responseCode == 200) {
					ObjectMapper mapper = new ObjectMapper();

					String content = response.toString();
					Map<String, Object> contentMap = mapper.readValue(content, Map.class);
					if (contentMap.containsKey("openapi")) {
						this.apiType = ApiType.OPENAPI30;
						SwaggerParseResult swaggerParseResult = new OpenAPIV3Parser().readContents(content, null,
								null);
						OpenAPI openAPI = swaggerParseResult.getOpenAPI();

						return openAPI;
					}
					this.apiType = ApiType.SWAGGER20;
				}

				// collapse nullable type arrays into a single type for the Swagger 2.0 parser
				String arrayString = "[            \"string\",            \"null\"          ]";

				String stringReplacement = "\"string\"";

				String arrayBoolean = "[            \"boolean\",            \"null\"          ]";

				String booleanReplacement = "\"boolean\"";

				// A number that may also be a string or null collapses to "string", not to
				// "number".
				String arrayNumber = "[            \"number\",            \"string\",            \"null\"          ]";

				String numberReplacement = "\"string\"";

				// Pattern.quote is also applied to the replacement, where each backslash escapes
				// the next character, so the first replaceAll writes Q"string"E and the second
				// turns that into "string"; the net effect is a literal replacement of the array
				// text.
				String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement)).replaceAll("Q\"string\"E", "\"string\"");

				result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement)).replaceAll("Q\"boolean\"E", "\"boolean\"");

				result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement)).replaceAll("Q\"string\"E", "\"string\"");

				SwaggerParser parser = new SwaggerParser();
				return parser.parse(result);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (this.currentSystemType == SystemType.PRIVATE) {
			PrivateConnection conn = (PrivateConnection) this.connection;
			String privateUserName = conn.getUserName();
			String privatePassword = conn.getPassword();
			// EdmxParser gets the metadata URL and credentials, and parse is given
			// intermediateFile; the JSON read below comes from that same file, so
			// setIntermediateFile must already have been called on this instance.
			EdmxParser edmxParser = new EdmxParser(serviceMetadataUrl, privateUserName, privatePassword);
			edmxParser.parse(this.intermediateFile, null);

			SwaggerParser parser = new SwaggerParser();
			ObjectMapper mapper = new ObjectMapper();

			JsonNode jsonNode = null;
			try {
				InputStream inputStream = new FileInputStream(this.intermediateFile);
				try {
					jsonNode = mapper.readTree(inputStream);
				} finally {
					inputStream.close();
				}
			} catch (IOException e) {
				// A failed read returns null and leaves apiType unchanged.
				e.printStackTrace();
				return null;
			}

			this.apiType = ApiType.PRIVATE;
			Swagger model = parser.parse(jsonNode.toString());
			// The EDMX-derived model gets the caller's base path and a new Info holding only
			// serviceVersion, which convertSwagger20API parses as an integer for the namespace
			// suffix.
			model.setBasePath(basePath);
			Info info = new Info();
			info.setVersion(serviceVersion);
			model.setInfo(info);

			return model;
		}

		// Reached only with a null system type: no model is returned and apiType is not changed.
		return null;
	}

	/**
	 * Writes the generated schema to rawFile through an identity transform. For a private
	 * connection, setIntermediateFile(rawFile) should be called first, so that intermediateFile is
	 * the .json path next to rawFile.
	 */
	public void downloadAPI(String serviceMetadataUrl, String serviceName, File rawFile, String basePath,
			String serviceVersion, boolean useSystemType) {
		Document document = downloadApiInternal(serviceName, serviceMetadataUrl, basePath, serviceVersion,
				useSystemType);
		try {
			TransformerFactory factory = TransformerFactory.newInstance();

			Transformer tran = factory.newTransformer();

			// indent-amount sets the indentation width to four spaces, while "indent" turns line
			// breaks and indentation on.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

			tran.setOutputProperty("indent", "yes");

			DocumentSource source = new DocumentSource(document);

			StreamResult result = new StreamResult(rawFile);

			tran.transform(source, result);
		} catch (TransformerConfigurationException ex) {
			// Transformer errors are only printed, so the caller gets no exception even when
			// rawFile was not written or was written only in part.
			ex.printStackTrace();
		} catch (TransformerException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Picks the catalog by connection class, not by currentSystemType; for any other connection
	 * class it returns null rather than an empty list.
	 */
	public List<S4Service> getApiList() throws Exception {
		List<S4Service> services = null;

		if ((this.connection instanceof PrivateConnection))
			services = getPrivateApiList();
		else if ((this.connection instanceof SandboxConnection)) {
			services = getPublicApiList();
		}
		return services;
	}

	public SystemType getCurrentSystemType() {
		return this.currentSystemType;
	}

	public Connection getConnection() {
		return this.connection;
	}

	/**
	 * Only the connection is replaced: currentSystemType keeps the value derived in the
	 * constructor, and later casts follow that value.
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
