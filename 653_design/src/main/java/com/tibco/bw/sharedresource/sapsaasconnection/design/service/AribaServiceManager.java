/*
 * Turns REST API descriptions, fetched over HTTP as Swagger 2.0 or OpenAPI 3.0 JSON, into dom4j
 * XML Schema documents that list each path, operation, parameter set and response shape as named
 * elements and complex types. The constructor first trades user credentials for an API key, and
 * getApiModel then sends that key on every description download, so a manager built with the
 * no-argument constructor sends an empty key. getApiModel records in the shared apiType field
 * which parser ran; downloadApiInternal reads that field to choose convertSwagger20API or
 * convertOpenApi30API, and downloadAPI writes the result to a file. getServiceDefinitions reads a
 * separate OData catalog under hubUrl to list the services that can be downloaded. During a
 * Swagger conversion the isProdHeadersRequired flag can open a dialog that adds dynamic field
 * types before the document is returned.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.dialog.ProdHeadersDialog;
import com.tibco.bw.sharedresource.sapsaasconnection.design.util.SAPAribaCatalogContentAPIUtil;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.ApiType;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SystemType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import io.swagger.models.ArrayModel;
import io.swagger.models.HttpMethod;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.FormParameter;
import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.parameters.Parameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.BaseIntegerProperty;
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
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Keeps per-instance state that is shared across calls: apiType is overwritten by every
 * getApiModel call, so it only describes the most recently downloaded description, and
 * isProdHeadersRequired is set and cleared inside one convertSwagger20API call.
 */
public class AribaServiceManager
  implements IServiceManager, HttpContentType, SapSaasConnectionConstants
{
  /**
   * The connection model object. Its URI's second segment is taken as the workspace project name,
   * and processCatalogContentFieldsFile casts it to SapSaasConnection, so it must be that type
   * when a catalog conversion needs dynamic fields.
   */
  private EObject eObject;
  /**
   * Parent window for ProdHeadersDialog; it is also handed to the catalog fields utility.
   */
  private Shell shell;
  private File intermediateFile=null;
  /**
   * Reset to null at the start of each getApiModel call and set only when the description download
   * answers 200, so null after a download means the model must not be used.
   */
  private ApiType apiType = null;
  /**
   * Chooses the OpenAPI 3.0 base path: SANDBOX picks the sandbox server path, PUBLIC the tenant
   * server path, and any other value makes convertOpenApi30API return null.
   */
  private SystemType currentSystemType = null;
  private List<String> skipList = new ArrayList<String>();
  private String productType = "";
  /**
   * Filled from the "apikey" field of the key response and sent as the APIKey header by
   * getApiModel; it stays empty when the no-argument constructor is used.
   */
  private String apiKey = "";
  /**
   * Prefix for the two catalog requests in getServiceDefinitions, which append a path starting
   * with a slash, so a value ending in a slash gives a doubled slash.
   */
  private String hubUrl = "";
  /**
   * Raised while paths are converted when the catalogcontent service has a select parameter;
   * convertSwagger20API reads it once at the end and clears it, so the next conversion on this
   * instance starts false.
   */
  private boolean isProdHeadersRequired = false;

  /**
   * Leaves apiKey empty and eObject and shell null; only methods that touch neither the network
   * key nor the model work fully on such an instance.
   */
  public AribaServiceManager() { }

  /**
   * Fetches the API key once, up front, because every later description download needs it. Any
   * failure, whether a non-200 status, an I/O error or unreadable JSON, is replaced by one
   * Exception with a fixed credential message, and the original cause is not attached.
   */
  public AribaServiceManager(EObject eObject, Shell shell, String productType, String userName, String password, String hubUrl)
    throws Exception
  {
    this.eObject = eObject;
    this.shell = shell;
    this.productType = productType;
    this.hubUrl = hubUrl;

    // Builds the Basic value as Base64 of "user:password" using the platform default charset; for
    // user "u" and password "p" the text "u:p" encodes to "dTpw".
    Base64.Encoder encoder = Base64.getEncoder();
    String credentials = userName + ":" + password;
    String authorizationCode = encoder.encodeToString(credentials.getBytes());

    try
    {
      // do a 'GET' with Basic Authorization header to retrieve the API Key

      String urlString = "https://api.sap.com/api/1.0/apikey/self";
      URL urlObj = new URL(urlString);
      HttpURLConnection conn = (HttpURLConnection)urlObj.openConnection();
      conn.setRequestMethod("GET");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("Accept", "application/json");
      conn.setRequestProperty("Authorization", "Basic " + authorizationCode);
      conn.setDoInput(true);

      int responseCode;

      // Reading the status code sends the request; nothing is written to the body, so setDoInput
      // alone is enough.
      responseCode = conn.getResponseCode();
      // Only a 200 response sets apiKey. Any other status throws.
      if(responseCode == 200) {
        InputStream responseStream= conn.getInputStream();
        ObjectMapper mapper = new ObjectMapper();
        // The body is read as a generic JSON object; only its "apikey" member is used, and a
        // response without it leaves apiKey null.
        Map<String,Object> jsonMap = mapper.readValue(responseStream, Map.class);
        apiKey = (String)jsonMap.get("apikey");
      }
      else
        throw new IOException("Unexpected status " + responseCode);
    } catch (Exception ex) {
      String errorMessage = "Failed to retrieve API key, please verify the repository credential.";
      // The message is meant for the user, so it names the credential rather than the low-level
      // cause.
      throw new Exception(errorMessage);
    }
  }

  /**
   * Derives the companion JSON path by replacing every ".xsd" in the absolute path with ".json",
   * so "/work/a.xsd" becomes "/work/a.json"; a directory name containing ".xsd" is changed as
   * well. A null rawFile throws NullPointerException.
   */
  public void setIntermediateFile(File rawFile)
  {
    String absolutePath = rawFile.getAbsolutePath();
    absolutePath = absolutePath.replace(".xsd", ".json");
    File jsonFile = new File(absolutePath);
    this.intermediateFile = jsonFile;
  }

  /**
   * Downloads the description and turns its path templates into distinct service node names,
   * keeping the first-seen order of the model's path map. For "/A_Product(Key='{Key}')" the text
   * between the leading slash and the parenthesis is "A_Product", and the prefix strip gives
   * "Product"; "/Suppliers" gives "Suppliers".
   */
  public List<String> getPublicServiceNames(String apiMetadataUrl)
  {
    //download the metadata from url, parse metadata and return a list of service names
    Object obj = getApiModel(apiMetadataUrl);
    // A failed download returns null, and a non-200 answer leaves apiType null even if a model was
    // parsed, so both end here with an empty result.
    if (obj == null || apiType == null)
      return Collections.EMPTY_LIST;
    Set<String> templates = null;

    // Only the two known model kinds expose paths; any other apiType leaves templates null and
    // yields the empty list below.
    switch(apiType){
      case SWAGGER20:
        Swagger swaggerModel = (Swagger)obj;
        templates = swaggerModel.getPaths().keySet();
        break;
        case OPENAPI30:
          OpenAPI openApiModel = (OpenAPI)obj;
        templates = openApiModel.getPaths().keySet();
        break;
        default:
          break;
    }

    if (templates == null)
      return Collections.EMPTY_LIST;
    List<String> entitySetNames = new ArrayList<String>();

    for (String template : templates)
    {
      String nodeName = null;
      // A parenthesis starts an OData key segment; everything from it onward is dropped so keyed
      // and unkeyed forms of one entity set give the same name.
      if (template.indexOf("(") != -1) {
        int index = template.indexOf("(");
        nodeName = template.substring(1,index);
      }
      else {
        // Without a key segment the whole template after the leading slash is the name, including
        // any further path segments such as "Orders/Items".
        nodeName = template.substring(1);
      }
      // The "A_" prefix is removed here in the same way convertSwagger20API removes it from
      // display names, so both show the same short name.
      if(nodeName.startsWith("A_"))
       nodeName = nodeName.substring(2);

      // Duplicates from several templates of one entity set collapse to one entry, and any name
      // listed in skipList is left out.
      if((!entitySetNames.contains(nodeName)) && (!skipList.contains(nodeName)))
        entitySetNames.add(nodeName);
    }

    return entitySetNames;
  }

  /**
   * Lists downloadable services from the hub's OData catalog in two requests: the $metadata
   * document first, because its entity model is needed to decode the second, JSON, request for the
   * Artifacts of one content package. Entries whose SubType is SOAP are dropped, names are
   * uppercased and the list is sorted by name. No API key header is sent on either request.
   */
  @Override
  public List<Service> getServiceDefinitions() throws Exception {
    
    List<Service> svcList = new ArrayList<Service>();

    InputStream metadataStream = null;
    InputStream artifactsStream = null;
    try {
      // hubUrl is used as given; the OData path is appended directly to it.
      String metadataUrlString = hubUrl + "/odata/1.0/catalog.svc/$metadata";
      URL metadataUrl = new URL(metadataUrlString);
      HttpURLConnection metadataConnection = (HttpURLConnection)metadataUrl.openConnection();
      metadataConnection.setRequestMethod("GET");
      metadataConnection.setRequestProperty("Accept", "application/xml");
      metadataConnection.connect();
      // checkStatus runs before the stream is opened, so a 4xx or 5xx answer becomes a
      // RuntimeException carrying the status instead of an IOException from getInputStream.
      checkStatus(metadataConnection);
      metadataStream = metadataConnection.getInputStream();
  
      // The false flag turns off validation of the metadata while it is read into the Edm.
      Edm edm = EntityProvider.readMetadata(metadataStream, false);
      // The default entity container is what resolves the "Artifacts" entity set for the feed
      // reader below.
      EdmEntityContainer container = edm.getDefaultEntityContainer();
   

      // "Artifacts" is the entityset name under the Artifacts entitytype
      
      String artifactsUrlString = hubUrl + "/odata/1.0/catalog.svc/ContentEntities.ContentPackages('SAPAribaOpenAPIs')/Artifacts";
      URL artifactsUrl = new URL(artifactsUrlString);
      HttpURLConnection artifactsConnection = (HttpURLConnection)artifactsUrl.openConnection();
      artifactsConnection.setRequestMethod("GET");
      artifactsConnection.setRequestProperty("Accept", "application/json");
      artifactsConnection.connect();
      checkStatus(artifactsConnection);
      artifactsStream = artifactsConnection.getInputStream();
   
      // The feed is decoded against the Artifacts entity set of the metadata just read, which is
      // why both requests are needed and in this order.
      ODataFeed feed = EntityProvider.readFeed("application/json", container.getEntitySet("Artifacts"), artifactsStream, EntityProviderReadProperties.init().build());
   
      List<ODataEntry> entries = feed.getEntries();
   
      for (ODataEntry entry: entries) {
        Map<String, Object> properties = entry.getProperties();
        String name = (String)properties.get("Name");
        String type = (String)properties.get("SubType");
        String version = (String)properties.get("Version");
        String desc = (String)properties.get("Description");
        String state = (String)properties.get("State");

        // SOAP artifacts cannot be turned into a REST schema by this manager, so they never reach
        // the list.
        if (type.equals("SOAP"))
          continue;

        Service svc = new Service();
        // Names are stored uppercase; downloadApiInternal lowercases the name again when it builds
        // the description URL, so a listed name round-trips.
        svc.setName(name.toUpperCase());
        svc.setType(type);
        svc.setVersion(version);
        svc.setDescription(desc);
        svcList.add(svc);
      }

      // Sorting compares the uppercased names with String natural order, so the list is in
      // code-point order of the upper-case forms, e.g. "APPROVAL" before "CATALOGCONTENT".
      Collections.sort(svcList, new Comparator<Service>() {
        @Override
        public int compare(Service a, Service b) 
        {
          return a.getName().compareTo(b.getName());
        }
       });
    } catch (IOException en) {
      // IOException and ODataException reach the caller. The RuntimeException from checkStatus is
      // caught by neither.
      throw en;
    } catch (ODataException e) {
      // The stack trace is printed and the same exception goes on to the caller unchanged.
      e.printStackTrace();
      throw e;
    } finally {
      // Both streams are closed here whether the method succeeds or throws; an IOException from
      // close itself reaches the caller.
      if (metadataStream != null)
        metadataStream.close();
      if (artifactsStream != null)
        artifactsStream.close();
    }
    return svcList;
  }

  /**
   * Converts the response code to HttpStatusCodes and throws a RuntimeException naming the code
   * for any value from 400 to 599 inclusive. Informational, success and redirect codes pass and
   * the mapped status is returned.
   */
  private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException {
    HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
    if (400 <= httpStatusCode.getStatusCode() && httpStatusCode.getStatusCode() <= 599)
      throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString());
    return httpStatusCode;
  }

  /**
   * Builds the description URL from the lowercased service name with a request for JSON, downloads
   * it through getApiModel, and hands the parsed model to the converter for its kind. The result
   * is null when the download fails, when the status was not 200, or when apiType is neither known
   * kind.
   */
  @Override
  public Document downloadApiInternal(String serviceName) {

    Document apiSchema = null;
    Object obj;

    // A service listed as "CATALOGCONTENT" is requested as 'catalogcontent', matching the
    // uppercase names produced by getServiceDefinitions.
    String serviceMetadataUrl = "https://api.sap.com/odata/1.0/catalog.svc/APIContent.APIs('" + serviceName.toLowerCase() + "')/$value?type=json";
    obj = getApiModel(serviceMetadataUrl);
    if (obj == null || apiType == null)
      return null;
    switch(apiType) {
      case SWAGGER20:
        Swagger swaggerModel = (Swagger)obj;
        apiSchema = convertSwagger20API(swaggerModel, serviceName);
        break;
      case OPENAPI30:
        OpenAPI openApiModel = (OpenAPI)obj;
        apiSchema = convertOpenApi30API(openApiModel, serviceName);
        break;
    default:
      break;
    }
    return apiSchema;
  }

  /**
   * Writes one optional element for an OpenAPI 3.0 schema under parent, recursing into objects and
   * arrays. The instanceof tests run in order and the first match wins; the last two branches
   * split plain Schema objects by whether they carry a $ref. Simple kinds only set propType, and
   * the shared block at the end emits element propName with minOccurs 0 and type "xsd:" plus that
   * kind, e.g. a DateTimeSchema named "created" gives type xsd:dateTime.
   */
  @SuppressWarnings("unchecked")
  private void parseOpenApi30Property(Element parent, Schema prop, String propName)
  {
    String propType = "";
    boolean isSimpleType = true;

    // Several distinct kinds, such as binary, password, uuid, email and file, all become
    // xsd:string because XML Schema has no separate type for them here.
    if(prop instanceof IntegerSchema)
      propType = "integer";
    else if(prop instanceof StringSchema)
      propType = "string";
    else if(prop instanceof BinarySchema)
      propType = "string";
    else if(prop instanceof ByteArraySchema)
      propType = "base64Binary";
    else if(prop instanceof PasswordSchema)
        propType = "string";
    else if(prop instanceof DateTimeSchema)
      propType = "dateTime";
    else if(prop instanceof DateSchema)
      propType = "date";
    else if(prop instanceof BooleanSchema)
      propType = "boolean";
    else if(prop instanceof UUIDSchema)	// uuid
      propType = "string";
    else if(prop instanceof EmailSchema)	// email
      propType = "string";
    else if(prop instanceof FileSchema)
      propType = "string";
    else if(prop instanceof ObjectSchema) {
      // A property named innererror returns before anything is written, so it never appears in the
      // generated schema.
      if (propName.equals("innererror")) return;
      //Define teh properties under the 'all' section
      isSimpleType = false;
      ObjectSchema objProp = (ObjectSchema) prop;

      // The object becomes an optional element with an anonymous complex type; xsd:all lets its
      // members arrive in any order, each at most once.
      Element objectSequence = parent.addElement("xsd:element").
                               addAttribute("name", propName).
                               addAttribute("minOccurs", "0").
                               addElement("xsd:complexType").
                               addElement("xsd:all");
      for(Map.Entry<String,Schema> objEntry : objProp.getProperties().entrySet()) {
         Schema objprop =  objEntry.getValue();
         String objPropName = objEntry.getKey();
         // When the wrapper renamed "Output" contains "results", an extra optional xsd:int
         // ResultCount element is placed before results to carry the record count.
         if (propName.equals("Output") && objPropName.equals("results"))
          objectSequence.addElement("xsd:element").
                   addAttribute("name", "ResultCount").
                   addAttribute("minOccurs", "0").
                   addAttribute("type", "xsd:int");
         // Recursion follows inline nesting only; a $ref child is written as a tns: type reference
         // and not expanded, so the depth is bounded by the inline structure.
         parseOpenApi30Property(objectSequence, objprop, objPropName);
      }
    }
    else if(prop instanceof ArraySchema) {
      // the array can be array or list -- interchangeable syntax?

      isSimpleType = false;
      // The array becomes a wrapper element named after the property, holding one child named
      // "items". Simple item kinds give a single optional items element, while $ref items pass
      // through the last branch below and become unbounded.
      ArraySchema arrayProp = (ArraySchema) prop;
      Schema items =  arrayProp.getItems();
      Element arraySequence = parent.addElement("xsd:element").
                            addAttribute("name", propName).
                            addAttribute("minOccurs", "0").
                            addElement("xsd:complexType").
                            addElement("xsd:all");

      parseOpenApi30Property(arraySequence, items, "items");
    }
    else if(prop instanceof ComposedSchema) {
      // Only anyOf is read, and only its first alternative decides the element. An allOf or oneOf
      // composition leaves nothing written, because isSimpleType is already false.
      isSimpleType = false;
      ComposedSchema cStripes = (ComposedSchema) prop;
      if (cStripes.getAnyOf() != null) {
        List<Schema> stripes = cStripes.getAnyOf();
        Schema stripe = stripes.get(0);
        // A number first alternative is written as repeating xsd:string, so mixed numeric and text
        // values stay valid.
        if(stripe instanceof NumberSchema) {
          parent.addElement("xsd:element").
                 addAttribute("name", propName).
                 addAttribute("minOccurs", "0").
                 addAttribute("maxOccurs", "unbounded").
                 addAttribute("type", "xsd:string");
          return;
        }
        // Otherwise the first alternative's $ref names the type: "#/components/schemas/Address"
        // gives a repeating element of type tns:Address.
        String ref = stripe.get$ref();
        int index = ref.lastIndexOf("/");
        String localPart = ref.substring(index+1);
        parent.addElement("xsd:element").
               addAttribute("name", propName).
               addAttribute("minOccurs", "0").
               addAttribute("maxOccurs", "unbounded").
               addAttribute("type", "tns:" +localPart);
      }
    }
    else if(prop instanceof NumberSchema)
      propType = "decimal";
    else if(prop instanceof Schema && prop.get$ref() == null)
      propType = "string";
    else if (prop instanceof Schema) {
      isSimpleType = false;
      Schema refProp = prop;

      // The type name is the text after the last slash, so "#/components/schemas/Item" becomes
      // tns:Item, and the element may repeat.
      String ref = refProp.get$ref();
      int index = ref.lastIndexOf("/");
      String localPart = ref.substring(index+1);
      parent.addElement("xsd:element").
             addAttribute("name", propName).
             addAttribute("minOccurs", "0").
             addAttribute("maxOccurs", "unbounded").
             addAttribute("type", "tns:" +localPart);
    }
    else {
      // Every non-null value is a Schema and so matches an earlier branch; only a null schema
      // reaches here, and after the message the block below still writes an element whose type is
      // the bare prefix.
      System.err.println("*************************** unknown property " + prop);
    }
    if(isSimpleType)
      parent.addElement("xsd:element").
             addAttribute("name", propName).
             addAttribute("minOccurs", "0").
             addAttribute("type", "xsd:" + propType);
  }

  /**
   * Writes one element for a Swagger 2.0 property under parent, recursing into objects and arrays.
   * The name is first made XML-friendly: "Price (USD)" becomes "Price_BracketOn_USD_BracketOff_"
   * after the parenthesis swaps and whitespace removal, and "[$top]" becomes "top" after the
   * bracket strip and dollar removal. The type is then chosen by the ordered instanceof chain,
   * where the first match wins.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private void parseProperty(Element parent, Property prop, String propName)
  {
    propName = propName.replace("(", "_BracketOn_");
    propName = propName.replace(")", "_BracketOff_");
    propName = propName.replaceAll("\\s+", "" );

    // Square brackets are removed only when they enclose the whole name; a name with just one of
    // them keeps it.
    if  ( propName.startsWith("[") && (propName.endsWith("]")) )
      propName = propName.substring(1, propName.length()-1);

    propName = replaceDollarSign(propName);
    String propType = "";
    boolean isSimpleType = true;
    if((prop instanceof IntegerProperty) || (prop instanceof BaseIntegerProperty))
      propType = "integer";
    else if(prop instanceof StringProperty)
      propType = "string";
    else if(prop instanceof BinaryProperty)
      propType = "string";
    else if(prop instanceof LongProperty)
      propType = "long";
    else if(prop instanceof FloatProperty)
      propType = "float";
    else if(prop instanceof DoubleProperty)
      propType = "double";
    else if(prop instanceof ByteArrayProperty)
      propType = "base64Binary";
    else if(prop instanceof PasswordProperty)
        propType = "string";
    else if(prop instanceof DateTimeProperty)
      propType = "dateTime";
    else if(prop instanceof DateProperty)
      propType = "date";
    else if(prop instanceof BooleanProperty)
      propType = "boolean";
    else if(prop instanceof UUIDProperty)	// uuid
      propType = "string";
    else if(prop instanceof EmailProperty)	// email
      propType = "string";
    else if(prop instanceof UntypedProperty) {
      propType = "string";
    }
    else if(prop instanceof MapProperty) {
      isSimpleType = false;
      MapProperty mapProperty = (MapProperty) prop;
      Property mProp = mapProperty.getAdditionalProperties();
      if(mProp != null) {
        if (mProp instanceof RefProperty) {
          RefProperty refProperty = (RefProperty)mProp;
          String ref = refProperty.getSimpleRef();
          // A property named "items" is the child written for an array, so it is the one allowed
          // to repeat.
          if("items".equals(propName))
              parent.addElement("xsd:element").
                     addAttribute("name", propName).
                     addAttribute("minOccurs", "0").
                     addAttribute("maxOccurs", "unbounded").
                     addAttribute("type", "tns:" + ref);
          else
            parent.addElement("xsd:element").
                   addAttribute("name", propName).
                   addAttribute("minOccurs", "0").
                   addAttribute("type", "tns:" + ref);
        }
      }
    }
    else if(prop instanceof FileProperty) {
      propType = "string";
    }
    else if(prop instanceof RefProperty) {
      isSimpleType = false;
      RefProperty refProp = (RefProperty) prop;

      // getSimpleRef gives the bare definition name, so "#/definitions/Order" yields type
      // tns:Order.
      String ref = refProp.getSimpleRef();
      if("items".equals(propName))
        parent.addElement("xsd:element").
               addAttribute("name", propName).
               addAttribute("minOccurs", "0").
               addAttribute("maxOccurs", "unbounded").
               addAttribute("type", "tns:" + ref);
      else
        parent.addElement("xsd:element").
               addAttribute("name", propName).
               addAttribute("minOccurs", "0").
               addAttribute("type", "tns:" + ref);
    }
    else if(prop instanceof ObjectProperty) {
      //Define teh properties under the 'all' section
      Element objectSequence = null;

      ObjectProperty objProp = (ObjectProperty) prop;
      //Process the properties of ObjectProperty, if the JSON object doesnt have any properties fall back to string
      if(!objProp.getProperties().isEmpty())
      { 
          isSimpleType = false;
          objectSequence = parent.addElement("xsd:element").
                                   addAttribute("name", propName).
                                   addAttribute("minOccurs", "0").
                                   addElement("xsd:complexType").
                                   addElement("xsd:all");
 
          for(Map.Entry<String,Property> objEntry : objProp.getProperties().entrySet()) {
             Property objPropt =  objEntry.getValue();
             String objPropName = objEntry.getKey();
             // Same ResultCount rule as in the OpenAPI 3.0 walker: an "Output" wrapper holding
             // "results" gets an optional xsd:int count beside them.
             if (propName.equals("Output") && objPropName.equals("results"))
              objectSequence.addElement("xsd:element").
                       addAttribute("name", "ResultCount").
                       addAttribute("minOccurs", "0").
                       addAttribute("type", "xsd:int");
             parseProperty(objectSequence, objPropt, objPropName);
          }
      }
      else
          propType = "string";
    }
    else if(prop instanceof ArrayProperty) {
      // the array can be array or list -- interchangeable syntax?

      isSimpleType = false;
      ArrayProperty arrayProp = (ArrayProperty) prop;
      Property items =  arrayProp.getItems();
      // xsd:sequence is used here because the recursive call names the child "items", and the
      // items branches give it maxOccurs unbounded, which XML Schema 1.0 does not allow inside
      // xsd:all.
      Element arraySequence = parent.addElement("xsd:element").
                            addAttribute("name", propName).
                            addAttribute("minOccurs", "0").
                            addElement("xsd:complexType").
                            addElement("xsd:sequence");

      parseProperty(arraySequence, items, "items");
    }
    else if(prop instanceof DecimalProperty) {
      propType = "decimal";
    }
    if(isSimpleType) {
      // Any "number" text reaching this point is written as xsd:integer.
      if(propType.equalsIgnoreCase("number"))
        propType = "integer";
      // A simple item of an array repeats, so it gets maxOccurs unbounded; other simple properties
      // occur at most once.
      if((propName!= null) && ("items".equals(propName)))
        parent.addElement("xsd:element").
               addAttribute("name", propName).
               addAttribute("minOccurs", "0").
               addAttribute("maxOccurs", "unbounded").
               addAttribute("type", "xsd:" + propType);
      else
        parent.addElement("xsd:element").
               addAttribute("name", propName).
               addAttribute("minOccurs", "0").
               addAttribute("type", "xsd:" + propType);
    }
   }

  /**
   * Builds one XML Schema for a Swagger 2.0 model in fixed order: a BasePath element, a Parameters
   * type from the global parameters, a Definitions type with one complex type per definition, and
   * a Paths type holding one type per path with one element per HTTP method. Each operation refers
   * to a global "<method>_Parameters" and "<method>_Responses" pair. Names go through the same
   * cleanup everywhere, removing whitespace, prefixing "__" before a leading digit, replacing
   * non-Basic-Latin characters with "__" and dropping "$", so they stay legal XML names. Form-data
   * operations and, for catalog content, dialog-fetched dynamic fields are appended at the end.
   */
  public Document convertSwagger20API(Swagger model, String serviceName)
  {
    // Service paths whose operations have a select parameter on the catalogcontent service; they
    // become the DynamicFieldsServices list and drive the field lookup.
    List<String> dynamicServices = new ArrayList<String>();
    // Operation names that take form-data parameters, listed once each in the FormDataServices
    // type at the end.
    List<String> formdataServices = new ArrayList<String>();
    // The name of the operation being converted, so a form parameter can record which operation it
    // belongs to.
    String service_operation = null;

    //to persist model definitions refering to Array json object
    Map<String, String> arrayModelMap = new HashMap<String, String>();
    // Used only for the global Parameters section; a type missing from the map looks up null, and
    // the concatenation below then writes the word null after the prefix.
    Map<String, String> jsonToXsdMap= new HashMap<String, String>();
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
    // Global parameters map number to xsd:decimal, while per-operation query parameters further
    // down turn number into integer.
    jsonToXsdMap.put("number", "decimal");	// mapping json number type to an XSD type

    Document document = DocumentHelper.createDocument();

    String curProjectName = null;
    IProject curProject = null;

    Namespace xsdNs= DocumentHelper.createNamespace("xsd","http://www.w3.org/2001/XMLSchema");
    QName xsdSchema= DocumentHelper.createQName("schema",xsdNs);

    Element root = document.addElement(xsdSchema);

    // For a platform resource URI the segments are "resource", then the project name, so
    // segment(1) names the workspace project that holds the connection.
    URI    projURI        = EcoreUtil.getURI(eObject);
    curProjectName = projURI.segment(1);
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    curProject = workspaceRoot.getProject(curProjectName);
    String targetNs = null;
    // Executable modules get a namespace ending in the service name; other projects get an extra
    // "SM" segment, so the two kinds of project never share a target namespace for the same
    // service.
    if(BWCompositeHelper.INSTANCE.isExecutableModule(curProject))
      targetNs = "http://www.tibco.com/xmlns/sapsaasconnection/SAPAriba/" + serviceName;
    else
      targetNs = "http://www.tibco.com/xmlns/sapsaasconnection/SAPAriba/SM/" + serviceName;
    // Binding tns to the target namespace lets every "tns:" type reference in the document resolve
    // to types declared in this same schema.
    root.addNamespace("tns", targetNs);
    root.addAttribute("targetNamespace", targetNs);
    root.addNamespace("saas", "http://www.tibco.com/xmlns/sapsaasconnection");
    root.addAttribute("elementFormDefault", "qualified");
    root.addAttribute("attributeFormDefault", "unqualified");

    // The imported schema supplies the saas attributes such as saas:basePath and saas:displayName
    // used throughout.
    root.addElement("xsd:import").
           addAttribute("namespace", "http://www.tibco.com/xmlns/sapsaasconnection").
           addAttribute("schemaLocation",
           "SapSaasConnectionSchema.xsd");

    // The base path travels as a saas:basePath attribute on an element named BasePath, so the
    // runtime reads it from the schema itself.
    root.addElement("xsd:element").
         addAttribute("name", "BasePath").
         addAttribute("saas:basePath", model.getBasePath());

     //Have a Parameters section for the OpenAPI spec
           if(model.getParameters() != null)
           {
               root.addElement("xsd:element").
                     addAttribute("name", "Parameters").
                     addAttribute("type", "tns:" + "Parameters");

               Element paramSequence = root.addElement("xsd:complexType").
                                     addAttribute("name", "Parameters").
                                     addElement("xsd:all");

               // Only query parameters fill in name, type and occurrence; any other kind keeps the
               // empty defaults, giving an element with an empty name and the bare "xsd:" type.
               for(Map.Entry<String,Parameter> entry: model.getParameters().entrySet()) {
                   String xsdType = "";
                   int minOccurs = 0;
                   String name = "";

                   if(entry.getValue() instanceof QueryParameter) {
                       QueryParameter param = (QueryParameter) entry.getValue();
                       String jsonType = param.getType();
                       // translate the type to XSD
                       xsdType  = jsonToXsdMap.get(jsonType);
                       // A required parameter gets minOccurs 1, so a mapping that omits it does
                       // not validate.
                       minOccurs = param.getRequired() ? 1 : 0;
                       name = replaceDollarSign(param.getName());
                   }
                   name = name.replaceAll("\\s+", "");
                   paramSequence.addElement("xsd:element").
                             addAttribute("name", name).
                             addAttribute("minOccurs", String.valueOf(minOccurs)).
                             addAttribute("type", "xsd:" + xsdType);
               }
           }

    //Have a Definitions section for the OpenAPI spec
    if(model.getDefinitions() != null)
    {
        root.addElement("xsd:element").
              addAttribute("name", "Definitions").
              addAttribute("type", "tns:" + "Definitions");

        Element defsComplex = root.addElement("xsd:complexType").
                           addAttribute("name", "Definitions")
                           .addElement("xsd:all");

        for(Map.Entry<String, Model> definition: model.getDefinitions().entrySet()) {
            // add the definition to the 'all' collection
            String name = definition.getKey();
            // Cleanup of a definition name, traced: "1 Item" loses its space to "1Item", and the
            // leading digit then adds "__" to make "__1Item"; "Café" becomes "Caf__".
            name = name.replaceAll("\\s+", "" );
            // check if the definition name starts with numeric values
            int firstChar= name.charAt(0);
            // The range covers the ASCII digits; XML names may not start with a digit, hence the
            // "__" prefix.
            if (firstChar <= 0x39 && firstChar >= 0x30)
            {
                name = "__" + name;
            }

            //loop through all the chars and see if all the chars are within the BASIC_LATIN unicode subset
            for(int c=0; c < name.length(); c++)
            {
                // replaceAll swaps every occurrence of the offending character at once; the loop
                // keeps going over the lengthened string and finds nothing more for that
                // character.
                if (Character.UnicodeBlock.of(name.charAt(c)) != Character.UnicodeBlock.BASIC_LATIN) {
                     name = name.replaceAll(String.valueOf(name.charAt(c)), "__");
                }
            }
            name = replaceDollarSign(name);

            Model def = definition.getValue();
            Element defElement = null;
            // Array definitions are handled here and never get an entry in the Definitions type,
            // unlike every other definition.
            if(def instanceof ArrayModel) {
               String simpleRef = null;
               ArrayModel arrModel = (ArrayModel) def;
               Property property = arrModel.getItems();
              // Items given by reference supply the item type name directly.
              if(property instanceof RefProperty) {
                RefProperty refProp = (RefProperty) property;
                simpleRef = refProp.getSimpleRef();
              }
              else if(property instanceof ObjectProperty) {
                  // 'd' : { is under 'properties' : { so cannot handle it here (TODO)
                  ObjectProperty objProp = (ObjectProperty) property;
                  // Object items take the object property's own name as the item type, and their
                  // members are written into a complex type named after the definition.
                  simpleRef = objProp.getName();
                  if(objProp.getProperties() != null) {
                    defElement = root.addElement("xsd:complexType").
                                addAttribute("name",name).
                                addElement("xsd:all");
                        for(Map.Entry<String, Property> entry : objProp.getProperties().entrySet()) {
                          Property prop = entry.getValue();
                          String propName = entry.getKey();
                          parseProperty(defElement, prop, propName);
                        }
                  }
                }
              // For an "array" model the item name is recorded in arrayModelMap, and when it is
              // known the definition becomes a sequence of unbounded "items" of that type, e.g.
              // Orders becomes a list of tns:Order.
              if(arrModel.getType().toLowerCase().equals("array")) {
                  arrayModelMap.put(name,simpleRef);
                  if (simpleRef != null)
                  {
                    root.addElement("xsd:complexType").
                      addAttribute("name",name).
                      addElement("xsd:sequence").
                      addElement("xsd:element").
                      addAttribute("name","items").
                      addAttribute("minOccurs", "0").
                      addAttribute("maxOccurs", "unbounded").
                      addAttribute("type", "tns:" + simpleRef);
                 }
            }

            // A model whose type text is not "array" becomes a one-member sequence that refers to
            // the item element by name instead of listing items.
            if(!arrModel.getType().toLowerCase().equals("array")) {
                defElement = root.addElement("xsd:complexType").
                             addAttribute("name",name).
                             addElement("xsd:sequence");
                defElement.addElement("xsd:element").
                           addAttribute("ref","tns:"+simpleRef);
              }
            }
            else {
                // add MapStringToObject and FormDataServices
                defsComplex.addElement("xsd:element").
                  addAttribute("name", name).
                  addAttribute("type", "tns:" + name);
                // MapStringToObject gets an entry in Definitions but no complex type here;
                // processCatalogContentFieldsFile emits that type later when dynamic fields are
                // found.
                if(!name.equals("MapStringToObject")) {
                    // TODO: check if ModelImpl anyprops is true and add <any/>
                  if((def instanceof ModelImpl) && (def.getProperties() == null))
                  {
                     defElement = root.addElement("xsd:complexType").
                                      addAttribute("name",name).
                                      addElement("xsd:sequence").
                                      addElement("xsd:any").
                                      addAttribute("minOccurs","0").
                                      addAttribute("processContents","lax");
                     continue;
                  }
                  // Other models become an xsd:all complex type named after the definition, filled
                  // by the property loop below.
                  defElement = root.addElement("xsd:complexType").
                            addAttribute("name", name)
                            .addElement("xsd:all");
                }
              }
            // Definitions without properties end here, leaving whatever type was already written.
            if (def.getProperties() == null)
                continue;
            if (def.getProperties() != null)
            {
              // Each property is written into the type chosen above by parseProperty, which also
              // cleans the property name.
              for(Map.Entry<String, Property> entry : def.getProperties().entrySet()) {
                Property prop = entry.getValue();
                String propName = entry.getKey();
                //process the property
                parseProperty(defElement, prop, propName);
              }
            }
          }
    }

    // Holds the item type of an array response of the current operation; it is reset for every
    // operation, so a later bare response can fall back to it.
    String arrayReference = null;
    //process paths
    //Have a Paths section for the OpenAPI spec
    if(model.getPaths() != null)
    {
          // Paths declares one element per path template, each typed by a complex type that holds
          // that path's operations.
          root.addElement("xsd:element").
                  addAttribute("name", "Paths").
                  addAttribute("type", "tns:" + "Paths");

          Element pathsComplex = root.addElement("xsd:complexType").
                             addAttribute("name", "Paths")
                             .addElement("xsd:all");

          for(Map.Entry<String, Path> entry: model.getPaths().entrySet())
          {
            // Path template to type name, traced: "/Catalogs/{id}/items" loses its leading slash,
            // braces become "curlyOn_" and "_curlyOff", segments are joined with "_slash_" plus a
            // final "_", giving "Catalogs_slash_curlyOn_id_curlyOff_slash_items_slash__".
            String methodTemplate = entry.getKey();
            StringBuffer buf = new StringBuffer();
            String servicePath = null;
            servicePath   = methodTemplate;
            if (servicePath.startsWith("/"))
            {
              servicePath = methodTemplate.substring(1);
            }
            servicePath = servicePath.replaceAll("\\{", "curlyOn_");
            servicePath = servicePath.replaceAll("\\}", "_curlyOff");
            String[] servicePathArr = servicePath.split("/");
            for(String segment : servicePathArr)
            {
              buf.append(segment);
              buf.append("_slash_");
            }
            buf.append("_");
            servicePath = buf.toString();
            // Cutting 7 characters removes the trailing "slash__" and keeps one "_", so the
            // example ends as "Catalogs_slash_curlyOn_id_curlyOff_slash_items_"; a root template
            // "/" ends as "_".
            servicePath = servicePath.substring(0,(servicePath.length()-7));
            servicePath = servicePath.replaceAll("\\s+","");
            // Same leading-digit and Basic Latin cleanup as for definitions, applied to the whole
            // path name.
            int firstChar= servicePath.charAt(0);
            if (firstChar <= 0x39 && firstChar >= 0x30)
            {
              servicePath = "__" + servicePath;
            }

            for(int c=0; c < servicePath.length(); c++)
            {
              if (Character.UnicodeBlock.of(servicePath.charAt(c)) != Character.UnicodeBlock.BASIC_LATIN) {
                   servicePath = servicePath.replaceAll(String.valueOf(servicePath.charAt(c)), "__");
              }
            }
            servicePath = replaceDollarSign(servicePath);
            String displayName ="";
            // The display name drops the trailing underscore and, for names starting "A_", that
            // prefix too: "A_Product_" shows as "Product".
            if (servicePath.startsWith("A_"))
              displayName = servicePath.substring(2,servicePath.length()-1);
            else
              displayName = servicePath.substring(0,servicePath.length()-1);
            Path path = entry.getValue();

            // saas:displayName gives tools a readable label, while the name must stay a legal,
            // unique XML name.
            pathsComplex.addElement("xsd:element").
                          addAttribute("name",servicePath).
                          addAttribute("saas:displayName", displayName).
                          addAttribute("type", "tns:" + servicePath);
             Element pathComplex = root.addElement("xsd:complexType").
                                addAttribute("name", servicePath).addElement("xsd:all");

            if(path.getOperationMap() != null)
            {
              for(Map.Entry<HttpMethod, Operation> methodEntry : path.getOperationMap().entrySet())
              {
                // The method name appends the HTTP verb to the path name, so "Catalogs_" with GET
                // gives "Catalogs_GET".
                String methodName = servicePath + methodEntry.getKey().name();

                methodName = methodName.replaceAll("\\s+", "" );
                // check if the methodName start with numeric
                int firstChar1= methodName.charAt(0);
                if (firstChar1 <= 0x39 && firstChar1 >= 0x30)
                {
                  methodName = "__" + methodName;
                }
                //loop through all the chars and see if all the chars are within the BASIC_LATIN unicode subset
                for(int c=0; c < methodName.length(); c++)
                {
                  if (Character.UnicodeBlock.of(methodName.charAt(c)) != Character.UnicodeBlock.BASIC_LATIN) {
                       methodName = methodName.replaceAll(String.valueOf(methodName.charAt(c)), "__");
                  }
                }
                methodName = replaceDollarSign(methodName);
                // Kept for the form-data check below, which records the operation by this name.
                service_operation = methodName;
                Operation operation = methodEntry.getValue();
                arrayReference = null;

                // Each operation is an element labelled with its verb that holds references to its
                // own Parameters and Responses elements, declared globally so they can be
                // referenced.
                Element operationSequence = pathComplex.addElement("xsd:element").
                                          addAttribute("name", methodName).
                                          addAttribute("saas:displayName", methodEntry.getKey().name()).
                                          addElement("xsd:complexType").
                                          addElement("xsd:all");
                // "Catalogs_GET" gives "Catalogs_GET_Parameters" as both the global element name
                // and its type name.
                String parametersFullName = methodName + "_" + "Parameters";

                parametersFullName = replaceDollarSign(parametersFullName);
                operationSequence.addElement("xsd:element").
                                  addAttribute("ref", "tns:" + parametersFullName);
                root.addElement("xsd:element").
                     addAttribute("name", parametersFullName).
                     addAttribute("type", "tns:" + methodName + "_" + "Parameters");
                Element paramsSequence = root.addElement("xsd:complexType").
                                            addAttribute("name", parametersFullName).
                                            addElement("xsd:all");

                // Every operation gets a required apiKey field and an optional base64ClientSecret
                // field ahead of its own parameters.
                paramsSequence.addElement("xsd:element").
                               addAttribute("name", "apiKey").
                               addAttribute("minOccurs", String.valueOf(1)).
                               addAttribute("type", "xsd:string");

                paramsSequence.addElement("xsd:element").
                               addAttribute("name", "base64ClientSecret").
                               addAttribute("minOccurs", String.valueOf(0)).
                               addAttribute("type", "xsd:string");

                for(Parameter param : operation.getParameters())
                {
                  // $format and $inlinecount are not offered as inputs; their elements are never
                  // written.
                  if (param.getName().equals("$format"))
                    continue;
                  if (param.getName().equals("$inlinecount"))
                    continue;
                  // On the catalogcontent service a select parameter emits no element; it marks
                  // the conversion as needing dynamic fields and records the path once.
                  if(( param.getName().toLowerCase().equals("select")) &&(serviceName.toLowerCase().equals("catalogcontent")))
                  {
                  	isProdHeadersRequired = true;
                  	if(!dynamicServices.contains(servicePath)) // remove duplicate entries for select query parameter
                  		dynamicServices.add(servicePath);
                  	continue;
                  }

                    // Same name cleanup as elsewhere, so a parameter such as "$top" is written as
                    // "top".
                    String paramName = replaceDollarSign(param.getName());
                    paramName = paramName.replaceAll("\\s+", "");
                    paramName = paramName.replaceAll("\\s+", "" );
                    firstChar= paramName.charAt(0);
                    if (firstChar <= 0x39 && firstChar >= 0x30)
                    {
                        paramName = "__" + paramName;
                    }
                    for(int c=0; c < paramName.length(); c++)
                    {
                          if (Character.UnicodeBlock.of(paramName.charAt(c)) != Character.UnicodeBlock.BASIC_LATIN) {
                             paramName = paramName.replaceAll(String.valueOf(paramName.charAt(c)), "__");
                          }
                  }
                  paramName = replaceDollarSign(paramName);

                  int minOccurs = param.getRequired() ? 1 : 0;
                  if(paramName.toLowerCase().equals("realm")) // realm is handled by the connection
                	  minOccurs = 0;
                  // Query parameters: array-typed ones become a single string and number becomes
                  // integer. Without an enum the Swagger type name follows the xsd: prefix
                  // directly.
                  if(param instanceof QueryParameter) {
                    QueryParameter queryParam = (QueryParameter) param;
                    String type = queryParam.getType();

                    List<String> enumList = null;
                    if (type.equals("array")) {
                     type = "string";
                    }

                    if (type.equalsIgnoreCase("number"))
                      type = "integer";

                    enumList = queryParam.getEnum();
                   if(enumList == null) {
                     paramsSequence.addElement("xsd:element").
                                  addAttribute("name", paramName).
                                  addAttribute("minOccurs", String.valueOf(minOccurs)).
                                  addAttribute("type", "xsd:" + type);
                  }
                  else {
                    // With an enum, e.g. "status" with open and closed, the element has type
                    // tns:statusType, a complex type whose optional "value" attribute is the
                    // simple type statusType-list restricted to those values, each documented in
                    // English.
                    paramsSequence.addElement("xsd:element").
                                  addAttribute("name", paramName).
                                  addAttribute("minOccurs", String.valueOf(minOccurs)).
                                  addAttribute("type", "tns:" + paramName + "Type");
                    root.addElement("xsd:complexType").
                        addAttribute("name", paramName + "Type").
                        addElement("xsd:attribute").
                       addAttribute("name", "value").
                      addAttribute("type", "tns:" + paramName + "Type-list").
                      addAttribute("use","optional");
                    Element enumListNode = root.addElement("xsd:simpleType").
                           addAttribute("name", paramName + "Type-list").
                           addElement("xsd:restriction").
                           addAttribute("base","xsd:" + type);
                    for(String enumName : enumList) {
                        enumListNode.addElement("xsd:enumeration").addAttribute("value", enumName).
                                     addElement("xsd:annotation").
                                     addElement("xsd:documentation").addAttribute("xml:lang","en").addText(enumName);
                    }
                  }
                  }
                  else if(param instanceof BodyParameter) {
                    BodyParameter bodyParam = (BodyParameter) param;
                    String name = bodyParam.getName();
                    Model bodyModel = bodyParam.getSchema();

                    if(bodyModel instanceof RefModel) {
                      RefModel bodyRefModel = (RefModel) bodyModel;
                      String bodyRef = bodyRefModel.get$ref();
                      int loc = bodyRef.lastIndexOf("/");
                      String refElem = bodyRef.substring(loc+1);
                      name = name.replaceAll("\\s+", "");
                      name = name.replaceAll("\\s+", "" );
                      firstChar = (int)name.charAt(0);
                      if (firstChar <= 0x39 && firstChar >= 0x30)
                      {
                        name = "__" + name;
                      }

                      //loop through all the chars and see if all the chars are within the BASIC_LATIN unicode subset
                      for (int c=0; c < name.length(); c++)
                      {
                        if (Character.UnicodeBlock.of(name.charAt(c)) != Character.UnicodeBlock.BASIC_LATIN) {
                             name = name.replaceAll(String.valueOf(name.charAt(c)), "__");
                        }
                      }

                      name = replaceDollarSign(name);
                      paramsSequence.addElement("xsd:element").
                               addAttribute("name", name).
                               addAttribute("type", "tns:" + refElem);
                    }
                    else if (bodyModel instanceof ModelImpl) {
                      ModelImpl modelImpl = (ModelImpl) bodyModel;
                      Element modelImplSequence = paramsSequence.addElement("xsd:element").
                                                  addAttribute("name", paramName).
                                                  addElement("xsd:complexType").
                                                  addElement("xsd:all");
                      if(modelImpl.getProperties() != null) {
                        for(Map.Entry<String, Property> modelEntry : modelImpl.getProperties().entrySet()) {
                          String propName = modelEntry.getKey();
                          if (propName.equals("d"))
                            propName = "Output";
                          Property propValue = modelEntry.getValue();
                          parseProperty(modelImplSequence, propValue, propName);
                        }
                       }
                      }
                    }
                    else if(param instanceof PathParameter) {
                      PathParameter pathParam = (PathParameter) param;
                      String type = pathParam.getType();
                      paramsSequence.addElement("xsd:element").
                                     addAttribute("name", paramName).
                                     addAttribute("minOccurs", String.valueOf(minOccurs)).
                                     addAttribute("type", "xsd:" + type);
                    }
                    else if(param instanceof HeaderParameter) {
                      HeaderParameter headerParam = (HeaderParameter) param;
                      String type = headerParam.getType();
                      paramsSequence.addElement("xsd:element").
                                     addAttribute("name", paramName).
                                     addAttribute("minOccurs", String.valueOf(minOccurs)).
                                     addAttribute("type", "xsd:" + type);
                    }
                    else if(param instanceof FormParameter) {
                    	FormParameter formParam = (FormParameter) param;
                    	String location = formParam.getIn();
                    	if(location.toLowerCase().equals("formdata"))
                        {
                        		if(!formdataServices.contains(service_operation))
                        			formdataServices.add(service_operation);

                        }
                    }
                    else{
                    	System.out.println("Couldn't qualify any paramaeter type: "+ param.getName());
                    }
                  }
                // Responses use xsd:sequence; the loop writes at most one usable response shape,
                // stopping with break at the first one found.
                String responsesFullName = methodName + "_" + "Responses";

                operationSequence.addElement("xsd:element").
                                  addAttribute("ref", "tns:" + responsesFullName);

                root.addElement("xsd:element").
                     addAttribute("name", responsesFullName).
                     addAttribute("type", "tns:" + responsesFullName);
                Element responsesSequence = root.addElement("xsd:complexType").
                                           addAttribute("name", responsesFullName).
                                           addElement("xsd:sequence");

                if(operation.getResponses() != null)
                  {
                  for(Map.Entry<String, Response> responseEntry : operation.getResponses().entrySet())
                   {
                    Response response = responseEntry.getValue();
                    //check for the response code to see what kind of response it is??
                    if (response.getDescription().equals("Error")) continue;
                    Model schemaModel = response.getResponseSchema();
                    if (schemaModel == null) continue;

                    String reference=null;

                    // A reference response is cleaned like other names and written as an optional,
                    // repeating Output of that type, then the loop ends.
                    if(((schemaModel instanceof RefModel) || (schemaModel instanceof ArrayModel)))
                    {
                      String simpleRef = null;

                      if(schemaModel instanceof RefModel){
                           RefModel refModel = (RefModel) schemaModel;
                           reference = refModel.getSimpleRef()  ;
                           reference = reference.replaceAll("\\s+", "" );
                           firstChar = reference.charAt(0);
                            if (firstChar <= 0x39 && firstChar >= 0x30)
                             {
                                reference = "__" + reference;
                             }

                            //loop through all the chars and see if all the chars are within the BASIC_LATIN unicode subset

                            for(int c=0; c < reference.length(); c++)
                            {
                               if (Character.UnicodeBlock.of(reference.charAt(c)) != Character.UnicodeBlock.BASIC_LATIN) {
                                     reference = reference.replaceAll(String.valueOf(reference.charAt(c)), "__");
                               }
                           }

                           // Names containing any of these words are treated as error payloads and
                           // skipped, e.g. "OrderError" or "UnauthorizedReply".
                           if (reference != null &&
                              (reference.contains("Error") ||
                             reference.contains("BadRequest") ||
                             reference.contains("Unauthorized") ||
                             reference.contains("Forbidden") ||
                             reference.contains("InternalServerError")))
                             continue;

                           responsesSequence.addElement("xsd:element").
                            addAttribute("name", "Output").
                            addAttribute("minOccurs", "0").
                            addAttribute("maxOccurs", "unbounded").
                            addAttribute("type", "tns:" + reference);
                           break;
                        }
                        else if(schemaModel instanceof ArrayModel){

                          ArrayModel arrModel = (ArrayModel) schemaModel;
                          // Items that are not a RefProperty are expanded as a repeating "items"
                          // child of Output.
                          if(!(arrModel.getItems() instanceof RefProperty)) {
                            Element itemsSequence = responsesSequence.addElement("xsd:element").
                                       addAttribute("name", "Output").
                                       addAttribute("minOccurs", "0").
                                       addElement("xsd:complexType").
                                       addElement("xsd:sequence");
                            parseProperty(itemsSequence, arrModel.getItems(), "items");
                            break;
                          }
                          // Items given by reference: if that item is itself an array definition,
                          // arrayModelMap gives its inner item type, otherwise the item name is
                          // used as is.
                          RefProperty prop =(RefProperty) arrModel.getItems();
                          simpleRef = prop.getSimpleRef();
                          //check if the simpleRef is of struct array type
                          if(arrModel.getType().toLowerCase().equals("array"))
                             reference = arrayModelMap.get(prop.getSimpleRef());
                            if(reference == null)
                              reference = simpleRef;
                             if (reference != null &&
                          (reference.contains("Error") ||
                          reference.contains("BadRequest") ||
                          reference.contains("Unauthorized") ||
                          reference.contains("Forbidden") ||
                          reference.contains("InternalServerError")))
                              continue;
                             // arrayReference is cleared for each operation, so it only holds an
                             // array reference of the current operation. An unnamed response
                             // without properties falls back to it below.
                             arrayReference = reference;

                                 // Output wraps a sequence of unbounded "items" of the resolved
                                 // type, so each array member is one items child.
                                 Element arraySequence = responsesSequence.addElement("xsd:element").
                                            addAttribute("name", "Output").
                                            addAttribute("minOccurs", "0").
                                            addElement("xsd:complexType").
                                            addElement("xsd:sequence");

                                 arraySequence.addElement("xsd:element").
                                   addAttribute("name", "items").
                                   addAttribute("minOccurs", "0").
                                   addAttribute("maxOccurs", "unbounded").
                                   addAttribute("type", "tns:" + reference);
                                  break;
                          
                          }
                      }
                      else if (schemaModel instanceof ModelImpl){
                          ModelImpl modelImpl = (ModelImpl) schemaModel;
                          reference = modelImpl.getName();
                          if(reference != null &&
                  (reference.contains("Error") ||
                  reference.contains("BadRequest") ||
                  reference.contains("Unauthorized") ||
                  reference.contains("Forbidden") ||
                  reference.contains("InternalServerError")))
                   continue;
                           //check if 'file' object
                           if((modelImpl.getType() != null) && (modelImpl.getType().toLowerCase().equals("file")))
                           {
                             // A file response becomes an Output holding one optional filePath
                             // string, the place where a downloaded file's location is reported.
                             Element arraySequence = responsesSequence.addElement("xsd:element").
                                  addAttribute("name", "Output").
                                  addAttribute("minOccurs", "0").
                                  addElement("xsd:complexType").
                                  addElement("xsd:sequence");
                             arraySequence.addElement("xsd:element").
                                  addAttribute("name", "filePath").
                                  addAttribute("minOccurs", "0").
                                  addAttribute("maxOccurs", "1").
                                  addAttribute("type", "xsd:string");

                             break;
                          }
                           else if((modelImpl.getType() != null) && (modelImpl.getType().toLowerCase().equals("object"))){
                       	        // An "object" response gets an Output accepting any lax content;
                       	        // the loop does not stop here, so declared properties are still
                       	        // added by the block further down.
                       	        responsesSequence.addElement("xsd:element").
                  			       addAttribute("name", "Output").
                  			       addElement("xsd:complexType").
                                   addElement("xsd:sequence").
                                   addElement("xsd:any").
                                   addAttribute("minOccurs","0").
                                   addAttribute("processContents","lax");
                           }
                           else if(schemaModel.getProperties() == null) {
                             // it can be that response is an unrecognized object: i.e. Download attachment
                            if((reference == null) && (arrayReference == null)) {
                              // A bare response with no name and no earlier array type of the same
                              // operation accepts any content.
                              responsesSequence.addElement("xsd:element").
                                                        addAttribute("name", "Output").
                                                        addElement("xsd:complexType").
                                                        addElement("xsd:sequence").
                                                        addElement("xsd:any").
                                                        addAttribute("minOccurs","0").
                                                        addAttribute("processContents","lax");
                            }
                            else {
                              // Otherwise the response is typed by its own name or, lacking one,
                              // by the array item type seen earlier in this operation.
                              if ((reference == null) && (arrayReference != null))
                            		reference = arrayReference;
                                responsesSequence.addElement("xsd:element").
                  			       addAttribute("name", "Output").
                  			       addAttribute("minOccurs", "0").
                  			       addAttribute("type", "tns:" + reference);
                            }
                            break;
                           }
                          // Declared properties become elements of the Responses sequence, with a
                          // top-level "d" renamed "Output".
                          if(schemaModel.getProperties() != null){
                            for(Map.Entry<String, Property> schemaModelProperty : schemaModel.getProperties().entrySet()) {
                              Property prop = schemaModelProperty.getValue();
                              String propName = schemaModelProperty.getKey();
                              if (propName.equals("d"))
                                propName = "Output";
                              //parse the property
                              parseProperty(responsesSequence, prop, propName);
                            }
                          }
                          break;
                    }
                  }
                }
              }
            }
          }

       }

        // Lists operations needing form-data encoding as untyped elements of a FormDataServices
        // type.
        if(!formdataServices.isEmpty())
        {
          Element dfsElement = root.addElement("xsd:complexType").
                               addAttribute("name", "FormDataServices").
                               addElement("xsd:all");

          for(String id:formdataServices)
          {
            dfsElement.addElement("xsd:element").
                   addAttribute("name", id);
          }

        }
    	  // The dynamic field step runs after all paths are seen, so every path with a select
    	  // parameter is in dynamicServices.
    	  if(isProdHeadersRequired) {
    	  processCatalogContentFieldsFile(root, model, dynamicServices);
    	  isProdHeadersRequired = false;
      } 

    return document;
  }

  /**
   * Asks the user, through a modal dialog, for catalog access details and, on OK, fetches the
   * selectable fields for the collected paths. When fields come back it adds
   * DynamicFieldsServices, listing those paths, and MapStringToObject, one element per field.
   * Cancelling leaves the schema without either type.
   */
  private void processCatalogContentFieldsFile(Element root, Swagger model, List<String> dynamicServices) {

  	SapSaasConnection sapSaasConnection = (SapSaasConnection) eObject;

  	ProdHeadersDialog dialog = new ProdHeadersDialog(shell, sapSaasConnection.getTenantType());
  	// create() builds the dialog's controls before open() shows it and blocks until the user
  	// closes it.
  	dialog.create();
  	int dialogValue = dialog.open();
  	if(dialogValue == Window.OK) {
  	String prodUrl = sapSaasConnection.getTenantUrl();
  	String oAuthUrl = sapSaasConnection.getOAuth2Url(); 	
  	// A sandbox tenant takes the OAuth URL from the dialog, but a module property bound to the
  	// OAuth2 URL below still replaces it, because the bindings are read afterwards.
  	if(sapSaasConnection.getTenantType().toLowerCase().equals("sandbox"))
  		oAuthUrl = dialog.getOAuthUrl();
  	String realm = sapSaasConnection.getRealm();
	      EList<SubstitutionBinding> moduleProperties = sapSaasConnection.getSubstitutionBindings();
	      // Each substitution binding whose template names one of the three connection attributes
	      // swaps the literal value for the module property's value.
	      for(SubstitutionBinding property : moduleProperties) {
	          String propName = property.getPropName();
	          String templateName = property.getTemplate();
	          if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL.getName())) {
	          	prodUrl = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
	          }
	          else if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__OAUTH2_URL.getName())) {
	          	oAuthUrl = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
	          }
	  	  	else if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__REALM.getName())) {
	          	realm = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
	  	  	}
	    }

  	// The dialog supplies the API key and client secret; the model's base path tells the utility
  	// where the catalog service is.
  	Map<String,String> fieldsMap = SAPAribaCatalogContentAPIUtil.getAndStoreFieldsForCatalogContentAPI(shell, eObject, dynamicServices, dialog.getApiKey(), dialog.getBase64ClientSecret(), realm, prodUrl, oAuthUrl, model.getBasePath());

  	// A null or empty result adds nothing, so MapStringToObject may remain only as a Definitions
  	// entry.
  	if(fieldsMap !=null && !fieldsMap.isEmpty()) {
  		Element dfsElement = root.addElement("xsd:complexType").
                addAttribute("name", "DynamicFieldsServices").
                addElement("xsd:all");

    	  // Each path needing dynamic fields is listed as an untyped element naming it.
    	  for(String dfs: dynamicServices)
    		  dfsElement.addElement("xsd:element").
      		   			addAttribute("name", dfs);

	
  		Element dfElement = root.addElement("xsd:complexType").
              addAttribute("name", "MapStringToObject").
              addElement("xsd:sequence");

  		

  		for(Map.Entry<String, String> entry: fieldsMap.entrySet()) {
  			String type = entry.getValue();
  			// add max occurs unbounded for array type elements (determine by last 6 char's)
  			if(type.endsWith("_array")) {
  				// A type ending in "_array" marks a repeating field; its last 6 characters are
  				// removed, so "string_array" becomes unbounded xsd:string, while "int" gives a
  				// single xsd:int.
  				type = type.substring(0, type.length()-6);
  				dfElement.addElement("xsd:element").
  				addAttribute("name", replaceDollarSign(entry.getKey())).
  				addAttribute("minOccurs", "0").
  				addAttribute("maxOccurs", "unbounded").
  				addAttribute("type", "xsd:" + type);
  			}
  			else {
  			dfElement.addElement("xsd:element").
  				addAttribute("name", replaceDollarSign(entry.getKey())).
  				addAttribute("minOccurs", "0").
  				addAttribute("maxOccurs", "1").
  				addAttribute("type", "xsd:" + type);
  			}
  		}
  		}
  	}
}

  /**
   * Builds one XML Schema for an OpenAPI 3.0 model: a namespace suffix from the info version, a
   * base path chosen by currentSystemType from the servers list, a Parameters type from component
   * parameters, a Definitions type from component schemas, and a Paths type whose operations refer
   * to their Parameters and Responses pairs. OData key syntax in path templates is turned into
   * type names, POST and PATCH request bodies become inputs, and PATCH and DELETE responses carry
   * only an optional ResponseCode.
   */
  public Document convertOpenApi30API(OpenAPI model, String serviceName)
  {
    Map<String, String> jsonToXsdMap= new HashMap<String, String>();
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
    jsonToXsdMap.put("number", "decimal");	// mapping json number type to an XSD type


    String serviceNsSuffix = "";
    String strVersion = model.getInfo().getVersion();
    String versionString = strVersion.trim();
    // The version text must be a plain integer: "3" gives the suffix "<service>___V3", "1" keeps
    // the bare service name, and text such as "1.0" throws NumberFormatException out of this
    // method.
    int version = Integer.valueOf(versionString);
    if(version > 1)
      serviceNsSuffix = serviceName + "___V" + version;
    else
      serviceNsSuffix = serviceName;

    Document document = DocumentHelper.createDocument();
    Namespace xsdNs= DocumentHelper.createNamespace("xsd","http://www.w3.org/2001/XMLSchema");
    QName xsdSchema= DocumentHelper.createQName("schema",xsdNs);
    Element root = document.addElement(xsdSchema);
    String targetNs = "";
    targetNs = "http://www.tibco.com/xmlns/sapsaasconnection/SAPAriba/" + serviceNsSuffix;
    root.addAttribute("xmlns:tns", targetNs);
    root.addAttribute("targetNamespace", targetNs);
    root.addAttribute("xmlns:saas", "http://www.tibco.com/xmlns/sapsaasconnection");
    root.addAttribute("elementFormDefault", "qualified");
    root.addAttribute("attributeFormDefault", "unqualified");

    root.addElement("xsd:import").
           addAttribute("namespace", "http://www.tibco.com/xmlns/sapsaasconnection").
           addAttribute("schemaLocation", "SapSaasConnectionSchema.xsd");

    //Add the BasePath element with the sandbox and the test server paths
    String basePath = null;
    String sandboxBasePath = "", tenantBasePath = "";
    // Each server URL is matched against two fixed prefixes and the rest is kept as the path; the
    // 27 and 21 are those prefixes' lengths, and the last matching server of each kind wins.
    List<Server> paths = model.getServers();
    for(Server server: paths){
        String strUrl = server.getUrl();
        if (strUrl.startsWith("https://sandbox.api.sap.com"))
        {
          sandboxBasePath = strUrl.substring(27);
        }
        else if (strUrl.startsWith("https://{host}:{port}"))
        {
           tenantBasePath = strUrl.substring(21);
        }
    }
    switch(currentSystemType)
    {
      case SANDBOX:
        basePath = sandboxBasePath;
        break;
      case PUBLIC:
        basePath = tenantBasePath;
        break;
      default:
        break;
    }

    // Only an unhandled system type leaves basePath null; a missing matching server leaves it
    // empty, so an empty base path is still written.
    if (basePath == null)
      return null;
    root.addElement("xsd:element").
         addAttribute("name", "BasePath").
         addAttribute("saas:basePath", basePath);

     //Have a Parameters section for the OpenAPI spec
    root.addElement("xsd:element").
         addAttribute("name", "Parameters").
         addAttribute("type", "tns:" + "Parameters");
    Element paramSequence = root.addElement("xsd:complexType").
                            addAttribute("name", "Parameters").
                            addElement("xsd:all");

    // Only query parameters fill in the element; other kinds keep the empty defaults, as in the
    // Swagger 2.0 converter.
    for(Map.Entry<String,io.swagger.v3.oas.models.parameters.Parameter> entry: model.getComponents().getParameters().entrySet()) {
      String xsdType = "";
      int minOccurs = 0;
      String name = "";

      if(entry.getValue() instanceof io.swagger.v3.oas.models.parameters.QueryParameter) {
        io.swagger.v3.oas.models.parameters.QueryParameter param = (io.swagger.v3.oas.models.parameters.QueryParameter) entry.getValue();
        String jsonType = param.getSchema().getType();
       // translate the type to XSD
        xsdType  = jsonToXsdMap.get(jsonType);
        minOccurs = param.getRequired() ? 1 : 0;
        name = replaceDollarSign(param.getName());
      }
      paramSequence.addElement("xsd:element").
                    addAttribute("name", name).
                    addAttribute("minOccurs", String.valueOf(minOccurs)).
                    addAttribute("type", "xsd:" + xsdType);
     }

    //Have a Definitions section for the OpenAPI spec
    root.addElement("xsd:element").
         addAttribute("name", "Definitions").
         addAttribute("type", "tns:" + "Definitions");
    Element defsComplex = root.addElement("xsd:complexType").
                          addAttribute("name", "Definitions")
                          .addElement("xsd:all");

    // Every component schema gets a Definitions entry and an xsd:all complex type of its own, left
    // empty when it has no properties.
    for(Map.Entry<String, Schema> schemaEntry: model.getComponents().getSchemas().entrySet()) {
      // add the definition to the 'all' collection
      String name = schemaEntry.getKey();
      Schema schema = schemaEntry.getValue();
      defsComplex.addElement("xsd:element").
                 addAttribute("name", name).
                 addAttribute("type", "tns:" + name);
      Element defElement = root.addElement("xsd:complexType").
                           addAttribute("name",name).
                           addElement("xsd:all");
      if (schema.getProperties() == null)
          continue;
      Map<String,Schema> propertyEntries = schema.getProperties();
      for(Map.Entry<String, Schema> entry : propertyEntries.entrySet()) {
        String propName = entry.getKey();
        Schema prop = entry.getValue();
        parseOpenApi30Property(defElement, prop, propName);
      }
    }

    //process paths
    //Have a Paths section for the OpenAPI spec
    root.addElement("xsd:element").
         addAttribute("name", "Paths").
         addAttribute("type", "tns:" + "Paths");
    Element pathsComplex = root.addElement("xsd:complexType").
                           addAttribute("name", "Paths").
                           addElement("xsd:all");

    // Template to type name, traced: "/Orders(OrderID='{OrderID}',Line={Line})" keeps "Orders",
    // and each key name before "=" is appended, giving "Orders_OrderID_Line_"; "/Orders('{id}')"
    // uses the braced name for "Orders_id_"; "/Orders" gives "Orders_".
    for(Map.Entry<String, PathItem> entry : model.getPaths().entrySet())
    {
      String methodTemplate = entry.getKey();
      StringBuffer buf = new StringBuffer();
      String servicePath = null;
      String navigationProperty = "";
      String[] items = methodTemplate.split("/");
      // Splitting on "/" leaves an empty first entry, the entity set second and a possible
      // navigation property third; a third part that is not word characters only, such as
      // "$count", drops the whole template.
      if(items.length > 2)
      {
      	String itemName = items[2];
      	String regexp = "\\w+";
      	if(!itemName.matches(regexp))
      		continue;
      	navigationProperty = items[2];
      }
      String entitySetName = items[1];
      // Batch endpoints are not individual operations and are skipped.
      if(entitySetName.equals("$batch"))
    	  continue;
      int equalIndex;
      if(methodTemplate.indexOf("(") != -1) {
    	  int start = methodTemplate.indexOf("(");
          String nodeName = methodTemplate.substring(1, start);
          buf.append(nodeName).append("_");
          equalIndex = methodTemplate.indexOf("=");
          if(equalIndex != -1) {
          	// The text after "(" up to one character before the end is split on "," and each key's
          	// name before "=" is appended; for a keyed template with a navigation part the first
          	// key name is still taken correctly.
          	String propertyString = methodTemplate.substring(start + 1, methodTemplate.length() -1);
          	String[] propertyArray = propertyString.split(",");
          	String property;
          	for(int i = 0; i < propertyArray.length; i++) {
          		property = propertyArray[i].split("=")[0];
          		buf.append(property).append("_");
          	}
          }
          else {
          	int leftCurly = methodTemplate.indexOf('{');
          	int rightCurly = methodTemplate.indexOf('}', leftCurly + 1);
        	int length = methodTemplate.length();
        	String property = methodTemplate.substring(leftCurly+1,rightCurly);
          	buf.append(property).append("_");
          }
          servicePath = buf.toString();
      }
      else
          servicePath = new String(methodTemplate.substring(1)) + "_";

      // A navigation property is appended after "slash_", so "/Orders(OrderID={OrderID})/Items"
      // becomes "Orders_OrderID_slash_Items_".
      if(!navigationProperty.isEmpty())
      	servicePath = servicePath + "slash_" + navigationProperty + "_";
      String displayName ="";
      if (servicePath.startsWith("A_"))
          displayName = servicePath.substring(2,servicePath.length()-1);
        else
          displayName = servicePath.substring(0,servicePath.length()-1);


      PathItem pathItem = entry.getValue();

      pathsComplex.addElement("xsd:element").
                   addAttribute("name",servicePath).
                   addAttribute("saas:displayName", displayName).
                   addAttribute("type", "tns:" + servicePath);
      Element pathComplex = root.addElement("xsd:complexType").
                            addAttribute("name", servicePath)
                            .addElement("xsd:all");
      for(Map.Entry<PathItem.HttpMethod, io.swagger.v3.oas.models.Operation> operationEntry: pathItem.readOperationsMap().entrySet()) {
        // As in the Swagger 2.0 converter, the verb is appended to the path name, e.g.
        // "Orders_id_PATCH".
        String methodName = servicePath + operationEntry.getKey().name();
        io.swagger.v3.oas.models.Operation operation = operationEntry.getValue();

        Element operationSequence = pathComplex.addElement("xsd:element").
                                    addAttribute("name", methodName).
                                    addAttribute("saas:displayName", operationEntry.getKey().name()).
                                    addElement("xsd:complexType").
                                    addElement("xsd:all");
        String parametersFullName = methodName + "_" + "Parameters";

        operationSequence.addElement("xsd:element").
                          addAttribute("ref", "tns:" + parametersFullName);

        root.addElement("xsd:element").
             addAttribute("name", parametersFullName).
             addAttribute("type", "tns:" + methodName + "_" + "Parameters");

       Element paramsSequence = root.addElement("xsd:complexType").
                                   addAttribute("name", parametersFullName).
                                   addElement("xsd:all");

       // Path-level path parameters are repeated in the Parameters type of every operation of that
       // path.
       if(pathItem.getParameters() != null) {
         for(io.swagger.v3.oas.models.parameters.Parameter param : pathItem.getParameters()) {
         if(param instanceof io.swagger.v3.oas.models.parameters.PathParameter) {
           io.swagger.v3.oas.models.parameters.PathParameter pathParam = (io.swagger.v3.oas.models.parameters.PathParameter) param;
           String paramName = pathParam.getName();
           int minOccurs = pathParam.getRequired() ? 1 : 0;
           String type = pathParam.getSchema().getType();
           paramsSequence.addElement("xsd:element").
                  addAttribute("name", paramName).
                  addAttribute("minOccurs", String.valueOf(minOccurs)).
                  addAttribute("type", "xsd:" + type);
         }
       }
     }
       if(operation.getParameters() != null) {
         for(io.swagger.v3.oas.models.parameters.Parameter param : operation.getParameters()) {
         String paramName = null;
         String ref = param.get$ref();
         if((param.getName() == null) && (ref != null))
         {
           // Shared paging parameters referenced without a name become optional xsd:int top and
           // skip; count writes nothing, and other unnamed references are passed over without an
           // element.
           if(ref.equals("#/components/parameters/top"))
                paramsSequence.addElement("xsd:element").
                              addAttribute("name", "top").
                              addAttribute("minOccurs", "0").
                              addAttribute("type",  "xsd:int");
           else if(ref.equals("#/components/parameters/skip"))
                 paramsSequence.addElement("xsd:element").
                                addAttribute("name", "skip").
                                addAttribute("minOccurs", "0").
                                addAttribute("type",  "xsd:int");
           else if(ref.equals("#/components/parameters/count"))
               		 			continue;
         }
         else {
           if (param.getName().equals("$format"))
                        continue;
           paramName = replaceDollarSign(param.getName());

            // Named query parameters are always optional here, whatever the description says, and
            // array types are collapsed to a single string before mapping.
            if(param instanceof io.swagger.v3.oas.models.parameters.QueryParameter) {
              io.swagger.v3.oas.models.parameters.QueryParameter queryParam = (io.swagger.v3.oas.models.parameters.QueryParameter) param;
              String jsonType = queryParam.getSchema().getType();
              if (jsonType.equals("array"))
                jsonType = "string";
              paramsSequence.addElement("xsd:element").
                             addAttribute("name", paramName).
                             addAttribute("minOccurs", "0").
                             addAttribute("type", "xsd:" + jsonToXsdMap.get(jsonType));
            }
            else {
              System.err.println("********************** unknown parameter " + param);
            }
          }
        }
      }

      RequestBody requestBody = operation.getRequestBody();
      if(requestBody != null) {
        PathItem.HttpMethod method = operationEntry.getKey();
        switch(method) {
         case POST:
           // POST bodies: object schemas add their properties as inputs, with "d" renamed Output;
           // any other schema is taken as a $ref and becomes an element named and typed by its
           // last segment.
           Collection<MediaType> postMediaTypes = requestBody.getContent().values();
           for(MediaType mediaType : postMediaTypes) {
             Schema schema = mediaType.getSchema();
             if(schema instanceof ObjectSchema) {
                Map<String,Schema> properties = schema.getProperties();
                for(Map.Entry<String,Schema> schemaEntry : properties.entrySet()) {
                  String propName = schemaEntry.getKey();
                  Schema prop = schemaEntry.getValue();
                  if(propName.equals("d")) propName = "Output";
                  parseOpenApi30Property(paramsSequence, prop, propName);
                }
              }
            else if (schema instanceof Schema) {
                String ref = schema.get$ref();
                int index = ref.lastIndexOf("/");
                String localPart = ref.substring(index+1);
                paramsSequence.addElement("xsd:element").
                       addAttribute("name", localPart).
                       addAttribute("type", "tns:" + localPart);
              }
              else
                System.err.println("***************** unknown response schema " + schema);
         }
          break;
         case PATCH:
           // PATCH bodies are wrapped in an element named after the entity set plus "Type", e.g.
           // "/Orders('{id}')" gives "OrdersType".
           String pathTemplate = entry.getKey();
           int leftParenthesisIndex = pathTemplate.indexOf("(");
           String entityTypeName ="";
           if(leftParenthesisIndex != -1) {
              entityTypeName = pathTemplate.substring( 1, leftParenthesisIndex);
           }
           else
             entityTypeName = pathTemplate.substring( 1 );
           entityTypeName = entityTypeName + "Type";
           Element entityTypeSequence = paramsSequence.addElement("xsd:element").
                                        addAttribute("name", entityTypeName).
                                        addElement("xsd:complexType").
                                        addElement("xsd:all");

           Collection<MediaType> patchMediaTypes = requestBody.getContent().values();
           for(MediaType mediaType : patchMediaTypes) {
             Schema schema = mediaType.getSchema();
             if(schema instanceof ObjectSchema) {
                Map<String,Schema> properties = schema.getProperties();
                for(Map.Entry<String,Schema> schemaEntry : properties.entrySet()) {
                   String propName = schemaEntry.getKey();
                   Schema prop = schemaEntry.getValue();
                   if(propName.equals("d")) propName = "Output";
                   parseOpenApi30Property(entityTypeSequence, prop, propName);
                 }
               }
            else if (schema instanceof Schema) {
               // A non-object PATCH schema contributes one repeating Output per property, typed by
               // that property's $ref last segment.
               Map<String,Schema> properties = schema.getProperties();
               if(properties != null) {
                 String reference;
                 for (Schema refSchema: properties.values()) {
                   reference = refSchema.get$ref();
                   int index = reference.lastIndexOf("/");
                   String localPart = reference.substring(index+1);
                   entityTypeSequence.addElement("xsd:element").
                                 addAttribute("name", "Output").
                                 addAttribute("minOccurs", "0").
                                 addAttribute("maxOccurs", "unbounded").
                                 addAttribute("type", "tns:" + localPart);
                 }
               }
               // TODO: ArrrayModel? A PATCH cannot return an array OD
             }

           else
             System.err.println("***************** unknown response schema " + schema);
           }
          break;
         case DELETE:
          //return nothing
          break;
         default:
          break;
        }
      }

      //Make sure DELETE and PATCH responses are well defined
      String responsesFullName = methodName + "_" + "Responses";

      operationSequence.addElement("xsd:element").
                         addAttribute("ref", "tns:" + responsesFullName);
      root.addElement("xsd:element").
           addAttribute("name", responsesFullName).
           addAttribute("type", "tns:" + responsesFullName);
      Element responsesSequence = root.addElement("xsd:complexType").
                                   addAttribute("name", responsesFullName).
                                   addElement("xsd:all");
      // PATCH and DELETE operations only report an optional ResponseCode string; continue skips
      // response parsing for them.
      if(methodName.endsWith("PATCH") || methodName.endsWith("DELETE")) {
        responsesSequence.addElement("xsd:element").
                           addAttribute("name", "ResponseCode").
                           addAttribute("type", "xsd:string").
                           addAttribute("minOccurs", "0");
        continue;
      }

      // Only object-schema responses contribute. Object-valued and other properties without a $ref
      // are expanded, and "d" is renamed "Output". For a property with a $ref, its last segment
      // becomes the type of an unbounded Output element.
      for(Map.Entry<String, ApiResponse> responseEntry : operation.getResponses().entrySet()) {
        ApiResponse response = responseEntry.getValue();
        String ref = response.get$ref();
        // Responses pointing at the shared error response are not part of the output shape.
        if((ref != null) && (ref.equals("#/components/responses/error")))
          continue;
        if (response.getContent() == null)
          continue;
        Collection<MediaType> mediaTypes = response.getContent().values();
        for(MediaType mediaType : mediaTypes) {
          Schema schema = mediaType.getSchema();
          if(schema instanceof ObjectSchema) {
             if (schema.getProperties() == null)
               continue;
             Map<String,Schema> contentProperties = schema.getProperties();
             for(Map.Entry<String, Schema> contentProperty : contentProperties.entrySet()) {
               Schema contentSchema = contentProperty.getValue();
               if (contentSchema instanceof ObjectSchema || (contentSchema instanceof Schema && contentSchema.get$ref() == null)) {
                 String propName = contentProperty.getKey();
                 Schema prop = contentProperty.getValue();
                 if(propName.equals("d")) propName = "Output";
                 parseOpenApi30Property(responsesSequence, prop, propName);
               }
               else if(contentSchema instanceof Schema) {
                 // getReferencedObjectName keeps the text after the last slash, the same rule used
                 // inline elsewhere.
                 String refObjName = getReferencedObjectName(contentSchema.get$ref());
                 responsesSequence.addElement("xsd:element").
                    addAttribute("name", "Output").
                    addAttribute("minOccurs", "0").
                    addAttribute("maxOccurs", "unbounded").
                    addAttribute("type", "tns:" + refObjName);
               }
               else
                 System.err.println("***************** unknown response schema " + schema);
             }
          }
        }
      }
     }
    }
    return document;
  }
  /**
   * Returns the text after the last "/" of a reference, so "#/components/schemas/Order" gives
   * "Order"; a value without a slash is returned whole.
   */
  private String getReferencedObjectName(String relativeUrl)
  {
    int index = relativeUrl.lastIndexOf("/");
    String refObjectName = relativeUrl.substring(index+1);
    return refObjectName;
  }

  /**
   * Removes every "$" from the value, so "$top" gives "top" and "a$b" gives "ab"; used on every
   * generated name because "$" is not allowed in XML names.
   */
  private String replaceDollarSign(String value) {
    value = value.replaceAll("[$]", "");
    if(value.startsWith("$")) {
      String query = value.substring(1);
      return query;
    }
    else {
      return value;
    }
  }

  /**
   * Downloads a description with the stored API key, reads the whole body, and on status 200 looks
   * at the top-level JSON keys: an "openapi" key selects the OpenAPI 3.0 parser, otherwise the
   * text is rewritten and parsed as Swagger 2.0. A 2xx or 3xx status other than 200 still parses
   * as Swagger 2.0 but leaves apiType null, which callers treat as failure. Any exception is
   * printed and the method returns null.
   */
  private Object getApiModel(String serviceMetadataUrl)
  {
    BufferedReader reader = null;
    // Cleared first so a failed call can never leave the type of an earlier download in place.
    apiType = null;
    try {
      StringBuffer response;
      String inputLine;
      URL urlObj = new URL(serviceMetadataUrl);
      HttpURLConnection connection = (HttpURLConnection)urlObj.openConnection();
      connection.setRequestMethod("GET");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept", "application/json");
      // The key from the constructor goes in the APIKey header; without it the description request
      // is not authorised.
      connection.setRequestProperty("APIKey", apiKey);
      connection.setDoInput(true);
      int responseCode;

      responseCode = connection.getResponseCode();
      // HttpURLConnection.getInputStream throws for 4xx and 5xx statuses. Those end in the catch
      // below, which returns null and leaves apiType null. The whole body is read before the
      // status is looked at.
      reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      response = new StringBuffer();

      // readLine drops the line breaks, so the body is one long line in which a pretty-printed
      // array keeps only its indentation spaces between tokens.
      while ((inputLine = reader.readLine()) != null) {
        response.append(inputLine);
      }

      if(responseCode == 200) {
        ObjectMapper mapper = new ObjectMapper();
        String content = response.toString();
        Map<String,Object> contentMap = mapper.readValue(content, Map.class);
        if(contentMap.containsKey("openapi")) {
          apiType = ApiType.OPENAPI30;
          SwaggerParseResult swaggerParseResult = new OpenAPIV3Parser().readContents(content, null, null);
          OpenAPI openAPI = swaggerParseResult.getOpenAPI();
          return openAPI;
        }
        else {
          apiType = ApiType.SWAGGER20;
        }
      }
      // The three literals match nullable type arrays in that joined form only with exactly this
      // spacing; ["string","null"] becomes "string", ["boolean","null"] becomes "boolean", and
      // ["number","string","null"] becomes "string", since the Swagger 2.0 parser expects a single
      // type name.
      String arrayString =
        "[            \"string\",            \"null\"          ]";
      String stringReplacement = "\"string\"";
      String arrayBoolean =
        "[            \"boolean\",            \"null\"          ]";
      String booleanReplacement = "\"boolean\"";
      String arrayNumber =
        "[            \"number\",            \"string\",            \"null\"          ]";
      String numberReplacement = "\"string\"";

      // In a replacement string a backslash escapes the next character, so the quoted replacement
      // writes Q"string"E into the text; the second replaceAll then swaps that marker for
      // "string". The next two lines use the same two steps.
      String result = response.toString().replaceAll(Pattern.quote(arrayString), Pattern.quote(stringReplacement)).replaceAll("Q"+stringReplacement+"E", stringReplacement);
      result = result.toString().replaceAll(Pattern.quote(arrayBoolean), Pattern.quote(booleanReplacement)).replaceAll("Q"+booleanReplacement+"E", booleanReplacement);
      result = result.toString().replaceAll(Pattern.quote(arrayNumber), Pattern.quote(numberReplacement)).replaceAll("Q"+numberReplacement+"E", numberReplacement);

      SwaggerParser parser = new SwaggerParser();
      return parser.parse(result);
    }
    catch (Exception e) {
      // The stack trace is the only trace of the failure; the caller sees just the null return.
      e.printStackTrace();
    }
    finally {
      // The reader is closed even on failure; an error while closing is printed and not rethrown.
      try {
        if(reader != null)
          reader.close();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public Document downloadODataService(String uid, String serviceName, Edm edm) {
    return null;
  }

  /**
   * Writes the schema for serviceName to rawFile. Transformer errors are printed and rethrown
   * unchecked.
   */
  public void downloadAPI(String serviceMetadataUrl, String serviceName, File rawFile, String basePath, String serviceVersion, boolean useSystemType) {
    // The document is built from serviceName alone through downloadApiInternal.
    Document document = downloadApiInternal(serviceName);
    try {
      TransformerFactory factory = TransformerFactory.newInstance();
      Transformer tran = factory.newTransformer();
      // indent-amount sets four spaces per level on transformers that recognise this property;
      // INDENT alone turns on line breaks.
      tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
      tran.setOutputProperty(OutputKeys.INDENT, "yes");
      DocumentSource source = new DocumentSource(document);
      // A StreamResult on a File writes the serialized schema to that file.
      StreamResult result = new StreamResult(rawFile);
      tran.transform(source, result);
    }
    catch (TransformerConfigurationException ex)
    {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
    catch (TransformerException ex)
    {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
  }

  @Override
  public List<String> downloadServiceNodeNames(String serviceName) {
    return null;
  }

  /**
   * Delegates to getServiceDefinitions, so each call makes both catalog requests again.
   */
  public List<Service> getApiList() throws Exception {
    List<Service> services;
    services = getServiceDefinitions();
    return services;
  }

  /**
   * Read by convertOpenApi30API to choose between the sandbox and tenant base paths.
   */
  public SystemType getCurrentSystemType() {
    return currentSystemType;
  }

/**
 * The key fetched by the constructor; empty after the no-argument constructor and null if the key
 * response lacked the field.
 */
@Override
public String getApiKey() {
	return this.apiKey;
}
}
