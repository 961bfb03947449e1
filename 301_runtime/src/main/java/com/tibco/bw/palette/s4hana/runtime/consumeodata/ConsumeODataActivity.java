/*
 * Runs one OData request per activity call, against a private host or a public tenant, through the
 * V2 or V4 handler to read, create, update or delete entities. customizeInit works out the
 * connection settings once and stores them in a ServiceInfo: root URL, authentication type and
 * credentials, a sandbox API key, the service node and any navigation property. It also builds an
 * S4EntryType tree of the expected output fields from the output schema. On each run, customizeRun
 * calls evalOutput, which maps the operation to an HTTP method, reads query options or a body map
 * from the input XML, and gets the key property names from the service metadata. It then builds
 * the key predicate and passes everything to a handler. customizeInit must complete before any
 * run, since evalOutput relies on the serviceInfo, entryTypeSchema and skipList it fills.
 */
package com.tibco.bw.palette.s4hana.runtime.consumeodata;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4HanaSystemFault;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.odata.ODataHandlerV2;
import com.tibco.bw.palette.s4hana.runtime.odata.ODataHandlerV4;
import com.tibco.bw.palette.s4hana.runtime.odata.S4EntryType;
import com.tibco.bw.palette.s4hana.runtime.odata.ServiceInfo;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class ConsumeODataActivity<N> extends BaseAsyncActivity<N> implements S4Constants {

  /**
   * Activity configuration bound by the runtime; it supplies the service name, base path, service
   * node names and operation that customizeInit and evalOutput read.
   */
  @Property
  public ConsumeOData activityConfig;
  
  /**
   * Connection shared resource bound under the name connectionReference; customizeInit rejects a
   * null one and takes the thread pool, system type, hosts and credentials from it.
   */
  @Property (name="connectionReference")
  public S4ConnectionResource connResource ;

  
  /**
   * Local name of the activity's output element, captured in customizeInit and returned by
   * getActivityOutputType.
   */
  private String activityOutputType = null;
  /**
   * Root of the expected-output tree, built once by fetchOutputSchema in customizeInit and passed
   * to every handler read and create call, so its shape follows the output schema rather than any
   * live response.
   */
  private S4EntryType entryTypeSchema = new S4EntryType();
  /**
   * Element names treated as wrappers when walking the output schema; they are added in
   * customizeInit just before fetchOutputSchema, which depends on that order.
   */
  private List<String> skipList = new ArrayList<String>();
  /**
   * Local names of complex types that have already contributed simple properties;
   * traverseElementDefinition returns at once on a listed type, so a type reached again adds
   * nothing.
   */
  private List<String> entityTypeNameCache = new ArrayList<String>();
  /**
   * Connection and request settings resolved once in customizeInit and handed to each
   * ODataHandlerV2 or ODataHandlerV4 call; evalOutput only reads from it here.
   */
  private ServiceInfo serviceInfo = new ServiceInfo();
  
  /**
   * Operations for which customizeInit does not parse a navigation property out of the service
   * node; evalOutput maps GetCollection and GetSingle to GET and upper-cases the other three.
   */
  private List<String> newMethods = new ArrayList<String>() {{
		add("GetCollection");
		add("GetSingle");
		add("Post");
		add("Patch");
		add("Delete");
  }};
	
  

  @Override
  protected void customizeInit()
  {
    // Init fails with a lifecycle fault when no connection resource is bound, because every later
    // step reads from it.
    if (connResource == null)
    {
      throw new S4HanaLifecycleFault(
        RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.getErrorCode(), 
        RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.format(), null);
    }

    
    // The activity runs on the connection's pool; a missing pool is reported with the same error
    // as a missing resource.
    threadPool = connResource.getThreadPool();
    if (threadPool == null)
    {
      throw new S4HanaLifecycleFault(
        RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.getErrorCode(), 
        RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.format(), null);
    }
    
    
    
    serviceInfo.setResource(connResource);


     String service = activityConfig.getServiceName();  
	 serviceInfo.setService(service);
	 String basePath = activityConfig.getBasePath();
	 String systemType = connResource.getSystemType();
	 serviceInfo.setSystemType(systemType);
     // Any system type other than Public is treated as a private host: the root URL comes from
     // host, port and request URI, and the private credentials are used.
     if (!systemType.equals("Public")) {
   	 String privateHostName = connResource.getPrivateHostName();
   	 String privatePort     = connResource.getPrivatePort();
   	 String privateRequestUri = connResource.getPrivateRequestUri();
   	 String privateAuthType = connResource.getPrivateAuthType();
   	 String privateUserName =  connResource.getPrivateUserName();
   	 String privateObfuscatedPassword = connResource.getPrivatePassword();
   	 String privatePassword = privateObfuscatedPassword;
  		try {
			// The password is decrypted only when it has the encryption prefix; otherwise it is used
			// as given. A decryption failure fails init.
			if (privateObfuscatedPassword !=null && ObfuscationEngine.hasEncryptionPrefix(privateObfuscatedPassword)) {
				privatePassword = String.valueOf(ObfuscationEngine.decrypt(privateObfuscatedPassword));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
			throw new S4HanaLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, new Object[]{ e.getMessage() }));
		} 
   	 
   	 serviceInfo.setPrivateHostName(privateHostName);
   	 serviceInfo.setPrivatePort(privatePort);
   	 serviceInfo.setPrivateRequestUri(privateRequestUri);
   	 serviceInfo.setPrivateAuthType(privateAuthType);
   	 serviceInfo.setUserName(privateUserName);
   	 serviceInfo.setPassword(privatePassword);
   	 // Basic authentication precomputes the header value as Base64 of user:password; user u with
   	 // password p encodes the text u:p.
   	 if (privateAuthType.equals("Basic Authentication")){
  		 serviceInfo.setAuthenticationType("Basic Authentication");
  		  Base64.Encoder encoder = Base64.getEncoder();
  		  String credentials = privateUserName + ":" +privatePassword;
  	      String authValue = encoder.encodeToString((credentials).getBytes());
  	      serviceInfo.setAuthValue(authValue); 
       }
  	 else if (privateAuthType.equals("SSL")){
  		 ResourceReference sslClient = connResource.getSSLClient();
  		 
  		 // The SSL client reference is optional here; the socket factory and the SSL type are
  		 // recorded only when it is present.
  		 if (sslClient != null){
  			SSLClientResource client = (SSLClientResource) sslClient.getResource();
  		  	IdentityTrust identityTrust = client.getIdentityTrust();
  			SSLSocketFactory sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
  			serviceInfo.setSslSocketFactory(sslSocketFactory);
  	        serviceInfo.setAuthenticationType("SSL");
  				           
  		 } 
  		 
  	 }
  	 else{
  		 // Any other auth type value is recorded as OAuth 2.0.
  		 serviceInfo.setAuthenticationType("OAuth 2.0");
  	 }
  	 String serviceRoot = "";
  	 // A configured base path wins: the root is host:port followed directly by the base path, with
  	 // no separator added.
  	 if (basePath != null){
  		serviceRoot = privateHostName+":"+privatePort + basePath;
  	 }else {
  		// Without a base path the root is host:port, then the request URI, then sap/ and the
  		// service name, joined with no separators added, so the request URI supplies its own
  		// slashes.
  		String prefixUrl = privateHostName+":"+privatePort+privateRequestUri+"sap/";
  		// A service name of the form Name___VN is addressed as Name;v=N
  		 int index = service.indexOf("___V");
  		 // Example: for Name___V2 the index is that of the first underscore, the version is 2, and
  		 // the service becomes Name;v=2.
  		 if (index != -1){
  			 String version = service.substring(index+4);
  			 String serviceName = service.substring(0,index);
  			service = serviceName + ";v="+version;
  		 }
  		 serviceRoot = prefixUrl + service;
  	 }
  	 
  	 serviceInfo.setServiceRoot(serviceRoot);
      }else{
     // Public systems use tenant credentials and separate hub credentials, each decrypted the same
     // way as the private password.
     String userName = connResource.getTenantUserName();
     String Obfuscatedpassword = connResource.getTenantPassword();
     String password = Obfuscatedpassword;
	  	try {
			if (Obfuscatedpassword !=null && ObfuscationEngine.hasEncryptionPrefix(Obfuscatedpassword)) {
				password = String.valueOf(ObfuscationEngine.decrypt(Obfuscatedpassword));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
			throw new S4HanaLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, new Object[]{ e.getMessage() }));
		} 
   	 String hubUserName = connResource.getHubUserName();
   	 String HubObfuscatedPassword = connResource.getHubPassword();
     String hubPassword = HubObfuscatedPassword;
	  	try {
			if (HubObfuscatedPassword !=null && ObfuscationEngine.hasEncryptionPrefix(HubObfuscatedPassword)) {
				hubPassword = String.valueOf(ObfuscationEngine.decrypt(HubObfuscatedPassword));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
			throw new S4HanaLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, new Object[]{ e.getMessage() }));
		}
	  	// The tenant type decides below whether the sandbox host or the tenant URL is used.
	  	String tenantType = connResource.getTenantType();
		String prodUrl = connResource.getTenantUrl();
  	 	serviceInfo.setHubUserName(hubUserName);
  	 	serviceInfo.setHubPassword(hubPassword);
  	 	serviceInfo.setTenantType(tenantType);
  	 	serviceInfo.setProdUrl(prodUrl);
	    serviceInfo.setUserName(userName);
	    serviceInfo.setPassword(password);
	    
	    String authenticationType = connResource.getAuthType();
    // Basic only records the type here; the Base64 header value is built further down, and only
    // for a non-sandbox tenant.
    if (authenticationType.equals("Basic Authentication")){
   		 serviceInfo.setAuthenticationType("Basic Authentication");		  	     
      }
	  else if (authenticationType.equals("SSL")) {
   		 // Unlike the private branch, SSL here keeps the SSLContext itself alongside its socket
   		 // factory.
   		 ResourceReference sslClient = connResource.getSSLClient();
   		 if (sslClient != null){
   			SSLClientResource client = (SSLClientResource) sslClient.getResource();
   		  	IdentityTrust identityTrust = client.getIdentityTrust();
   			SSLSocketFactory sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
   			SSLContext sslContext = identityTrust.getSSLContext();
   			serviceInfo.setSslSocketFactory(sslSocketFactory);
   			serviceInfo.setSslContext(sslContext);
   			serviceInfo.setAuthenticationType("SSL");				           
   		 } 
   		 
   	 }
   	 else{
   		 serviceInfo.setAuthenticationType("OAuth 2.0");
   	 }
    String serviceRoot = "";
    // Sandbox calls need an API key from the hub credentials. getApiKey throws on a non-200
    // reply, and any thrown error becomes a lifecycle fault.
    if (tenantType.equals("Sandbox")){
    	String apiKey = null;
    	try {
			apiKey = getApiKey(hubUserName,hubPassword);
		} catch (S4PluginException ex) {
			 // The fault message carries the failure text plus the activity, process, module and
			 // deployment unit identifiers.
			 Object [] largs = { ex.getMessage(),
					   activityContext.getActivityName(),
			           activityContext.getProcessName(),
			           activityContext.getModuleName(),
			           activityContext.getDeploymentUnitName(),
			           activityContext.getDeploymentUnitVersion()
			  };
	      
			LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ODATA_SERVICE_INIT_FAILED, largs);
		    final String message = locMsg.getLocalizedMessage();
		    final int messageCode = RuntimeMessageBundle.ODATA_SERVICE_INIT_FAILED.getErrorCode();
		    throw new S4HanaLifecycleFault(messageCode,message, null);
		}
	 	serviceInfo.setApiKey(apiKey);
	 	// The sandbox root always uses the fixed sandbox host. A base path without the
	 	// /s4hanacloud prefix gets that prefix; in every other case, including a null base path,
	 	// the root is the fixed default OData path followed by the service name.
	 	if ((basePath != null) && (!basePath.startsWith("/s4hanacloud"))){
	 	    basePath = "/s4hanacloud"+basePath;
	     	serviceRoot ="https://sandbox.api.sap.com"+ basePath;
	 	 }else {
	    	  serviceRoot = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap/"+ service;
	    }
    }else{
      // Non-sandbox public tenants get the Basic header value from the tenant user and password,
      // whatever auth type was chosen above.
      String sName = userName + ":" + password;
      Base64.Encoder encoder = Base64.getEncoder();
      String encodedString = encoder.encodeToString((sName).getBytes());
	  serviceInfo.setAuthValue(encodedString); 
	  if (basePath != null){
	    int index = (prodUrl).indexOf("/",9);
       	 String hostName = (index == -1) ? prodUrl : prodUrl.substring(0,index);
       	 serviceRoot = hostName + basePath;
       }
       else if (prodUrl.endsWith("/")){
       	 serviceRoot = prodUrl + service;   		 
       }else {
       	serviceRoot = prodUrl+ "/" + service;
       }	 
    }
	serviceInfo.setServiceRoot(serviceRoot);
    }
   // A base path that contains odata4 anywhere sends all handler calls to the V4 handler;
   // otherwise V2 is used, for private and public systems alike.
   if ((basePath != null) && (basePath.indexOf("odata4") != -1)){
       serviceInfo.setODataV4(true);
   }
		// The service node name falls back to the plain service node when none is configured.
		serviceNodeName = activityConfig.getServiceNodeName();
		if (serviceNodeName == null)
		{
			serviceNodeName = activityConfig.getServiceNode();
		}
		// A name that ends in an underscore is cut at the first underscore from index 2 onward, so
		// ABC_1_ becomes ABC.
		if (serviceNodeName.endsWith("_"))
		{
		           int index = serviceNodeName.indexOf("_",2);
		           serviceNodeName= serviceNodeName.substring(0,index);
		}
		
		operation = activityConfig.getOperation();
		
		// Only operations outside newMethods carry a navigation property, encoded in the service
		// node as parent_slash_property_suffix: Orders_slash_Items_1 splits into Orders and
		// Items_1 and yields Items, cut at the last underscore.
		if (!newMethods.contains(operation)) {
			String serviceNodeString = activityConfig.getServiceNode();
			int slashIndex = serviceNodeString.indexOf("_slash_");
			if (slashIndex != -1) {
				String[] strings = serviceNodeString.split("_slash_");
				String navigationPart = strings[1];
				String navigationProperty = navigationPart.substring(0,navigationPart.lastIndexOf("_"));
				serviceInfo.setNavigationProperty(navigationProperty);
			}
		     
		     
		}

		// These settings are fixed after init; evalOutput reads the node and the navigation
		// property back from serviceInfo when it builds URLs.
		serviceInfo.setServiceNode(serviceNodeName);  
		serviceInfo.setOperation(operation);  


    // The output element's local name and namespace are stored for the handlers that build the
    // result document.
    ElementDefinition outputType = activityContext.getActivityOutputType();
    activityOutputType = outputType.getLocalName();
	serviceInfo.setLocalName(outputType.getLocalName());  
	serviceInfo.setTargetNamespace(outputType.getTargetNamespace());
	
	serviceInfo.setActivityContext(activityContext);

    // These names mark wrapper elements of the output schema and must be in place before
    // fetchOutputSchema runs below.
    skipList.add("Output");
    skipList.add("ResultCount");
    skipList.add("results");
    skipList.add("items");
    fetchOutputSchema(outputType, entryTypeSchema);
    
  }
  
  /**
   * No work happens at execute time; the request runs in customizeRun.
   */
  @Override
  protected void customizeExecute()
  {
  }

  @Override
  protected void customizeRun(final N inputData, final ProcessContext<N> processContext,
    final AsyncActivityCompletionNotifier notifier)
  {
    try
    {
      // The request runs to completion in this call; its result node is wrapped as a serializable
      // document for the notifier.
      N output = evalOutput(inputData, processContext.getXMLProcessingContext());
      SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),
        output);
      notifier.setReady(wrapper);
    }
    catch (Exception ex)
    {
      // Any failure, including an S4HanaSystemFault from evalOutput, goes to the notifier instead
      // of being thrown, so the engine receives it as the activity's outcome.
      notifier.setReady(ex);
    }
  }

  @Override
  protected String getActivityOutputType()
  {
    return activityOutputType;
  }
  
  
  /**
   * Turns a POST input element into the nested map sent as the entity body. Leaf children become
   * name-to-text entries in parentProperties. An element named items starts a new map appended to
   * parentNavigationProperties, and each child of an element named results is walked into that
   * same list. Any other element whose first child is results becomes a list under its own name.
   * All remaining elements become one-level maps of child name to text.
   */
  private <N> void traverse(N parentNode, Model<N> model, Map<String, Object> parentProperties, List<Map<String, Object>> parentNavigationProperties) {
	      Object value = null;
	      String name = null;
	 	  for (N child: model.getChildElements(parentNode)){
	        name = model.getLocalName(child);
	        if (model.getChildElements(child).iterator().hasNext()){
	            if (name.equals("items")){
	            	Map<String, Object> fieldsMap = new LinkedHashMap<String, Object>();
	            	
	            	parentNavigationProperties.add(fieldsMap);
	            	traverse(child, model, fieldsMap,null);
		       }else if (name.equals("results")){
	 	          for (N childNode: model.getChildElements(child)){
	 	        	  traverse(childNode, model, null,parentNavigationProperties);
	 	          }
	            }else {
	            	N firstChild = model.getFirstChildElement(child);
	            	String firstChildName = model.getLocalName(firstChild); 
	            	// Example: Items holding a results element that holds two items elements
	            	// yields Items mapped to a list of two maps, one per items element.
	            	if (firstChildName.equals("results")) {
	            		  List<Map<String, Object>> navigationProperties = new ArrayList<Map<String, Object>>();
		                  parentProperties.put(name, navigationProperties);			              
		            	  for (N childNode: model.getChildElements(child)){
			        	        	  traverse(childNode, model, null,navigationProperties);
			              }
		            }else {
			            // Only one level is read here: each child's full string value is stored,
			            // so any deeper structure inside it is flattened to text.
			            Map<String, Object> childProperties = new LinkedHashMap<String, Object>();
			            parentProperties.put(name, childProperties);
			            for (N childNode: model.getChildElements(child)){
			            	
			        	     String childName = model.getLocalName(childNode);
			        	     Object childValue = model.getStringValue(childNode);
			        	     childProperties.put(childName, childValue);
			               }
	            }
	            
	           }
	        }
	        else{
			     // A leaf is stored as its string value; a later sibling with the same name
			     // replaces the earlier value.
			     value = model.getStringValue(child);
			     parentProperties.put(name, value);
	        }
	      }
	}	
	
	
	/**
	 * Builds the flat PATCH body from the input. Each leaf child is added by its name. For a child
	 * with element content, the element children of its first child node are added under their own
	 * names and the wrapper name is dropped. A name that repeats replaces the earlier value.
	 */
	private <N> void fetchPatchData(N parentNode, Model<N> model, Map<String, Object> inputData){
		Object value = null;
	    String name = null;
	    
	    for (N child: model.getChildElements(parentNode)){
	        name = model.getLocalName(child);
	        if (model.getChildElements(child).iterator().hasNext()){
	          N outputNode = model.getFirstChild(child); 
	          for (N propNode: model.getChildElements(outputNode)){
	        	  String propName = model.getLocalName(propNode);
	        	  String propVal = model.getStringValue(propNode);
	        	  inputData.put(propName, propVal);
	          }
	        }
	        else{
	          value = model.getStringValue(child);
	          inputData.put(name, value);
	        }
	      }
		
	}
	
	
	/**
	 * Percent-encodes a key value as UTF-8 and turns the plus that form encoding uses for a space
	 * into %20, so A B becomes A%20B, while a literal plus stays %2B.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (java.io.UnsupportedEncodingException e) {
			// The JVM always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Every QueryOption with a non-blank input parameter is appended in enum order, the first
	 * after "?" and the rest after "&". Percent, ampersand, hash and plus signs in each value are
	 * encoded, then spaces and single quotes: the value Name eq 'A' becomes Name%20eq%20%27A%27.
	 */
	private <N> void getQueryOptions(N inputData, ProcessingContext<N> processContext, List<String> queryList, List<String> expandOptions ){
		StringBuffer sqBuf = new StringBuffer("");  

		boolean first=true;
		String expandString = "";
		for (QueryOption queryOption : QueryOption.values()) {
	  		// Each option is read from the input parameter whose name is the enum constant in
	  		// lower case; a blank value leaves that option out.
	  		String parameterName = (queryOption.toString()).toLowerCase();
	  		String queryString = getInputParameterStringValueByName(inputData, processContext,parameterName);
	  		if (!(queryString.trim()).equals("")) {
	  			if (first) {
	  				sqBuf.append("?");
	  				first=false;
	  			}else {
		  			sqBuf.append("&");
	  			}
	  			sqBuf.append(queryOption.getExpresson()).append(queryString.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B"));
	  		}
	  	}   
	  	// Spaces and single quotes are encoded over the whole assembled string, after the
	  	// per-value replacements.
	  	String queryString = sqBuf.toString();
	  	queryString = queryString.replace(" ", "%20");
	  	queryString = queryString.replace("'", "%27");
	  	// Exactly one string, possibly empty, is added, which is why the GET path reads element 0.
	  	queryList.add(queryString);
		if (!expandString.trim().equals("")) {
			String[] expandParts = expandString.split(",");
			for (int i=0; i<expandParts.length; i++) {
				String expandItem = expandParts[i];
				if (expandItem.contains("/")) {
					String[] segments = expandItem.split("/");
					String option = "";
					boolean firstExpand = true;
					for (int j=0; j<segments.length; j++) {
						if (firstExpand) {
							option = segments[j];
							firstExpand = false;
						}else {
							option += "/"+ segments[j];
						}
						expandOptions.add(option);
					}			
				}else {
					expandOptions.add(expandItem);
				}
			}
			
		}
	}	  	
		
	    
	
	  @Override
	  protected <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext ) throws S4HanaSystemFault
	  {
	    // The HTTP method is the text after the last underscore when there is one, so Orders_GET
	    // gives GET, and later comparisons are case-sensitive. Without an underscore,
	    // GetCollection and GetSingle mean GET, and Post, Patch or Delete are upper-cased.
	    String operationName = activityConfig.getOperation();
	    String httpMethod = "";
		int index = operationName.lastIndexOf("_");
		if (index != -1) {
		    httpMethod = operationName.substring(index+1);
		}else if ((operationName.equals("GetCollection")) || (operationName.equals("GetSingle"))) {
	    	httpMethod = "GET";
	    } else{
	    	httpMethod = operationName.toUpperCase();
	    } 
	   // A public sandbox tenant only allows reads, so any other method fails before a request is
	   // sent. The system type is tested first, so the tenant type is only read for public
	   // systems.
	   if ((connResource.getSystemType().equals("Public")) && !(httpMethod.equals("GET") )&& (connResource.getTenantType().equals("Sandbox"))){
	    	   Object[] param = {};
		       LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.OPERATION_NOT_SUPPORTED, param);
		       throw new S4HanaSystemFault(activityContext, locMsg);
	   }
		 
		Model<N> model = processContext.getModel();
	    Iterable<N> elems = null;
	    
     	List<String> queryList = new ArrayList<String>();	
     	List<String> expandOptions = new ArrayList<String>();
     	Map<String, Object> paramMap = new LinkedHashMap<String, Object>() ;
		
     	
		
     	// Without input there are no query options, body or key values; the request still runs
     	// with an empty map and no key predicate.
     	if (inputData != null) {
	    	 
	    	 elems = model.getChildElements(inputData);
	    	 
	    	 if (httpMethod.equals("GET")) {
	    		 getQueryOptions(inputData, processContext, queryList, expandOptions);
	    	 }
	    	 else if (httpMethod.equals("POST")) {
	    		 // POST walks the input's first child, the entity element, into paramMap.
	    		 N entityNode = model.getFirstChild(inputData);
	    		 traverse(entityNode, model, paramMap,null );
	    	 }
	    	 else if (httpMethod.equals("PATCH")) {
	    		 // PATCH reads the input's children directly into the flat paramMap.
	    		 fetchPatchData(inputData, model, paramMap);
	    	 }
		} 
     	
		// A GET reads a single entry unless the output schema has a ResultCount element two levels
		// down, under a child element of the output type; in that case it reads a feed.
		boolean single = true;
		ElementDefinition output = getActivityContext().getActivityOutputType();
	    if ((output != null) && httpMethod.equals("GET")) {	
	    	ComplexType outputType = (ComplexType) output.getType();
			if (outputType != null){
		    	List<SchemaParticle> elements = outputType.getContentType().getContentModel().getTerm().getParticles();
		        for (SchemaParticle particle : elements){
	        	         final ParticleTerm term  = particle.getTerm();
			             if (term instanceof ElementDefinition){
		    	                final ElementDefinition outputElement = (ElementDefinition)term;
				        		ComplexType complexType = (ComplexType) outputElement.getType();
				        		List<SchemaParticle> elements2 = complexType.getContentType().getContentModel().getTerm().getParticles();
				                for (SchemaParticle particle2 : elements2){
			        	        	       final ParticleTerm term2  = particle2.getTerm();
				                	   if (term2 instanceof ElementDefinition){
					    	                   final String name = ((ElementDefinition) term2).getLocalName();
					    	                   if (name.equals("ResultCount")){
					    	                	   single = false;
					    	                	   
					    	                   }
				                	   }
				                }
				   }
		        }
			}

	    }   
        List<String>  keyPropertyNames = null;
	    // Key property names come from service metadata: the V4 handler returns them directly,
	    // while for V2 the EDM is read and this service's entity type is looked up. A metadata
	    // failure becomes a system fault before any data request is sent.
	    if (serviceInfo.isODataV4()) {
			try {
				
				ODataHandlerV4 odataHandlerV4 = new ODataHandlerV4<N>();
				keyPropertyNames  = odataHandlerV4.getKeyPropertyNames(serviceInfo);
		
		    }catch( S4PluginException ex)
			{
				Object [] largs = { ex.getMessage()};
		        LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
		        throw new S4HanaSystemFault(activityContext, locMsg);
			}

	    	
	    }
	    else{
        	     try {
				
				ODataHandlerV2 odataHandlerV2 = new ODataHandlerV2<N>(serviceInfo);
			    Edm edm;
				edm = odataHandlerV2.readEdm();
			    EdmEntityType entityType = odataHandlerV2.getEntityType(edm, serviceInfo);
			    keyPropertyNames = entityType.getKeyPropertyNames();
	    	} catch (EntityProviderException | IOException | EdmException  ex) {
				Object [] param = {ex.getMessage()};
				// V2 metadata read failures are reported under the token-retrieval message key.
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TOKEN_RETRIEVE_FAILED, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}
			catch( S4PluginException ex)
			{
				Object [] param = {ex.getMessage()};
				LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}
	    }
	    
    	// The key predicate takes top-level input elements whose names are key properties, in
    	// input order. One key gives ('v') with no name, for example ('100'). Several give
    	// (K1='a',K2='b'). Every value is quoted, with quotes doubled and the value URL-encoded.
    	// With no matching keys the predicate stays null and nothing is appended to the URL.
    	LinkedHashMap<String,String> keyPredicateMap = new LinkedHashMap<String,String>(); 
    	if (elems != null) {
		  // If the same key name occurs twice at top level, the map keeps the first position and
		  // the last value.
		  for (N node: elems){
		        String name = model.getLocalName(node);
		        if (keyPropertyNames.contains(name)){
		           String value = model.getStringValue(node);
		           keyPredicateMap.put(name, value);
		        }
		   }
    	}	   
     	
       StringBuffer kpBuf = new StringBuffer();
       int kpSize = keyPredicateMap.size();      
       if (kpSize == 1){
         for (Map.Entry<String,String> entry : keyPredicateMap.entrySet()) {  
              // Quotes are doubled before encoding, so O'Neil becomes O''Neil and then
              // O%27%27Neil, which gives ('O%27%27Neil').
              String value = encodeValue(entry.getValue().replace("'", "''"));
              kpBuf.append("('").append(value).append( "')");
            }	
       }else if (kpSize > 1){
           int count =0;
           // Example with keys A=1 and B=x: the buffer becomes (A='1',B='x'), and the count check
           // puts commas only between pairs.
           kpBuf.append("(");
	       for (Map.Entry<String,String> entry : keyPredicateMap.entrySet()) {  
	             String key = entry.getKey();
	             String value = encodeValue(entry.getValue().replace("'", "''"));
	             kpBuf.append(key).append("='").append(value).append( "'");
	             if (++count < kpSize){
	             	kpBuf.append(",");
	             }   
	        }
	       kpBuf.append(")");
        } 
			
   	    // Stays null when no key matched, and PATCH and DELETE pass it to the handler as is.
   	    String keyPredicateString = null;
		if (kpBuf.length() > 0) {
		   keyPredicateString = kpBuf.toString();
		}   		   
		
	  if (httpMethod.equals("GET")) {
		   	
	    	// After a GET with input the query list holds one entry; without input it is empty and
	    	// no query is added.
	    	String queryString = queryList.isEmpty() ? "" : queryList.get(0);
	    	String serviceNode = serviceInfo.getServiceNode();
	    	StringBuffer buf = new StringBuffer();
	    	// The read URL is the root, a slash and the node, then the key predicate, then a slash
	    	// and the navigation property, then the query, for example root/Orders('100')/Items
	    	// followed by the options.
	    	buf.append(serviceInfo.getServiceRoot()).append("/").append(serviceNode);
	    	if ( keyPredicateString != null){
		    	buf.append(keyPredicateString);
	    	}
	    	if (!serviceInfo.getNavigationProperty().isEmpty()) {
	    		buf.append("/").append(serviceInfo.getNavigationProperty());
	    	}
	    	String absoluteUrl = buf.append(queryString).toString();
		    if (single){
			    	try {
			    		N firstChild = null;
						if (serviceInfo.isODataV4()) {
							
							ODataHandlerV4 odataHandlerV4 = new ODataHandlerV4<N>();
							firstChild  = (N) odataHandlerV4.readEntry(absoluteUrl,processContext,entryTypeSchema,serviceInfo);
					
					    }
					    else{
					    	 // The V2 reader puts response property names that are missing from
					    	 // the expected tree into this list; they are logged as one warning
					    	 // with the service name, and only when warnings are enabled.
					    	 List<String> unknownProperties = new ArrayList<String>();
					    	 ODataHandlerV2 odataHandlerV2 = new ODataHandlerV2<N>(serviceInfo);
							 firstChild  = (N) odataHandlerV2.readEntry(absoluteUrl,processContext,entryTypeSchema,serviceInfo,unknownProperties);
							 if (activityLogger.isWarnEnabled() && (unknownProperties.size() > 0) ) {
								    String serviceName = activityConfig.getServiceName();
								    Object [] args = {unknownProperties.toString(), serviceName};
							        activityLogger.warn(RuntimeMessageBundle.WARN_UNKNOWN_PROPERTIES_REPORT, args);
							 }
					    }
						
						return firstChild;
					} catch (FileNotFoundException e ) {
				        // This handler comes before the IOException one because
				        // FileNotFoundException is its subclass; it reports the case as entity not
				        // found, naming the URL.
				        Object [] param = {absoluteUrl};
				       	LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ENTITY_NOT_FOUND, param);
				        throw new S4HanaSystemFault(activityContext, locMsg);
					} catch (IOException |ODataException ex) {
				         Object [] param = {ex.getMessage(),absoluteUrl};
				         LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.READ_ENTITY_FAILED, param);
				         throw new S4HanaSystemFault(activityContext, locMsg);
					}	        
					catch(Exception ex)
					{
						 // Any other exception is wrapped in the generic one-argument message.
						 Object [] largs = { ex.getMessage()};
					     LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
					     throw new S4HanaSystemFault(activityContext, locMsg);
					}
				    	        
					    
			   }else{
			    	try {
			    		N firstChild = null;
						if (serviceInfo.isODataV4()) {
							 
							ODataHandlerV4 odataHandlerV4 = new ODataHandlerV4<N>();
							// The feed read gets the same URL, schema tree and settings as the
							// single read; only the handler method differs.
							firstChild  = (N) odataHandlerV4.readFeed(absoluteUrl,processContext,entryTypeSchema, serviceInfo);
					
					    }else{
					    	ODataHandlerV2 odataHandlerV2 = new ODataHandlerV2<N>(serviceInfo);
							firstChild  = (N) odataHandlerV2.readFeed(absoluteUrl,processContext,entryTypeSchema,serviceInfo);
					    }
						return firstChild;
					} catch (EdmException |EntityProviderException | IOException  ex) {
						Object [] param = {ex.getMessage()};
						LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.READ_FEED_FAILED, param);
						throw new S4HanaSystemFault(activityContext, locMsg);
					}
					catch(Exception ex)
					{
						Object [] largs = { ex.getMessage()};
						LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
					    throw new S4HanaSystemFault(activityContext, locMsg);
					}
			 }
	    
        }
	 else  if (httpMethod.equals("POST")) {
		try {
			
			N firstChild = null;
			// Both versions create from paramMap, the schema tree and serviceInfo; a creation
			// failure names the service root and the cause.
			if (!serviceInfo.isODataV4()) {
			      ODataHandlerV2 odataHandlerV2 = new ODataHandlerV2<N>(serviceInfo);
			      firstChild  = (N) odataHandlerV2.createEntry(paramMap,processContext,entryTypeSchema,serviceInfo);
			}
			else{
				StringBuffer buf = new StringBuffer();
		    	buf.append(serviceInfo.getServiceRoot()).append("/").append(serviceInfo.getServiceNode());
		    	String absoluteUrl = buf.toString();
			    ODataHandlerV4 odataHandlerV4 = new ODataHandlerV4<N>();
			    firstChild  = (N) odataHandlerV4.createEntry(paramMap,processContext,entryTypeSchema,serviceInfo);
			}
			
			return firstChild;
		} catch (EdmException | EntityProviderException | IOException | URISyntaxException | S4PluginException ex) {
			Object [] param = {serviceInfo.getServiceRoot(),ex.getMessage()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
			throw new S4HanaSystemFault(activityContext, locMsg);
		}
		catch(Exception ex)
		{
			Object [] largs = { ex.getMessage()};
			LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
		    throw new S4HanaSystemFault(activityContext, locMsg);
		}
		
	 }
	 else  if (httpMethod.equals("PATCH")) {
			try {
				
				N firstChild = null;
				if (!serviceInfo.isODataV4()) {
				      ODataHandlerV2 odataHandlerV2 = new ODataHandlerV2<N>(serviceInfo);
				      // PATCH passes the key predicate, which may be null, together with the flat
				      // body.
				      firstChild  = (N) odataHandlerV2.updateEntry(paramMap,processContext,keyPredicateString,serviceInfo);
				}
				else{
					ODataHandlerV4 odataHandlerV4 = new ODataHandlerV4<N>();
				    firstChild  = (N) odataHandlerV4.updateEntry(paramMap,processContext,keyPredicateString,serviceInfo);
				}
				
				return firstChild;
			} catch (EdmException | EntityProviderException | IOException | URISyntaxException | S4PluginException ex) {
				Object [] param = {serviceInfo.getServiceRoot(),ex.getMessage()};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.UPDATE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}
			catch(Exception ex)
			{
				Object [] largs = { ex.getMessage()};
				LocalizedMessage locMsg =new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
			    throw new S4HanaSystemFault(activityContext, locMsg);
			}
			
		 }
	 else if (httpMethod.equals("DELETE")){
	       	 // An If-Match value, when given as a top-level input element, is passed to the
	       	 // delete; if the element repeats, the last value wins, and if it is absent the value
	       	 // stays null.
	       	 String ifMatchString =  null;
	       	 if (elems != null) {
	       		 for (N node: elems){
	       			 if (model.getLocalName(node).equals("If-Match")){
	       				 ifMatchString = model.getStringValue(node);
	       			 }
	       		 }
	       	 }
		     try {
		    	    N firstChild = null;
					if (serviceInfo.isODataV4()) {
						
						ODataHandlerV4 odataHandlerV4 = new ODataHandlerV4<N>();
						firstChild  = (N) odataHandlerV4.deleteEntry(ifMatchString,keyPredicateString,serviceInfo,processContext);
				
				    }
				    else{
				    	ODataHandlerV2 odataHandlerV2 = new ODataHandlerV2<N>(serviceInfo);
				    	firstChild  = (N) odataHandlerV2.deleteEntry(ifMatchString,keyPredicateString,serviceInfo,processContext);
				    }
		    	 
		    	return firstChild;
		    																				
			} catch (Exception ex ) {
				// Every delete failure, whatever its type, is reported with the delete message,
				// naming the cause and the service root.
				Object [] param = {ex.getMessage(),serviceInfo.getServiceRoot()};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.DELETE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(activityContext, locMsg);
			}
			
       }
		// Reached only when the method is none of GET, POST, PATCH or DELETE, such as a lower-case
		// operation suffix; the activity then outputs null.
		return null;
		}


    
	/**
	 * Only a complex output type is walked; a simple one leaves the schema tree empty.
	 */
	private void fetchOutputSchema(final ElementDefinition outputType, S4EntryType parent)
	{
		Type type = outputType.getType();
		if (type instanceof ComplexType)
		{
			traverseElementDefinition((ComplexType)type, parent);
		}
	}

	/**
	 * Generic method to traverse the schema.
	 */
	@SuppressWarnings("unchecked")
	private void traverseElementDefinition(final ComplexType parentType, S4EntryType parent)
	{
		ContentType contentType = parentType.getContentType();
		// Only element-only or mixed content has a particle list to walk; any other content adds
		// nothing.
		if (contentType.isElementOnly() || contentType.isMixed())
		{
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			List<SchemaParticle> list = modelGroup.getParticles();
			String entityTypeName = parentType.getName().getLocalPart();
			// A type name that is already cached ends the walk for this branch, so a type met
			// again is neither added twice nor walked again.
			if (entityTypeNameCache.contains(entityTypeName)){
				return;
			}
			for (SchemaParticle particle : list)
			{
				ParticleTerm particleTerm = particle.getTerm();
				if (particleTerm instanceof ElementDefinition)
				{
					final ElementDefinition parelem = (ElementDefinition) particleTerm;
					Type partype = parelem.getType();
					if (partype instanceof SimpleType)
					{
						String simpleName = parelem.getName().getLocalPart();
						if (!skipList.contains(simpleName)){
							// A type is cached only once it contributes a simple property, so a
							// type with only complex children can be walked again.
							if (!entityTypeNameCache.contains(entityTypeName)) {
								entityTypeNameCache.add(entityTypeName);
							}
							parent.getProperties().add(simpleName);
						}
					}
					else if(partype instanceof ComplexType)
					{
						String complexName = parelem.getName().getLocalPart();
						// A complex element not in skipList becomes a named child node under
						// parent. A wrapper such as results or items is walked into the current
						// parent, so its fields merge into it.
						if(!skipList.contains(complexName))
						{
							S4EntryType node = new S4EntryType();
							node.setName(complexName);
							parent.getNavigationProperties().add(node);
							traverseElementDefinition((ComplexType) partype, node);
						}
						else
						{
							traverseElementDefinition((ComplexType) partype, parent);
						}
					}
				}						
			}
		}
	}

		/**
		 * Fetches the API key for sandbox calls, using a Basic header built from the hub user and
		 * password, and returns the apikey field of the JSON reply.
		 */
		private String getApiKey(String userName, String password) throws S4PluginException {
			String encodedString = null;
			
			  Base64.Encoder encoder = Base64.getEncoder();
		      String credentials = userName + ":" +password;
		      encodedString = encoder.encodeToString((credentials).getBytes());
			  try {
	            
		    	 URL urlObj = new URL("https://api.sap.com/api/1.0/apikey/self");
		    	  HttpsURLConnection connection = (HttpsURLConnection)urlObj.openConnection();
		    	  connection.setRequestMethod("GET");
		    	  connection.setRequestProperty("Content-Type", "application/json");
		    	  connection.setRequestProperty("Accept", "application/json");
		    	  connection.setRequestProperty ("Authorization", "Basic " + encodedString);
		    	  connection.setDoInput(true);
		    	  // getResponseCode sends the request. Any status other than 200 raises an
		    	  // S4PluginException, which the handlers below rethrow as a new S4PluginException
		    	  // with the same message.
		    	  int responseCode = connection.getResponseCode();
		    	  if (responseCode != 200){
		    		  throw new S4PluginException("SAP API Hub request failed with HTTP status " + responseCode);
		    	  }
		    	  InputStream is = connection.getInputStream();
		    	  try {
		    	  ObjectMapper mapper = new ObjectMapper();
		    	  // The reply is read as a generic map; if the apikey field is missing, the result
		    	  // is null.
		    	  Map<String, Object> jsonMap  = mapper.readValue(is, Map.class);
		    	  
		    	  return (String) jsonMap.get("apikey");
		    	  } finally {
		    		  // The stream is closed and the connection dropped whether or not parsing
		    		  // succeeds.
		    		  is.close();
		    		  connection.disconnect();
		    	  }
		    	
		         }catch (IOException ex){
		         // A JSON parse failure is reported as invalid hub credentials; other I/O errors
		         // keep their own message.
		         throw new S4PluginException(ex instanceof JsonParseException ? "invalid credential for SAP API Hub" : ex.getMessage());
		       }
		      catch(Exception ex){
		    	  String errorMessage = "";
		    	  if (ex instanceof JsonParseException) {
		    	        errorMessage  = "invalid credential for SAP API Hub";
		    	      }else{
		    	    	errorMessage  = ex.getMessage();
		    	      }
		    	throw new S4PluginException(errorMessage);
		      }
			  
		     
		} 
	 
	  /**
	   * Nothing to do after execute; the result was already handed over in customizeRun.
	   */
	  @Override
	  protected void customizePostExecute(final Serializable value, final ProcessContext<N> processContext)
	  {
	  }

	  /**
	   * Cancellation takes no action here.
	   */
	  @Override
	  protected void customizeCancel()
	  {
	  }
	}
