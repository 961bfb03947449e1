/*
 * Builds design-time XML Schema documents for the OData services in an API catalog, from Swagger
 * and OData metadata fetched over HTTP. The constructor trades a user name and password for an API
 * key, which getSwaggerObject later sends with each Swagger download. getServiceDefinitions reads
 * the catalog's OData metadata and then its Artifacts feed, and returns the non-SOAP services
 * sorted by name. downloadODataService fetches one service's Swagger JSON and emits a dom4j
 * xsd:schema with Parameters, Definitions and Paths sections. Entity types in that schema are
 * expanded from the caller's Edm through the traverse methods, and a shared list of emitted
 * complexType names keeps each type defined once.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;

import io.swagger.models.HttpMethod;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.olingo.odata2.api.commons.HttpContentType;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmBoolean;
import org.apache.olingo.odata2.core.edm.EdmByte;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmDecimal;
import org.apache.olingo.odata2.core.edm.EdmDouble;
import org.apache.olingo.odata2.core.edm.EdmGuid;
import org.apache.olingo.odata2.core.edm.EdmInt16;
import org.apache.olingo.odata2.core.edm.EdmInt32;
import org.apache.olingo.odata2.core.edm.EdmInt64;
import org.apache.olingo.odata2.core.edm.EdmString;
import org.apache.olingo.odata2.core.edm.EdmTime;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * Implements HttpContentType and SapSaasConnectionConstants as well as IServiceManager, so the
 * constants of those interfaces can be used here without qualification.
 */
public class ServiceManager implements IServiceManager, HttpContentType, SapSaasConnectionConstants {
	
	/**
	 * Product label given by the caller; only getProductTypeForArtifactsURL reads it.
	 */
	private String productType = "";
	/**
	 * Filled in by the constructor from the key exchange and sent as the APIKey header by
	 * getSwaggerObject.
	 */
	private String apiKey = "";
	/**
	 * Base of the URLs built by getMetadataUrl and getArtifactsUrl; the API key and Swagger
	 * requests use a fixed host instead.
	 */
	private String hubUrl = "";
	
	public final static String COMMON_HEADERS[] = new String[] { "Content-Type", "Content-Encoding", "Content-Language", "Content-Length", "OData-Version" };
	
	/**
	 * Exchanges the user name and password for an API key through a Basic-auth call. Any status
	 * other than 200 fails. Any exception is replaced by a generic Exception asking to verify the
	 * credential, and its cause is not kept.
	 */
	public ServiceManager(String productType, String userName, String password, String hubUrl) throws Exception {
		this.productType = productType;
		this.hubUrl = hubUrl;
		Base64.Encoder encoder = Base64.getEncoder();
		String credentials = userName + ":" + password;
		// getBytes uses the platform default charset, so non-ASCII credentials are encoded in that
		// charset.
		String authorizationCode = encoder.encodeToString(credentials.getBytes());
		
		try {
			URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
			HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Authorization", "Basic " + authorizationCode);
			conn.setDoInput(true);
			// getResponseCode sends the request; any status other than 200, including other 2xx
			// codes, takes the else branch.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) { 
				InputStream is = conn.getInputStream();
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
				// The body is read as a generic map; if it has no apikey member the field becomes
				// null, and a non-string value fails the cast and surfaces as the generic
				// credential error.
				apiKey = (String) jsonMap.get("apikey");
			} else {
				throw new IOException("Unexpected status " + responseCode);
			}
		} catch (Exception e) {
			String errorMessage = "Failed to retrieve API key, please verify the repository credential.";
			throw new Exception(errorMessage);
		}
	}
	
	public String getApiKey() {
		return this.apiKey;
	}
	
	/**
	 * Lists distinct node names from the Swagger path templates in first-seen order: the leading
	 * slash and everything from the first parenthesis on are cut, then an A_ prefix is dropped.
	 * For example /A_Employee('{id}') gives Employee, and a later /Employee adds nothing. Paths
	 * with more segments and no parenthesis keep them, so /Employee/Nav gives Employee/Nav.
	 */
	public List<String> downloadServiceNodeNames(String serviceName) {
		List<String> serviceNodeNameList = new ArrayList<String>();
		Swagger model = getSwaggerObject(serviceName);
		for (Map.Entry<String, Path> entry : model.getPaths().entrySet()) {
			String template = entry.getKey();
			String nodeName = null;
			if (template.indexOf("(") != -1) {
				int index = template.indexOf("(");
				nodeName = template.substring(1, index);
			} else {
				nodeName = template.substring(1);
			}
			if (nodeName.startsWith("A_")) {
				nodeName = nodeName.substring(2);
			}
			if (!serviceNodeNameList.contains(nodeName)) {
				serviceNodeNameList.add(nodeName);
			}
		}
		return serviceNodeNameList;
	}
	
	/**
	 * Reads the catalog's OData metadata first, because the Artifacts feed is parsed against the
	 * entity set from that Edm. Each artifact becomes a Service with name, subtype, version and
	 * description, and the list is sorted by name. IOExceptions and the RuntimeException from
	 * checkStatus propagate; an ODataException is printed, and the services collected so far are
	 * returned, which may be an empty list.
	 */
	public List<Service> getServiceDefinitions() throws Exception {
		List<Service> svcList = new ArrayList<Service>();
		try {
			// Get Metadata for all services
			String metadataUrlString = getMetadataUrl();
			URL metadataUrl = new URL(metadataUrlString);
			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");
			metadataConnection.setRequestProperty("Accept", "application/xml");
			metadataConnection.connect();
			// Fails on a 4xx or 5xx status before any body is parsed.
			checkStatus(metadataConnection);
			
			InputStream metadataStream = metadataConnection.getInputStream();
			// The false argument turns off validation of the metadata document.
			Edm edm = EntityProvider.readMetadata(metadataStream, false);
			
			EdmEntityContainer container = edm.getDefaultEntityContainer();
			
			// Get Artifacts for all services
			String artifactsUrlString = getArtifactsUrl();
			URL artifactsUrl = new URL(artifactsUrlString);
			HttpURLConnection artifactsConnection = (HttpURLConnection) artifactsUrl.openConnection();
			artifactsConnection.setRequestMethod("GET");
			artifactsConnection.setRequestProperty("Accept", "application/json");
			artifactsConnection.connect();
			checkStatus(artifactsConnection);
			
			InputStream artifactsStream = artifactsConnection.getInputStream();
			// The feed is decoded as JSON against the Artifacts entity set of the default
			// container, so its property names and types come from that metadata.
			ODataFeed feed = EntityProvider.readFeed("application/json", container.getEntitySet("Artifacts"), artifactsStream, EntityProviderReadProperties.init().build());
			
			for (ODataEntry entry : feed.getEntries()) {
				Map<String, Object> properties = entry.getProperties();
				String name = (String) properties.get("Name");
				String type = (String) properties.get("SubType");
				String version = (String) properties.get("Version");
				String desc = (String) properties.get("Description");
				
				// Only artifacts whose subtype is not SOAP are offered.
				if (type.equals("SOAP")) {
					continue;
				}
				
				Service svc = new Service();
				svc.setName(name);
				svc.setType(type);
				svc.setVersion(version);
				svc.setDescription(desc);
				svcList.add(svc);
			}
			
			// Sort services list
			Collections.sort(svcList, new Comparator<Service>() {
				
				@Override
				public int compare(Service arg0, Service arg1) {
					return arg0.getName().compareTo(arg1.getName());
				}
			});
		} catch (IOException e) {
			throw e;
		} catch (ODataException e) {
			e.printStackTrace();
		}
		return svcList;
	}
	
	/**
	 * Maps the response code through HttpStatusCodes and throws for any code from 400 to 599, with
	 * the number and enum name in the message. The exception is a RuntimeException rather than the
	 * declared IOException, so callers' IOException handlers do not catch it. Other codes are
	 * returned.
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException {
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
		if (400 <= httpStatusCode.getStatusCode() && httpStatusCode.getStatusCode() <= 599) {
			throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " "
					+ httpStatusCode.toString());
		}
		return httpStatusCode;
	}
	
	/**
	 * Appends one optional xsd:element under parent for a Swagger property. Scalar kinds map to an
	 * XSD built-in type; the binary, password, UUID, email, untyped and file kinds all become
	 * string. A RefProperty becomes a repeatable element of the referenced tns type. Object and
	 * array properties get an inline complexType and recurse, and arrays do so through a single
	 * child named items.
	 */
	private void parseProperty(Element parent, Property property, String propertyName) {
		String propType = "";
		boolean isSimpleType = true;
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
			System.out.println("");
		} else if (property instanceof FileProperty) {
			propType = "string";
		} else if (property instanceof RefProperty) {
			isSimpleType = false;
			RefProperty refProp = (RefProperty) property;
			String ref = refProp.getSimpleRef();
			parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded").addAttribute("type", "tns:"+ref);
		} else if (property instanceof ObjectProperty) {
			isSimpleType = false;
			ObjectProperty objProp = (ObjectProperty)property;
			Element objectSequence = parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
			for (Map.Entry<String, Property> objEntry : objProp.getProperties().entrySet()) {
				Property prop = objEntry.getValue();
				String propName = objEntry.getKey();
				// Only an object named Output gains a ResultCount xsd:int element, placed directly
				// before its results member.
				if (propertyName.equals("Output") && propName.equals("results")) {
					objectSequence.addElement("xsd:element").addAttribute("name", "ResultCount").addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
				}
				parseProperty(objectSequence, prop, propName);
			}
		} else if (property instanceof ArrayProperty) {
			isSimpleType = false;
			ArrayProperty arrayProp = (ArrayProperty)property;
			Property prop = arrayProp.getItems();
			Element arraySequence = parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
			// Array items are always named items, whatever the array property is called.
			parseProperty(arraySequence, prop, "items");
		}
		
		if (isSimpleType) {
			parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0").addAttribute("type", "xsd:" + propType);
		}
	}
	
	/**
	 * SuccessFactors serves OData services only: it has no API schema of its own to download.
	 */
	public Document downloadApiInternal(String apiName) {
		return null;
	}

	/**
	 * Builds the schema for one service. uid and serviceName form the target namespace, and the
	 * Swagger model supplies the global parameters, definitions and paths. edm supplies the entity
	 * properties for every definition except the odata.error ones. complexElementList is shared
	 * with the traverse methods, so an entity type reached both as a definition and as a
	 * navigation target is defined once.
	 */
	public Document downloadODataService(String uid, String serviceName, Edm edm) {
		// Mapping of json data types to xsd data types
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
		
		// Get Swagger Model Object
		Swagger model = getSwaggerObject(serviceName);
		// Get Document Object
		Document document = DocumentHelper.createDocument();
		Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
		Element root = document.addElement(xsdSchema);
		// tns and targetNamespace hold the same value, so tns: references resolve to types
		// declared in this schema.
		root.addAttribute("xmlns:tns", "http://www.tibco.com/xmlns/sapsaasconnection/" + uid + "/" + serviceName);
		root.addAttribute("targetNamespace", "http://www.tibco.com/xmlns/sapsaasconnection/" + uid + "/" + serviceName);
		root.addAttribute("xmlns:sapsaasconnection", "http://www.tibco.com/xmlns/sapsaasconnection");
		root.addAttribute("elementFormDefault", "qualified");
		root.addAttribute("attributeFormDefault", "unqualified");
		
		// The schemaLocation is relative, so it resolves against this schema's own location.
		root.addElement("xsd:import").addAttribute("namespace", "http://www.tibco.com/xmlns/sapsaasconnection").addAttribute("schemaLocation", "SapSaasConnectionSchema.xsd");
		
		// Service node Parameters
		root.addElement("xsd:element").addAttribute("name", "Parameters").addAttribute("type", "tns:Parameters");
		// Parameters is both a global element and a complexType of the same name; XSD keeps
		// element names and type names in separate symbol spaces.
		Element paramSequence = root.addElement("xsd:complexType").addAttribute("name", "Parameters").addElement("xsd:sequence");
		
		// Get Parameters
		for (Map.Entry<String, Parameter> entry : model.getParameters().entrySet()) {
			String xsdType = "";
			int minOccurs = 0;
			String name = "";
			
			if (entry.getValue() instanceof QueryParameter) {
				QueryParameter param = (QueryParameter) entry.getValue();
				String jsonType = param.getType();
				xsdType = jsonToXsdMap.get(jsonType);
				// Required query parameters get minOccurs 1; all others get 0.
				minOccurs = param.getRequired() ? 1 : 0;
				// A leading $ is stripped, so $filter becomes filter, because $ is not allowed in
				// an XML element name.
				name = replaceDollarSign(param.getName());
			}
			
			paramSequence.addElement("xsd:element").addAttribute("name", name).addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type", "xsd:" + xsdType);
		}
		
		// Definitions
		root.addElement("xsd:element").addAttribute("name", "Definitions").addAttribute("type", "tns:Definitions");
		Element defsComplex = root.addElement("xsd:complexType").addAttribute("name", "Definitions").addElement("xsd:sequence");
		
		List<String> complexElementList = new ArrayList<String>();
		for (Map.Entry<String, Model> definition : model.getDefinitions().entrySet()) {
			String name = definition.getKey();
			// Each definition gets a global element of its own type, whichever branch below
			// defines that type.
			defsComplex.addElement("xsd:element").addAttribute("name", name).addAttribute("type", "tns:" + name);
			// Define type odata_error definitions
			if (name.equals("odata.error") || name.equals("odata.error.main") || name.equals("odata.error.detail")) {
				Model def = definition.getValue();
				Element defElement = root.addElement("xsd:complexType").addAttribute("name", name).addElement("xsd:sequence");
				// An error model without properties keeps an empty sequence.
				if (def.getProperties() == null) {
					continue;
				}
				
				for (Map.Entry<String, Property> entry : def.getProperties().entrySet()) {
					Property prop = entry.getValue();
					String propName = entry.getKey();
					parseProperty(defElement, prop, propName);
				}
			} else {// Define complex type here for the rest of the definitions
				// Skips names already emitted, whether by an earlier definition or by navigation
				// traversal.
				if (!complexElementList.contains(name)) {
					complexElementList.add(name);
					Element defElement = root.addElement("xsd:complexType").addAttribute("name", name).addElement("xsd:sequence");
					
					// Get Properties
					try {
						// Get properties via Metadata from OData
						EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
						// The entity set is looked up by the definition's title, not its key. A
						// null set leaves the complexType empty, because both traverse methods
						// skip null.
						EdmEntitySet edmEntitySet = entityContainer.getEntitySet(definition.getValue().getTitle());
						tranverseEntitySet(edmEntitySet, defElement, complexElementList, root);
					} catch (EdmException e) {
						// Failures are printed and the loop moves on, keeping whatever elements
						// were added before the failure.
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// Paths
		root.addElement("xsd:element").addAttribute("name", "Paths").addAttribute("type", "tns:Paths");
		Element pathsComplex = root.addElement("xsd:complexType").addAttribute("name", "Paths").addElement("xsd:sequence");
		
		for (Map.Entry<String, Path> entry : model.getPaths().entrySet()) {
			String methodTemplate = entry.getKey();

			StringBuffer displayNameBuffer = new StringBuffer();
			StringBuffer actualNameBuffer = new StringBuffer();
			String displayOperationPrefix = null;
			String actualOperationPrefix = null;
			
			// Element names are built from the path template, e.g.
			// /A_Node(Key='1')/Nav --> ANode_Key_slash_Nav_
			String navigationProperty = "";
			
			// Splitting on / gives an empty first item, so items[2] is the segment after the node.
			// Only a plain word segment, such as a navigation name, is kept; templates like
			// /Node/$count are skipped entirely, and segments after items[2] are ignored.
			String[] items = methodTemplate.split("/");
			if (items.length > 2) {
				String segment = items[2];
				String regexp = "\\w+";
				if (segment.matches(regexp)) {
					navigationProperty = items[2];
				} else {
					continue;
				}
			}

			// For service node with key-predicate, get service node name and
			// key-predicate names.
			String rootServiceNode;
			if (methodTemplate.indexOf("(") != -1) {
				int leftCurly = methodTemplate.indexOf("(");
				rootServiceNode = methodTemplate.substring(1, leftCurly);
				String nodeName = rootServiceNode.replaceAll("_", "");
				displayNameBuffer.append(nodeName).append("_");
				actualNameBuffer.append(nodeName).append("_");

				int equalIndex = methodTemplate.indexOf("=");
				// If has equal in the string, that means its key-predicate is
				// in format key = 'value'
				if (equalIndex != -1) {
					// Keep only the key names of the key=value pairs
					String propertyString = methodTemplate.substring(leftCurly + 1, methodTemplate.length() - 1);
					// propertyString is the text after the parenthesis minus the template's last
					// character. For /A_Node(Key_Id='1',Ver='2') that is Key_Id='1',Ver='2', which
					// yields display prefix ANode_KeyId_Ver_ and actual prefix
					// ANode_KeyUNDERSCOREId_Ver_.
					String[] propertyArray = propertyString.split(",");
					for (int i = 0; i < propertyArray.length; i++) {
						String property = propertyArray[i].split("=")[0];
						displayNameBuffer.append(property.replaceAll("_", "")).append("_");
						// Display names drop underscores, while actual names spell them as
						// UNDERSCORE, so the two prefixes differ only when key names contain
						// underscores.
						actualNameBuffer.append(property.replaceAll("_", "UNDERSCORE")).append("_");
					}
				} else {
					// Service node has single key-predicate without key name,
					// taken from between the curly braces
					int leftCurlyX = methodTemplate.indexOf('{');
					// For /Node({id}) this takes id, and both prefixes become Node_id_.
					int rightCurlyX = methodTemplate.indexOf('}', leftCurlyX + 1);

					String property = methodTemplate.substring(leftCurlyX + 1, rightCurlyX);
					displayNameBuffer.append(property.replaceAll("_", "")).append("_");
					actualNameBuffer.append(property.replaceAll("_", "UNDERSCORE")).append("_");
				}
				displayOperationPrefix = displayNameBuffer.toString();
				actualOperationPrefix = actualNameBuffer.toString();
			} else {
				// For service node which has no key-predicate
				rootServiceNode = methodTemplate.substring(1);
				// Underscores are dropped from the service node name
				displayOperationPrefix = rootServiceNode.replaceAll("_", "") + "_";
				// Without a key predicate both prefixes are equal; for example /A_Node gives
				// ANode_.
				actualOperationPrefix = rootServiceNode.replaceAll("_", "") + "_";
			}

			if (!navigationProperty.isEmpty()) {
				// A navigation segment extends both prefixes, so /A_Node/Nav becomes
				// ANode_slash_Nav_.
				displayOperationPrefix += "slash" + "_" + navigationProperty + "_";
				actualOperationPrefix += "slash" + "_" + navigationProperty + "_";
			}

			// Drops the trailing underscore for the display attribute, e.g. ANode_slash_Nav.
			String serviceNodeDisplayName = displayOperationPrefix.substring(0, displayOperationPrefix.length() - 1);
			
			Path path = entry.getValue();
			
			// Each path becomes a Paths child named by the actual prefix and typed by the display
			// prefix. The rootServiceNode attribute keeps the node name with its underscores.
			pathsComplex.addElement("xsd:element").addAttribute("name", actualOperationPrefix)
				.addAttribute("sapsaasconnection:displayName", serviceNodeDisplayName)
				.addAttribute("sapsaasconnection:rootServiceNode", rootServiceNode)
				.addAttribute("type", "tns:" + displayOperationPrefix);
			
			Element pathComplex = root.addElement("xsd:complexType").addAttribute("name", displayOperationPrefix).addElement("xsd:sequence");
			
			for (Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet()) {
				// Operation names append the HTTP method, e.g. ANode_GET, and that suffix later
				// decides the shape of the response.
				String methodName = displayOperationPrefix + methodEntry.getKey().name();
				Operation operation = methodEntry.getValue();

				Element operationSequence = pathComplex
						.addElement("xsd:element").addAttribute("name", methodName)
						.addAttribute("sapsaasconnection:displayName", methodEntry.getKey().name())
						.addElement("xsd:complexType").addElement("xsd:sequence");
				
				// Each operation gets a global Parameters element and complexType, which the
				// operation references with ref instead of declaring inline.
				String parametersFullName = methodName + "_" + "Parameters";
				operationSequence.addElement("xsd:element").addAttribute("ref", "tns:" + parametersFullName);
				root.addElement("xsd:element").addAttribute("name", parametersFullName).addAttribute("type", "tns:" + methodName + "_" + "Parameters");
				Element paramsSequence = root.addElement("xsd:complexType").addAttribute("name", parametersFullName).addElement("xsd:sequence");
				
				// Get parameters
				for (Parameter param : operation.getParameters()) {
					// $format and $inlinecount are left out of the schema.
					if (param.getName().equals("$format") || param.getName().equals("$inlinecount")) {
						continue;
					}
					String paramName = replaceDollarSign(param.getName());
					int minOccurs = param.getRequired() ? 1 : 0;
					if (param instanceof QueryParameter) {
						QueryParameter queryParam = (QueryParameter) param;
						String type = queryParam.getType();
						if (type.equals("array")) {
							// Array typed query parameters are treated as strings
							type = "string";
						}
						paramsSequence.addElement("xsd:element").addAttribute("name", paramName).addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type", "xsd:" + type);
					} else if (param instanceof BodyParameter) {
						BodyParameter bodyParam = (BodyParameter) param;
						Model bodyModel = bodyParam.getSchema();
						// A $ref body such as #/definitions/Node becomes an element Node of type
						// tns:Node, which refers to the complexType emitted for that definition.
						if (bodyModel instanceof RefModel) {
							RefModel bodyRefModel = (RefModel) bodyModel;
							String bodyRef = bodyRefModel.get$ref();
							int loc = bodyRef.lastIndexOf("/");
							String refElem = bodyRef.substring(loc + 1);
							paramsSequence.addElement("xsd:element").addAttribute("name", refElem).addAttribute("type", "tns:" + refElem);
						} else if (bodyModel instanceof ModelImpl) {
							ModelImpl modelImpl = (ModelImpl) bodyModel;
							Element modelImplSequence = paramsSequence.addElement("xsd:element").addAttribute("name", paramName).addElement("xsd:complexType").addElement("xsd:sequence");
							if (modelImpl.getProperties() != null) {
								for (Map.Entry<String, Property> modelEntry : modelImpl.getProperties().entrySet()) {
									String propName = modelEntry.getKey();
									// The OData JSON wrapper member d is renamed Output, which
									// also triggers the ResultCount insertion in parseProperty.
									if (propName.equals("d")) {
										propName = "Output";
									}
									Property propValue = modelEntry.getValue();
									parseProperty(modelImplSequence, propValue, propName);
								}
							}
						}
					} else if (param instanceof PathParameter) {
						PathParameter pathParam = (PathParameter) param;
						String type = pathParam.getType();
						paramsSequence.addElement("xsd:element").addAttribute("name", paramName).addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type", "xsd:" + type);
					} else if (param instanceof HeaderParameter) {
						HeaderParameter headerParam = (HeaderParameter) param;
						String type = headerParam.getType();
						paramsSequence.addElement("xsd:element").addAttribute("name", paramName).addAttribute("minOccurs", String.valueOf(minOccurs)).addAttribute("type", "xsd:" + type);
					} else {
						System.out.println();
					}
				}
				
				String responsesFullName = methodName + "_" + "Responses";
				operationSequence.addElement("xsd:element").addAttribute("ref", "tns:" + responsesFullName);
				root.addElement("xsd:element").addAttribute("name", responsesFullName).addAttribute("type", "tns:" + responsesFullName);
				Element responsesSequence = root.addElement("xsd:complexType").addAttribute("name", responsesFullName).addElement("xsd:sequence");
				
				// The test looks only at the method-name suffix, so GET, POST and the remaining
				// methods get outputs derived from their response schemas.
				if (!methodName.endsWith("PATCH") && !methodName.endsWith("DELETE") && !methodName.endsWith("PUT")) {
					for (Map.Entry<String, Response> entry1 : operation.getResponses().entrySet()) {
						Response response = entry1.getValue();
						// Responses described as Error or Bad Request are skipped, so only the
						// remaining responses shape the output.
						if (response.getDescription().equals("Error") || response.getDescription().equals("Bad Request")) {
							continue;
						}
						
						Model schemaModel = response.getResponseSchema();
						if (schemaModel == null) {
							continue;
						}
						
						if (schemaModel instanceof RefModel) {
							RefModel refModel = (RefModel) schemaModel;
							String reference = refModel.getSimpleRef();
							// A referenced schema becomes a repeatable Output element of that
							// definition's type.
							responsesSequence.addElement("xsd:element").addAttribute("name", "Output").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded").addAttribute("type", "tns:" + reference);
						} else if (schemaModel instanceof ModelImpl && schemaModel.getProperties() != null) {
							for (Map.Entry<String, Property> schemaModelProperty : schemaModel.getProperties().entrySet()) {
								Property prop = schemaModelProperty.getValue();
								String propName = schemaModelProperty.getKey();
								if (propName.equals("d")) {
									propName = "Output";
								}
								parseProperty(responsesSequence, prop, propName);
							}
						}
					}
				} else {
					// PATCH, DELETE and PUT only return a response code
					responsesSequence.addElement("xsd:element").addAttribute("name", "ResponseCode").addAttribute("type", "xsd:string").addAttribute("minOccurs", "0");
				}
			}
		}
		return document;
	}
	
	/**
	 * Strips only one leading $; names without one are returned unchanged.
	 */
	private String replaceDollarSign(String str) {
		if (str.startsWith("$")) {
			String query = str.substring(1);// $filter -> filter
			return query;
		}
		return str;
	}
	
	/**
	 * Downloads one service's Swagger JSON using the API key, rewrites nullable type arrays into
	 * single type names, and parses the result. Any failure is printed and yields null, including
	 * an error status, which makes getInputStream throw.
	 */
	private Swagger getSwaggerObject(String serviceName) {
		BufferedReader in = null;
		try {
			// URL
			String url = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('" + serviceName + "')/$value?type=json";
			
			URL urlObj = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("APIKey", apiKey);
			connection.setDoInput(true);
			// The status is read but not checked; an error status surfaces when getInputStream
			// throws.
			connection.getResponseCode();
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();
			// Lines are joined without separators, which does not change what the JSON means.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			
			// Replace nullable type arrays such as ["string","null"] with a
			// single data type.
			String arrayString = "\\[\\s*\"string\",\\s*\"null\"\\s*\\]";
			String stringReplacement = "\"string\"";
			String arrayBoolean = "\\[\\s*\"boolean\",\\s*\"null\"\\s*]";
			String booleanReplacement = "\"boolean\"";
			// A number-string-null triple becomes string, because the value may be either a number
			// or a string.
			String arrayNumber = "\\[\\s*\"number\",\\s*\"string\",\\s*\"null\"\\s*]";
			String numberReplacement = "\"string\"";
			
			// Pattern.quote wraps the replacement in \Q and \E. replaceAll treats a backslash in a
			// replacement as an escape, so the inserted text is Q"string"E, and the second
			// replaceAll strips those Q and E letters off again.
			String result = response.toString().replaceAll(arrayString, Pattern.quote(stringReplacement)).replaceAll("Q\"string\"E", "\"string\"");
			result = result.toString().replaceAll(arrayBoolean, Pattern.quote(booleanReplacement)).replaceAll("Q\"boolean\"E", "\"boolean\"");
			result = result.toString().replaceAll(arrayNumber, Pattern.quote(numberReplacement)).replaceAll("Q\"string\"E", "\"string\"");
			
			SwaggerParser parser = new SwaggerParser();
			Swagger model = parser.parse(result);
			
			return model;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The reader is closed on success and on failure; an error while closing is only
			// printed.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Metadata document under hubUrl, which getServiceDefinitions reads to decode the Artifacts
	 * feed.
	 */
	public String getMetadataUrl() {
		return hubUrl + "/odata/1.0/catalog.svc/$metadata";
	}
	
	/**
	 * Artifacts of the content package named by getProductTypeForArtifactsURL; hubUrl is
	 * concatenated as given.
	 */
	public String getArtifactsUrl() {
		return hubUrl + "/odata/1.0/catalog.svc/ContentEntities.ContentPackages('" + getProductTypeForArtifactsURL() + "')/Artifacts";
	}
	
	/**
	 * Returns the same package name for every product type, in the named case and the default
	 * alike.
	 */
	public String getProductTypeForArtifactsURL() {
		String productTypeForArtifactsURL = "";
		switch (productType) {
			case "SAP SuccessFactors":
				productTypeForArtifactsURL = "SuccessFactorsEmployeeCentral";
				break;
			default:
				productTypeForArtifactsURL = "SuccessFactorsEmployeeCentral";
				break;
		}
		return productTypeForArtifactsURL;
	}
	
	/**
	 * Writes the entity type's simple properties first and then its navigation properties into
	 * xsdElement; complexTypes for related types go under rootXsdElement.
	 */
	public void tranverseEntitySet(EdmEntitySet edmEntitySet, Element xsdElement, List<String> complexElementList, Element rootXsdElement)
			throws Exception {
		traverseSimpleProperties(edmEntitySet, xsdElement);
		traverseNavigationalProperties(edmEntitySet, xsdElement, complexElementList, rootXsdElement);
	}
	
	/**
	 * Adds one element per property name of the set's entity type, in getPropertyNames order; a
	 * null set adds nothing.
	 */
	public void traverseSimpleProperties(EdmEntitySet edmEntitySet, Element xsdElement) throws Exception {
		if (edmEntitySet != null) {
			EdmEntityType edmEntityType = edmEntitySet.getEntityType();
			for (String propertyName : edmEntityType.getPropertyNames()) {
				EdmTyped edmTyped = edmEntityType.getProperty(propertyName);
				parseProperty(edmTyped, xsdElement, propertyName);
			}
		}
	}
	
	/**
	 * For each navigation property, adds a reference element to xsdElement. The first time a
	 * target entity type is seen, it also adds a root-level complexType and fills it by recursing
	 * into the related set. The name is recorded in complexElementList before recursing, which
	 * keeps cyclic navigation, such as A to B and back to A, from looping.
	 */
	public void traverseNavigationalProperties(EdmEntitySet edmEntitySet, Element xsdElement, List<String> complexElementList, Element rootXsdElement)
			throws Exception {
		if (edmEntitySet == null)
			return;
		
		EdmEntityType edmEntityType = edmEntitySet.getEntityType();
		for (String navigationalPropertyName : edmEntityType.getNavigationPropertyNames()) {
			EdmNavigationProperty edmNavigationProperty = (EdmNavigationProperty) edmEntityType.getProperty(navigationalPropertyName);
			EdmEntitySet navigationalEntitySet = edmEntitySet.getRelatedEntitySet(edmNavigationProperty);
			Element complexElement = null;
			// To-many links use the results wrapper of OData v2 JSON collections: the navigation
			// name, then results, then any number of items of the target type.
			if (edmNavigationProperty.getMultiplicity().equals(EdmMultiplicity.MANY)) {
				Element arraySequence = xsdElement.addElement("xsd:element").addAttribute("name", navigationalPropertyName).addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
				Element results = arraySequence.addElement("xsd:element").addAttribute("name", "results").addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
				results.addElement("xsd:element").addAttribute("name", "items").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded").addAttribute("type", "tns:" + navigationalEntitySet.getEntityType());
			} else if (edmNavigationProperty.getMultiplicity().equals(EdmMultiplicity.ONE) || edmNavigationProperty.getMultiplicity().equals(EdmMultiplicity.ZERO_TO_ONE)) {
				xsdElement.addElement("xsd:element").addAttribute("name", navigationalPropertyName).addAttribute("minOccurs", "0").addAttribute("maxOccurs", "1").addAttribute("type", "tns:" + navigationalEntitySet.getEntityType());
			}
			// The target type's string form is the dedupe key, the complexType name and the tns:
			// reference, so the three always match.
			String complexName = navigationalEntitySet.getEntityType().toString();
			if (!complexElementList.contains(complexName)) {
				complexElementList.add(complexName);
				complexElement = rootXsdElement.addElement("xsd:complexType").addAttribute("name", navigationalEntitySet.getEntityType().toString()).addElement("xsd:sequence");
				traverseSimpleProperties(navigationalEntitySet, complexElement);
				traverseNavigationalProperties(navigationalEntitySet, complexElement, complexElementList, rootXsdElement);
			}
		}
	}
	
	/**
	 * Maps an Edm simple type to an XSD built-in type and appends an optional element. Int16 and
	 * Int32 become integer, Decimal becomes float, and DateTime and DateTimeOffset become
	 * dateTime. Binary, Guid and any unlisted simple type become string. Non-simple types add
	 * nothing.
	 */
	public void parseProperty(EdmTyped edmTyped, Element xsdElement, String propertyName) throws EdmException {
		EdmType edmType = edmTyped.getType();
		String propType = "";
		if (edmType instanceof EdmSimpleType) {
			if (edmType instanceof EdmInt32 || edmType instanceof EdmInt16) {
				propType = "integer";
			} else if (edmType instanceof EdmString) {
				propType = "string";
			} else if (edmType instanceof EdmBinary) {
				propType = "string";
			} else if (edmType instanceof EdmInt64) {
				propType = "long";
			} else if (edmType instanceof EdmDecimal) {
				propType = "float";
			} else if (edmType instanceof EdmDouble) {
				propType = "double";
			} else if (edmType instanceof EdmByte) {
				propType = "base64Binary";
			} else if (edmType instanceof EdmDateTime || edmType instanceof EdmDateTimeOffset) {
				propType = "dateTime";
			} else if (edmType instanceof EdmTime) {
				propType = "time";
			} else if (edmType instanceof EdmBoolean) {
				propType = "boolean";
			} else if (edmType instanceof EdmGuid) {
				propType = "string";
			} else {
				propType = "string";// all else
			}
			xsdElement.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0").addAttribute("type", "xsd:" + propType);
		}
	}
}
