/*
 * Turns a remote service catalog into XML Schema files for a connection. It lists services and
 * entity sets, downloads one service's API description, and rewrites that description as an
 * xsd:schema built with dom4j. A manager from the credential constructor fetches the catalog and
 * descriptions over HTTP, sending an APIKey header on description downloads. A manager from the
 * host-and-port constructor reads an OData catalog service and service $metadata with Basic
 * authentication. It also hands a metadata URL and an intermediate file to EdmxParser and parses
 * the JSON read back from that file as Swagger 2.0. getApiSpecAsJson picks the source by
 * isPublicSystem and records the description format in apiType, which its callers switch on right
 * after; createFile drives download, conversion and writing in that order.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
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
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.transform.OutputKeys;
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
 * Holds the credentials and state of one connection; the fields below are filled by the two
 * constructors and the setters, and the methods after the constructors read them rather than
 * taking credentials as arguments.
 */
public class S4ServiceManager implements HttpContentType, S4Constants {

	/**
	 * Filled from the "apikey" field of the key endpoint's JSON reply and sent as the APIKey
	 * header when a description is downloaded; it stays empty after the host-and-port constructor
	 * or after a key reply other than 200.
	 */
	private String apiKey = "";
	/**
	 * Catalog root for getServiceDefinitionsFromPublic; the catalog paths, which start with a
	 * slash, are appended to it unchanged.
	 */
	private String hubUrl = "";
	/**
	 * Host, port and request URL are joined as host + ":" + port + requestUrl + catalog path, so
	 * the host must carry the scheme for new URL to accept it, and the request URL must end
	 * exactly where the catalog path begins.
	 */
	private String privateHostName = "";
	private String privatePort = "";
	private String privateRequestUrl = "";
	/**
	 * User name and password are passed to EdmxParser for its own metadata access; the HTTP
	 * requests made in this class use privateAuthValue instead.
	 */
	private String privateUserName = "";
	private String privatePassword = "";
	/**
	 * Base64 of user:password, sent as "Basic " plus this value on each request this class makes
	 * to the host-and-port system.
	 */
	private String privateAuthValue = "";
	
	/**
	 * Chooses the source in getApiSpecAsJson and getSwaggerObject. It starts true and the
	 * host-and-port constructor does not change it, so setPublicSystem(false) is what sends those
	 * methods to the EdmxParser path.
	 */
	private boolean isPublicSystem = true;
	
	/**
	 * File read back as JSON on the EdmxParser path; null until setIntermediateFile is called.
	 */
	private File intermediateFile = null;
	private String connectionId = null;
	/**
	 * Format of the last downloaded description, assigned only inside getApiSpecAsJson and
	 * getSwaggerObject; a switch on it while it is still null throws NullPointerException, so a
	 * download must come first.
	 */
	private ApiType apiType = null;
	/**
	 * PRIVATE or PUBLIC depending on the constructor used; convertOpenApi30ApiSpec picks its base
	 * path by it.
	 */
	private SystemType systemType = null;
	/**
	 * Names dropped from the result of getEntitySetNamesFromPublic; both constructors add
	 * "$batch".
	 */
	private List<String> skipList = new ArrayList<String>();
	
	public static final String[] COMMON_HEADERS = { "Content-Type", "Content-Encoding", "Content-Language",
		"Content-Length", "OData-Version" };
	
	/**
	 * Sets up a host-and-port system without any network call; nothing is validated here, so a bad
	 * host or port only shows up when the first request is made.
	 */
	public S4ServiceManager(String privateHostName, String privatePort, String privateRequestUrl, String privateUserName, String privatePassword) {
		this.privateHostName = privateHostName;
		this.privatePort = privatePort;
		this.privateRequestUrl = privateRequestUrl;
		this.privateUserName = privateUserName;
		this.privatePassword = privatePassword;
		
		Base64.Encoder encoder = Base64.getEncoder();
		// getBytes uses the platform default charset; for user a and password b the string a:b
		// encodes to YTpi.
		final String str = privateUserName + ":" + privatePassword;
		this.privateAuthValue = encoder.encodeToString(str.getBytes());
		
		// getEntitySetNamesFromPublic turns the path template /$batch into the name $batch;
		// listing it here keeps that entry out of its result.
		skipList.add("$batch");
		
		// systemType becomes PRIVATE, but isPublicSystem stays true until setPublicSystem(false)
		// is called.
		this.systemType = SystemType.PRIVATE;
	}

	/**
	 * Sets up a hub system by trading basic credentials for an API key with one GET, so a manager
	 * that is built without an exception can download descriptions at once, provided the key
	 * endpoint answered 200.
	 */
	public S4ServiceManager(String userName, String password, String hubUrl) throws Exception {
		this.hubUrl = hubUrl;
		
		Base64.Encoder encoder = Base64.getEncoder();
		final String str = userName + ":" + password;
		final String sandboxAuthValue = encoder.encodeToString(str.getBytes());
		
		try {
			
			// The key endpoint is fixed and does not depend on the hubUrl argument.
			URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
	        HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();

	        // Set the request headers
	        conn.setRequestMethod("GET");
	        conn.setRequestProperty("Content-Type", "application/json");
	        conn.setRequestProperty("Accept", "application/json");
	        
	        // The credentials are sent only on this request; later description downloads carry the
	        // API key instead, and the catalog requests carry neither.
	        conn.setRequestProperty("Authorization", "Basic " + sandboxAuthValue);

	        // Allow input from the connection
	        conn.setDoInput(true);
	        
	        // Get the response code
	        int responseCode = conn.getResponseCode();
	        
	        // Only a 200 reply is read; for any other status apiKey keeps its empty value and the
	        // constructor completes without an exception.
	        if (responseCode == 200) {
	        	try (InputStream is = conn.getInputStream()) {
	        
	        	ObjectMapper mapper = new ObjectMapper();
	        	// The reply is read as a JSON object; an apikey value that is not a string fails
	        	// the cast, which the outer catch turns into the fixed failure message.
	        	Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
	        	
	        	apiKey = (String) jsonMap.get("apikey");
	        	} finally {
	        		// The connection is released only on the 200 path, after the body stream has
	        		// been closed.
	        		conn.disconnect();
	        	}
	        	
	         }
		} catch (Exception e) {
			// Every failure in the block above, whether URL, network, JSON or cast, becomes one
			// Exception with this fixed text; the original exception is not chained, so its detail
			// is not kept.
			final String errorMessage = "Failed to retrieve API key, please verify the repository credential.";
			throw new Exception(errorMessage);
		}
		
		
		skipList.add("$batch");
		
		// systemType PUBLIC makes convertOpenApi30ApiSpec use the tenant server URL as the base
		// path.
		this.systemType = SystemType.PUBLIC;
		
	}
	
	/**
	 * Derives the JSON file from the schema file's path by replacing every .xsd with .json, e.g.
	 * /work/Sales.xsd gives /work/Sales.json; a directory name containing .xsd changes too. Call
	 * it before createFile on the EdmxParser path, since getApiSpecAsJson reads this file back.
	 */
	public void setIntermediateFile(final File rawFile) {
		final String absolutePath = rawFile.getAbsolutePath();
		final String jsonPath = absolutePath.replace(".xsd", ".json");
		File jsonFile = new File(jsonPath);
		this.intermediateFile = jsonFile;
	}

	public boolean isPublicSystem() {
		return isPublicSystem;
	}

	public void setPublicSystem(boolean isPublicSystem) {
		this.isPublicSystem = isPublicSystem;
	}

	public String getApiKey() {
		return apiKey;
	}

	/**
	 * Lists entity set names taken from the path templates of a downloaded description. Each
	 * template is cut at its first parenthesis, and the leading slash and an A_ prefix are
	 * dropped; each name is kept once, in first-seen order. For example /A_SalesOrder and
	 * /A_SalesOrder('{SalesOrder}') both give SalesOrder, while a template without a parenthesis
	 * keeps everything after the first slash, so /A_SalesOrder/to_Item gives SalesOrder/to_Item.
	 */
	public List<String> getEntitySetNamesFromPublic(final String serviceMetadataUrl) {
		final List<String> entitySetNames = new ArrayList<String>();
		Set<String> templates = null;
		// apiType is set by this call, so the switch must come after it; with isPublicSystem false
		// the call takes the EdmxParser path and sets apiType to PRIVATE.
		Object obj = getApiSpecAsJson(serviceMetadataUrl, null, null);
		switch (apiType) {
			case SWAGGER20: {
				final Swagger swaggerModel = (Swagger) obj;
				templates = swaggerModel.getPaths().keySet();
				break;
			}
			case OPENAPI30: {
				final OpenAPI openApiModel = (OpenAPI) obj;
				templates = openApiModel.getPaths().keySet();
				break;
			}
			
		}
		
		// Reached when apiType matches neither case, as with PRIVATE, so the EdmxParser path
		// yields an empty list here.
		if (templates == null) {
			return Collections.emptyList();
		}
		
		for (final String template : templates) {
			String nodeName = null;
			if (template.indexOf("(") != -1) {
				final int index = template.indexOf("(");
				nodeName = template.substring(1, index);
			} else {
				nodeName = template.substring(1);
			}
			
			if (nodeName.startsWith("A_")) {
				nodeName = nodeName.substring(2);
			}
			
			// contains is a linear scan of the list built so far, which keeps duplicates out while
			// preserving the order of first appearance.
			if (!entitySetNames.contains(nodeName) && !skipList.contains(nodeName)) {
				entitySetNames.add(nodeName);
			}
		}
		
		return entitySetNames;
	}
	
	/**
	 * Returns the entity set names of one service's $metadata as the metadata lists them, without
	 * the A_ stripping or skip list used for the hub. Any failure, including the RuntimeException
	 * from checkStatus, is printed and yields an empty list.
	 */
	public List<String> getEntitySetNamesFromPrivate(final String serviceMetadataUrl) {
		final List<String> entitySetNames = new ArrayList<String>();
		List<String> rawEntitySetNames = new ArrayList<String>();
		try {
			rawEntitySetNames = getEntitySetFromPrivate(serviceMetadataUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rawEntitySetNames;
	}
	
	/**
	 * Lists the hub catalog's artifacts as S4Service entries sorted by name. It fetches the
	 * catalog $metadata first because Olingo needs the Artifacts entity set from it to read the
	 * JSON feed fetched second; neither request sends credentials or the API key.
	 */
	public List<S4Service> getServiceDefinitionsFromPublic() throws Exception {
		List<S4Service> svcList = new ArrayList<S4Service>();

		try {
			
			final String metadataUrlString = hubUrl + "/odata/1.0/catalog.svc/$metadata";
			final URL metadataUrl = new URL(metadataUrlString);
			final HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");
			metadataConnection.setRequestProperty("Accept", "application/xml");

			metadataConnection.connect();

			// checkStatus throws RuntimeException for 4xx and 5xx, which neither catch below
			// handles, so an HTTP error reaches the caller unchanged.
			checkStatus(metadataConnection);
			final Edm edm;
			try (InputStream metadataStream = metadataConnection.getInputStream()) {
				// The false argument turns off validation in Olingo's metadata reader.
				edm = EntityProvider.readMetadata(metadataStream, false);
			}
			// The default entity container supplies the Artifacts entity set that readFeed needs
			// to interpret the JSON entries.
			final EdmEntityContainer container = edm.getDefaultEntityContainer();

			// The content package is fixed in the URL, so only that package's artifacts are
			// listed.
			final String artifactsUrlString = hubUrl + "/odata/1.0/catalog.svc/ContentEntities.ContentPackages('SAPS4HANACloud')/Artifacts";
			final URL artifactsUrl = new URL(artifactsUrlString);
			final HttpURLConnection artifactsConnection = (HttpURLConnection) artifactsUrl.openConnection();
			artifactsConnection.setRequestMethod("GET");
			artifactsConnection.setRequestProperty("Accept", "application/json");

			artifactsConnection.connect();

			checkStatus(artifactsConnection);
			final ODataFeed feed;
			try (InputStream artifactsStream = artifactsConnection.getInputStream()) {
				// The feed is read as JSON, matching the Accept header sent for this request.
				feed = EntityProvider.readFeed("application/json", container.getEntitySet("Artifacts"),
						artifactsStream, EntityProviderReadProperties.init().build());
			}
			for (final ODataEntry entry : feed.getEntries()) {
				final Map<String, Object> properties = entry.getProperties();
				// Name, SubType, Version and Description are cast to String; a property of another
				// type fails with ClassCastException.
				final String name = (String) properties.get("Name");
				final String type = (String) properties.get("SubType");
				final String version = (String) properties.get("Version");
				final String desc = (String) properties.get("Description");
				
				// SOAP artifacts are left out of the list; an entry without SubType throws
				// NullPointerException here.
				if (type.equals("SOAP")) {
					continue;
				}
				
				S4Service svc = new S4Service();
				svc.setName(name);
				svc.setType(type);
				svc.setVersion(version);
				svc.setDescription(desc);
				svcList.add(svc);
				
			}

			// String.compareTo sorts case-sensitively, so upper-case names come before lower-case
			// ones; a null name throws NullPointerException.
			Collections.sort(svcList, new Comparator<S4Service>() {
				public int compare(S4Service p1, S4Service p2) {
					return (p1.getName()).compareTo(p2.getName());
				}
			});
			
			return svcList;
		} catch (final IOException ex) {
			// IO failures reach the caller; an ODataException is only printed, and because both
			// parsing steps come before the loop the list returned in that case is empty.
			throw ex;
		} catch (final ODataException ex) {
			ex.printStackTrace();
		}
		return svcList;
	}
	
	/**
	 * Lists the services of the host-and-port system's catalog service, version 2, sorted by name.
	 * It follows the same two-request pattern as getServiceDefinitionsFromPublic, but both
	 * requests carry the Basic credential and each entry also keeps its metadata URL and base path
	 * for a later download.
	 */
	public List<S4Service> getServiceDefinitionsFromPrivate() throws Exception {
		List<S4Service> services = new ArrayList<S4Service>();

		try {
			
			// Host, port, request URL and catalog path are joined with no separator other than the
			// colon.
			final String metadataUriString = privateHostName + ":" + privatePort + privateRequestUrl + "IWFND/CATALOGSERVICE;v=2/$metadata";
			final URL metadataUrl = new URL(metadataUriString);
			final HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");
			metadataConnection.setRequestProperty("Accept", "application/xml");
			metadataConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);
				
			metadataConnection.connect();

			// Same checkStatus rule as for the hub catalog: a 4xx or 5xx status escapes as
			// RuntimeException.
			checkStatus(metadataConnection);
			final Edm edm;
			try (InputStream metadataStream = metadataConnection.getInputStream()) {
				edm = EntityProvider.readMetadata(metadataStream, false);
			}
			final EdmEntityContainer container = edm.getDefaultEntityContainer();

			final String serviceCollectionUrlString = privateHostName + ":" + privatePort + privateRequestUrl + "IWFND/CATALOGSERVICE;v=2/ServiceCollection";
			final URL serviceCollectionUrl = new URL(serviceCollectionUrlString);
			final HttpURLConnection serviceCollectionConnection = (HttpURLConnection) serviceCollectionUrl.openConnection();
			serviceCollectionConnection.setRequestMethod("GET");
			serviceCollectionConnection.setRequestProperty("Accept", "application/json");
			serviceCollectionConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);

			serviceCollectionConnection.connect();

			checkStatus(serviceCollectionConnection);
			final ODataFeed feed;
			try (InputStream artifactsStream = serviceCollectionConnection.getInputStream()) {
				// ServiceCollection entries are read against the entity set of that name in the
				// catalog's own metadata.
				feed = EntityProvider.readFeed("application/json", container.getEntitySet("ServiceCollection"),
						artifactsStream, EntityProviderReadProperties.init().build());
			}
			for (final ODataEntry entry : feed.getEntries()) {
				final Map<String, Object> properties = entry.getProperties();
				final String name = (String) properties.get("Title");
				final String type = "ODATA";
				// String.valueOf accepts a version of any type and turns a missing one into the
				// text null.
				final String version = String.valueOf(properties.get("TechnicalServiceVersion"));
				final String desc = (String) properties.get("Description");
				final String serviceMetadataUrl = (String) properties.get("MetadataUrl");
				final String serviceUrl = (String) properties.get("ServiceUrl");
				// basePath is the ServiceUrl from /sap/opu/ onward, e.g. a ServiceUrl whose path
				// is /sap/opu/odata/sap/SVC yields that path; if the marker is absent indexOf
				// returns -1 and substring throws StringIndexOutOfBoundsException.
				final int i = serviceUrl.indexOf("/sap/opu/");
				final String basePath = serviceUrl.substring(i);
				
				S4Service odataService = new S4Service();
				odataService.setName(name);
				odataService.setType(type);
				odataService.setVersion(version);
				odataService.setDescription(desc);
				odataService.setMetadataUrl(serviceMetadataUrl);
				odataService.setBasePath(basePath);
				
				services.add(odataService);
				
			}
			
			Collections.sort(services, new Comparator<S4Service>() {
				public int compare(S4Service p1, S4Service p2) {
					return (p1.getName()).compareTo(p2.getName());
				}
			});
			
			return services;
		} catch (final IOException ex) {
			throw ex;
		} catch (final ODataException ex) {
			ex.printStackTrace();
		}
		
		return services;
	}

	/**
	 * Reads one service's $metadata with the Basic credential and returns the names of the default
	 * container's entity sets in the order Olingo reports them. IO errors are rethrown; an
	 * ODataException is printed and the names gathered so far are returned.
	 */
	private List<String> getEntitySetFromPrivate(final String serviceMetadataUrl) throws Exception {
		final List<String> entitySetNames = new ArrayList<String>();

		try {
			URL metadataUrl = new URL(serviceMetadataUrl);
			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");
			metadataConnection.setRequestProperty("Accept", "application/xml");
			metadataConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);

			metadataConnection.connect();

			checkStatus(metadataConnection);
			final Edm edm;
			try (InputStream metadataStream = metadataConnection.getInputStream()) {
				edm = EntityProvider.readMetadata(metadataStream, false);
			}
			final EdmEntityContainer container = edm.getDefaultEntityContainer();

			for (final EdmEntitySet entitySet : container.getEntitySets()) {
				final String entitySetName = entitySet.getName();
				entitySetNames.add(entitySetName);
			}
			
			return entitySetNames;
		} catch (final IOException ex) {
			throw ex;
		} catch (final ODataException ex) {
			ex.printStackTrace();
		}
		
		return entitySetNames;
	}
	
	/**
	 * Turns a 4xx or 5xx reply into a RuntimeException whose message carries the numeric code and
	 * the status as text; any other code is returned for the caller to ignore or use.
	 */
	private HttpStatusCodes checkStatus(final HttpURLConnection connection) throws IOException {
		final HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
		if ((400 <= httpStatusCode.getStatusCode()) && (httpStatusCode.getStatusCode() <= 599)) {
			throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString());
		} else {
			return httpStatusCode;
		}
	}
	
	/**
	 * Writes one Swagger 2.0 property as an xsd:element under parent, recursing into objects and
	 * arrays. Simple kinds become optional elements with an xsd built-in type; a reference becomes
	 * a repeatable element of type tns:<ref>; objects and arrays become an element with an
	 * anonymous complexType whose sequence holds the members. For example an Output object with a
	 * results array of references yields Output, then a sequence of ResultCount int and results,
	 * then one unbounded items element typed tns:<ref>.
	 */
	private void parseProperty(final Element parent, final Property property, final String propertyName) {
		String propType = "";
		boolean isSimpleType = true;
		// The tests run top to bottom and the first match wins, so DecimalProperty, tested last,
		// only catches numeric properties that no earlier branch claimed.
		if (property instanceof IntegerProperty) {
			propType = "integer";
		} else if (property instanceof StringProperty) {
			propType = "string";
		} else if (property instanceof BinaryProperty) {
			propType = "string";
		} else if (property instanceof LongProperty) {
			propType = "long";
		} else if (property instanceof FloatProperty) {
			propType = "float";
		} else if (property instanceof DoubleProperty) {
			propType = "double";
		} else if (property instanceof ByteArrayProperty) {
			propType = "base64Binary";
		} else if (property instanceof PasswordProperty) {
			propType = "string";
		} else if (property instanceof DateTimeProperty) {
			propType = "dateTime";
		} else if (property instanceof DateProperty) {
			propType = "date";
		} else if (property instanceof BooleanProperty) {
			propType = "boolean";
		} else if (property instanceof UUIDProperty) {
			propType = "string";
		} else if (property instanceof EmailProperty) {
			propType = "string";
		} else if (property instanceof UntypedProperty) {
			propType = "string";
		} else if (property instanceof MapProperty) {
			propType = "string";
		} else if (property instanceof FileProperty) {
			propType = "string";
		} else if (property instanceof RefProperty) {
			// <xsd:element name= minOccurs="0" maxOccurs="unbounded" type="tns:~~~"/>
			isSimpleType = false;
			// isSimpleType false keeps the final block from writing a second element for this
			// property; the simple reference name, e.g. Order for #/definitions/Order, becomes the
			// type.
			final RefProperty refProp = (RefProperty) property;
			final String ref = refProp.getSimpleRef();
			parent.addElement("xsd:element")
				.addAttribute("name", propertyName)
				.addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
				.addAttribute("type", "tns:" + ref);

		} else if (property instanceof ObjectProperty) {
			// <xsd:element name=><xsd:complexType><xsd:sequence><xsd:element name=>
			isSimpleType = false;
			final ObjectProperty objProp = (ObjectProperty) property;
			// minOccurs 0 with no maxOccurs, so the object element appears at most once.
			final Element objectSequence = parent.addElement("xsd:element")
				.addAttribute("name", propertyName).addAttribute("minOccurs", "0")
				.addElement("xsd:complexType").addElement("xsd:sequence");
			final Map<String, Property> objProps = objProp.getProperties();
			for (Map.Entry<String, Property> objEntry : objProps.entrySet()) {
				final Property prop = objEntry.getValue();
				final String propName = objEntry.getKey();
				
				// An Output object with a results member gets an extra optional ResultCount int
				// just ahead of results; the converters rename the d wrapper to Output, which is
				// what produces this pair.
				if (propertyName.equals("Output") && propName.equals("results")) {
					objectSequence.addElement("xsd:element")
						.addAttribute("name", "ResultCount").addAttribute("minOccurs", "0")
						.addAttribute("type", "xsd:int");
				}
				
				parseProperty(objectSequence, prop, propName);
			}
		} else if (property instanceof ArrayProperty) {
			// <xsd:element name=><xsd:complexType><xsd:sequence><xsd:element name=>
			isSimpleType = false;
			final ArrayProperty arrayProp = (ArrayProperty) property;
			final Property prop = arrayProp.getItems();
			final Element arraySequence = parent.addElement("xsd:element")
				.addAttribute("name", propertyName).addAttribute("minOccurs", "0")
				.addElement("xsd:complexType").addElement("xsd:sequence");
			// The array's items are written as a single element named items inside the wrapper,
			// whatever their kind.
			parseProperty(arraySequence, prop, "items");
		} else if (property instanceof DecimalProperty) {
			propType = "decimal";
		}

		// Only the simple branches leave this true; propType then holds the xsd built-in name,
		// e.g. a DateTimeProperty gives type xsd:dateTime.
		if (isSimpleType) {
			parent.addElement("xsd:element")
				.addAttribute("name", propertyName).addAttribute("minOccurs", "0")
				.addAttribute("type", "xsd:" + propType);
		}
		
	}

	/**
	 * OpenAPI 3 counterpart of parseProperty. Every typed schema class tested above extends
	 * Schema, so the plain Schema branches must stay after them; whatever reaches them is written
	 * as a string, or as a $ref when it has one.
	 */
	private void parseOpenApi30Property(final Element parent, final Schema property, final String parentPropName) {
		String propType = "";
		boolean isSimpleType = true;
		if (property instanceof IntegerSchema) {
			propType = "integer";
		} else if (property instanceof StringSchema) {
			propType = "string";
		} else if (property instanceof BinarySchema) {
			propType = "string";
		} else if (property instanceof ByteArraySchema) {
			propType = "base64Binary";
		} else if (property instanceof PasswordSchema) {
			propType = "string";
		} else if (property instanceof DateTimeSchema) {
			propType = "dateTime";
		} else if (property instanceof DateSchema) {
			propType = "date";
		} else if (property instanceof BooleanSchema) {
			propType = "boolean";
		} else if (property instanceof UUIDSchema) {
			propType = "string";
		} else if (property instanceof EmailSchema) {
			propType = "string";
		} else if (property instanceof FileSchema) {
			propType = "string";
		} else if (property instanceof ObjectSchema) {
			// An object named innererror is skipped together with all its members, so nothing at
			// all is written for it.
			if (parentPropName.equals("innererror")) {
				return;
			}
			// <xsd:element name=><xsd:complexType><xsd:sequence><xsd:element name=>
			isSimpleType = false;
			final ObjectSchema objProp = (ObjectSchema) property;
			final Element objectSequence = parent.addElement("xsd:element")
				.addAttribute("name", parentPropName).addAttribute("minOccurs", "0")
				.addElement("xsd:complexType").addElement("xsd:sequence");
			final Map<String, Schema> objProps = objProp.getProperties();
			for (Map.Entry<String, Schema> objEntry : objProps.entrySet()) {
				final Schema prop = objEntry.getValue();
				final String propName = objEntry.getKey();
				
				// Same ResultCount rule as in parseProperty: it is added just ahead of a results
				// member of an Output object.
				if (parentPropName.equals("Output") && propName.equals("results")) {
					objectSequence.addElement("xsd:element")
						.addAttribute("name", "ResultCount").addAttribute("minOccurs", "0")
						.addAttribute("type", "xsd:int");
				}
				
				parseOpenApi30Property(objectSequence, prop, propName);
			}
			
		} else if (property instanceof ArraySchema) {
			isSimpleType = false;
			final ArraySchema arrayProp = (ArraySchema) property;
			// The wrapper element takes the parent name; the item schema is written under the
			// fixed name items.
			final Schema prop = arrayProp.getItems();
			final Element arraySequence = parent.addElement("xsd:element")
				.addAttribute("name", parentPropName).addAttribute("minOccurs", "0")
				.addElement("xsd:complexType").addElement("xsd:sequence");
			parseOpenApi30Property(arraySequence, prop, "items");
		} else if (property instanceof ComposedSchema) {
			isSimpleType = false;
			final ComposedSchema prop = (ComposedSchema) property;
			// Only anyOf is read, and only its first alternative decides the element; a composed
			// schema without anyOf writes nothing, because isSimpleType is already false.
			if (prop.getAnyOf() != null) {
				final List<Schema> schemas = prop.getAnyOf();
				final Schema schema = schemas.get(0);
				// A number alternative is written as a repeatable string element, not as decimal.
				if (schema instanceof NumberSchema) {
					parent.addElement("xsd:element")
						.addAttribute("name", parentPropName).addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
						.addAttribute("type", "xsd:" + "string");
				} else {
					// Otherwise the first alternative's $ref names the type by its last segment,
					// e.g. #/components/schemas/Price gives tns:Price.
					final String ref = schema.get$ref();
					final int index = ref.lastIndexOf("/");
					final String localPart = ref.substring(index + 1);
					parent.addElement("xsd:element")
						.addAttribute("name", parentPropName).addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
						.addAttribute("type", "tns:" + localPart);
				}
			}
		} else if (property instanceof NumberSchema) {
			// Tested after the composed case and before the plain-Schema fallbacks, so a plain
			// number schema maps to xsd:decimal.
			propType = "decimal";
		} else if (property.get$ref() == null) {
			propType = "string";
		} else if (property instanceof Schema) {
			// Reached only by a schema that carries a $ref, because the branch above takes every
			// schema without one.
			isSimpleType = false;
			final Schema refProp = property;
			final String ref = refProp.get$ref();
			final int index = ref.lastIndexOf("/");
			final String localPart = ref.substring(index + 1);
			parent.addElement("xsd:element")
				.addAttribute("name", parentPropName).addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
				.addAttribute("type", "tns:" + localPart);

		} else {
			System.err.println("*************************** unknown property " + property);
		}

		if (isSimpleType) {
			parent.addElement("xsd:element")
				.addAttribute("name", parentPropName).addAttribute("minOccurs", "0")
				.addAttribute("type", "xsd:" + propType);
		}
		
	}

	/**
	 * Downloads a service description and converts it to an XSD document. PRIVATE goes to the
	 * Swagger 2.0 converter because the EdmxParser path parses its JSON as Swagger 2.0; the switch
	 * must follow the download, since that call sets apiType.
	 */
	private Document downloadApiSpecAsXml(final String serviceName, final String serviceMetadataUrl, final String basePath, final String serviceVersion) {

		Document apiXmlSchema = null;
		Object obj = getApiSpecAsJson(serviceMetadataUrl, basePath, serviceVersion);
		switch (apiType) {
			case SWAGGER20:
			case PRIVATE: {
				final Swagger swaggerModel = (Swagger) obj;
				apiXmlSchema = convertSwagger20ApiSpec(swaggerModel, serviceName);
				break;
			}
			case OPENAPI30: {
				final OpenAPI openApiModel = (OpenAPI) obj;
				apiXmlSchema = convertOpenApi30ApiSpec(openApiModel, serviceName);
				break;
			}
		}
		
		return apiXmlSchema;
	}

	/**
	 * Builds the schema for a Swagger 2.0 model in four parts under one root: a BasePath element,
	 * a Parameters type from the model's shared query parameters, a Definitions type plus one
	 * complexType per definition, and a Paths type with one complexType per path template. Each
	 * operation under a path gets an element referring to two global elements, <method>_Parameters
	 * and <method>_Responses, each with its own complexType.
	 */
	@SuppressWarnings("unchecked")
	private Document convertSwagger20ApiSpec(final Swagger model, final String serviceName) {
		// Maps JSON type and format names to XSD built-in names, for example "number" to decimal
		// and "byte" to base64Binary. The root-level and operation query parameters are looked up here.
		final Map<String, String> jsonToXsdMap = new HashMap<String, String>();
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
		
		// The info version must be a plain integer, since Integer.valueOf throws
		// NumberFormatException otherwise; 1 or less keeps serviceName as the namespace suffix and
		// e.g. 2 gives serviceName___V2. On the EdmxParser path this is the serviceVersion passed
		// to createFile.
		final String strVersion = model.getInfo().getVersion();
		int version = Integer.valueOf(strVersion.trim()).intValue();
		if (version > 1) {
			serviceNsSuffix = serviceName + "___V" + version;
		} else {
			serviceNsSuffix = serviceName;
		}
		
		Document document = DocumentHelper.createDocument();
		Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
		Element root = document.addElement(xsdSchema);
		// The target namespace is a fixed base plus that suffix, so each service version gets its
		// own tns namespace.
		final String targetNs = "http://www.tibco.com/xmlns/s4hanaconnection/" + serviceNsSuffix;
		root.addNamespace("tns", targetNs);
		root.addAttribute("targetNamespace", targetNs);
		root.addNamespace("s4", "http://www.tibco.com/xmlns/s4hanaconnection");
		root.addAttribute("elementFormDefault", "qualified");
		root.addAttribute("attributeFormDefault", "unqualified");

		// The s4 prefix declared above qualifies the basePath and displayName attributes; the
		// import's relative schemaLocation is resolved against the location of the written file.
		root.addElement("xsd:import")
			.addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
			.addAttribute("schemaLocation", "S4hanaSchema.xsd");

		// The base path is kept as an attribute of an otherwise empty element; on the EdmxParser
		// path it is the basePath argument placed on the model.
		root.addElement("xsd:element")
			.addAttribute("name", "BasePath")
			.addAttribute("s4:basePath", model.getBasePath());
		
// parameters section
		root.addElement("xsd:element")
			.addAttribute("name", "Parameters")
			.addAttribute("type", "tns:Parameters");
		Element paramSequence = root.addElement("xsd:complexType")
			.addAttribute("name", "Parameters")
			.addElement("xsd:sequence");
		
		// Only query parameters are written, named without a leading $ and typed through
		// jsonToXsdMap, e.g. a required integer $top gives element top, minOccurs 1, type
		// xsd:integer.
		for (final Map.Entry<String, Parameter> entry : model.getParameters().entrySet()) {
			String type = "";
			int minOccurs = 0;
			String name = "";
			if (entry.getValue() instanceof QueryParameter) {
				final QueryParameter param = (QueryParameter) entry.getValue();
				final String jsonType = param.getType();
				type = jsonToXsdMap.get(jsonType);
				minOccurs = (param.getRequired()) ? 1 : 0;
				name = replaceDollarSign(param.getName());
			} else {
				continue;
			}
			
			paramSequence.addElement("xsd:element")
				.addAttribute("name", name)
				.addAttribute("minOccurs", String.valueOf(minOccurs))
				.addAttribute("type", "xsd:" + type);
			
		}
		
// definitions section
		root.addElement("xsd:element")
			.addAttribute("name", "Definitions")
			.addAttribute("type", "tns:Definitions");
		final Element defsComplex = root.addElement("xsd:complexType")
			.addAttribute("name", "Definitions")
			.addElement("xsd:sequence");
		
		// Each definition gets both an element in Definitions and a named complexType; the
		// complexType is added before the properties check, so a definition without properties
		// still yields an empty type that references can resolve to.
		for (final Map.Entry<String, Model> definition : model.getDefinitions().entrySet()) {
			final String name = definition.getKey();
			final Model def = definition.getValue();

			defsComplex.addElement("xsd:element")
				.addAttribute("name", name).addAttribute("type", "tns:" + name);
			
			Element defElement = root.addElement("xsd:complexType")
				.addAttribute("name", name)
				.addElement("xsd:sequence");
			
			if (def.getProperties() == null) {
				continue;
			}
			for (final Map.Entry<String, Property> entry : def.getProperties().entrySet()) {
				final Property prop = entry.getValue();
				final String propName = entry.getKey();
				
				parseProperty(defElement, prop, propName);
			}
		}

// paths section
		root.addElement("xsd:element")
			.addAttribute("name", "Paths")
			.addAttribute("type", "tns:Paths");
		final Element pathsComplex = root.addElement("xsd:complexType")
			.addAttribute("name", "Paths")
			.addElement("xsd:sequence");
		
		// Each path template becomes one servicePath name. /A_SalesOrder gives A_SalesOrder_;
		// /A_SalesOrder('{SalesOrder}') gives A_SalesOrder_SalesOrder_;
		// /A_Item(Order='{Order}',Item='{Item}') gives A_Item_Order_Item_;
		// /A_SalesOrder('{SalesOrder}')/to_Item gives A_SalesOrder_SalesOrder_slash_to_Item_.
		for (final Map.Entry<String, Path> entry : model.getPaths().entrySet()) {
			final String methodTemplate = entry.getKey();
			StringBuffer buf = new StringBuffer();
			String servicePath = null;
			String navigationProperty = "";
			String[] items = methodTemplate.split("/");

			// A second segment counts as a navigation property only if it is a plain word of
			// letters, digits and underscores; any other, such as $count or to_Item('{x}'), drops
			// the whole template. Segments after the second are not looked at.
			if (items.length > 2) {
				final String str = items[2];
				final String regexp = "\\w+";
				if (str.matches(regexp)) {
					navigationProperty = items[2];
				} else {
					continue;
				}
			}
			
			final String entitySetName = items[1];
			
			// The $batch endpoint gets no type in the schema.
			if (entitySetName.equals("$batch")) {
				continue;
			}
			
			if (methodTemplate.indexOf("(") != -1) {
				final int start = methodTemplate.indexOf("(");
				final String nodeName = methodTemplate.substring(1, start);
				buf.append(nodeName).append("_");
				
				// With named keys, the text between the parenthesis and the last character is
				// split at commas and each key name is taken from before its =; any tail left from
				// a navigation segment sits after an = and so is never used.
				final int equalIndex = methodTemplate.indexOf("=");
				if (equalIndex != -1) {
					final String propertyString = methodTemplate.substring(start+1, methodTemplate.length()-1);
					String[] propertyArray = propertyString.split(",");
					for (int i = 0; i < propertyArray.length; i++) {
						String property = propertyArray[i].split("=")[0];
						buf.append(property).append("_");
					}
				} else { // Value as URL parameter
					// With a single unnamed key, the name is read between the first pair of
					// braces, e.g. ('{SalesOrder}') gives SalesOrder.
					final int leftCurly = methodTemplate.indexOf('{');
					final int rightCurly = methodTemplate.indexOf('}', leftCurly+1);
					final int length = methodTemplate.length();
					final String property = methodTemplate.substring(leftCurly+1, rightCurly);
					buf.append(property).append("_");
				}
				
				servicePath = buf.toString();
			} else {
				servicePath = methodTemplate.substring(1) + "_";
			}
			
			if (!navigationProperty.isEmpty()) {
				servicePath = servicePath + "slash_" + navigationProperty + "_";
			}
			
			String displayName = "";
			// displayName drops an A_ prefix and the trailing underscore, e.g.
			// A_SalesOrder_SalesOrder_ is shown as SalesOrder_SalesOrder.
			if (servicePath.startsWith("A_")) {
				displayName = servicePath.substring(2, servicePath.length() - 1);
			} else {
				displayName = servicePath.substring(0, servicePath.length() - 1);
			}
			final Path path = entry.getValue();
			pathsComplex.addElement("xsd:element").addAttribute("name", servicePath)
				.addAttribute("s4:displayName", displayName)
				.addAttribute("type", "tns:" + servicePath);
			
			final Element pathComplex = root.addElement("xsd:complexType")
				.addAttribute("name", servicePath)
				.addElement("xsd:sequence");
			
			// methodName appends the HTTP method name to servicePath, e.g. A_SalesOrder_GET, and
			// prefixes the global _Parameters and _Responses elements so each operation's types
			// are named after it.
			for (final Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet()) {
				final String methodName = servicePath + methodEntry.getKey().name();
				final Operation operation = methodEntry.getValue();
				
				// The operation element's anonymous type holds only two refs, pointing to the
				// global Parameters and Responses elements declared just after.
				final Element operationSequence = pathComplex.addElement("xsd:element")
					.addAttribute("name", methodName)
					.addAttribute("s4:displayName", methodEntry.getKey().name())
					.addElement("xsd:complexType")
					.addElement("xsd:sequence");
				final String parametersFullName = methodName + "_" + "Parameters";
				operationSequence.addElement("xsd:element").addAttribute("ref", "tns:" + parametersFullName);
				
				root.addElement("xsd:element").addAttribute("name", parametersFullName)
					.addAttribute("type", "tns:" + methodName + "_" + "Parameters");
				
				final Element paramsSequence = root.addElement("xsd:complexType")
					.addAttribute("name", parametersFullName)
					.addElement("xsd:sequence");

				for (final Parameter param : operation.getParameters()) {
					// $format and $inlinecount are left out of the operation's parameters.
					if (param.getName().equals("$format") || param.getName().equals("$inlinecount")) continue;
					
					// A leading $ is removed, e.g. $filter becomes filter, since $ may not appear
					// in an XML name.
					final String paramName = replaceDollarSign(param.getName());
					final int minOccurs = (param.getRequired()) ? 1 : 0;
					
					if (param instanceof QueryParameter) {
						final QueryParameter queryParam = (QueryParameter) param;
						String type = queryParam.getType();
						// Array-typed query parameters are written as a single string before the
						// lookup in jsonToXsdMap.
						if (type.equals("array")) {
							type = "string";
						}
						type = jsonToXsdMap.get(type);
						paramsSequence.addElement("xsd:element")
							.addAttribute("name", paramName)
							.addAttribute("minOccurs", String.valueOf(minOccurs))
							.addAttribute("type", "xsd:" + type);
						
					} else if (param instanceof BodyParameter) {
						final BodyParameter bodyParam = (BodyParameter) param;
						final Model bodyModel = bodyParam.getSchema();
						// A referenced body model becomes an element named and typed by the last
						// segment of its $ref, e.g. #/definitions/A_SalesOrderType gives
						// A_SalesOrderType.
						if (bodyModel instanceof RefModel) {
							final RefModel bodyRefModel = (RefModel) bodyModel;
							final String bodyRef = bodyRefModel.get$ref();
							final int loc = bodyRef.lastIndexOf("/");
							final String refElem = bodyRef.substring(loc + 1);
							
							paramsSequence.addElement("xsd:element")
								.addAttribute("name", refElem)
								.addAttribute("type", "tns:" + refElem);
						} else if (bodyModel instanceof ModelImpl) {
							// An inline body model becomes an element with an anonymous sequence
							// of its properties; a d member is renamed Output, so parseProperty
							// adds ResultCount when it holds results.
							final ModelImpl modelImpl = (ModelImpl) bodyModel;
							final Element modelImplSequence = paramsSequence.addElement("xsd:element")
								.addAttribute("name", paramName)
								.addElement("xsd:complexType")
								.addElement("xsd:sequence");
							if (modelImpl.getProperties() != null) {
								for (final Map.Entry<String, Property> modelEntry : modelImpl.getProperties().entrySet()) {
									String propName = modelEntry.getKey();
									if (propName.equals("d")) {
										propName = "Output";
									}

									final Property propValue = modelEntry.getValue();
									parseProperty(modelImplSequence, propValue, propName);
								}
							}
						}
					
					} else if (param instanceof PathParameter) {
						// Path and header parameter types are written as the spec gives them, with
						// xsd: in front, without going through jsonToXsdMap.
						final PathParameter pathParam = (PathParameter) param;
						final String type = pathParam.getType();
						paramsSequence.addElement("xsd:element")
							.addAttribute("name", paramName)
							.addAttribute("minOccurs", String.valueOf(minOccurs))
							.addAttribute("type", "xsd:" + type);
					} else if (param instanceof HeaderParameter) {
						final HeaderParameter headerParam = (HeaderParameter) param;
						final String type = headerParam.getType();
						paramsSequence.addElement("xsd:element")
							.addAttribute("name", paramName)
							.addAttribute("minOccurs", String.valueOf(minOccurs))
							.addAttribute("type", "xsd:" + type);
					} else {
						System.out.println();
					}
				}
				
//operation responses section
				final String responsesFullName = methodName + "_" + "Responses";
				// Declared for every operation, including PATCH and DELETE, whose type then holds
				// only ResponseCode.
				operationSequence.addElement("xsd:element").addAttribute("ref", "tns:" + responsesFullName);
				root.addElement("xsd:element").addAttribute("name", responsesFullName)
					.addAttribute("type", "tns:" + responsesFullName);

				final Element responsesSequence = root.addElement("xsd:complexType")
					.addAttribute("name", responsesFullName)
					.addElement("xsd:sequence");
				
				// PATCH and DELETE get only an optional ResponseCode string; continue skips the
				// response loop for this operation and moves on to the next method.
				if (methodName.endsWith("PATCH") || methodName.endsWith("DELETE")) {
					responsesSequence.addElement("xsd:element")
						.addAttribute("name", "ResponseCode").addAttribute("type", "xsd:string")
						.addAttribute("minOccurs", "0");
					continue;
				}

				for (final Map.Entry<String, Response> entry1 : operation.getResponses().entrySet()) {
					final Response response = entry1.getValue();
					// Responses described as Error, and responses without a schema, add nothing.
					if (response.getDescription().equals("Error")) {
						continue;
					}
					final Model schemaModel = response.getResponseSchema();
					if (schemaModel == null) {
						continue;
					}
					
					// A referenced response schema becomes a repeatable Output element of that
					// type.
					if (schemaModel instanceof RefModel) {
						final RefModel refModel = (RefModel) schemaModel;
						final String reference = refModel.getSimpleRef();
						responsesSequence.addElement("xsd:element")
							.addAttribute("name", "Output").addAttribute("minOccurs", "0")
							.addAttribute("maxOccurs", "unbounded")
							.addAttribute("type", "tns:" + reference);
					} else if (schemaModel instanceof ModelImpl) {
						// Inline response schemas are parsed member by member, with d renamed to
						// Output.
						if (schemaModel.getProperties() != null) {
							for (final Map.Entry<String, Property> schemaModelProperty : schemaModel.getProperties().entrySet()) {
								final Property prop = schemaModelProperty.getValue();
								String propName = schemaModelProperty.getKey();
								if (propName.equals("d")) {
									propName = "Output";
								}
								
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
	 * Builds the same schema layout as convertSwagger20ApiSpec from an OpenAPI 3.0 model. The
	 * parts come from other places: the base path from the server list and systemType, shared
	 * parameters and definitions from components, path parameters from each path item, and POST
	 * and PATCH request bodies from their content schemas. It returns null when systemType selects
	 * no base path.
	 */
	private Document convertOpenApi30ApiSpec(final OpenAPI model, final String serviceName) {
		// Same JSON-to-xsd name table as in convertSwagger20ApiSpec; keep the two in step so both
		// formats type their parameters alike.
		final Map<String, String> jsonToXsdMap = new HashMap<String, String>();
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
		
		// Same version rule as the Swagger 2.0 converter: an integer string, with a ___V<n> suffix
		// from 2 up.
		final String strVersion = model.getInfo().getVersion();
		int version = Integer.valueOf(strVersion.trim()).intValue();
		if (version > 1) {
			serviceNsSuffix = serviceName + "___V" + version;
		} else {
			serviceNsSuffix = serviceName;
		}
		
		Document document = DocumentHelper.createDocument();
		Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
		Element root = document.addElement(xsdSchema);
		final String targetNs = "http://www.tibco.com/xmlns/s4hanaconnection/" + serviceNsSuffix;
		root.addNamespace("tns", targetNs);
		root.addAttribute("targetNamespace", targetNs);
		root.addNamespace("s4", "http://www.tibco.com/xmlns/s4hanaconnection");
		root.addAttribute("elementFormDefault", "qualified");
		root.addAttribute("attributeFormDefault", "unqualified");
		root.addElement("xsd:import")
			.addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
			.addAttribute("schemaLocation", "S4hanaSchema.xsd");

		String basePath = null;
		String sandboxBasePath = "";
		String tenantBasePath = "";

		/* sandbox: https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap/<SERVICE>/
		 * tenant: https://{host}:{port}/sap/opu/odata/sap/<SERVICE>/
		 */
		for (Server server : model.getServers()) {
			// When several servers of one kind are listed, the last one wins.
			final String strUrl = server.getUrl();
			if (strUrl.startsWith("https://sandbox.api.sap.com")) {
				// 27 is the length of the sandbox host prefix tested just above, so the remainder
				// is the path after the host.
				sandboxBasePath = strUrl.substring(27);
			} else if (strUrl.startsWith("https://{host}:{port}")) {
				// 21 is the length of the templated host-and-port prefix tested just above,
				// leaving only the tenant path.
				tenantBasePath = strUrl.substring(21);
			}
		}

		// Only SANDBOX and PUBLIC choose a base path; with PRIVATE basePath stays null and the
		// method returns null below. A PUBLIC system whose servers list no tenant URL gets an
		// empty base path.
		switch (systemType) {
			case SANDBOX: basePath = sandboxBasePath; break;
			case PUBLIC: basePath = tenantBasePath; break;
		}

		if (basePath == null) {
			return null;
		}

		root.addElement("xsd:element")
			.addAttribute("name", "BasePath")
			.addAttribute("s4:basePath", basePath);

//parameters section
		root.addElement("xsd:element")
			.addAttribute("name", "Parameters")
			.addAttribute("type", "tns:Parameters");
		Element paramSequence = root.addElement("xsd:complexType")
			.addAttribute("name", "Parameters")
			.addElement("xsd:sequence");
		
		// Only query parameters from components are written, typed from their schema type through
		// jsonToXsdMap and stripped of a leading $.
		for (final Map.Entry<String, io.swagger.v3.oas.models.parameters.Parameter> entry : model.getComponents().getParameters().entrySet()) {
			String type = "";
			int minOccurs = 0;
			String name = "";
			if (entry.getValue() instanceof io.swagger.v3.oas.models.parameters.QueryParameter) {
				final io.swagger.v3.oas.models.parameters.QueryParameter param = (io.swagger.v3.oas.models.parameters.QueryParameter) entry.getValue();
				final String jsonType = param.getSchema().getType();
				type = jsonToXsdMap.get(jsonType);
				minOccurs = (param.getRequired()) ? 1 : 0;
				name = replaceDollarSign(param.getName());
			} else {
				continue;
			}
			
			paramSequence.addElement("xsd:element")
				.addAttribute("name", name)
				.addAttribute("minOccurs", String.valueOf(minOccurs))
				.addAttribute("type", "xsd:" + type);
			
		}
		
//definitions section
		root.addElement("xsd:element")
			.addAttribute("name", "Definitions")
			.addAttribute("type", "tns:Definitions");
		final Element defsComplex = root.addElement("xsd:complexType")
			.addAttribute("name", "Definitions")
			.addElement("xsd:sequence");
		
		// Each component schema gets an element in Definitions and a named complexType, the latter
		// even when the schema has no properties.
		for (final Map.Entry<String, Schema> schemaEntry : model.getComponents().getSchemas().entrySet()) {
			final String name = schemaEntry.getKey();
			final Schema schema = schemaEntry.getValue();

			defsComplex.addElement("xsd:element")
				.addAttribute("name", name)
				.addAttribute("type", "tns:" + name);
			
			Element defElement = root.addElement("xsd:complexType")
				.addAttribute("name", name)
				.addElement("xsd:sequence");
			
			if (schema.getProperties() == null) {
				continue;
			}
			
			final Map<String, Schema> propertyEntries = schema.getProperties();
			for (final Map.Entry<String, Schema> entry : propertyEntries.entrySet()) {
				final String propName = entry.getKey();
				final Schema prop = entry.getValue();
				
				parseOpenApi30Property(defElement, prop, propName);
			}
		}

//paths section
		root.addElement("xsd:element")
			.addAttribute("name", "Paths")
			.addAttribute("type", "tns:Paths");
		final Element pathsComplex = root.addElement("xsd:complexType")
			.addAttribute("name", "Paths")
			.addElement("xsd:sequence");
		
		// servicePath and displayName are derived from the template exactly as in
		// convertSwagger20ApiSpec.
		for (final Map.Entry<String, PathItem> entry : model.getPaths().entrySet()) {
			final String methodTemplate = entry.getKey();
			StringBuffer buf = new StringBuffer();
			String servicePath = null;
			String navigationProperty = "";
			String[] items = methodTemplate.split("/");

			if (items.length > 2) {
				final String str = items[2];
				final String regexp = "\\w+";
				if (str.matches(regexp)) {
					navigationProperty = items[2];
				} else {
					continue;
				}
			}
			
			final String entitySetName = items[1];
			
			if (entitySetName.equals("$batch")) {
				continue;
			}
			
			if (methodTemplate.indexOf("(") != -1) {
				final int start = methodTemplate.indexOf("(");
				final String nodeName = methodTemplate.substring(1, start);
				buf.append(nodeName).append("_");
				
				final int equalIndex = methodTemplate.indexOf("=");
				if (equalIndex != -1) {
					final String propertyString = methodTemplate.substring(start+1, methodTemplate.length()-1);
					String[] propertyArray = propertyString.split(",");
					for (int i = 0; i < propertyArray.length; i++) {
						String property = propertyArray[i].split("=")[0];
						buf.append(property).append("_");
					}
				} else { // Value as URL parameter
					final int leftCurly = methodTemplate.indexOf('{');
					final int rightCurly = methodTemplate.indexOf('}', leftCurly+1);
					final int length = methodTemplate.length();
					final String property = methodTemplate.substring(leftCurly+1, rightCurly);
					buf.append(property).append("_");
				}
				
				servicePath = buf.toString();
			} else {
				servicePath = methodTemplate.substring(1) + "_";
			}
			
			if (!navigationProperty.isEmpty()) {
				servicePath = servicePath + "slash_" + navigationProperty + "_";
			}
			
			String displayName = "";
			if (servicePath.startsWith("A_")) {
				displayName = servicePath.substring(2, servicePath.length() - 1);
			} else {
				displayName = servicePath.substring(0, servicePath.length() - 1);
			}
			
			final PathItem pathItem = entry.getValue();
			pathsComplex.addElement("xsd:element").addAttribute("name", servicePath)
				.addAttribute("s4:displayName", displayName)
				.addAttribute("type", "tns:" + servicePath);
			
			final Element pathComplex = root.addElement("xsd:complexType")
				.addAttribute("name", servicePath)
				.addElement("xsd:sequence");
			
			for (final Map.Entry<PathItem.HttpMethod, io.swagger.v3.oas.models.Operation> operationEntry : pathItem.readOperationsMap().entrySet()) {
				final String methodName = servicePath + operationEntry.getKey().name();
				final io.swagger.v3.oas.models.Operation operation = operationEntry.getValue();
				
				final Element operationSequence = pathComplex.addElement("xsd:element")
					.addAttribute("name", methodName)
					.addAttribute("s4:displayName", operationEntry.getKey().name())
					.addElement("xsd:complexType")
					.addElement("xsd:sequence");
				final String parametersFullName = methodName + "_" + "Parameters";
				operationSequence.addElement("xsd:element").addAttribute("ref", "tns:" + parametersFullName);
				
				root.addElement("xsd:element").addAttribute("name", parametersFullName)
					.addAttribute("type", "tns:" + methodName + "_" + "Parameters");
				
				final Element paramsSequence = root.addElement("xsd:complexType")
					.addAttribute("name", parametersFullName)
					.addElement("xsd:sequence");

				// Parameters declared on the path item are repeated in every operation's
				// Parameters type; only path parameters are used, with their names kept as is and
				// their schema type written after xsd: without mapping.
				if (pathItem.getParameters() != null) {
					for (final io.swagger.v3.oas.models.parameters.Parameter param : pathItem.getParameters()) {
						if (param instanceof io.swagger.v3.oas.models.parameters.PathParameter) {
							final io.swagger.v3.oas.models.parameters.PathParameter pathParam = (io.swagger.v3.oas.models.parameters.PathParameter) param;
							final String paramName = pathParam.getName();
							final int minOccurs = (pathParam.getRequired()) ? 1 : 0;
							final String type = pathParam.getSchema().getType();
							paramsSequence.addElement("xsd:element")
								.addAttribute("name", paramName).addAttribute("minOccurs", String.valueOf(minOccurs))
								.addAttribute("type", "xsd:" + type);
						}
					}
				}

				if (parametersFullName.equals("A_Product_GET_Parameters")) {
					System.out.println();
				}
				
				if (operation.getParameters() != null) {
					for (final io.swagger.v3.oas.models.parameters.Parameter param : operation.getParameters()) {
						String paramName = null;
						final String ref = param.get$ref();
						// A parameter given only as a reference is matched by its component name:
						// top and skip become optional strings, while count and every other
						// reference are left out.
						if (param.getName() == null && ref != null) {
							if (ref.equals("#/components/parameters/top")) {
								paramsSequence.addElement("xsd:element")
									.addAttribute("name", "top")
									.addAttribute("minOccurs", "0").addAttribute("type", "xsd:string");
								continue;
							} else if (ref.equals("#/components/parameters/skip")) {
								paramsSequence.addElement("xsd:element")
									.addAttribute("name", "skip")
									.addAttribute("minOccurs", "0").addAttribute("type", "xsd:string");
								continue;
							} else if (ref.equals("#/components/parameters/count")) {
								continue;
							} else {
								continue;
							}
						}
						// Unlike the Swagger 2.0 converter, only $format is skipped here, so
						// $inlinecount is kept.
						if (param.getName().equals("$format")) {
							continue;
						}
						paramName = replaceDollarSign(param.getName());
						
						if (param instanceof io.swagger.v3.oas.models.parameters.QueryParameter) {
							final io.swagger.v3.oas.models.parameters.QueryParameter queryParam = (io.swagger.v3.oas.models.parameters.QueryParameter) param;
							String jsonType = queryParam.getSchema().getType();
							if (jsonType.equals("array")) {
								jsonType = "string";
							}
							// Query parameters are written as optional here, whatever their
							// required flag says.
							paramsSequence.addElement("xsd:element")
								.addAttribute("name", paramName).addAttribute("minOccurs", "0")
								.addAttribute("type", "xsd:" + jsonToXsdMap.get(jsonType));
						} else {
							System.err.println("********************** unknown parameter " + param);
						}
						
					}
				}
				
				
				// Request bodies are read only for POST and PATCH; the body of any other method
				// leaves no trace in the schema.
				final RequestBody requestBody = operation.getRequestBody();
				if (requestBody != null) {
					final PathItem.HttpMethod method = operationEntry.getKey();
					switch (method) {
						case POST: {
							final Collection<MediaType> postMediaTypes = requestBody.getContent().values();
							for (final MediaType mediaType : postMediaTypes) {
								final Schema schema = mediaType.getSchema();
								// An object body is flattened into the Parameters sequence member
								// by member, with d renamed to Output; any other schema is taken
								// as a reference and written as an element named and typed by its
								// last $ref segment.
								if (schema instanceof ObjectSchema) {
									final Map<String, Schema> properties = schema.getProperties(); // <String, Schema>
									for (final Map.Entry<String, Schema> schemaEntry : properties.entrySet()) {
										String propName = schemaEntry.getKey();
										final Schema prop = schemaEntry.getValue();
										
										if (propName.equals("d")) {
											propName = "Output";
										}
										parseOpenApi30Property(paramsSequence, prop, propName);
									}
								} else if (schema instanceof Schema) {
									final String ref = schema.get$ref();
									final int index = ref.lastIndexOf("/");
									final String localPart = ref.substring(index + 1);
									paramsSequence.addElement("xsd:element")
										.addAttribute("name", localPart).addAttribute("type", "tns:" + localPart);
								} else {
									System.err.println("***************** unknown response schema " + schema);
								}
								
							}
							
							break;
						}
						// PATCH bodies are wrapped in an element named after the entity set plus
						// Type, e.g. /A_SalesOrder('{SalesOrder}') gives A_SalesOrderType.
						case PATCH: {
							final String pathTemplate = entry.getKey();
							final int leftParenthesisIndex = pathTemplate.indexOf("(");
							String entityTypeName = "";
							if (leftParenthesisIndex != -1) {
								entityTypeName = pathTemplate.substring(1, leftParenthesisIndex);
							} else {
								entityTypeName = pathTemplate.substring(1);
							}
							entityTypeName = entityTypeName + "Type";
							
							final Element entityTypeSequence = paramsSequence.addElement("xsd:element").addAttribute("name", entityTypeName)
								.addElement("xsd:complexType")
								.addElement("xsd:sequence");
							final Collection<MediaType> patchMediaTypes = requestBody.getContent().values();
							for (final MediaType mediaType : patchMediaTypes) {
								final Schema schema = mediaType.getSchema();
								if (schema instanceof ObjectSchema) {
									final Map<String, Schema> properties = schema.getProperties(); // <String, Schema>
									for (final Map.Entry<String, Schema> schemaEntry : properties.entrySet()) {
										String propName = schemaEntry.getKey();
										final Schema prop = schemaEntry.getValue();
										
										if (propName.equals("d")) {
											propName = "Output";
										}
										parseOpenApi30Property(entityTypeSequence, prop, propName);
									}
								} else if (schema instanceof Schema) {
									// A non-object schema adds one repeatable Output per property,
									// typed by the last segment of that property's $ref; a schema
									// without properties adds nothing.
									final Map<String, Schema> properties = (Map<String, Schema>) schema.getProperties();
									if (properties != null) {
										for (Schema refSchema : properties.values()) {
											final String reference = refSchema.get$ref();
											final int index = reference.lastIndexOf("/");
											final String localPart = reference.substring(index + 1);
											
											entityTypeSequence.addElement("xsd:element")
												.addAttribute("name", "Output").addAttribute("minOccurs", "0")
												.addAttribute("maxOccurs", "unbounded")
												.addAttribute("type", "tns:" + localPart);
										}
									}
								} else {
									System.err.println("***************** unknown response schema " + schema);
								}
								
							}
							
							break;
						}
					}
				}

//response section
				final String responsesFullName = methodName + "_" + "Responses";
				operationSequence.addElement("xsd:element").addAttribute("ref", "tns:" + responsesFullName);
				
				root.addElement("xsd:element").addAttribute("name", responsesFullName)
					.addAttribute("type", "tns:" + responsesFullName);
				final Element responsesSequence = root.addElement("xsd:complexType")
					.addAttribute("name", responsesFullName)
					.addElement("xsd:sequence");
				
				// Same PATCH and DELETE rule as in the Swagger 2.0 converter.
				if (methodName.endsWith("PATCH") || methodName.endsWith("DELETE")) {
					responsesSequence.addElement("xsd:element").addAttribute("name", "ResponseCode")
						.addAttribute("type", "xsd:string").addAttribute("minOccurs", "0");
					continue;
				}

				for (final Map.Entry<String, ApiResponse> responseEntry : operation.getResponses().entrySet()) {
					final ApiResponse response = responseEntry.getValue();
					final String ref = response.get$ref();
					// The shared error response, referenced by its component name, is skipped, as
					// are responses without content.
					if (ref != null && ref.equals("#/components/responses/error")) {
						continue;
					}
					
					if (response.getContent() == null) {
						continue;
					}
					final Collection<MediaType> mediaTypes = response.getContent().values();
					for (final MediaType mediaType : mediaTypes) {
						final Schema schema = mediaType.getSchema();
						// Only object-typed content is read. Its object and other inline members are
						// parsed inline, with "d" renamed to "Output"; members with a $ref are
						// emitted as a repeatable Output.
						if (schema instanceof ObjectSchema) {
							if (schema.getProperties() != null) {
								final Map<String, Schema> contentProperties = schema.getProperties();
								for (final Map.Entry<String, Schema> contentProperty : contentProperties.entrySet()) {
									final Schema schema1 = contentProperty.getValue();
									if (schema1 instanceof ObjectSchema || schema1.get$ref() == null) {
										String propName = contentProperty.getKey();
										final Schema prop = contentProperty.getValue();
										if (propName.equals("d")) {
											propName = "Output";
										}
										parseOpenApi30Property(responsesSequence, prop, propName);
									} else if (schema1 instanceof Schema) {
										final String refObjName = getReferencedObjectName(schema1.get$ref());
										
										responsesSequence.addElement("xsd:element")
											.addAttribute("name", "Output").addAttribute("minOccurs", "0")
											.addAttribute("maxOccurs", "unbounded")
											.addAttribute("type", "tns:" + refObjName);
									} else {
										System.err.println("***************** unknown response schema " + schema);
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
	 * Returns the text after the last slash, e.g. #/components/schemas/A_Product gives A_Product;
	 * a string without a slash comes back whole, since lastIndexOf gives -1.
	 */
	private String getReferencedObjectName(final String relativeUrl) {
		final int index = relativeUrl.lastIndexOf("/");
		final String refObjectName = relativeUrl.substring(index + 1);
		
		return refObjectName;
	}
	
	/**
	 * Removes one leading $ only: $top gives top, $$x gives $x, and top comes back unchanged.
	 */
	private String replaceDollarSign(final String str) {
		if (str.startsWith("$")) {
			final String query = str.substring(1);
			return query;
		} else {
			return str;
		}
	}
	
	/**
	 * Downloads a description like getApiSpecAsJson, but on the hub it always parses the reply as
	 * Swagger 2.0, does not look at the status or set apiType, and on any failure prints the error
	 * and returns null instead of throwing.
	 */
	private Swagger getSwaggerObject(final String serviceMetadataUrl, final String basePath, final String serviceVersion) {
		if (isPublicSystem()) {
			BufferedReader in = null;
			try {
				URL urlObj = new URL(serviceMetadataUrl);
				HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("APIKey", apiKey);

				// Allow input from the connection
				connection.setDoInput(true);
				
				final int responseCode = connection.getResponseCode();
				
				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
							
				StringBuffer response = new StringBuffer();
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
	
				// readLine drops line breaks but keeps indentation, so a pretty-printed type array
				// such as string-or-null arrives as one line with exactly these runs of spaces;
				// each pattern collapses such an array to a single type name, and the number,
				// string, null array becomes string.
				final String arrayString = "[            \"string\",            \"null\"          ]";
				final String stringReplacement = "\"string\"";
				final String arrayBoolean = "[            \"boolean\",            \"null\"          ]";
				final String booleanReplacement = "\"boolean\"";
				final String arrayNumber = "[            \"number\",            \"string\",            \"null\"          ]";
				final String numberReplacement = "\"string\"";
				
				// replaceAll treats a backslash in the replacement as escaping the next character,
				// so the quoted replacement comes out as Q"string"E; the next line turns that into
				// "string".
				String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement));
				result = result.replaceAll("Q\"string\"E", "\"string\"");
				
				result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement));
				result = result.replaceAll("Q\"boolean\"E", "\"boolean\"");
				
				result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement));
				result = result.replaceAll("Q\"string\"E", "\"string\"");
				
				SwaggerParser parser = new SwaggerParser();
				Swagger model = parser.parse(result);
				
				return model;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Same EdmxParser round trip as the metadata path of getApiSpecAsJson, returning a
			// Swagger model carrying the caller's basePath and version.
			EdmxParser edmxParser = new EdmxParser(serviceMetadataUrl, privateUserName, privatePassword);
			edmxParser.parse(intermediateFile, null);

			// Instantiate a Swagger parser
			SwaggerParser parser = new SwaggerParser();
			
			ObjectMapper mapper = new ObjectMapper();
			
			JsonNode jsonNode = null;
			try {
				InputStream inputStream = new FileInputStream(intermediateFile);
				jsonNode = mapper.readTree(inputStream);

			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			apiType = ApiType.PRIVATE;
			final Swagger model = parser.parse(jsonNode.toString());
			model.setBasePath(basePath);
			
			Info info = new Info();
			info.setVersion(serviceVersion);
			model.setInfo(info);
			
			return model;
		}
		
		return null;
	} 
	 
	/**
	 * Downloads one service description and returns it parsed, as an OpenAPI or a Swagger object,
	 * recording which in apiType. On the hub it fetches serviceMetadataUrl with the API key;
	 * otherwise it hands the metadata URL and intermediateFile to EdmxParser and parses the JSON
	 * read back as Swagger 2.0, adding basePath and an Info holding serviceVersion. Hub failures
	 * are rethrown wrapped in RuntimeException; on the other path a file read error returns null.
	 */
	private Object getApiSpecAsJson(final String serviceMetadataUrl, final String basePath, final String serviceVersion) {
		if (isPublicSystem()) {
			BufferedReader in = null;
			try {
				URL urlObj = new URL(serviceMetadataUrl);
				HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("APIKey", apiKey);

				// Allow input from the connection
				connection.setDoInput(true);
				
				// The body is read before the status is looked at. For error statuses
				// getInputStream throws, which lands in the catch and is rethrown.
				final int responseCode = connection.getResponseCode();
				
				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
							
				StringBuffer response = new StringBuffer();
				String inputLine;
				// Lines are appended without separators, which the type-array patterns below
				// depend on.
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
	
				if (responseCode == 200) {
					final ObjectMapper mapper = new ObjectMapper();
					final String content = response.toString();
					
					final Map<String, Object> contentMap = mapper.readValue(content, Map.class);
					// A top-level openapi key selects the OpenAPI 3 parser, which reads the text
					// as received; anything else is treated as Swagger 2.0 and first gets the
					// type-array rewrite below.
					if (contentMap.containsKey("openapi")) {
						apiType = ApiType.OPENAPI30;
						final SwaggerParseResult swaggerParseResult = new OpenAPIV3Parser().readContents(content, null, null);
						final OpenAPI openAPI = swaggerParseResult.getOpenAPI();
						return openAPI;
					} else {
						apiType = ApiType.SWAGGER20;
					}
				}
	
				final String arrayString = "[            \"string\",            \"null\"          ]";
				final String stringReplacement = "\"string\"";
				final String arrayBoolean = "[            \"boolean\",            \"null\"          ]";
				final String booleanReplacement = "\"boolean\"";
				final String arrayNumber = "[            \"number\",            \"string\",            \"null\"          ]";
				final String numberReplacement = "\"string\"";
				
				// Same two-step rewrite as in getSwaggerObject: each quoted replacement leaves a
				// Q...E marker that the following line removes.
				String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement));
				result = result.replaceAll("Q\"string\"E", "\"string\"");
				
				result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement));
				result = result.replaceAll("Q\"boolean\"E", "\"boolean\"");
				
				result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement));
				result = result.replaceAll("Q\"string\"E", "\"string\"");
				
				SwaggerParser parser = new SwaggerParser();
				Swagger model = parser.parse(result);
				
				return model;
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			EdmxParser edmxParser = new EdmxParser(serviceMetadataUrl, privateUserName, privatePassword);
			// EdmxParser gets the metadata URL, the stored user and password, and
			// intermediateFile, which is read back as JSON right after, so setIntermediateFile
			// must have been called first.
			edmxParser.parse(intermediateFile, null);

			// Instantiate a Swagger parser
			SwaggerParser parser = new SwaggerParser();
			
			ObjectMapper mapper = new ObjectMapper();
			
			JsonNode jsonNode = null;
			// try-with-resources closes the file stream once the tree has been read.
			try (InputStream inputStream = new FileInputStream(intermediateFile)) {
				jsonNode = mapper.readTree(inputStream);

			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			// apiType PRIVATE routes the model to the Swagger 2.0 converter in
			// downloadApiSpecAsXml.
			apiType = ApiType.PRIVATE;
			final Swagger model = parser.parse(jsonNode.toString());
			// basePath and serviceVersion come from the caller; the version must be an integer
			// string for the converter's namespace rule.
			model.setBasePath(basePath);
			
			Info info = new Info();
			info.setVersion(serviceVersion);
			model.setInfo(info);
			
			return model;
		}
		
	} 
	 
	/**
	 * Downloads, converts and writes one service's schema to rawFile. On the EdmxParser path, call
	 * setIntermediateFile(rawFile) first so the .json file beside it is the one used. Transformer
	 * errors are printed rather than thrown, while hub download failures arrive as
	 * RuntimeException from getApiSpecAsJson.
	 */
	public void createFile(final String serviceMetadataUrl, final String serviceName, final File rawFile, final String basePath, final String serviceVersion) {
		Document document = downloadApiSpecAsXml(serviceName, serviceMetadataUrl, basePath, serviceVersion);
		try {
			TransformerFactory factory = TransformerFactory.newInstance();

			// Create a transformer
			Transformer tran = factory.newTransformer();
			// The indent-amount output property sets four spaces per level; it only takes effect
			// together with INDENT set to yes on the next line.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes"); // Whether to indent

			// Input, output
			DocumentSource source = new DocumentSource(document);
			// A StreamResult on a File writes straight to that file, replacing any earlier
			// contents.
			StreamResult result = new StreamResult(rawFile);
			// Transform
			tran.transform(source, result);
		} catch (TransformerConfigurationException ex) {
			ex.printStackTrace();
		} catch (TransformerException ex) {
			ex.printStackTrace();
		}
		
	} 
	
	public void setConnectionId(final String connectionId) {
		this.connectionId = connectionId;
	}

}
