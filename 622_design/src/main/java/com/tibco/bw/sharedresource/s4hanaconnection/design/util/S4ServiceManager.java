/*
 * Talks to a remote API catalog over HTTP and turns what it returns into data a design-time editor
 * can use: a sorted list of OData service descriptions, the node names of one service, and an XML
 * Schema built from that service's Swagger specification. The constructor runs first and fetches
 * an API key with Basic credentials. That key, held in apiKey, is the shared state that execute
 * and getSwaggerObject send in their APIKey header. getServiceDefinitions reads the catalog's
 * OData metadata and artifact feed through execute and Olingo, while downloadServiceNodeNames and
 * downloadODataService both load the specification through getSwaggerObject. downloadODataService
 * then walks the Swagger parameters, definitions and paths, and relies on parseProperty to recurse
 * through nested properties into dom4j schema elements.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;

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
import java.net.MalformedURLException;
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
import org.apache.olingo.odata2.api.commons.ODataHttpMethod;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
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

/**
 * Both fields are set only in the constructor; hubUrl is the base URL for getServiceDefinitions
 * alone, while getSwaggerObject always uses a fixed catalog host.
 */
public class S4ServiceManager implements HttpContentType, S4Constants {	

	/**
	 * Keeps its initial value when the key request fails or answers with anything but 200, and
	 * later requests then send that value as their APIKey header.
	 */
	private String apiKey = "";
	private String hubUrl = "";
	public static final String[] COMMON_HEADERS = new String[] { "Content-Type", "Content-Encoding", "Content-Language", "Content-Length", "OData-Version" };

	public S4ServiceManager(String userName, String password, String hubUrl) {
		this.hubUrl = hubUrl;
		Base64.Encoder encoder = Base64.getEncoder();
		// Joins the credentials as user:password and Base64-encodes them for an HTTP Basic
		// Authorization header; getBytes uses the JVM's default charset, so the bytes of non-ASCII
		// characters depend on the platform.
		String authString = userName + ":" + password;
		String authInBase64 = encoder.encodeToString(authString.getBytes());

		try {
			URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
			HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Authorization", "Basic " + authInBase64);

			conn.setDoInput(true);

			// getResponseCode sends the request; only a 200 answer is read, and its JSON body is
			// parsed into a map whose apikey entry becomes the key.
			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				InputStream is = conn.getInputStream();
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
				apiKey = (String) jsonMap.get("apikey");
			}
			
		} catch (Exception e) {
			// Any failure, such as a network error or a body whose apikey is not a string, is
			// printed and swallowed, so construction does not fail and callers see the outcome
			// only through getApiKey.
			e.printStackTrace();
		}
	}
	
	public String getApiKey() {
		return apiKey;
	}
	
	/**
	 * Turns each path template of the service's specification into a node name: the text after the
	 * leading slash up to the first "(", minus a leading "A_". For example
	 * "/A_Product('{Product}')" and "/A_Product" both give "Product", and the second is dropped as
	 * a duplicate, so the list keeps first-seen order with no repeats.
	 */
	public List<String> downloadServiceNodeNames(String serviceName) {
		List<String> serviceNodeNameList = new ArrayList<String>();
		
		// Throws IllegalStateException when the specification cannot be fetched or parsed.
		Swagger model = getSwaggerObject(serviceName);
	
		for (Map.Entry<String, Path> entry : model.getPaths().entrySet()) {
			String template = entry.getKey();			
			String nodeName = null;
			if (template.indexOf("(") != -1) {				
				int index = template.indexOf("(");
				nodeName = template.substring(1, index);
			} else {
				nodeName =  template.substring(1);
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
	 * Reads the catalog's metadata document first because Olingo needs its entity model to
	 * interpret the JSON artifacts feed; each artifact that is not SOAP becomes an S4Service
	 * carrying name, subtype, version and description.
	 */
	public List<S4Service> getServiceDefinitions() throws Exception {
		List<S4Service> svcList = new ArrayList<S4Service>();
		String serviceRootUrl = hubUrl + "/odata/1.0/catalog.svc";
		InputStream metadataStream = null;
		InputStream artifactsStream = null;
			
		try {
			// fetch the metadata document from the root URL
			metadataStream = execute(serviceRootUrl + "/" + "$metadata",
					HttpContentType.APPLICATION_XML, ODataHttpMethod.GET);

	        // The false argument tells Olingo not to validate the metadata while reading it.
	        Edm edm = EntityProvider.readMetadata(metadataStream, false);
	        EdmEntityContainer container = edm.getDefaultEntityContainer();	
	        
	        // Lists the artifacts of one fixed content package under the same catalog root.
	        String artifactsUrl = serviceRootUrl + "/" + "ContentEntities.ContentPackages('SAPS4HANACloud')/Artifacts";
	        artifactsStream = execute(artifactsUrl, HttpContentType.APPLICATION_JSON, ODataHttpMethod.GET);
	        
	        // The Artifacts entity set from the metadata tells the reader which properties and
	        // types to expect in the JSON feed.
	        ODataFeed feed = EntityProvider.readFeed(HttpContentType.APPLICATION_JSON,
	                container.getEntitySet("Artifacts"),
	                artifactsStream,
	                EntityProviderReadProperties.init().build());
	        
	        for (ODataEntry entry : feed.getEntries()) {
	        	Map<String, Object> properties = entry.getProperties();
	        	String name = (String) properties.get("Name");
	        	String type = (String) properties.get("SubType");
	        	String version = (String) properties.get("Version");	        	
	        	String desc = (String) properties.get("Description");
	        	
	        	// SOAP artifacts are left out, so only the other subtypes reach the list.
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
	        
	        // Sorts by String.compareTo, which is case-sensitive: "Zeta" sorts before "alpha"
	        // because uppercase letters have lower code points.
	        Collections.sort(svcList, new Comparator<S4Service>() {
	        	public int compare(S4Service first, S4Service second) {
	        		return first.getName().compareTo(second.getName());
	        	}
	        });

		} catch (IOException e) {
		    // This exception is thrown by the execute(...) method;
			throw e;
		} catch (ODataException e) {
			throw e;
		} finally {
			// Both streams are closed here whether reading succeeded or threw; a stream that was
			// never opened is still null and is skipped.
			if (metadataStream != null) {
				metadataStream.close();
			}
			if (artifactsStream != null) {
				artifactsStream.close();
			}
		}			
		return svcList;
	}
	
	private String createUri(final String serviceUri, final String entitySetName, final String id) {
		return createUri(serviceUri, entitySetName, id, null);
	}

	private String createUri(final String serviceUri, final String entitySetName, final String id, final String expand) {
		final StringBuilder absolutUri = new StringBuilder(serviceUri).append("/").append(entitySetName);
		if (id != null) {
			absolutUri.append("(").append(id).append(")");
		}
		if (expand != null) {
			absolutUri.append("/?$expand=").append(expand);
		}
		return absolutUri.toString();
	}
	
	/**
	 * Opens a connection with the method name, an Accept header and the stored API key; for PUT
	 * and POST it also enables output and sets Content-Type, and other methods pass the switch
	 * unchanged. checkStatus runs before the body is fetched, so a 4xx or 5xx answer surfaces as a
	 * RuntimeException instead of a stream. relativeUri must be a full URL because it goes
	 * straight to new URL, and the caller owns the returned stream and must close it.
	 */
	private InputStream execute(final String relativeUri, final String contentType, final ODataHttpMethod httpMethod) throws IOException {

		final URL url = new URL(relativeUri);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod(httpMethod.name());
		conn.setRequestProperty("Accept", contentType);
		conn.setRequestProperty("APIKey", this.apiKey);
		switch (httpMethod) {
		case PUT:
		case POST:
			 conn.setDoOutput(true);
		     conn.setRequestProperty("Content-Type", contentType);	                
		}
		conn.connect();
		checkStatus(conn);
		return conn.getInputStream();
	}
	
	private HttpURLConnection initializeConnection(final String absolutUri, final String contentType, final ODataHttpMethod httpMethod) throws MalformedURLException, IOException {
		final URL url = new URL(absolutUri);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod(httpMethod.name());
		connection.setRequestProperty("Accept", contentType);
		connection.setRequestProperty("APIKey", "YOUR_API_KEY");
		
		if ("POST".equals(httpMethod.name()) || "PUT".equals(httpMethod.name())) {
			connection.setDoOutput(true);
	        connection.setRequestProperty("Content-Type", contentType);
		}
		return connection;
	}
	
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException {
		/*
		 * 100-199 - Informational
		 * 200-299 - Success
		 * 300-399 - Redirection
		 * 400-499 - Client Errors
		 * 500-599 - Server Errors
		 */
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
		// Throws for any code from 400 to 599, e.g. 404 gives a message with 404 and the enum's
		// text; informational, success and redirection codes are returned to the caller.
		if (400 <= httpStatusCode.getStatusCode() 
				&& httpStatusCode.getStatusCode() <= 599) {
			throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString());
		}
		return httpStatusCode;
	}
	
	/**
	 * Appends one xsd:element for a Swagger property under parent, named propertyName and optional
	 * (minOccurs 0) in every branch. Scalar kinds only pick a type name and share the single
	 * simple-element step at the end; reference, object and array kinds clear isSimpleType and
	 * build their own element, with objects and arrays recursing into their children.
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
			propType = "string";
			System.out.println("");
		} else if (property instanceof FileProperty) {
			propType = "string";
		} else if (property instanceof RefProperty) {
			// A reference becomes a repeatable element typed by the named definition, e.g. a ref
			// to "#/definitions/A_ProductType" gives type tns:A_ProductType with maxOccurs
			// unbounded.
			isSimpleType = false;
			RefProperty refProp = (RefProperty) property;
			String ref = refProp.getSimpleRef();
			parent.addElement("xsd:element")
						.addAttribute("name", propertyName)
						.addAttribute("minOccurs", "0")
						.addAttribute("maxOccurs", "unbounded")
						.addAttribute("type", "tns:" + ref);
		} else if (property instanceof ObjectProperty) {
			// An inline object becomes an anonymous complexType whose sequence holds one element
			// per child property, each built by a recursive call.
			isSimpleType = false;
			ObjectProperty objProp = (ObjectProperty) property;
			Element objectSequence = parent.addElement("xsd:element")
										.addAttribute("name", propertyName)
										.addAttribute("minOccurs", "0")
										.addElement("xsd:complexType")
										.addElement("xsd:sequence");
			
			for (Map.Entry<String, Property> objEntry : objProp.getProperties().entrySet()) {
				Property prop = objEntry.getValue();
				String propName = objEntry.getKey();
				
				// When the object is named Output, as a renamed "d" wrapper is, a ResultCount
				// integer is placed just before its results child. For a response body d:
				// {results: [...]}, the Output sequence gets ResultCount and then results.
				if (propertyName.equals("Output") && propName.equals("results")) {
					objectSequence.addElement("xsd:element")
							.addAttribute("name", "ResultCount")
							.addAttribute("minOccurs", "0")
							.addAttribute("type", "xsd:int");
				}
				parseProperty(objectSequence, prop, propName);
			}			
		
		} else if (property instanceof ArrayProperty) {
			// An array becomes an element whose anonymous sequence holds a single child named
			// items, built from the item property; any repetition is declared on that items
			// element, e.g. unbounded when the items are a reference.
			isSimpleType = false;
			ArrayProperty arrayProp = (ArrayProperty) property;
			Property prop = arrayProp.getItems();
			Element arraySequence = parent.addElement("xsd:element")
								.addAttribute("name", propertyName)
								.addAttribute("minOccurs", "0")
								.addElement("xsd:complexType")
								.addElement("xsd:sequence");
			parseProperty(arraySequence, prop, "items");
		}
		
		// Scalar kinds reach here with propType set, e.g. a DateTimeProperty gives type
		// xsd:dateTime and a ByteArrayProperty gives xsd:base64Binary.
		if (isSimpleType) {
			parent.addElement("xsd:element")
				.addAttribute("name", propertyName)
				.addAttribute("minOccurs", "0")
				.addAttribute("type", "xsd:" + propType);
		}
	}
		
	/**
	 * Builds one XML Schema document for a service: a global Parameters type from the
	 * specification's shared query parameters, one complexType per definition plus a Definitions
	 * index, and a Paths index whose entries describe each path and HTTP method with separate
	 * global Parameters and Responses types. Names derived here are referenced elsewhere in the
	 * schema through the tns prefix, so renaming one side means renaming the other too.
	 */
	public Document downloadODataService(String serviceName) {
		
		// Translates Swagger JSON type names to XSD built-in names, e.g. number becomes decimal
		// and byte becomes base64Binary.
		Map<String, String> jsonToXsdMap = new HashMap<String,String>();		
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
				
		// Throws IllegalStateException when the specification cannot be fetched or parsed, before
		// any document is built.
		Swagger model = getSwaggerObject(serviceName);
		
		Document document = DocumentHelper.createDocument();

        Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
        QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
        Element root = document.addElement(xsdSchema);
        
        // Both the tns prefix and targetNamespace embed the service name, so each service's schema
        // gets its own namespace; the s4 namespace carries the displayName attributes and is
        // imported from a companion schema file.
        root.addAttribute("xmlns:tns", "http://www.tibco.com/xmlns/s4hanaconnection/" + serviceName);
        root.addAttribute("targetNamespace", "http://www.tibco.com/xmlns/s4hanaconnection/" + serviceName);
        root.addAttribute("xmlns:s4", "http://www.tibco.com/xmlns/s4hanaconnection");
        root.addAttribute("elementFormDefault", "qualified");
        root.addAttribute("attributeFormDefault", "unqualified");
        
        root.addElement("xsd:import")
        	.addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
        	.addAttribute("schemaLocation", "S4hanaSchema.xsd");
        
        // create Parameters, focusing on query parameters
		root.addElement("xsd:element").addAttribute("name", "Parameters").addAttribute("type", "tns:Parameters");
	    Element paramSequence = root.addElement("xsd:complexType").addAttribute("name", "Parameters").addElement("xsd:sequence");
		    
		// Only query parameters are added, with name, type and minOccurs. Types are translated through
		// jsonToXsdMap, and a leading "$" is dropped from names.
		for (Map.Entry<String, Parameter> entry : model.getParameters().entrySet()) {
			String xsdType = "";
    		int minOccurs = 0;
    		String name = "";
    		
			if (entry.getValue() instanceof QueryParameter) {
				QueryParameter param = (QueryParameter) entry.getValue();
				String jsonType = param.getType();
				xsdType = jsonToXsdMap.get(jsonType);
				minOccurs = param.getRequired() ? 1 : 0;				
				name = replaceDollarSign(param.getName());
			} else {
				continue;
			}

			paramSequence.addElement("xsd:element")
				.addAttribute("name", name)
				.addAttribute("minOccurs", String.valueOf(minOccurs))
				.addAttribute("type", "xsd:" + xsdType);
		}
        
        // Definitions lists one element per model definition, each typed by a same-named
        // complexType declared at schema level right after it.
        root.addElement("xsd:element").addAttribute("name", "Definitions").addAttribute("type", "tns:Definitions");
        Element defsComplex = root.addElement("xsd:complexType").addAttribute("name", "Definitions").addElement("xsd:sequence");
		        
		for (Map.Entry<String, Model> definition : model.getDefinitions().entrySet()) {
			String name = definition.getKey();
			Model def = definition.getValue();

			defsComplex.addElement("xsd:element")
				.addAttribute("name", name)
				.addAttribute("type", "tns:" + name);

			Element defElement = root.addElement("xsd:complexType")
					.addAttribute("name", name)
					.addElement("xsd:sequence");
			
			// A definition without properties still gets its index entry and an empty sequence.
			if (def.getProperties() == null) continue;
		    
			for (Map.Entry<String, Property> entry : def.getProperties().entrySet()) {
				Property prop = entry.getValue();
				String propName = entry.getKey();
				parseProperty(defElement, prop, propName);								
			} 										
		}
		
		// create Paths
	    root.addElement("xsd:element").addAttribute("name", "Paths").addAttribute("type", "tns:Paths");
	    Element pathsComplex = root.addElement("xsd:complexType").addAttribute("name", "Paths").addElement("xsd:sequence");

	    for (Map.Entry<String, Path> entry : model.getPaths().entrySet()) {
	    	String methodTemplate = entry.getKey();
	    	StringBuffer buf = new StringBuffer();
	    	
	    	String operationPrefix = null;
	        if (methodTemplate.indexOf("(") != -1) {
	        	int start = methodTemplate.indexOf("(");	        	
	        	String nodeName = methodTemplate.substring(1, start);
	        	buf.append(nodeName);
	        	buf.append("_");
	        	
	        	int equalIndex = methodTemplate.indexOf("=");	  
	        	if (equalIndex != -1) {
	        		// For a template such as "/A_X(K1='{K1}',K2='{K2}')" this takes the text
	        		// between "(" and the first ")", splits it on commas and keeps each part
	        		// before "=". The resulting prefix is "A_X_K1_K2_".
	        		String paramString = methodTemplate.substring(start + 1, methodTemplate.indexOf(")"));
	        		String [] paramArray = paramString.split(",");
	        		for (int i = 0; i < paramArray.length; i++) {
	        			String paramName = paramArray[i].split("=")[0];
	        			
	        			buf.append(paramName).append("_");
	        		}
	        	} else {  //property level, append just single entity name
	        		int curlyIndex = methodTemplate.indexOf("{");
	        		int len = methodTemplate.indexOf(")") + 1;
	        		
	        		// For a single-key template the key is read from between "{" and the three
	        		// characters ending at ")", e.g. "/A_Product('{Product}')" gives "Product" and the
	        		// prefix "A_Product_Product_".
	        		String paramName = methodTemplate.substring(curlyIndex + 1, len - 3);	        		
	        		buf.append(paramName).append("_");	        		
	        	}          		            
	            // A navigation segment after the key, e.g. "/to_Y", is appended as "slash_to_Y_".
	            int keyEnd = methodTemplate.indexOf(")");
	            if (keyEnd + 1 < methodTemplate.length()) {
	            	buf.append("slash_").append(methodTemplate.substring(keyEnd + 1).replace("/", "")).append("_");
	            }
	            operationPrefix = buf.toString();
	        } else {
	        	// A template without a key only loses its leading slash, e.g. "/A_Product" becomes
	        	// "A_Product_".
	        	operationPrefix = methodTemplate.substring(1) + "_";
	        }	        
	        
	        // This drops a leading "A_" and the trailing underscore, e.g. "A_Product_"
	        // becomes "Product".
	        String serviceNodeDisplayName = operationPrefix.substring(
	        		operationPrefix.startsWith("A_") && operationPrefix.length() > 2 ? 2 : 0, operationPrefix.length() - 1);
	        Path path = entry.getValue();	        
	        pathsComplex.addElement("xsd:element")
				.addAttribute("name", operationPrefix)
				.addAttribute("s4:displayName", serviceNodeDisplayName)
				.addAttribute("type", "tns:" + operationPrefix);

	        Element pathComplex = root.addElement("xsd:complexType")
				.addAttribute("name", operationPrefix)
				.addElement("xsd:sequence");       
	        
	        for (Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet()) {
	        	// Operation names end with the HTTP method, e.g. prefix A_Product_Product_ with
	        	// GET gives A_Product_Product_GET; the PATCH and DELETE test further down relies
	        	// on this suffix.
	        	String methodName = operationPrefix + methodEntry.getKey().name();
	        	Operation operation = methodEntry.getValue();
	        	
	        	Element operationSequence = pathComplex.addElement("xsd:element")
	        			.addAttribute("name", methodName)
	        			.addAttribute("s4:displayName", methodEntry.getKey().name())
	        			.addElement("xsd:complexType")
	        			.addElement("xsd:sequence");

	        	// create Parameters
	        	String parametersFullName = methodName + "_" + "Parameters";
	        	// The operation only refers to its Parameters and Responses elements; their types
	        	// are declared once at schema level, so these names must stay unique per path and
	        	// method.
	        	operationSequence.addElement("xsd:element")
	        			.addAttribute("ref", "tns:" + parametersFullName);
	        	
	        	root.addElement("xsd:element").addAttribute("name", parametersFullName).addAttribute("type", "tns:" + methodName + "_" + "Parameters");
	        	Element paramsSequence = root.addElement("xsd:complexType").addAttribute("name", parametersFullName).addElement("xsd:sequence");
	        	
	        	for (Parameter param : operation.getParameters()) {
	        		// These two system query options are left out of the generated parameters.
	        		if (param.getName().equals("$format") || (param.getName().equals("$inlinecount"))) continue;
	        		
	        		String paramName = replaceDollarSign(param.getName());
	        		int minOccurs = param.getRequired() ? 1 : 0;
	        				        
	    	        if (param instanceof QueryParameter) {
	    	        	QueryParameter queryParam = (QueryParameter) param;
	    	            String type = queryParam.getType();
	    	            // Array query parameters are typed as plain strings.
	    	            if (type.equals("array")) {
	    	            	type = "string";
	    	            }
	    	            type = jsonToXsdMap.get(type);

	    	            paramsSequence.addElement("xsd:element")
        					.addAttribute("name", paramName)
        					.addAttribute("minOccurs", String.valueOf(minOccurs))
        					.addAttribute("type", "xsd:" + type);
	    	            
	    	        } else if (param instanceof BodyParameter) {
	    	        	BodyParameter bodyParam = (BodyParameter) param;
	    	        	Model bodyModel = bodyParam.getSchema();
	    	        	// A referenced body schema becomes one element named after the last $ref
	    	        	// segment, e.g. "#/definitions/A_ProductType" gives A_ProductType typed
	    	        	// tns:A_ProductType; no minOccurs is set, so XSD treats the element as
	    	        	// required.
	    	        	if (bodyModel instanceof RefModel) {
	    	        		RefModel bodyRefModel = (RefModel) bodyModel;
	    	        		String bodyRef = bodyRefModel.get$ref();
	    	        		int loc = bodyRef.lastIndexOf("/");
	    	        		String refElem = bodyRef.substring(loc + 1);
	    	        				    	        		
	    	        		paramsSequence.addElement("xsd:element").addAttribute("name", refElem).addAttribute("type", "tns:" + refElem);
	    	        		
	    	        	} else if (bodyModel instanceof ModelImpl) {
	    	        		// An inline body schema is expanded through parseProperty, with a
	    	        		// top-level "d" property renamed Output as on the response side.
	    	        		ModelImpl modelImpl = (ModelImpl) bodyModel;
	    	        		
	    	        		Element modelImplSequence = paramsSequence.addElement("xsd:element")
	    	        				.addAttribute("name", paramName)
	    	        				.addElement("xsd:complexType")
	    	        				.addElement("xsd:sequence");
	    	        		
			        		for (Map.Entry<String, Property> modelEntry : modelImpl.getProperties().entrySet()) {
			        			String propName = modelEntry.getKey();
			        			if (propName.equals("d")) {
			        				propName = "Output";
			        			}
			        			Property propValue = modelEntry.getValue();
			        			
								parseProperty(modelImplSequence, propValue, propName);								
			        		}
	    	        	} else {
	    	        		System.out.println();
	    	        	}
	    	        } else if (param instanceof PathParameter) {	    	        	
	    	        	// Path and header parameter types bypass jsonToXsdMap and are prefixed as
	    	        	// they stand, so "string" gives xsd:string.
	    	        	PathParameter pathParam = (PathParameter) param;
	    	        	String type = pathParam.getType();	
	    	        	
	    	        	paramsSequence.addElement("xsd:element")
    					.addAttribute("name", paramName)
    					.addAttribute("minOccurs", String.valueOf(minOccurs))
    					.addAttribute("type", "xsd:" + type);	    	        	

	    	        } else if (param instanceof HeaderParameter) {
	    	        	HeaderParameter headerParam = (HeaderParameter) param;
	    	        	String type = headerParam.getType();
	    	        	
	    	        	paramsSequence.addElement("xsd:element")
    					.addAttribute("name", paramName)
    					.addAttribute("minOccurs", String.valueOf(minOccurs))
    					.addAttribute("type", "xsd:" + type);	    	        			    	        	
				} else { 	    	        	
	    	        	System.out.println();
	    	        }	        		 
	        	}
	        	
	        	// create Responses
	        	String responsesFullName = methodName + "_" + "Responses";
	        	operationSequence.addElement("xsd:element")
	        			.addAttribute("ref", "tns:" + responsesFullName);
	        	
	        	root.addElement("xsd:element").addAttribute("name", responsesFullName).addAttribute("type", "tns:" + responsesFullName);
	        	Element responsesSequence = root.addElement("xsd:complexType").addAttribute("name", responsesFullName).addElement("xsd:sequence");

	        	// PATCH and DELETE only return a response code
        		if (methodName.endsWith("PATCH") || methodName.endsWith("DELETE")) {
        			responsesSequence.addElement("xsd:element")
        				.addAttribute("name", "ResponseCode")
        				.addAttribute("type", "xsd:string")
        				.addAttribute("minOccurs", "0");
        			
        			// continue moves on to the next HTTP method, so the declared responses of
        			// PATCH and DELETE are never read.
        			continue;
        		}
	        	
	        	// responses
	        	for (Map.Entry<String, Response> responseEntry : operation.getResponses().entrySet()) {
	        		Response response = responseEntry.getValue();
	        		
	        		// Responses described as Error are skipped, so failure answers add no output
	        		// elements.
	        		if (response.getDescription().equals("Error")) {
	        			continue;
	        		}
	        		
	        		Model schemaModel = response.getResponseSchema();
	        		// A response without a schema adds nothing.
	        		if (schemaModel == null) continue;
	        		
	        		// Every qualifying response appends to the same sequence, so two success
	        		// responses with schemas give two sets of elements.
	        		if (schemaModel instanceof RefModel) {
		        		RefModel refModel = (RefModel) schemaModel;
		        		String reference = refModel.getSimpleRef();
		        		
		        		// A referenced response becomes a repeatable Output element typed by that
		        		// definition.
		        		responsesSequence.addElement("xsd:element")
		        			.addAttribute("name", "Output")
		        			.addAttribute("minOccurs", "0")
		        			.addAttribute("maxOccurs", "unbounded")
		        			.addAttribute("type", "tns:" + reference);
		        		
	        		} else if (schemaModel instanceof ModelImpl) {		        		
		        		// Inline response properties go through parseProperty, with "d" renamed
		        		// Output so that parseProperty adds ResultCount beside a results child.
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
	        }
		}
	    
		return document;
	}
		
	/**
	 * Removes exactly one leading "$", e.g. "$top" gives "top" and "$$x" gives "$x"; other names
	 * are returned unchanged.
	 */
	private String replaceDollarSign(String name) {
		if (name.startsWith("$")) {
			String query = name.substring(1);
			return query;
		}
		return name;
	}
	
	/**
	 * Downloads one service's specification as JSON from the fixed catalog host, sending the
	 * stored API key, and parses it into a Swagger model. Any exception during download or parsing
	 * is rethrown as IllegalStateException naming the service, and a null parse result ends in
	 * IllegalStateException too, so the method never returns null.
	 */
	private Swagger getSwaggerObject(String serviceName) {
		BufferedReader in = null;
		try {
			String url = "https://api.sap.com/odata/1.0/catalog.svc/" + "APIContent.APIs('" + serviceName + "')/$value?type=json";
			URL urlObj = new URL(url);		    
			HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();	
			connection.setRequestMethod("GET");	
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");		    
			connection.setRequestProperty("APIKey", this.apiKey);
			
			connection.setDoInput(true);				
			// The status code is read but not tested. An error status makes getInputStream throw,
			// which ends in an IllegalStateException carrying the cause, as any other failure here
			// does.
			connection.getResponseCode();
			
			in = new BufferedReader(
			new InputStreamReader(connection.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();
			 
			// Lines are joined without separators, so the patterns below must match the spacing of
			// the joined text exactly.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}

			// Type arrays that pair a type with null are collapsed to that single type, and the
			// number, string and null union is collapsed to string, so the Swagger parser sees one
			// type name per schema.
			String arrayString =
					"["
				  + "            \"string\","
				  + "            \"null\""
				  + "          ]";
			String stringReplacement = "\"string\"";

			String arrayBoolean =
					"["
				  + "            \"boolean\","
				  + "            \"null\""
				  + "          ]";
			String booleanReplacement = "\"boolean\"";
			
			String arrayNumber =
					"["
				  + "            \"number\","
				  + "            \"string\","
				  + "            \"null\""
				  + "          ]";
			String numberReplacement = "\"string\"";
			
			// Pattern.quote in the replacement produces \Q"string"\E, and replaceAll treats each
			// backslash there as an escape, so the inserted text is Q"string"E; the second
			// replaceAll turns that into "string". The two later statements work the same way.
			String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement)).
					replaceAll("Q\"string\"E", "\"string\"");
			
			result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement)).
					replaceAll("Q\"boolean\"E", "\"boolean\"");
			
			result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement)).
					replaceAll("Q\"string\"E", "\"string\"");
			
			SwaggerParser parser = new SwaggerParser();		
			Swagger swagger = parser.parse(result);
			// A null result skips this return and reaches the exception after the finally block.
			if (swagger != null) {
				return swagger;
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not load the service specification of " + serviceName, e);
		} finally {
			// The reader is closed on every path out of the try; a close failure is only printed,
			// so it does not replace an exception already being thrown.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		throw new IllegalStateException("The service specification of " + serviceName + " could not be parsed");
	}	
}
