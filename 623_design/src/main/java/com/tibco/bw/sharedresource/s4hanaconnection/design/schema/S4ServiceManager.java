/*
 * Lists the services and entity sets offered by a remote service catalog or by a private OData
 * host, and turns one service's API description into an XML Schema document that is written to a
 * file. One constructor prepares Basic credentials for a private host; the other logs in to obtain
 * an API key and picks sandbox or public mode. getApiSpecAsJson downloads the description and
 * parses it as OpenAPI 3.0 or Swagger 2.0. For a private system it instead converts EDMX metadata
 * through an intermediate JSON file, and in each case it records the kind it found in the apiType
 * field. downloadApiSpecAsXml reads that field right after the fetch to choose
 * convertSwagger20ApiSpec or convertOpenApi30ApiSpec, and createFile serializes the result. The
 * private path needs setPublicSystem(false) and setIntermediateFile, and setConnectionId supplies
 * the namespace segment of non-public schemas.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.schema;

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
 * One instance holds the state of one connection: credentials, API key, system mode, and the
 * apiType of the last description fetched. Calls on the same instance therefore affect each other
 * through that shared state.
 */
public class S4ServiceManager implements HttpContentType, S4Constants
{
    /**
     * Filled only by the hub constructor when the key request answers 200. It stays empty
     * otherwise, and getApiSpecAsJson then sends it as an empty APIKey header.
     */
    private String apiKey = "";
    /**
     * Base of the two catalog URLs built in getServiceDefinitionsFromPublic; it stays empty on
     * instances made with the private constructor.
     */
    private String hubUrl = "";
    /**
     * The private host, port and request URL are joined as host, ':', port, request URL and then a
     * catalog path, with nothing added between the last three. So the host must carry its scheme,
     * and the request URL must begin and end with '/'.
     */
    private String privateHostName = "";

    private String privatePort = "";

    private String privateRequestUrl = "";

    /**
     * The user name and password are kept next to the encoded value because EdmxParser takes them
     * as separate arguments.
     */
    private String privateUserName = "";

    private String privatePassword = "";

    /**
     * Base64 form of user:password, sent as a Basic Authorization header on every private catalog
     * and metadata request made by this class.
     */
    private String privateAuthValue = "";

    /**
     * Starts true for both constructors, and only setPublicSystem changes it. It selects the
     * download branch of getApiSpecAsJson and the namespace segment used by both converters.
     */
    private boolean isPublicSystem = true;
    
    /**
     * JSON file that EdmxParser writes and getApiSpecAsJson reads back. It is null until
     * setIntermediateFile is called, which the private branch requires.
     */
    private File intermediateFile = null;
    
    /**
     * Becomes the namespace segment of schemas built for non-public instances. While it is null,
     * string concatenation puts the text "null" into the target namespace.
     */
    private String connectionId = null;
    
    /**
     * Written by getApiSpecAsJson as a side effect and read by its callers right after, to decide
     * which model class to cast to. A call that fails before assigning it leaves the value from
     * the previous call.
     */
    private ApiType apiType = null;
    
    /**
     * PRIVATE, SANDBOX or PUBLIC, set by the constructors. convertOpenApi30ApiSpec switches on it
     * to choose which server URL supplies the base path.
     */
    private SystemType systemType = null;
    
    /**
     * Entity set names hidden by getEntitySetNamesFromPublic. Both constructors add "$batch" so
     * that the batch endpoint is not listed as an entity set.
     */
    private List<String> skipList = new ArrayList<>();
    
    public final static String[] COMMON_HEADERS = {
            "Content-Type", "Content-Encoding", "Content-Language",
            "Content-Length", "OData-Version" };
    
    /**
     * Prepares access to a private host. It stores the URL parts and credentials and precomputes
     * the Basic value. For example, user "u" and password "p" give "u:p", which encodes to "dTpw".
     */
    public S4ServiceManager(String privateHostName, String privatePort, String privateRequestUrl, String privateUserName, String privatePassword)
    {
        this.privateHostName = privateHostName;
        this.privatePort = privatePort;
        this.privateRequestUrl = privateRequestUrl;
        this.privateUserName = privateUserName;
        this.privatePassword = privatePassword;
        
        Base64.Encoder encoder = Base64.getEncoder();
        final String plainPassword = privateUserName + ":" + privatePassword;
        // getBytes uses the platform default charset, so non-ASCII characters in the credentials
        // are encoded according to the machine's settings.
        privateAuthValue = encoder.encodeToString(plainPassword.getBytes());
        
        skipList.add("$batch");
        // isPublicSystem is left at true here. The private branches of getApiSpecAsJson and the
        // converters are reached only after the caller invokes setPublicSystem(false).
        systemType = SystemType.PRIVATE;
    }
    
    /**
     * Logs in with Basic credentials at a hard-coded key endpoint to get the API key used for
     * later description downloads. It then sets SANDBOX or PUBLIC from the given literal. hubUrl
     * is only stored here and is used later for catalog requests.
     */
    public S4ServiceManager(String userName, String password, String hubUrl, String selectedSystemType) throws Exception
    {
        this.hubUrl = hubUrl;
        Base64.Encoder encoder = Base64.getEncoder();
        final String plainPassword = userName + ":" + password;
        final String sandboxAuthValue = encoder.encodeToString(plainPassword.getBytes());
        
        try
	    {
        	URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Authorization", "Basic " + sandboxAuthValue);
            conn.setDoInput(true);
            // getResponseCode sends the request. Any status other than 200 leaves apiKey empty
            // without raising, so construction can succeed with no key.
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK){
                InputStream is = conn.getInputStream();
                com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
                // The body is read as a JSON object and only its "apikey" member is used. If that
                // member is absent, apiKey becomes null rather than empty.
                Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
                apiKey = (String) jsonMap.get("apikey");
            }
	    }
        catch (Exception e)
        {
            // Every failure inside the try is replaced by this message, including a malformed URL,
            // an I/O error or unreadable JSON. The original exception is not attached as the
            // cause.
            final String errorMessage = "Failed to retrieve API key, please verify the repository credential.";
            throw new Exception(errorMessage);
        }
        
        skipList.add("$batch");
        
        // Only the exact SANDBOX literal selects sandbox mode; any other text, including a
        // differently cased one, selects PUBLIC. A null argument throws NullPointerException here,
        // after the key request has already been made.
        if (selectedSystemType.equals(SystemType.SANDBOX.getLiteral()))
       		systemType = SystemType.SANDBOX;
       	else
        	systemType = SystemType.PUBLIC;
    }
    
    /**
     * Derives the JSON path by replacing every ".xsd" in the absolute path, so "/w/Svc.xsd"
     * becomes "/w/Svc.json". A path without ".xsd" maps to the same file as rawFile.
     */
    public void setIntermediateFile(File rawFile)
    {
        String absolutePath = rawFile.getAbsolutePath().replace(".xsd", ".json");
        File jsonFile = new File(absolutePath);
        
        intermediateFile = jsonFile;
    }
    
    public boolean isPublicSystem()
    {
        return isPublicSystem;
    }
    
    public void setPublicSystem(boolean isPublicSystem) 
    {
        this.isPublicSystem = isPublicSystem;
    }

    public String getApiKey()
    {
        return apiKey;
    }

    /**
     * Lists the entity sets of a public service. It fetches the description and reduces each path
     * template to the name of its first segment, in the iteration order of the path map. The
     * result is empty when the fetch fails, when apiType is unset, or when the instance is
     * private.
     */
    public List<String> getEntitySetNamesFromPublic(String serviceMetadataUrl)
    {
        List<String> entitySetNames = new ArrayList<>();
        Set<String> templates = null;
        Object apiSpec = getApiSpecAsJson(serviceMetadataUrl, null, null);
        // apiType is checked after the call because getApiSpecAsJson sets it.
        // Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
        if (apiSpec == null || apiType == null) return Collections.EMPTY_LIST;
        
        switch (apiType)
        {
        	case SWAGGER20:
	        {
	        	Swagger swaggerModel = (Swagger)apiSpec;
	        	templates = swaggerModel.getPaths().keySet();
	    
	        	break;
	        }
	        
			case OPENAPI30:
	        {	
	        	OpenAPI openApiModel = (OpenAPI)apiSpec;
	        	templates = openApiModel.getPaths().keySet();

	        	break;
	        }

        	// A PRIVATE result leaves templates null, so the method returns the empty list just
        	// below.
        	case PRIVATE: // skip
			default:
	        {
	        	break;
	        }
        }

        if (templates == null) return Collections.EMPTY_LIST;
        // Each key loses its leading '/' and anything from the first '('. For example,
        // "/A_Product('1')" gives "A_Product". A template without '(' keeps every later segment,
        // so "/A_Product/to_Text" gives "A_Product/to_Text".
        for (String template: templates)
        {
			String nodeName = null;
			if (template.indexOf("(") != -1)
			{
			    int index = template.indexOf("(");
			    nodeName = template.substring(1, index);
			}
			else
			{
			    nodeName = template.substring(1);
			}
			
			// The prefix is cut after the key part is removed. So "A_Product" is listed as
			// "Product", and the navigation form above as "Product/to_Text".
			if (nodeName.startsWith("A_"))
				nodeName = nodeName.substring(2);
			
		    // The duplicate check matters because "/A_Product" and "/A_Product('1')" both reduce
		    // to "Product". The skip list is checked against the shortened name, so "$batch" is
		    // dropped here.
		    if (!entitySetNames.contains(nodeName) && !skipList.contains(nodeName))
				entitySetNames.add(nodeName);
        }
    	
        return entitySetNames;
    }

    /**
     * Returns the entity set names of one private service. Any exception is printed and an empty
     * list comes back, so callers cannot tell a failure from a service with no entity sets.
     */
    public List<String> getEntitySetNamesFromPrivate(String serviceMetadataUrl)
    {
        List<String> entitySetNames = new ArrayList<>();
        List<String> rawEntitySetNames = new ArrayList<>();
        try {
        	rawEntitySetNames = getEntitySetFromPrivate(serviceMetadataUrl);
        } catch (Exception e) { e.printStackTrace();}

        return rawEntitySetNames;
    }

    /**
     * Reads the public catalog in two requests. The $metadata document supplies the entity model
     * that Olingo needs to decode the JSON feed of Artifacts from one hard-coded content package.
     * Every non-SOAP artifact becomes an S4Service, and the list is sorted by name. I/O errors and
     * the RuntimeException from checkStatus propagate; OData errors are printed and an empty list
     * is returned.
     */
    public List<S4Service> getServiceDefinitionsFromPublic() throws Exception
    {
        List<S4Service> svcList = new ArrayList<S4Service>();

        try {

        	// Read metadata.
            String metadataUrlString = hubUrl + "/odata/1.0/catalog.svc/$metadata";
            URL metadataUrl = new URL(metadataUrlString);
            HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
            metadataConnection.setRequestMethod("GET");
            metadataConnection.setRequestProperty("Accept", "application/xml");
            metadataConnection.connect();
            // checkStatus throws for any 4xx or 5xx status before the stream is opened, so an
            // error body is not handed to the metadata reader.
            checkStatus(metadataConnection);
            Edm edm;
            try (InputStream metadataStream = metadataConnection.getInputStream())
            {
                // The second argument false tells Olingo not to validate the metadata while
                // reading it.
                edm = EntityProvider.readMetadata(metadataStream, false);
            }
            EdmEntityContainer container = edm.getDefaultEntityContainer();

            // Read Artifacts from /ContentEntities.ContentPackages('SAPS4HANACloud')
            
            // Artifacts
            String artifactsUrlString = hubUrl + "/odata/1.0/catalog.svc/ContentEntities.ContentPackages('SAPS4HANACloud')/Artifacts";
            URL artifactsUrl = new URL(artifactsUrlString);
            HttpURLConnection artifactsConnection = (HttpURLConnection) artifactsUrl.openConnection();
            artifactsConnection.setRequestMethod("GET");
            artifactsConnection.setRequestProperty("Accept", "application/json");
            artifactsConnection.connect();
            checkStatus(artifactsConnection);
            ODataFeed feed;
            try (InputStream artifactsStream = artifactsConnection.getInputStream())
            {
                // The Artifacts entity set taken from the metadata tells the JSON reader which
                // properties and types to expect. That is why the feed is read only after the
                // metadata request has succeeded.
                feed = EntityProvider.readFeed("application/json", container.getEntitySet("Artifacts"), artifactsStream,
                        EntityProviderReadProperties.init().build());
            }

            for (ODataEntry entry : feed.getEntries())
            {
                Map<String, Object> properties = entry.getProperties();

                final String name = (String)properties.get("Name");
                final String type = (String)properties.get("SubType");
                final String version = (String)properties.get("Version");
                final String desc = (String)properties.get("Description");

                // Skip all business object service with SOAP.
                if (type.equals("SOAP")) continue;
                
                S4Service svc = new S4Service();
                svc.setName(name);
                svc.setType(type);    
                svc.setVersion(version);
                svc.setDescription(desc);

                svcList.add(svc);
            }
            
            // String.compareTo orders names case-sensitively, so upper-case names come before
            // lower-case ones. An artifact without a Name makes the sort throw
            // NullPointerException.
            Collections.sort(svcList, new Comparator<S4Service>()
            {
                @Override
                public int compare(S4Service arg0, S4Service arg1)
                {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });

        } catch (IOException e) {
        	// IOExceptions are rethrown unchanged so callers see network failures. OData parse
        	// errors, by contrast, are only printed below.
        	throw e;
        } catch (ODataException e) {
            e.printStackTrace();
        }
        return svcList;
    }
    
    /**
     * Performs the same two-step read as the public catalog, against the private host's catalog
     * service with Basic authentication: first its $metadata, then its ServiceCollection feed.
     * Each entry becomes an ODATA service that carries its own metadata URL and base path, and the
     * list is sorted by Title.
     */
    public List<S4Service> getServiceDefinitionsFromPrivate() throws Exception
    {
        List<S4Service> services = new ArrayList<S4Service>();
        
        try 
        {
        	// Read METADATA from /IWFND/CATALOGSERVICE;v=2/$metadata
        	String metadataUriString = privateHostName + ":" + privatePort + privateRequestUrl + "IWFND/CATALOGSERVICE;v=2/$metadata";
        	URL metadataUrl = new URL(metadataUriString);
        	HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
        	metadataConnection.setRequestMethod("GET");
        	metadataConnection.setRequestProperty("Accept", "application/xml");
        	metadataConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);
        	metadataConnection.connect();
        	checkStatus(metadataConnection);
        	Edm edm;
        	try (InputStream metadataStream = metadataConnection.getInputStream())
        	{
        		edm = EntityProvider.readMetadata(metadataStream, false);
        	}
        	EdmEntityContainer container = edm.getDefaultEntityContainer();

        	// Read services
        	String serviceCollectionUrlString = privateHostName + ":" + privatePort + privateRequestUrl + "IWFND/CATALOGSERVICE;v=2/ServiceCollection";
        	URL serviceCollectionUrl = new URL(serviceCollectionUrlString);
        	HttpURLConnection serviceCollectionConnection = (HttpURLConnection) serviceCollectionUrl.openConnection();
        	serviceCollectionConnection.setRequestMethod("GET");
        	serviceCollectionConnection.setRequestProperty("Accept", "application/json");
        	serviceCollectionConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);
        	serviceCollectionConnection.connect();
        	checkStatus(serviceCollectionConnection);
        	ODataFeed feed;
        	try (InputStream artifactsStream = serviceCollectionConnection.getInputStream())
        	{
        		feed = EntityProvider.readFeed("application/json", container.getEntitySet("ServiceCollection"), artifactsStream,
        				EntityProviderReadProperties.init().build());
        	}

        	for (ODataEntry entry : feed.getEntries())
        	{
        		Map<String, Object> properties = entry.getProperties();

        		final String name = (String)properties.get("Title");
        		final String type = "ODATA";
        		// String.valueOf accepts whatever type the feed gives this property, where a cast
        		// to String would fail on a number. A missing value becomes the text "null".
        		final String version = String.valueOf(properties.get("TechnicalServiceVersion"));
        		final String desc = (String)properties.get("Description");
        		final String serviceMetadataUrl = (String)properties.get("MetadataUrl");
        		final String serviceUrl = (String)properties.get("ServiceUrl");
        		// The base path is the ServiceUrl from its "/sap/opu/" segment on, which drops
        		// scheme, host and port. If that segment is absent, indexOf gives -1 and substring
        		// throws StringIndexOutOfBoundsException, which the catches below do not handle.
        		int i = serviceUrl.indexOf("/sap/opu/");
        		String basePath = serviceUrl.substring(i);

        		S4Service odataService = new S4Service();
        		odataService.setName(name);
        		odataService.setType(type);    
        		odataService.setVersion(version);
        		odataService.setDescription(desc);
        		odataService.setMetadataUrl(serviceMetadataUrl);
        		odataService.setBasePath(basePath);

        		services.add(odataService);
        	}
           
        	Collections.sort(services, new Comparator<S4Service>() 
        	{
                @Override
                public int compare(S4Service arg0, S4Service arg1)
                {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
        } 
        catch (IOException e)
        {
        	throw e;
        } 
        catch (ODataException e) 
        {
        	e.printStackTrace();
        }
        
        return services;
    }

    /**
     * Reads one service's $metadata with Basic authentication and returns the names of all entity
     * sets in the default container, in the order Olingo yields them. IOExceptions propagate to
     * the caller; OData errors are printed and the names gathered so far are returned.
     */
    private List<String> getEntitySetFromPrivate(String serviceMetadataUrl) throws Exception
    {
    	List<String> entitySetNames = new ArrayList<>();

        try 
        {
            // Read metadata.
            URL metadataUrl = new URL(serviceMetadataUrl);
            HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
            metadataConnection.setRequestMethod("GET");
            metadataConnection.setRequestProperty("Accept", "application/xml");
            metadataConnection.setRequestProperty("Authorization", "Basic " + privateAuthValue);
           
            metadataConnection.connect();
            checkStatus(metadataConnection);
            
            Edm edm;
            try (InputStream metadataStream = metadataConnection.getInputStream())
            {
                edm = EntityProvider.readMetadata(metadataStream, false);
            }
            EdmEntityContainer container = edm.getDefaultEntityContainer();
            
            for (EdmEntitySet entitySet : container.getEntitySets())
        	{
            	final String entitySetName = entitySet.getName();
            	entitySetNames.add(entitySetName);
        	}
            
        }
        catch (IOException e)
        {
        	throw e;
        } 
        catch (ODataException e)
        {
        	e.printStackTrace();
        }
        
        return entitySetNames;
    }

    /**
     * Maps the response code to Olingo's status enum and throws for any code from 400 to 599. For
     * example, 404 yields a message beginning "Http Connection failed with status 404". Because it
     * is a RuntimeException, the IOException handlers in the callers do not catch it.
     */
    private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException
    {
        HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
        if (400 <= httpStatusCode.getStatusCode() && httpStatusCode.getStatusCode() <= 599)
        {
            throw new RuntimeException(new StringBuilder().append("Http Connection failed with status ").append(httpStatusCode.getStatusCode()).append(" ").append(httpStatusCode.toString())
                    .toString());
        }
        return httpStatusCode;
    }

    /**
     * Writes one xsd:element for a Swagger 2.0 property under parent, recursing for objects and
     * arrays. Scalars map to XSD built-ins, while UUID, email, password, binary, file, map and
     * untyped values are all written as xsd:string. Every element written here has minOccurs 0, so
     * all members are optional in the schema.
     */
    private void parseProperty(Element parent, Property property, String propertyName)
    {
        String propType = "";
        boolean isSimpleType = true;

        if (property instanceof IntegerProperty)
        {
            propType = "integer";
        } 
        else if (property instanceof StringProperty)
        {
            propType = "string";
        }
        else if (property instanceof BinaryProperty)
        {
            propType = "string";
        }
        else if (property instanceof LongProperty)
        {
            propType = "long";
        } 
        else if (property instanceof FloatProperty)
        {
            propType = "float";
        } 
        else if (property instanceof DoubleProperty)
        {
            propType = "double";
        } 
        else if (property instanceof ByteArrayProperty)
        {
            propType = "base64Binary";
        } 
        else if (property instanceof PasswordProperty)
        {
            propType = "string";
        } 
        else if (property instanceof DateTimeProperty)
        {
            propType = "dateTime";
        }
        else if (property instanceof DateProperty)
        {
            propType = "date";
        }
        else if (property instanceof BooleanProperty)
        {
            propType = "boolean";
        } 
        else if (property instanceof UUIDProperty)
        {
            propType = "string";
        }
        else if (property instanceof EmailProperty)
        {
            propType = "string";
        } 
        else if (property instanceof UntypedProperty)
        {
            propType = "string";
        }
        else if (property instanceof MapProperty)
        {
            propType = "string";
            System.out.println("");
        }
        else if (property instanceof FileProperty)
        {
            propType = "string";
        }
        else if (property instanceof RefProperty)
        {
            // A reference becomes a repeatable element typed by the simple name of its target. For
            // example, "#/definitions/A_ProductType" gives type tns:A_ProductType, which is one of
            // the complexTypes the converter writes for each definition.
            isSimpleType = false;

            RefProperty refProp = (RefProperty)property;
            String ref = refProp.getSimpleRef();

            parent.addElement("xsd:element")
                    .addAttribute("name", propertyName)
                    .addAttribute("minOccurs", "0")
                    .addAttribute("maxOccurs", "unbounded")
                    .addAttribute("type", "tns:" + ref);
        }
        else if (property instanceof ObjectProperty)
        {
            // An inline object becomes an anonymous complexType whose members are added by
            // recursion, so nested objects produce nested sequences.
            isSimpleType = false;

            ObjectProperty objProp = (ObjectProperty)property;
            Element objectSequence = parent.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0")
                    .addElement("xsd:complexType").addElement("xsd:sequence");

            for (Map.Entry<String, Property> objEntry : objProp.getProperties().entrySet())
            {
                Property prop = objEntry.getValue();
                String propName = objEntry.getKey();
                
                // Under an element named Output, a "results" member gets an xsd:int ResultCount
                // sibling written just before it. Since callers rename a top-level "d" to Output,
                // a body {d:{results:[...]}} yields Output containing ResultCount followed by
                // results.
                if (propertyName.equals("Output") && propName.equals("results"))
                {
                	objectSequence.addElement("xsd:element").addAttribute("name", "ResultCount").addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
                }
                
                parseProperty(objectSequence, prop, propName);
            }
        }
        else if (property instanceof ArrayProperty)
        {
            // An array becomes a wrapper element whose sequence holds one element named "items"
            // for the item type. A simple item type gives "items" with minOccurs 0 and no
            // maxOccurs, while a referenced item type gets maxOccurs unbounded from the
            // RefProperty branch.
            isSimpleType = false;

            ArrayProperty arrayProp = (ArrayProperty)property;
            Property prop = arrayProp.getItems();
            
            // <sequenceXElement name="propertyName">
            Element arraySequence = parent.addElement("xsd:element")
            		.addAttribute("name", propertyName)
            		.addAttribute("minOccurs", "0")
            		.addElement("xsd:complexType")
            		.addElement("xsd:sequence");

            // <sequenceXElement name="items" type="xsd:[simple-type-name]"/>
        	parseProperty(arraySequence, prop, "items");
        } 
        else if (property instanceof DecimalProperty)
        {
            propType = "decimal";
        }
        
        // Every scalar branch leaves isSimpleType true. The complex branches have already written
        // their own element and clear the flag so that no second element is added here.
        if (isSimpleType)
        {
        	parent.addElement("xsd:element")
	        	.addAttribute("name", propertyName)
	        	.addAttribute("minOccurs", "0")
	        	.addAttribute("type", "xsd:" + propType);
        }
    }
    
    /**
     * OpenAPI 3.0 counterpart of parseProperty: maps one schema to an xsd:element named
     * parentPropName under parent. Besides scalars, it handles inline objects, arrays, anyOf
     * compositions and plain $ref schemas. Anything else falls back to xsd:string after the schema
     * is printed to standard error.
     */
    private void parseOpenApi30Property(Element parent, Schema property, String parentPropName)
    {
        String propType = "";
        boolean isSimpleType = true;

        if (property instanceof IntegerSchema)
        {
            propType = "integer";
        } 
        else if (property instanceof StringSchema)
        {
            propType = "string";
        }
        else if (property instanceof BinarySchema)
        {
            propType = "string";
        }
        else if (property instanceof ByteArraySchema)
        {
            propType = "base64Binary";
        } 
        else if (property instanceof PasswordSchema)
        {
            propType = "string";
        } 
        else if (property instanceof DateTimeSchema)
        {
            propType = "dateTime";
        }
        else if (property instanceof DateSchema)
        {
            propType = "date";
        }
        else if (property instanceof BooleanSchema)
        {
            propType = "boolean";
        } 
        else if (property instanceof UUIDSchema)
        {
            propType = "string";
        }
        else if (property instanceof EmailSchema)
        {
            propType = "string";
        } 
        else if (property instanceof FileSchema)
        {
            propType = "string";
        }
        else if (property instanceof NumberSchema)
        {
            // A "number" schema maps to xsd:decimal, matching the "number" entry of the
            // converters' type maps.
            propType = "decimal";
        }
        else if (property instanceof ObjectSchema)
        {
        	// An "innererror" object is left out entirely. Returning here also skips the
        	// simple-element step at the end, so nothing at all is written for it.
        	if (parentPropName.equals("innererror")) return;
        	
            isSimpleType = false;

            ObjectSchema objProp = (ObjectSchema)property;
            Element objectSequence = parent.addElement("xsd:element").addAttribute("name", parentPropName).addAttribute("minOccurs", "0")
                    .addElement("xsd:complexType").addElement("xsd:sequence");

            for (Map.Entry<String, Schema> objEntry : objProp.getProperties().entrySet())
            {
            	Schema prop = objEntry.getValue();
                String propName = objEntry.getKey();
                
                // This is the same ResultCount rule as in parseProperty: inside Output, an
                // optional int ResultCount is written before results.
                if (parentPropName.equals("Output") && propName.equals("results"))
                {
                	objectSequence.addElement("xsd:element").addAttribute("name", "ResultCount").addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
                }
                
                parseOpenApi30Property(objectSequence, prop, propName);
            }
        }
        else if (property instanceof ArraySchema)
        {
            isSimpleType = false;

            ArraySchema arrayProp = (ArraySchema)property;
            Schema prop = arrayProp.getItems();
            
            // <sequenceXElement name="propertyName">
            Element arraySequence = parent.addElement("xsd:element")
            		.addAttribute("name", parentPropName)
            		.addAttribute("minOccurs", "0")
            		.addElement("xsd:complexType")
            		.addElement("xsd:sequence");

            // <sequenceXElement name="items" type="xsd:[simple-type-name]"/>
        	parseOpenApi30Property(arraySequence, prop, "items");
        }
        else if (property instanceof ComposedSchema)
        {
            // Only anyOf is read, and only its first alternative. A number yields an unbounded
            // xsd:string element; anything else is read as a $ref, so
            // "#/components/schemas/A_ProductType" yields tns:A_ProductType. With no anyOf list
            // nothing is written, because isSimpleType is already false.
            isSimpleType = false;

            ComposedSchema prop = (ComposedSchema)property;
            List<Schema> schemas = prop.getAnyOf();
            if (schemas != null)
            {
                Schema schema = schemas.get(0);
                if (schema instanceof NumberSchema)
                {
                	parent.addElement("xsd:element")
	            		.addAttribute("name", parentPropName)
	            		.addAttribute("minOccurs", "0")
	            		.addAttribute("maxOccurs", "unbounded")
	            		.addAttribute("type", "xsd:string");
                }
                else
                {
                	String ref = schema.get$ref();
                    int index = ref.lastIndexOf("/");
                    String localPart = ref.substring(index + 1);
                    parent.addElement("xsd:element")
		        	    .addAttribute("name", parentPropName)
		        	    .addAttribute("minOccurs", "0")
		        	    .addAttribute("maxOccurs", "unbounded")
		        	    .addAttribute("type", "tns:" + localPart);
                }
            }
        } 
        else if (property.get$ref() != null)
        {
            // A schema reaching this branch matched none of the typed subclasses but carries a
            // $ref. The text after its last '/' names the tns type, which is written unbounded as
            // in the Swagger reference case.
            isSimpleType = false;

            Schema refProp = property;
            String ref = refProp.get$ref();
            int index = ref.lastIndexOf("/");
            String localPart = ref.substring(index + 1);

            parent.addElement("xsd:element")
                    .addAttribute("name", parentPropName)
                    .addAttribute("minOccurs", "0")
                    .addAttribute("maxOccurs", "unbounded")
                    .addAttribute("type", "tns:" + localPart);
        }
        else
        {
        	// Any other schema ends here: it is printed to standard error and then written by the
        	// step below as an optional xsd:string element.
        	propType = "string";
        	System.err.println("*************************** unknown property " + property);
        }

        if (isSimpleType)
        {
        	parent.addElement("xsd:element")
	        	.addAttribute("name", parentPropName)
	        	.addAttribute("minOccurs", "0")
	        	.addAttribute("type", "xsd:" + propType);
        }
    }
    
    /**
     * Fetches and parses the description, then dispatches on the apiType that the fetch has just
     * set. Swagger 2.0 and PRIVATE (EDMX converted to Swagger) use the Swagger converter, and
     * OpenAPI 3.0 uses the other one. basePath and serviceVersion matter only on the private path.
     * The method returns null when nothing could be parsed.
     */
    public Document downloadApiSpecAsXml(String serviceName, String serviceMetadataUrl, String basePath, String serviceVersion)
    {
        Document apiXmlSchema = null;
        
        Object apiSpec = getApiSpecAsJson(serviceMetadataUrl, basePath, serviceVersion);
        // apiType must be read after the call because it is assigned inside it; reading it earlier
        // would see the previous call's value.
        if (apiSpec == null || apiType == null) return null;
        switch (apiType)
        {
        	case SWAGGER20:
        	case PRIVATE:
        	{
				Swagger swaggerModel = (Swagger)apiSpec;
    			apiXmlSchema = convertSwagger20ApiSpec(swaggerModel, serviceName);

				break;
        	}
        	
        	case OPENAPI30:
        	{
				OpenAPI openApiModel = (OpenAPI)apiSpec;
    			apiXmlSchema = convertOpenApi30ApiSpec(openApiModel, serviceName);
    			
    			break;
        	}
        	
			default:
			
				break;
		}
        
        return apiXmlSchema;
    }
    
    /**
     * Builds a schema with four parts: a BasePath marker element; a Parameters type from the
     * global query parameters; a Definitions type plus one complexType per definition; and a Paths
     * type. Each path template gets a complexType whose per-verb elements refer to schema-level
     * <verb>_Parameters and <verb>_Responses types.
     */
    public Document convertSwagger20ApiSpec(Swagger model, String serviceName)
    {
    	// Only type names are looked up in this map, never formats. So a parameter of type integer
    	// with format int64 still becomes xsd:integer.
    	Map<String, String> jsonToXsdMap = new HashMap<>();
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
        
        
        // The info version must be a whole number. "2" gives the suffix Svc___V2, "1" keeps Svc,
        // and a value like "1.0" makes Integer.valueOf throw NumberFormatException. On the private
        // path this version comes from the serviceVersion argument.
        String strVersion = model.getInfo().getVersion();
        int version = Integer.valueOf(strVersion.trim()).intValue();
        if (version > 1)
        {
            serviceNsSuffix = serviceName + "___V"
                    + version;
        }
        else
        {
            serviceNsSuffix = serviceName;
        }

        Document document = DocumentHelper.createDocument();

        Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
        QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
        // root is the <schema> element
        Element root = document.addElement(xsdSchema);
        String systemTypeFlag = null;
        // Public instances use the segment "Repo" and others use connectionId. The target
        // namespace is therefore the constant prefix, that segment, and the suffix, for example
        // ending in "/Repo/Svc___V2".
        if (isPublicSystem())
        {
        	systemTypeFlag = "Repo";
        }
        else
        {
        	systemTypeFlag = connectionId;
        }
        String targetNs = "http://www.tibco.com/xmlns/s4hanaconnection/" + systemTypeFlag + "/" + serviceNsSuffix;
        root.addAttribute("xmlns:tns", targetNs);
        root.addAttribute("targetNamespace", targetNs);
        root.addAttribute("xmlns:s4", "http://www.tibco.com/xmlns/s4hanaconnection");
        root.addAttribute("elementFormDefault", "qualified");
        root.addAttribute("attributeFormDefault", "unqualified");

        // The relative schemaLocation is resolved against the written file's location, so
        // S4hanaSchema.xsd is expected in the same folder.
        root.addElement("xsd:import")
            .addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
            .addAttribute("schemaLocation", "S4hanaSchema.xsd");
        
        // <BasePath>
        root.addElement("xsd:element")
        	.addAttribute("name", "BasePath").addAttribute("s4:basePath", model.getBasePath());
        
        // <Parameters>
        root.addElement("xsd:element")
        	.addAttribute("name", "Parameters")
        	.addAttribute("type", "tns:" + "Parameters");
        // Only global query parameters go into the Parameters type, with a leading "$" removed.
        // For example, a required "$top" of type integer gives element top with minOccurs 1 and
        // type xsd:integer. Other parameter kinds reach the continue below.
        Element paramSequence = root.addElement("xsd:complexType")
        	.addAttribute("name", "Parameters")
        	.addElement("xsd:sequence");
        for (Map.Entry<String, Parameter> entry : model.getParameters().entrySet())
        {
        	String xsdType = "";

        	int minOccurs = 0;
        	String name = "";
			if (entry.getValue() instanceof QueryParameter)
        	{
				QueryParameter param = (QueryParameter) entry.getValue();
				String jsonType = param.getType();
				xsdType = jsonToXsdMap.get(jsonType);
				minOccurs = param.getRequired() ? 1 : 0;
				name = replaceDollarSign(param.getName());
        	}
        	else
        	{
        		continue;
        	}

            paramSequence.addElement("xsd:element")
            	.addAttribute("name", name)
            	.addAttribute("minOccurs", String.valueOf(minOccurs))
            	.addAttribute("type", "xsd:" + xsdType);
        }
        
        // <Definitions>
        root.addElement("xsd:element")
        	.addAttribute("name", "Definitions")
        	.addAttribute("type", "tns:" + "Definitions");
        // Every definition gets both a member of Definitions and a top-level complexType of the
        // same name, which is what the tns: references from parseProperty and the response Output
        // elements point to. A definition without properties still gets its empty sequence, so
        // references to it keep a target.
        Element defsComplex = root.addElement("xsd:complexType")
        	.addAttribute("name", "Definitions")
        	.addElement("xsd:sequence");
		// Definitions/$defname/#
        for (Map.Entry<String, Model> definition : model.getDefinitions().entrySet())
        {
        	String name = definition.getKey();
        	Model def = definition.getValue();
        	defsComplex.addElement("xsd:element")
	            .addAttribute("name", name)
	            .addAttribute("type", "tns:" + name);
        	Element defElement = root.addElement("xsd:complexType")
        		.addAttribute("name", name)
        		.addElement("xsd:sequence");
        	// No properties? Skip it.
        	if (def.getProperties() == null) continue;
        	
        	for(Map.Entry<String, Property> entry : def.getProperties().entrySet())
        	{
        		Property prop = entry.getValue();
        		String propName = entry.getKey();

        		// note: required properties are not treated specially here as they are
        		// for parameters, so a required check could be done here
        		parseProperty(defElement, prop, propName);
        	}
        }
        
        // <Paths>
        root.addElement("xsd:element")
        	.addAttribute("name", "Paths")
        	.addAttribute("type", "tns:" + "Paths");
        Element pathsComplex = root.addElement("xsd:complexType")
        	.addAttribute("name", "Paths")
        	.addElement("xsd:sequence");

        // Paths/$methodtemplate/#
        for (Map.Entry<String, Path> entry : model.getPaths().entrySet())
        {
			// Each template becomes a type name ending in "_". "/A_Product" gives "A_Product_",
			// "/Set({id})" gives "Set_id_", and "/Set(K1='{a}',K2='{b}')" gives "Set_K1_K2_".
			String methodTemplate = entry.getKey();
			StringBuffer buf = new StringBuffer();
			String servicePath = null;
			String navigationProperty = "";
			
			// Splitting "/Set('{id}')/to_Item" gives "", "Set('{id}')" and "to_Item". A third item
			// made only of word characters is a navigation property; one like "$value" fails the
			// pattern, and the whole template is skipped.
			String[] items = methodTemplate.split("/");
			// If is navigation property
			if (items.length > 2)
			{
				String segment = items[2];
				String regexp = "\\w+";
				if (segment.matches(regexp))
					navigationProperty = items[2];
				else
					// Skip media access.
					continue;
			}
					
			// items[1] is the first segment after the leading '/'. This test drops "/$batch"
			// before any type is written for it.
			String entitySetName = items[1];
			if (entitySetName.equals("$batch") )
				// Skip $batch operation.
				continue;
			
			if (methodTemplate.indexOf("(") != -1)
			{
				int start = methodTemplate.indexOf("(");
				String nodeName = methodTemplate.substring(1, start);
				buf.append(nodeName).append("_");
					
				int equalIndex = methodTemplate.indexOf("=");
				if (equalIndex != -1)
				{
					// "/TraComplianceScoreSet(ProductCategory='MaterialDescription',ProductCategoryList='a050')"
					// Extract the value between the first ( and the last ) becomes:
					// ProductCategory='MaterialDescription',ProductCategoryList='a050'
					
					String propertyString = methodTemplate.substring(start + 1, methodTemplate.length()-1);
					
					// Each key is the text before '=' in its comma-separated part. So
					// "ProductCategory='MaterialDescription'" contributes "ProductCategory_" to
					// the name.
					String[] propertyArray = propertyString.split(",");

					for(int i = 0; i < propertyArray.length; i++)
					{
					    String property = propertyArray[i].split("=")[0];
					    
					    buf.append(property).append("_");
					}
				}
				else
				{
					// "/SisLogPracCollection({volumeunits})"
					// Extract the value between the first { and the next } becomes:
					// volumeunits
					int leftCurly = methodTemplate.indexOf('{');
					// Only the first braced name is used, so "/Set({a},{b})" gives "Set_a_".
					int rightCurly = methodTemplate.indexOf('}', leftCurly + 1);

					int end = methodTemplate.length();
					String property = methodTemplate.substring(leftCurly + 1, rightCurly);
					buf.append(property).append("_");
				}
				
				servicePath = buf.toString();
			}
			else
			{
				servicePath = methodTemplate.substring(1) + "_";
			}
        	
			// A navigation segment is appended after "slash_". For example,
			// "/A_Product('{Product}')/to_Text" becomes "A_Product_Product_slash_to_Text_".
			if (!navigationProperty.isEmpty())
			{
				servicePath = servicePath + "slash_" + navigationProperty + "_";
			}
						
			// The display name drops the trailing "_" and a leading "A_", so "A_Product_Product_"
			// is shown as "Product_Product".
			String displayName = "";
			if (servicePath.startsWith("A_"))
			{
				displayName = servicePath.substring(2, servicePath.length() - 1);
			}
			else
			{
				displayName = servicePath.substring(0, servicePath.length() - 1);
			}
			
			Path path = entry.getValue();
        	pathsComplex.addElement("xsd:element")
        		.addAttribute("name", servicePath).addAttribute("s4:displayName", displayName)
        		.addAttribute("type", "tns:" + servicePath);
        	Element pathComplex = root.addElement("xsd:complexType")
        		.addAttribute("name",  servicePath)
        		.addElement("xsd:sequence");
        	
        	// Paths/$methodtemplate/$verb/#
        	for(Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet())
        	{
        		String methodName = servicePath + methodEntry.getKey().name();
        		Operation operation = methodEntry.getValue();
        		
        		// Attach operation name to path
        		Element operationSequence = pathComplex
        			.addElement("xsd:element")
        			.addAttribute("name", 	methodName)
        			.addAttribute("s4:displayName", methodEntry.getKey().name())
        			.addElement("xsd:complexType")
        			.addElement("xsd:sequence");
        		
        		// Paths/$methodtemplate/$verb/#
        		String parametersFullName = methodName + "_" + "Parameters";
        		operationSequence.addElement("xsd:element")
        			.addAttribute("ref", "tns:" + parametersFullName);

        		// <FEGenerateIdGET_Parameters>
        		// Define method_Parameters element at schema scope
        		root.addElement("xsd:element")
    				.addAttribute("name", parametersFullName)
    				.addAttribute("type", "tns:" + methodName + "_" + "Parameters");
        		Element paramsSequence = root
        			.addElement("xsd:complexType")
        			.addAttribute("name", parametersFullName)
        			.addElement("xsd:sequence");
        		// <FEGenerateIdGET_Parameters>
        		
        		// Populate method_Parameters
        		for(Parameter param : operation.getParameters())
        		{
        			// Skip $format and $inlinecount
					if (param.getName().equals("$format")
							|| param.getName().equals("$inlinecount"))
						continue;
        			
        			// A leading "$" is removed from OData options, so "$filter" becomes filter.
        			// $format and $inlinecount were already passed over just above.
        			String paramName = replaceDollarSign(param.getName());
        			int minOccurs = param.getRequired() ? 1 : 0;
        			
        			// Because "array" is turned into string before the lookup, a multi-valued
        			// option such as $select becomes a single xsd:string element.
        			if (param instanceof QueryParameter)
        			{
        				QueryParameter queryParam = (QueryParameter) param;
        				// Operation query types are mapped through jsonToXsdMap; "array" is
        				// changed to string first.
        				String type = queryParam.getType();
        				if (type.equals("array"))
        				{
        					type = "string";
        				}
        				type = jsonToXsdMap.get(type);
        				paramsSequence.addElement("xsd:element")
        					.addAttribute("name", paramName)
        					.addAttribute("minOccurs", String.valueOf(minOccurs))
        					.addAttribute("type", "xsd:" + type);        									
        			}
        			else if (param instanceof BodyParameter)
        			{
        				// A body that refers to a definition adds one element named and typed
        				// after its target. For example, "#/definitions/A_ProductType" gives
        				// element A_ProductType of type tns:A_ProductType. With no minOccurs
        				// attribute, XSD treats that element as required.
        				BodyParameter bodyParam = (BodyParameter) param;
        				Model bodyModel = bodyParam.getSchema();
        				if (bodyModel instanceof RefModel)
        				{
        					RefModel bodyRefModel = (RefModel) bodyModel;
        					String bodyRef = bodyRefModel.get$ref();
        					int loc = bodyRef.lastIndexOf("/");
        					String refElem = bodyRef.substring(loc + 1);
        					paramsSequence.addElement("xsd:element")
        						.addAttribute("name", refElem)
        						.addAttribute("type", "tns:" + refElem);        										
        				}
        				else if (bodyModel instanceof ModelImpl)
        				{
        					// An inline body becomes an element named after the parameter, with
        					// its properties expanded inside it. A top-level "d" is renamed
        					// Output, so the ResultCount rule in parseProperty applies to it.
        					ModelImpl modelImpl = (ModelImpl) bodyModel;

        					Element modelImplSequence = paramsSequence
                				.addElement("xsd:element").addAttribute("name", paramName)
        						.addElement("xsd:complexType")
        						.addElement("xsd:sequence");
        					
        				    if (modelImpl.getProperties() != null)
        				    {
				                for(Map.Entry<String, Property> modelEntry : modelImpl.getProperties().entrySet())
				                {
				                    String propName = modelEntry.getKey();
				                    if (propName.equals("d"))
				                    {
				                    	propName = "Output";
				                    }
				                    Property propValue = modelEntry.getValue();
				                    parseProperty(modelImplSequence, propValue, propName);
				                }
        				    }
        				}
        			}
        			else if (param instanceof PathParameter)
        			{
        				// Path and header parameters use their JSON type name directly after
        				// "xsd:", without going through jsonToXsdMap.
        				PathParameter pathParam = (PathParameter) param;
        				String type = pathParam.getType();
        				paramsSequence.addElement("xsd:element")
        					.addAttribute("name", paramName)
        					.addAttribute("minOccurs", String.valueOf(minOccurs))
        					.addAttribute("type", "xsd:" + type);        									
        			}
        			else if (param instanceof HeaderParameter)
        			{
        				HeaderParameter headerParam = (HeaderParameter) param;
        				String type = headerParam.getType();
        				paramsSequence.addElement("xsd:element")
    	        			.addAttribute("name", paramName)
    	        			.addAttribute("minOccurs", String.valueOf(minOccurs))
    	        			.addAttribute("type", "xsd:" + type);    											
        			}
        			else
        			{
						System.out.println();
        			}
        		}
        		// note: PATCH and DELETE only get a response code, no response schema
        		// Paths/$methodtemplate/$verb/#
        		String responsesFullName = methodName + "_" + "Responses";
        		operationSequence
	        		.addElement("xsd:element").addAttribute("ref", "tns:" + responsesFullName);
        		// <FEGenerateIdGET_Responses>
        		// Define method_Responses element at schema scope
        		root.addElement("xsd:element")
					.addAttribute("name", responsesFullName)
					.addAttribute("type", "tns:" + responsesFullName);
        		Element responsesSequence = root
					.addElement("xsd:complexType")
					.addAttribute("name", responsesFullName)
					.addElement("xsd:sequence");
        		// <FEGenerateIdGET_Responses>

        		// Populate method_Responses
        		if (methodName.endsWith("PATCH") || methodName.endsWith("DELETE"))
				{
					// The continue skips the response loop for these verbs, so any response schema
					// they declare is ignored and processing moves on to the next verb.
					responsesSequence.addElement("xsd:element")
							.addAttribute("name", "ResponseCode")
							.addAttribute("type", "xsd:string")
							.addAttribute("minOccurs", "0");
					continue;
				}
        		// Responses whose description is "Error" are left out, as are responses without a
        		// schema. A referenced schema becomes an unbounded Output of that type. An inline
        		// schema has its properties expanded, with "d" renamed Output.
        		for(Map.Entry<String, Response> responseEntry : operation.getResponses().entrySet())
        		{
        			Response response = responseEntry.getValue();
        			if (response.getDescription().equals("Error"))
        				continue;
        			
        			Model schemaModel = response.getResponseSchema();
        			if (schemaModel == null)
						continue;

        			if (schemaModel instanceof RefModel)
        			{
        				RefModel refModel = (RefModel) schemaModel;
        				String reference = refModel.getSimpleRef();
        				responsesSequence.addElement("xsd:element")
        					.addAttribute("name", "Output")
        					.addAttribute("minOccurs", "0")
        					.addAttribute("maxOccurs", "unbounded")
        					.addAttribute("type", "tns:" + reference);
        			}
        			else
        			{
        				if (schemaModel instanceof ModelImpl)
        				{
        					if (schemaModel.getProperties() != null)
	        				{
								for(Map.Entry<String, Property> schemaModelProperty : schemaModel.getProperties().entrySet())
				                {
									Property prop = schemaModelProperty.getValue();
				                	String propName = schemaModelProperty.getKey();
				                	if (propName.equals("d"))
				                	{
				                		propName = "Output";
				                	}
 				                    
									parseProperty(responsesSequence, prop, propName);				                    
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
     * Builds the same schema layout as convertSwagger20ApiSpec, but from an OpenAPI 3.0 model.
     * Global parameters come from components/parameters, definitions from components/schemas, and
     * the base path from the server list chosen by systemType. Request bodies are read only for
     * POST and PATCH, and the referenced top and skip options are added by name.
     */
    public Document convertOpenApi30ApiSpec(OpenAPI model, String serviceName)
    {
    	Map<String, String> jsonToXsdMap = new HashMap<>();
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
        // The same integer rule as in the Swagger converter applies: "3" gives the ___V3 suffix,
        // and a dotted version throws NumberFormatException.
        String strVersion = model.getInfo().getVersion();
        int version = Integer.valueOf(strVersion.trim()).intValue();
        if (version > 1)
        {
            serviceNsSuffix = serviceName + "___V"
                    + version;
        }
        else
        {
            serviceNsSuffix = serviceName;
        }

        Document document = DocumentHelper.createDocument();

        Namespace xsdNs = DocumentHelper.createNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
        QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
        // root is the <schema> element
        Element root = document.addElement(xsdSchema);
        String systemTypeFlag = null;
        if (isPublicSystem())
        {
        	systemTypeFlag = "Repo";
        }
        else
        {
        	systemTypeFlag = connectionId;
        }
        String targetNs = "http://www.tibco.com/xmlns/s4hanaconnection/" + systemTypeFlag + "/" + serviceNsSuffix;
        root.addAttribute("xmlns:tns", targetNs);
        root.addAttribute("targetNamespace", targetNs);
        root.addAttribute("xmlns:s4", "http://www.tibco.com/xmlns/s4hanaconnection");
        root.addAttribute("elementFormDefault", "qualified");
        root.addAttribute("attributeFormDefault", "unqualified");

        root.addElement("xsd:import")
            .addAttribute("namespace", "http://www.tibco.com/xmlns/s4hanaconnection")
            .addAttribute("schemaLocation", "S4hanaSchema.xsd");
        
        String basePath = null;
        String sandboxBasePath = "";
        String tenantBasePath = "";
        // 27 and 21 are exactly the lengths of the two prefixes being tested, so only the path
        // after host and port is kept. If several servers match the same prefix, the last one
        // listed wins.
        for (Server server: model.getServers())
        {
        	String strUrl = server.getUrl();
        	if (strUrl.startsWith("https://sandbox.api.sap.com"))
        		sandboxBasePath = strUrl.substring(27);
        	else if (strUrl.startsWith("https://{host}:{port}"))
        		tenantBasePath = strUrl.substring(21);
        }
        
        // SANDBOX takes the sandbox path and PUBLIC the tenant path; either one is "" when no
        // matching server was listed. A PRIVATE instance leaves basePath null and the method
        // returns null, which downloadApiSpecAsXml avoids by sending PRIVATE models to the Swagger
        // converter.
        switch (systemType)
        {
        case SANDBOX:
			basePath = sandboxBasePath;
	        break;

        case PUBLIC:
			basePath = tenantBasePath;
			break;

		default: // ignore
		
			break;
        }
        
        if (basePath == null) return null;
        
        // <BasePath>
        root.addElement("xsd:element")
        	.addAttribute("name", "BasePath").addAttribute("s4:basePath", basePath);
        
        // <Parameters>
        root.addElement("xsd:element")
        	.addAttribute("name", "Parameters")
        	.addAttribute("type", "tns:" + "Parameters");
        Element paramSequence = root.addElement("xsd:complexType")
        	.addAttribute("name", "Parameters")
        	.addElement("xsd:sequence");
        // The map key is the component name, but the element takes the parameter's own name
        // without its "$". For example, a component named top whose parameter name is "$top" gives
        // element top.
        for (Map.Entry<String, io.swagger.v3.oas.models.parameters.Parameter> entry : model.getComponents().getParameters().entrySet())
        {
        	String xsdType = "";

        	int minOccurs = 0;
        	String name = "";
			if (entry.getValue() instanceof io.swagger.v3.oas.models.parameters.QueryParameter)
        	{
	            io.swagger.v3.oas.models.parameters.QueryParameter param = (io.swagger.v3.oas.models.parameters.QueryParameter) entry.getValue();
				// Component query parameters go through jsonToXsdMap, as operation query
				// parameters in the Swagger 2.0 path do.
				String jsonType = param.getSchema().getType();
				xsdType = jsonToXsdMap.get(jsonType);
				minOccurs = param.getRequired() ? 1 : 0;
				name = replaceDollarSign(param.getName());
        	}
        	else
        	{
        		continue;
        	}

            paramSequence.addElement("xsd:element")
            	.addAttribute("name", name)
            	.addAttribute("minOccurs", String.valueOf(minOccurs))
            	.addAttribute("type", "xsd:" + xsdType);
        }
        
        // <Definitions>
        root.addElement("xsd:element")
        	.addAttribute("name", "Definitions")
        	.addAttribute("type", "tns:" + "Definitions");
        Element defsComplex = root.addElement("xsd:complexType")
        	.addAttribute("name", "Definitions")
        	.addElement("xsd:sequence");
		// Definitions/$defname/#
        
		for (Map.Entry<String, io.swagger.v3.oas.models.media.Schema> schemaEntry: model.getComponents().getSchemas().entrySet())
        {
        	// Each component schema becomes a Definitions member and a complexType of the same
        	// name. These are the targets of the tns: references written by parseOpenApi30Property
        	// and by the response handling below.
        	String name = schemaEntry.getKey();
            io.swagger.v3.oas.models.media.Schema schema = schemaEntry.getValue();
        	defsComplex.addElement("xsd:element")
	            .addAttribute("name", name)
	            .addAttribute("type", "tns:" + name);
        	Element defElement = root.addElement("xsd:complexType")
        		.addAttribute("name", name)
        		.addElement("xsd:sequence");
        	// No properties? Skip it.
        	if (schema.getProperties() == null) continue;
        	
        	Map<String, Schema> propertyEntries = schema.getProperties();
        	for(Map.Entry<String, Schema> entry : propertyEntries.entrySet())
        	{
        		String propName = entry.getKey();
            	Schema prop = entry.getValue();

        		parseOpenApi30Property(defElement, prop, propName);
        	}
        }
        
        // <Paths>
        root.addElement("xsd:element")
        	.addAttribute("name", "Paths")
        	.addAttribute("type", "tns:" + "Paths");
        Element pathsComplex = root.addElement("xsd:complexType")
        	.addAttribute("name", "Paths")
        	.addElement("xsd:sequence");

        // Paths/$methodtemplate/#
        for (Map.Entry<String, PathItem> entry: model.getPaths().entrySet())
        {
			// Templates are named exactly as in convertSwagger20ApiSpec: "/A_Product('{Product}')"
			// becomes "A_Product_Product_", and media and $batch paths are skipped the same way.
			String methodTemplate = entry.getKey();
			StringBuffer buf = new StringBuffer();
			String servicePath = null;
			String navigationProperty = "";
			
			String[] items = methodTemplate.split("/");
			// If is navigation property
			if (items.length > 2)
			{
				String segment = items[2];
				String regexp = "\\w+";
				if (segment.matches(regexp))
					navigationProperty = items[2];
				else
					// Skip media access.
					continue;
			}
					
			String entitySetName = items[1];
			if (entitySetName.equals("$batch") )
				// Skip $batch operation.
				continue;
			
			if (methodTemplate.indexOf("(") != -1)
			{
				int start = methodTemplate.indexOf("(");
				String nodeName = methodTemplate.substring(1, start);
				buf.append(nodeName).append("_");
					
				int equalIndex = methodTemplate.indexOf("=");
				if (equalIndex != -1)
				{
					// "/TraComplianceScoreSet(ProductCategory='MaterialDescription',ProductCategoryList='a050')"
					// Extract the value between the first ( and the last ) becomes:
					// ProductCategory='MaterialDescription',ProductCategoryList='a050'
					
					String propertyString = methodTemplate.substring(start + 1, methodTemplate.length()-1);
					
					String[] propertyArray = propertyString.split(",");

					for(int i = 0; i < propertyArray.length; i++)
					{
					    String property = propertyArray[i].split("=")[0];
					    
					    buf.append(property).append("_");
					}
				}
				else
				{
					// "/SisLogPracCollection({volumeunits})"
					// Extract the value between the first { and the next } becomes:
					// volumeunits
					int leftCurly = methodTemplate.indexOf('{');
					int rightCurly = methodTemplate.indexOf('}', leftCurly + 1);

					int end = methodTemplate.length();
					String property = methodTemplate.substring(leftCurly + 1, rightCurly);
					buf.append(property).append("_");
				}
				
				servicePath = buf.toString();
			}
			else
			{
				servicePath = methodTemplate.substring(1) + "_";
			}
        	
			if (!navigationProperty.isEmpty())
			{
				servicePath = servicePath + "slash_" + navigationProperty + "_";
			}
						
			String displayName = "";
			if (servicePath.startsWith("A_"))
			{
				displayName = servicePath.substring(2, servicePath.length() - 1);
			}
			else
			{
				displayName = servicePath.substring(0, servicePath.length() - 1);
			}
			
			PathItem pathItem = entry.getValue();
        	pathsComplex.addElement("xsd:element")
        		.addAttribute("name", servicePath).addAttribute("s4:displayName", displayName)
        		.addAttribute("type", "tns:" + servicePath);
        	Element pathComplex = root.addElement("xsd:complexType")
        		.addAttribute("name",  servicePath)
        		.addElement("xsd:sequence");
        	
        	// Paths/$methodtemplate/$verb/#
        	for(Map.Entry<PathItem.HttpMethod, io.swagger.v3.oas.models.Operation> operationEntry : pathItem.readOperationsMap().entrySet())
        	{
        		// PathItem.HttpMethod constants are upper case, so methodName ends in GET, POST,
        		// PATCH or DELETE, as the suffix checks further down expect.
        		String methodName = servicePath + operationEntry.getKey().name();
        		io.swagger.v3.oas.models.Operation operation = operationEntry.getValue();
        		
        		// Attach operation name to path
        		Element operationSequence = pathComplex
        			.addElement("xsd:element")
        			.addAttribute("name", methodName)
        			.addAttribute("s4:displayName", operationEntry.getKey().name())
        			.addElement("xsd:complexType")
        			.addElement("xsd:sequence");
        		
        		// Paths/$methodtemplate/$verb/#
        		String parametersFullName = methodName + "_" + "Parameters";
        		operationSequence.addElement("xsd:element")
        			.addAttribute("ref", "tns:" + parametersFullName);

        		// <FEGenerateIdGET_Parameters>
        		// Define method_Parameters element at schema scope
        		root.addElement("xsd:element")
    				.addAttribute("name", parametersFullName)
    				.addAttribute("type", "tns:" + methodName + "_" + "Parameters");
        		Element paramsSequence = root
        			.addElement("xsd:complexType")
        			.addAttribute("name", parametersFullName)
        			.addElement("xsd:sequence");
        		// <FEGenerateIdGET_Parameters>
        		
        		// Populate method_Parameters
        		if (pathItem.getParameters() != null)
        		{
	        		// Path-level parameters apply to every verb of the template, so each verb's
	        		// Parameters type repeats them. Only path parameters are taken, typed by their
	        		// schema type name directly.
	        		for(io.swagger.v3.oas.models.parameters.Parameter param : pathItem.getParameters())
	        		{
	        			if (param instanceof io.swagger.v3.oas.models.parameters.PathParameter)
	        			{
	        				io.swagger.v3.oas.models.parameters.PathParameter pathParam = (io.swagger.v3.oas.models.parameters.PathParameter) param;
	        				String paramName = pathParam.getName();
	        				int minOccurs = pathParam.getRequired() ? 1 : 0;
	        				String type = pathParam.getSchema().getType();
	        				paramsSequence.addElement("xsd:element")
			        			.addAttribute("name", paramName)
			        			.addAttribute("minOccurs", String.valueOf(minOccurs))
			        			.addAttribute("type", "xsd:" + type);
	        			}
	        		}
        		}
        		
        		if (parametersFullName.equals("A_Product_GET_Parameters"))
				{
					System.out.println();
				}
        		if (operation.getParameters() != null)
        		{
	        		for(io.swagger.v3.oas.models.parameters.Parameter param : operation.getParameters())
	        		{
	        			String paramName = null;
	        			
	        			// A parameter given only as a $ref has no name. Of these, only the top and
	        			// skip components are written, both as optional xsd:string, and any other
	        			// reference reaches the continue without adding an element.
	        			String ref = param.get$ref();
	        			if (param.getName() == null && ref != null)
	        			{		        			
		        			if (ref.equals("#/components/parameters/top"))
		        			{
		        				paramsSequence.addElement("xsd:element")
		        					.addAttribute("name", "top")
		        					.addAttribute("minOccurs", "0")
		        					.addAttribute("type", "xsd:string");   
		        			}
		        			else if (ref.equals("#/components/parameters/skip"))
	        				{
		        				paramsSequence.addElement("xsd:element")
		        					.addAttribute("name", "skip")
		        					.addAttribute("minOccurs", "0")
		        					.addAttribute("type", "xsd:string");	 
	        				}
		        			// Other referenced parameters, such as count, are not added.
		        			
		        			continue;
	        			}
	        			
	        			// $format is dropped, and remaining names lose a leading "$", so "$filter"
	        			// becomes filter.
	        			if (param.getName().equals("$format"))
	        				continue;

	        			paramName = replaceDollarSign(param.getName());
	        			
	        			if (param instanceof io.swagger.v3.oas.models.parameters.QueryParameter)
	        			{
	        				// Operation query parameters are written with minOccurs "0" whatever
	        				// their required flag says. An array type becomes xsd:string, so
	        				// $select becomes an optional select of type xsd:string.
	        				io.swagger.v3.oas.models.parameters.QueryParameter queryParam = (io.swagger.v3.oas.models.parameters.QueryParameter)param;
	        				String jsonType = queryParam.getSchema().getType();
	        				if (jsonType.equals("array"))
	        				{
	        					jsonType = "string";
	        				}
	        				paramsSequence.addElement("xsd:element")
	        					.addAttribute("name", paramName)
	        					.addAttribute("minOccurs", "0")
	        					.addAttribute("type", "xsd:" + jsonToXsdMap.get(jsonType));        									
	        			}
	        			else
	        			{
	        				// A non-query parameter declared on the operation itself is only
	        				// reported on standard error and is not written to the schema.
	        				System.err.println("********************** unknown parameter " + param);
	        			}
	        		}
        		}
        				        		
        		// Only POST and PATCH bodies are described; a request body on any other verb falls
        		// to the default branch and is ignored.
        		RequestBody requestBody = operation.getRequestBody();
        		if (requestBody != null)
        		{
	        		PathItem.HttpMethod method = operationEntry.getKey();
	        		switch (method)
	        		{
		        		case POST:
		        		{
			        		// For each media type, an inline object schema has its properties
			        		// expanded straight into the Parameters sequence, with "d" renamed
			        		// Output. Any other schema is read as a reference and adds one
			        		// required element named and typed after its target.
			        		Collection<MediaType> postMediaTypes = requestBody.getContent().values();
			        		for (MediaType mediaType : postMediaTypes)
			        		{
	        					io.swagger.v3.oas.models.media.Schema schema = mediaType.getSchema();
			                    if (schema instanceof ObjectSchema)
			                    {
				                	Map<String, Schema> properties = schema.getProperties();
									for(Map.Entry<String, Schema> schemaEntry : properties.entrySet())
					                {
					                	String propName = schemaEntry.getKey();
						            	io.swagger.v3.oas.models.media.Schema prop = schemaEntry.getValue();
					                	if (propName.equals("d"))
					                	{
					                		propName = "Output";
					                	}
	 				                    
			                            parseOpenApi30Property(paramsSequence, prop, propName);				                    
					                }
			                    }
			                    else if (schema instanceof io.swagger.v3.oas.models.media.Schema)
			                    {
					                String ref = schema.get$ref();
					                int index = ref.lastIndexOf("/");
					                String localPart = ref.substring(index + 1);

					                paramsSequence.addElement("xsd:element")
					                        .addAttribute("name", localPart)
					                        .addAttribute("type", "tns:" + localPart);
			                    }
			                    else
			                    {
		        					System.err.println("***************** unknown response schema " + schema);               	
			                    }
		        			}
		        			
			        		break;
		        		}
		        		
		        		case PATCH:
		        		{
				        	// PATCH bodies are wrapped in one element named after the entity set
				        	// of the path, so "/A_Product('{Product}')" gives A_Product. Inline
				        	// object properties are expanded inside that wrapper.
				        	String pathTemplate = entry.getKey();
							int leftParenthesisIndex = pathTemplate.indexOf("(");
							
							String entityTypeName = "";
							if (leftParenthesisIndex != -1)
							    entityTypeName = pathTemplate.substring(1, leftParenthesisIndex);
							else
								entityTypeName = pathTemplate.substring(1);
							
							Element entityTypeSequence = paramsSequence
									.addElement("xsd:element").addAttribute("name", entityTypeName)
                					.addElement("xsd:complexType")
                					.addElement("xsd:sequence");
							
			        		Collection<MediaType> patchMediaTypes = requestBody.getContent().values();
			        		for (MediaType mediaType : patchMediaTypes)
			        		{
	        					io.swagger.v3.oas.models.media.Schema schema = mediaType.getSchema();
			                    if (schema instanceof ObjectSchema)
			                    {
			                    	Map<String, Schema> properties = schema.getProperties();
									for(Map.Entry<String, Schema> schemaEntry : properties.entrySet())
					                {
					                	String propName = schemaEntry.getKey();
						            	io.swagger.v3.oas.models.media.Schema prop = schemaEntry.getValue();
					                	if (propName.equals("d"))
					                	{
					                		propName = "Output";
					                	}
	 				                    
					                	parseOpenApi30Property(entityTypeSequence, prop, propName);				                    
					                }
			                    }
			                    else if (schema instanceof io.swagger.v3.oas.models.media.Schema)
			                    {
			                        // For a non-object schema, only its properties are read, and
			                        // each one is expected to hold a $ref, which becomes an
			                        // unbounded Output of the referenced type. A schema without
			                        // properties adds nothing to the wrapper.
			                        Map<String, Schema> properties = schema.getProperties();
			                    	if (properties != null)
			                    	{
					        		    for (Schema refSchema: properties.values())
					        		    {
											String reference = refSchema.get$ref();
						                    int index = reference.lastIndexOf("/");
						                    String localPart = reference.substring(index + 1);

					                        entityTypeSequence.addElement("xsd:element")
					                                .addAttribute("name", "Output")
					                                .addAttribute("minOccurs", "0")
					                                .addAttribute("maxOccurs", "unbounded")
					                                .addAttribute("type", "tns:" + localPart);
					        		    }
			                    	}
			                    }
			                    else
			                    {
		        					System.err.println("***************** unknown response schema " + schema);               	
			                    }
		        			}

			        		break;
		        		}
		        		
		        		default:
		        		
		        			break;
	        		}
        		}
        		
        		String responsesFullName = methodName + "_" + "Responses";
        		operationSequence
	        		.addElement("xsd:element").addAttribute("ref", "tns:" + responsesFullName);
        		// <FEGenerateIdGET_Responses>
        		// Define method_Responses element at schema scope
        		root.addElement("xsd:element")
					.addAttribute("name", responsesFullName)
					.addAttribute("type", "tns:" + responsesFullName);
        		Element responsesSequence = root
					.addElement("xsd:complexType")
					.addAttribute("name", responsesFullName)
					.addElement("xsd:sequence");
        		// <FEGenerateIdGET_Responses>

        		// Populate method_Responses
        		if (methodName.endsWith("PATCH") || methodName.endsWith("DELETE"))
				{
					// As in the Swagger converter, PATCH and DELETE get only the optional
					// ResponseCode, and the continue skips their response bodies.
					responsesSequence.addElement("xsd:element")
							.addAttribute("name", "ResponseCode")
							.addAttribute("type", "xsd:string")
							.addAttribute("minOccurs", "0");
					continue;
				}
        		
        		// Responses that point at the shared error component are skipped, as are responses
        		// without content.
        		for(Map.Entry<String, ApiResponse> responseEntry : operation.getResponses().entrySet())
        		{
        			ApiResponse response = responseEntry.getValue();
        			String ref = response.get$ref();
        			if (ref != null)
        			{
        				if (ref.equals("#/components/responses/error"))
    						continue;
        			}

        			if (response.getContent() == null)
        				continue;
        			Collection<MediaType> mediaTypes = response.getContent().values();
        		    for (MediaType mediaType : mediaTypes)
        		    {
                    	io.swagger.v3.oas.models.media.Schema schema = mediaType.getSchema();
	                    // Only object response bodies are described. Object and other inline members
	                    // go through parseOpenApi30Property, with "d" renamed to Output; referenced
	                    // members are written as an unbounded Output.
	                    if (schema instanceof ObjectSchema)
	                    {
	                    	if (schema.getProperties() != null)
	                    	{
	                    		Map<String, Schema> contentProperties = schema.getProperties();
	                    		
	                    		for (Map.Entry<String, Schema> contentProperty: contentProperties.entrySet())
	                    		{
	                    			Schema contentSchema = contentProperty.getValue();
	                    			// Inline members without $ref, and any ObjectSchema, go to the
	                    			// recursive mapper. A member that is only a reference, such as
	                    			// "#/components/schemas/A_ProductType", becomes an unbounded
	                    			// Output of tns:A_ProductType.
	                    			if (contentSchema instanceof ObjectSchema || contentSchema.get$ref() == null)
			                    	{
		                    			String propName = contentProperty.getKey();
		            	            	io.swagger.v3.oas.models.media.Schema prop = contentProperty.getValue();
		                                if (propName.equals("d"))
		                                {
		                                	propName = "Output";
		                                }

		                                parseOpenApi30Property(responsesSequence, prop, propName);
			                    	}
	                    			else if (contentSchema instanceof io.swagger.v3.oas.models.media.Schema)
	                    			{
	                    				String refObjName = getReferencedObjectName(contentSchema.get$ref());
		                                responsesSequence.addElement("xsd:element")
			                                .addAttribute("name", "Output")
			                                .addAttribute("minOccurs", "0")
			                                .addAttribute("maxOccurs", "unbounded")
			                                .addAttribute("type", "tns:" + refObjName);	                    				
	                    			}
			                    	else
			                    	{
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
     * Returns the text after the last '/', so "#/components/schemas/X" gives X. A string without
     * '/' is returned whole, since lastIndexOf gives -1.
     */
    private String getReferencedObjectName(String relativeUrl)
    {
        int index = relativeUrl.lastIndexOf("/");
        String refObjectName = relativeUrl.substring(index + 1);
        return refObjectName;
    }
    
    // Strip a leading "$" from the name
    private String replaceDollarSign(String str)
    {
        // Only one leading "$" is removed: "$top" becomes "top", "$$x" becomes "$x", and names
        // without a "$" pass through unchanged.
        if (str.startsWith("$"))
        {
            String query = str.substring(1);
            return query;
        }
        return str;
    }
    
    // Get swagger java object
    private Swagger getSwaggerObject(String serviceMetadataUrl, String basePath, String serviceVersion)
    {
        if (isPublicSystem())
	    {
            BufferedReader in = null;
            try
	        {
            	URL urlObj = new URL(serviceMetadataUrl);
                HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("APIKey", apiKey);
                connection.setDoInput(true);
                connection.getResponseCode();           // Execute.

                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                String inputLine;
                StringBuffer response = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                
                String arrayString = "[" +
                "            \"string\"," +
                "            \"null\"" +
                "          ]";
                String stringReplacement = "\"string\"";
                String arrayBoolean = "[" +
                        "            \"boolean\"," +
                        "            \"null\"" +
                        "          ]";
                String booleanReplacement = "\"boolean\"";
                String arrayNumber = "[" +
                        "            \"number\"," +
                        "            \"string\"," +
                        "            \"null\"" +
                        "          ]";
                String numberReplacement = "\"string\"";
                
                String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement)).replaceAll("Q\"string\"E", "\"string\"");
                result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement)).replaceAll("Q\"boolean\"E", "\"boolean\"");
                result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement)).replaceAll("Q\"string\"E", "\"string\"");
                
                SwaggerParser parser = new SwaggerParser();

                Swagger model = parser.parse(result);
                
                return model;
            } 
            catch (Exception e)
	        {
                e.printStackTrace();
            }
	        finally
            {
                try
                {
                    if (in != null)
                    	in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
	    else 
	    {
            // Convert the edmx metadata to the intermediate JSON file.
            EdmxParser edmxParser = new EdmxParser(serviceMetadataUrl, privateUserName, privatePassword);
            
			edmxParser.parse(intermediateFile, null);
			
			SwaggerParser parser = new SwaggerParser();
			JsonNode jsonNode = null;
			// Read intermediate Json file to jsonNode for parser to read.
			ObjectMapper mapper = new ObjectMapper();
			try (InputStream inputStream = new FileInputStream(intermediateFile))
			{
				jsonNode = mapper.readTree(inputStream);
			}
			catch (IOException e)
	        {
	            e.printStackTrace();
	            return null;
	        }

			apiType = ApiType.PRIVATE;
			// Parse again to get Java classes.
			Swagger model = parser.parse(jsonNode.toString());
			
			// Additional properties that were not used by this parser before.
			model.setBasePath(basePath);
			Info info = new Info();
			info.setVersion(serviceVersion);
			model.setInfo(info);
			
			return model;
        }
        
        return null;
    }
    
    // Get the API spec as a Swagger or OpenAPI java object
    private Object getApiSpecAsJson(String serviceMetadataUrl, String basePath, String serviceVersion)
    {
        // Public and sandbox instances download the description with the API key header, while
        // private instances convert the service's EDMX metadata instead. The return type is Object
        // because the result is either an OpenAPI or a Swagger model, and apiType tells callers
        // which one to cast to.
        if (isPublicSystem())
	    {
            BufferedReader in = null;
            try
	        {
            	URL urlObj = new URL(serviceMetadataUrl);
                HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("APIKey", apiKey);
                connection.setDoInput(true);
                // getResponseCode sends the request. For a 4xx or 5xx status, getInputStream then
                // throws IOException, which the catch below prints before the method returns null.
                int responseCode = connection.getResponseCode();           // Execute.

                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                String inputLine;
                StringBuffer response = new StringBuffer();

                // readLine drops the line breaks but keeps indentation. That is why the patterns
                // below contain runs of spaces: a type array printed over four lines becomes that
                // exact single-line text.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                
                // Only a 200 response is checked for an "openapi" member. An OpenAPI document is
                // parsed and returned at once, skipping the rewrites below. Any other body,
                // including one from another 2xx status, goes on to the Swagger parser, with
                // apiType set only in the 200 case.
                if (responseCode == HttpURLConnection.HTTP_OK) //success
                {
                	ObjectMapper mapper = new ObjectMapper();
                	final String content = response.toString();
                	@SuppressWarnings("unchecked")
					Map<String, Object> contentMap = mapper.readValue(content, Map.class);
                	if (contentMap.containsKey("openapi"))
                	{
                		apiType = ApiType.OPENAPI30;
                		
                		SwaggerParseResult swaggerParseResult = new OpenAPIV3Parser().readContents(content, null, null);
                		// getOpenAPI can be null when the content cannot be parsed.
                		// downloadApiSpecAsXml checks for a null spec before it casts.
                		OpenAPI openAPI = swaggerParseResult.getOpenAPI();

                		return openAPI;
                	}
                	else
                	{
                		apiType = ApiType.SWAGGER20;
                	}
                } 
                
                // Nullable types written as arrays, such as ["string","null"] and
                // ["boolean","null"], are collapsed to a single type name before the Swagger
                // parser sees them, and ["number","string","null"] is collapsed to "string" as
                // well.
                String arrayString = "[" +
                "            \"string\"," +
                "            \"null\"" +
                "          ]";
                String stringReplacement = "\"string\"";
                String arrayBoolean = "[" +
                        "            \"boolean\"," +
                        "            \"null\"" +
                        "          ]";
                String booleanReplacement = "\"boolean\"";
                String arrayNumber = "[" +
                        "            \"number\"," +
                        "            \"string\"," +
                        "            \"null\"" +
                        "          ]";
                String numberReplacement = "\"string\"";
                
                // Pattern.quote on the replacement yields \Q"string"\E. In a replacement, a
                // backslash escapes the next character, so the text actually inserted is
                // Q"string"E. The second replaceAll turns that back into "string", so each pass
                // maps the array to the plain type name.
                String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement)).replaceAll("Q\"string\"E", "\"string\"");
                result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement)).replaceAll("Q\"boolean\"E", "\"boolean\"");
                result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement)).replaceAll("Q\"string\"E", "\"string\"");
                
                SwaggerParser parser = new SwaggerParser();

                Swagger model = parser.parse(result);
                
                return model;
            } 
            catch (Exception e)
	        {
                // Any failure in this branch is printed, and control falls through to return null.
                // By then apiType may already hold SWAGGER20 or OPENAPI30 from this call.
                e.printStackTrace();
            }
	        finally
            {
                // The reader is closed here because it is opened outside a try-with-resources. A
                // failure while closing is only printed.
                try
                {
                    if (in != null)
                    	in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
	    else 
	    {
            // Convert the edmx metadata to the intermediate JSON file.
            EdmxParser edmxParser = new EdmxParser(serviceMetadataUrl, privateUserName, privatePassword);
            
			// EdmxParser writes its JSON to intermediateFile, so setIntermediateFile must have
			// been called first. The file is then read back as a Jackson tree and handed to the
			// Swagger parser as text.
			edmxParser.parse(intermediateFile, null);
			
			SwaggerParser parser = new SwaggerParser();
			JsonNode jsonNode = null;
			// Read intermediate Json file to jsonNode for parser to read.
			ObjectMapper mapper = new ObjectMapper();
			try (InputStream inputStream = new FileInputStream(intermediateFile))
			{
				jsonNode = mapper.readTree(inputStream);
			}
			catch (IOException e)
	        {
	            e.printStackTrace();
	            return null;
	        }

			// PRIVATE is set only after the JSON file has been read, so a read failure returns
			// null and leaves the previous apiType in place.
			apiType = ApiType.PRIVATE;
			// Parse again to get Java classes.
			Swagger model = parser.parse(jsonNode.toString());
			
			// Additional properties that were not used by this parser before.
			model.setBasePath(basePath);
			// The version comes from the caller, not from the metadata. convertSwagger20ApiSpec
			// parses it with Integer.valueOf, so serviceVersion must be a whole-number string; the
			// base path set just above becomes the BasePath element.
			Info info = new Info();
			info.setVersion(serviceVersion);
			model.setInfo(info);
			
			return model;
        }
        
        return null;
    }
    
    /**
     * Builds the schema for one service and writes it to rawFile as indented XML. Transformer
     * errors are printed and not rethrown, so callers receive no signal that writing failed.
     */
    public void createFile(String serviceMetadataUrl, String serviceName, File rawFile, String basePath, String serviceVersion)
    {
        Document document = downloadApiSpecAsXml(serviceName, serviceMetadataUrl, basePath, serviceVersion);
        try
        {
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer tran = factory.newTransformer();
            // "indent" switches indentation on, and this extension key sets its width to four
            // spaces for transformers that honor it.
            tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            tran.setOutputProperty("indent", "yes");
            DocumentSource source = new DocumentSource(document);
            StreamResult result = new StreamResult(rawFile);
            tran.transform(source, result);
        }
        catch (TransformerConfigurationException ex)
        {
            ex.printStackTrace();
        }
        catch (TransformerException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Must be called before converting for a non-public instance, because the value becomes the
     * namespace segment of the generated schema.
     */
    public void setConnectionId(String connectionId)
    {
    	this.connectionId = connectionId;
    }
}
