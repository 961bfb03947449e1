/*
 * Runs one OData request per call as an asynchronous process activity. customizeInit reads the
 * injected connection resource and activity configuration into a ServiceInfo and builds a single
 * ServiceHandler. customizeRun calls evalOutput, which turns the XML input into query options, a
 * key predicate or a field map, sends a GET, POST, PATCH or DELETE through that handler, and
 * writes the reply as XML under the output root. serviceHandler, outputNamespace and
 * activityOutputType are set once in customizeInit and read by every later run, so init must
 * complete before any run. createOutput writes OData entries as elements and recurses into inline
 * navigation entries and feeds. The remaining traverse overloads and getOutputSchema convert
 * between XML, nested maps, S4Entry objects and S4Element schema trees.
 */
package com.tibco.bw.palette.s4hana.runtime.consumeodata;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.s4hana.runtime.EntryResult;
import com.tibco.bw.palette.s4hana.runtime.FeedResult;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4Element;
import com.tibco.bw.palette.s4hana.runtime.S4Entry;
import com.tibco.bw.palette.s4hana.runtime.S4EntryFeed;
import com.tibco.bw.palette.s4hana.runtime.S4HanaSystemFault;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.ServiceHandler;
import com.tibco.bw.palette.s4hana.runtime.ServiceInfo;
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
import java.io.Serializable;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataDeltaFeed;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmTime;
import org.apache.olingo.odata2.core.edm.provider.EdmNavigationPropertyImplProv;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class ConsumeODataActivity<N> extends BaseAsyncActivity<N> implements S4Constants{

    /**
     * Configuration of this activity: service name, service node string, operation string and
     * optional base path, all read in customizeInit and, for the operation, again in evalOutput.
     */
    @Property
	public ConsumeOData activityConfig;
    
    /**
     * Shared connection resource injected under the name "connectionReference". It supplies the
     * thread pool, system and tenant type, credentials and the SSL client reference.
     */
    @Property(name="connectionReference")
    public S4ConnectionResource connResource;
     
    /**
     * Built once in customizeInit and used by every evalOutput call to read metadata and send
     * requests.
     */
    private ServiceHandler serviceHandler = null;
    /**
     * Local name of the activity's output element, cached in customizeInit and returned by
     * getActivityOutputType.
     */
    private String activityOutputType = null;
    /**
     * Target namespace of the output element; every element that evalOutput, createOutput and the
     * S4Entry traverse create is placed in it.
     */
    private String outputNamespace = null;
    private ElementDefinition outputElemDef = null;

	/**
	 * Checks the resource and thread pool, fills ServiceInfo from either the "Public" branch or
	 * the private branch, derives the service node, navigation property and HTTP method from
	 * configuration strings, then builds the ServiceHandler. A handler construction failure
	 * becomes a ConsumeODataLifecycleFault that carries the activity, process, module and
	 * deployment unit details.
	 */
	@Override
	protected void customizeInit() {
		if( connResource == null ){
			throw new ConsumeODataLifecycleFault(RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.getErrorCode(), RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.format(), null);
		}

		// threadPool is an inherited field. A missing pool is reported with the same
		// missing-shared-resource error as a missing resource.
		this.threadPool = connResource.getThreadPool();
		if( threadPool == null ){
			throw new ConsumeODataLifecycleFault(RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.getErrorCode(), RuntimeMessageBundle.NO_SHAREDRESOURCE_ERROR.format(), null);
		}
		
		ServiceInfo serviceInfo = new ServiceInfo();
		
		String systemType = connResource.getSystemType();
		serviceInfo.setSystemType(systemType);
		
		// Only the exact text "Public" selects the public branch; any other value is handled as a
		// private system.
		if( systemType.equals("Public")) {
			String hubUserName = connResource.getHubUserName();
			String HubObfuscatedPassword = connResource.getHubPassword();
			String hubPassword = null;
			
			try {
				// The stored password is decrypted only when it carries the encryption prefix.
				// Otherwise hubPassword stays null, and a decryption failure is printed and also
				// leaves it null.
				if(ObfuscationEngine.hasEncryptionPrefix(HubObfuscatedPassword)) {
					hubPassword= String.valueOf(ObfuscationEngine.decrypt(HubObfuscatedPassword));
				}
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			
			String tenantType = connResource.getTenantType();
			String tenantUserName = connResource.getTenantUserName();
			String tenantPassword = null;
			String tenantObfuscatedPassword = connResource.getTenantPassword();

			
			try {
				// Unlike the hub password, the tenant password is null-checked before the prefix
				// test, so a missing tenant password simply stays null.
				if(tenantObfuscatedPassword != null && ObfuscationEngine.hasEncryptionPrefix(tenantObfuscatedPassword)) {
						tenantPassword = String.valueOf(ObfuscationEngine.decrypt(tenantObfuscatedPassword));
				}
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			
			String prodUrl = connResource.getTenantUrl();
			
			serviceInfo.setHubUserName(hubUserName);
			serviceInfo.setHubPassword(hubPassword);
			serviceInfo.setTenantType(tenantType);
			serviceInfo.setTenantUserName(tenantUserName);
			serviceInfo.setTenantPassword(tenantPassword);
			serviceInfo.setProdUrl(prodUrl);
			
			String authenticationType = connResource.getAuthType();
			// Authentication type is matched as exact text. "SSL" with no SSL client reference
			// sets no authentication type at all, and every other value falls through to "OAuth
			// 2.0".
			if( authenticationType.equals("Basic Authentication")) {
				serviceInfo.setAuthenticationType("Basic Authentication");
			}
			else if (authenticationType.equals("SSL")){
				ResourceReference sslClient = connResource.getSSLClient();
				if(sslClient != null) {
					SSLClientResource client = (SSLClientResource) sslClient.getResource();

					IdentityTrust identityTrust= client.getIdentityTrust();
				
					// The socket factory comes from the SSL context of the SSL client's identity
					// trust and is handed to the ServiceHandler through ServiceInfo.
					SSLSocketFactory sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
					serviceInfo.setSslSocketFactory(sslSocketFactory);
					serviceInfo.setAuthenticationType("SSL");
				}
			}	
			else {
				serviceInfo.setAuthenticationType("OAuth 2.0");
			}

		}
		else {
//Private system
			String privateHostName = connResource.getPrivateHostName();
			String privatePort = connResource.getPrivatePort();
			String privateRequestUri = connResource.getPrivateRequestUri();
			String privateAuthType = connResource.getPrivateAuthType();
			String privateUserName = connResource.getPrivateUserName();
			String privatePassword = null;
			String privateObfuscatedPassword = connResource.getPrivatePassword();
			
			try {
				if(privateObfuscatedPassword != null && ObfuscationEngine.hasEncryptionPrefix(privateObfuscatedPassword)) {
					privatePassword = String.valueOf(ObfuscationEngine.decrypt(privateObfuscatedPassword));
				}
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			
			serviceInfo.setPrivateHostName(privateHostName);
			serviceInfo.setPrivatePort(privatePort);
			serviceInfo.setPrivateRequestUri(privateRequestUri);
			serviceInfo.setPrivateAuthType(privateAuthType);
			serviceInfo.setPrivateUserName(privateUserName);
			serviceInfo.setPrivatePassword(privatePassword);
			
			// Same three-way choice as the public branch, but driven by the private authentication
			// type.
			if( privateAuthType.equals("Basic Authentication")) {
				serviceInfo.setAuthenticationType("Basic Authentication");
			}
			else if (privateAuthType.equals("SSL")){
				ResourceReference sslClient = connResource.getSSLClient();
				if(sslClient != null) {
					SSLClientResource client = (SSLClientResource) sslClient.getResource();

					IdentityTrust identityTrust= client.getIdentityTrust();
				
					SSLSocketFactory sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
					serviceInfo.setSslSocketFactory(sslSocketFactory);
					serviceInfo.setAuthenticationType("SSL");
				}
			}	
			else {
				serviceInfo.setAuthenticationType("OAuth 2.0");
			}
		}

		String service = activityConfig.getServiceName();
		String serviceNodeString = activityConfig.getServiceNode();
		
		// Searches for the first underscore at or after position 2, and the service node is the
		// text before it. For "AB_CD_slash_EF_3", the index is 2 and the service node is "AB".
		// With no such underscore the index is -1 and substring throws, outside the try below, so
		// init fails.
		int index = serviceNodeString.indexOf("_", 2);
		String serviceNode = serviceNodeString.substring(0, index);
		
		// A "_slash_" marker names a navigation property. It is the second piece after splitting
		// on the marker, cut at its last underscore. For "AB_CD_slash_EF_3", the piece is "EF_3"
		// and the navigation property is "EF".
		int slashIndex = serviceNodeString.indexOf("_slash_");
		if( slashIndex != -1) {
			String[] strings = serviceNodeString.split("_slash_");
			String navigationPart = strings[1];
			
			String navigationProperty = navigationPart.substring(0, navigationPart.lastIndexOf("_"));
			serviceInfo.setNavigationProperty(navigationProperty);
		}
		
		// serviceDisplayName is an inherited field. It keeps the full, unparsed node string.
		serviceDisplayName = serviceNodeString;
		
		String operation = activityConfig.getOperation();
		// The HTTP method is the text after the last underscore of the operation, so "X_GET" gives
		// "GET"; with no underscore the whole string is used. evalOutput derives it again the same
		// way from the configuration.
		httpMethod = operation.substring(operation.lastIndexOf("_") + 1);
		
		serviceInfo.setService(service);
		serviceInfo.setServiceNode(serviceNode);
		serviceInfo.setOperation(operation);
		
		try {
			String basePath = activityConfig.getBasePath();
			// A configured base path selects the four-argument ServiceHandler constructor; without
			// one the three-argument form is used.
			if( basePath != null ){
				this.serviceHandler = new ServiceHandler(serviceInfo, activityContext,connResource,basePath);
			}else{
				this.serviceHandler = new ServiceHandler(serviceInfo, activityContext,connResource);
			}
		} catch (Exception ex) {
			Object[] largs = { ex.getMessage(), this.activityContext.getActivityName(),
							this.activityContext.getProcessName(), this.activityContext.getModuleName(),
							this.activityContext.getDeploymentUnitName(),
							this.activityContext.getDeploymentUnitVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ODATA_SERVICE_INIT_FAILED, largs);
			String message = locMsg.getLocalizedMessage();
			int messageCode = RuntimeMessageBundle.ODATA_SERVICE_INIT_FAILED.getErrorCode();
			throw new ConsumeODataLifecycleFault(messageCode,message,null);
		}
		
//Get the activity output type from the activity context
		ElementDefinition outputType = this.activityContext.getActivityOutputType();
		outputNamespace = outputType.getTargetNamespace();
		activityOutputType = outputType.getLocalName();
	}
	
	/**
	 * Left empty; the request is made in customizeRun.
	 */
	@Override
	protected void customizeExecute() {
		
	}

	@Override
	protected void customizeCancel() {
		
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
		
	}

	/**
	 * Runs evalOutput and passes either the wrapped output document or the thrown exception to the
	 * notifier. A failure therefore reaches the process through the notifier instead of escaping
	 * this method. Only Exception subclasses are caught.
	 */
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		try {
			N output = evalOutput(inputData, processContext.getXMLProcessingContext());
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {
    		notifier.setReady(ex);
		}
	}

	@Override
	protected String getActivityOutputType() {
		return activityOutputType;
	}
	
	/**
	 * Converts one XML element into map entries for POST and PATCH bodies. A leaf puts its string
	 * value under its name, and an element with children gets a new LinkedHashMap under its name.
	 * An element named "items" instead appends a fresh map to a list stored under "items", so
	 * repeated items collect in order. Example:
	 * <results><items><A>1</A></items><items><A>2</A></items></results> becomes
	 * {results={items=[{A=1},{A=2}]}}.
	 */
	private <N> void traverse(N parentNode, Model<N> model,Map<String,Object> parentFieldMap) {
		String name = model.getLocalName(parentNode);
		if( model.getChildElements(parentNode).iterator().hasNext()) {
			if( !(name.equals("items"))) {
				Map<String,Object> fieldMap = new LinkedHashMap<String,Object>();
				parentFieldMap.put(name, fieldMap);
				
				for(N node2: model.getChildElements(parentNode)) {
					traverse(node2,model,fieldMap);
				}
			}
			else if( name.equals("items")) {
					Map<String,Object> fieldsMap = new LinkedHashMap<String,Object>();
					List<Map<String,Object>> itemsList = null;
					// The first items element creates the list; later siblings reuse the list
					// already stored in the same parent map.
					if(parentFieldMap.get("items")== null ) {
						itemsList = new ArrayList<Map<String,Object>>();
						parentFieldMap.put("items", itemsList);
						itemsList.add(fieldsMap);
					}
					else {
						itemsList = (List<Map<String,Object>>)parentFieldMap.get("items");
						itemsList.add(fieldsMap);
					}
					for(N node2: model.getChildElements(parentNode)) {
						traverse(node2,model,fieldsMap);
					}
			}
			else {
				for(N node2: model.getChildElements(parentNode)) {
					traverse(node2,model,parentFieldMap);
				}
			}
		}
		else {
			// Leaves are stored as their text. A repeated non-items name replaces the earlier
			// value because put overwrites.
			Object value = model.getStringValue(parentNode);
			parentFieldMap.put(name, value);
		}
	}
	
	/**
	 * URLEncoder uses form encoding, which turns spaces into '+'; these are switched to %20 so the
	 * value fits both URL paths and query strings. A literal '+' in the input is already %2B, so
	 * only spaces are affected: "a b+c" becomes "a%20b%2Bc". UTF-8 support is required on every
	 * Java platform, so the catch only wraps a case the platform rules out.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Reads one input parameter per QueryOption constant, in declaration order, using the constant
	 * name in lower case as the parameter name. Each non-blank value is appended as the option's
	 * expression plus the encoded value. Exactly one string, possibly empty, is added to
	 * queryList, and evalOutput reads it as element 0.
	 */
	private <N> void getQueryOptions(N inputData, ProcessingContext<N> processContext, List<String> queryList, List<String> expandOptions) {
    	StringBuffer sqBuf = new StringBuffer("");
		boolean first = true;
		String	expandString = "";
		for( QueryOption queryOption : QueryOption.values() ) {
	    	String parameterName = queryOption.toString().toLowerCase();
	    	String queryString = getInputParameterStringValueByName(inputData, processContext, parameterName);
	    	if( !(queryString.trim().equals("")) ) {
		    	if(first) {
		    		sqBuf.append("?");
		    		first = false;
		    	}
		    	else {
		    		sqBuf.append("&");
		    	}
	    		sqBuf.append(queryOption.getExpresson()).append(encodeValue(queryString));
	    	}
	    }
		// Each option value is URL-encoded before joining, and spaces (%20) and single quotes (%27)
		// are then replaced. Two non-blank options give "?<expr1><v1>&<expr2><v2>". When every option is
		// blank, the result is "".
		String queryString = sqBuf.toString();
		queryString = queryString.replace(" ", "%20");
		queryString = queryString.replace("\'", "%27");
	
		queryList.add(queryString);
		
		// Splits a comma-separated expand list. A path such as "a/b/c" adds every prefix ("a",
		// "a/b", "a/b/c") to expandOptions, while a path without a slash is added as is.
		if( !(expandString.trim().equals("")) ) {
			String[] expandParts = expandString.split(",");
			for(int i=0 ; i< expandParts.length ; i++) {
				String expandOption = expandParts[i];
				if(expandOption.contains("/")) {
					String[] pathParts = expandOption.split("/");
					String option = "";
					boolean firstExpand= true;
					for(int j=0; j< pathParts.length; j++ ) {
						if( firstExpand) {
							option= pathParts[j];
							firstExpand = false;
						}
						else {
							option = option + "/"+pathParts[j] ;
						}
						
						expandOptions.add(option);
					}
				}
				else {
					expandOptions.add(expandOption);
				}
			}
		}
	}
	
    /**
     * Runs one request per call. It reads the HTTP method, builds query options or a body map,
     * reads the entity metadata, builds a key predicate from matching input elements, then
     * branches on the method. Every failure is raised as S4HanaSystemFault with a message key that
     * depends on the step and the exception type.
     */
    @Override
    protected <N,A> N evalOutput(N inputData, ProcessingContext<N> processContext) throws S4HanaSystemFault {
    	String operation = activityConfig.getOperation();
    	int index = operation.lastIndexOf("_");
		String httpMethod = operation.substring(index+1);
		
		// On a public system with a "Sandbox" tenant, any method other than GET is rejected before
		// metadata is read or any request is sent.
		if( connResource.getSystemType().equals("Public")
						&& !httpMethod.equals("GET") && connResource.getTenantType().equals("Sandbox")) {
			Object[] param = new Object[] {  };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.OPERATION_NOT_SUPPORTED, param);
			throw new S4HanaSystemFault(this.activityContext, locMsg);
		}
		
		Model<N> model = processContext.getModel();
		// The direct children of the input are reused twice below: once to find key values and,
		// for DELETE, once to find If-Match.
		Iterable<N> elems = model.getChildElements(inputData);
		List<String> queryList = new ArrayList<String>(); 
		List<String> expandOptions = new ArrayList<String>();
		
		Map<String,Object> paramMap = new HashMap<String,Object>();
		if(httpMethod.equals("GET")) { 
			getQueryOptions(inputData, processContext, queryList, expandOptions);
		}
		else if(httpMethod.equals("POST") || httpMethod.equals("PATCH")) {		
			for(N parent: model.getChildElements(inputData)) {
				if(model.getChildElements(parent).iterator().hasNext()) {
				for( N child: model.getChildElements(parent)) {
					String name = model.getLocalName(child);
					if( model.getChildElements(child).iterator().hasNext()) {
						String name2 = model.getLocalName(child);
						Map<String,Object> fields = new LinkedHashMap<String,Object>();
						paramMap.put(name2, fields);

						for(N node2: model.getChildElements(child)) {
							traverse(node2,model,fields);
						}
					}else {
						Object value = model.getStringValue(child);
						paramMap.put(name, value);
						}
					}
				}
				else {
					String name = model.getLocalName(parent);
					Object value = model.getStringValue(parent);
					paramMap.put(name, value);
				}	
			}	
		}
		
		// For GET, the output schema decides between a single entry and a feed. A feed read is
		// chosen if any top-level output element's complex type declares a child named
		// "ResultCount"; otherwise one entry is read.
		boolean single = true;
		ElementDefinition output=this.getActivityContext().getActivityOutputType();
		if( output != null && httpMethod.equals("GET") ) {
			ComplexType outputType = (ComplexType)output.getType();
			if( outputType != null ) {
				List<SchemaParticle> elements = outputType.getContentType().getContentModel().getTerm().getParticles();
				
				for(SchemaParticle particle : elements) {
					ParticleTerm term = particle.getTerm();
					if( term instanceof ElementDefinition ) {
						ElementDefinition outputElement = (ElementDefinition) term;
						ComplexType complexType = (ComplexType) outputElement.getType();
						List<SchemaParticle> elements2 = complexType.getContentType().getContentModel().getTerm().getParticles();
						for(SchemaParticle particle2 : elements2) {
							ParticleTerm term2 = particle2.getTerm();
							if( term2 instanceof ElementDefinition  ) {
								String name = ((ElementDefinition) term2).getLocalName();
								if( name.equals("ResultCount") ) {
									single = false;
								}
							}
						}
					}
				}
			}
		}
	
		Edm edm = null;
		List<String> keyPropertyNames = null;
		
		// Metadata and key property names are read on every call. Any of the listed failures is
		// reported with the TOKEN_RETRIEVE_FAILED message.
		try {
			edm = serviceHandler.readEdm();
			EdmEntityType entityType = serviceHandler.getEntityType(edm);
			keyPropertyNames = entityType.getKeyPropertyNames();
		} catch (EntityProviderException | IOException | S4PluginException | EdmException ex) {
			Object[] param = new Object[] { ex.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TOKEN_RETRIEVE_FAILED, param);
			throw new S4HanaSystemFault(this.activityContext, locMsg);
		}
		
		LinkedHashMap<String, String> keyPredicateMap = new LinkedHashMap<String, String>();
//Get the values of key properties from the input
		for(N node: elems) {
			String name = model.getLocalName(node);
			if( keyPropertyNames.contains(name)) {
				String value = model.getStringValue(node);
				keyPredicateMap.put(name, value);
			}
		}
//Construct key properties
		StringBuffer kpBuf = new StringBuffer();
		int kpSize = keyPredicateMap.size();
		// One key gives ('v'). Several keys give (K1='a',K2='b'). Values are wrapped in single
		// quotes, with quotes doubled and the value URL-encoded. With no key in the input,
		// keyPredicateString stays null.
		if( kpSize == 1 ) {
			for(Map.Entry<String, String> entry :keyPredicateMap.entrySet()) {
				// Quotes are doubled before encoding, so O'Neil becomes O''Neil and then
				// O%27%27Neil, giving ('O%27%27Neil').
				String value = encodeValue(entry.getValue().replace("'", "''"));
				kpBuf.append("(").append("'").append(value).append("'").append(")");
			}		
		}
		else if( kpSize > 1) {
			int count = 0;
			kpBuf.append("(");
			for(Map.Entry<String, String> entry :keyPredicateMap.entrySet()) {
				String key = entry.getKey();
				String value = encodeValue(entry.getValue().replace("'", "''"));
				kpBuf.append(key).append("=").append("'").append(value).append("'");
				
				count++;
				// A comma follows every pair except the last. With two keys, count 1 adds a comma
				// and count 2 does not.
				if( count < kpSize) {
					kpBuf.append(",");
				}
			}
			kpBuf.append(")");
		}
		
		String keyPredicateString = null;
		if( kpBuf.length() > 0 ) {
			keyPredicateString = kpBuf.toString();
		}
		
		if( httpMethod.equals("GET") ){
			// Index 0 always exists for GET, because getQueryOptions adds exactly one string.
			String queryString = queryList.get(0);
			String absoluteUrl = serviceHandler.getReadEntryRequestUrl(queryString,keyPredicateString);
			
			if( single ) {
				try {
					EntryResult entryResult = serviceHandler.readEntry(edm, absoluteUrl);
					EdmEntitySet entitySet = entryResult.getEntitySet();
					ODataEntry odataEntry = entryResult.getEntry();
					
					// getOutputRootElement is inherited. The reply is written under a new "Output"
					// child of that root, and the root is returned.
					N firstChild = getOutputRootElement(processContext);
					MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
					NodeFactory<N> factory = mutableModel.getFactory(firstChild);
					N outputNode = factory.createElement(outputNamespace, "Output", "");
					mutableModel.appendChild(firstChild, outputNode);
					createOutput(entitySet, odataEntry, factory, mutableModel,outputNode);
				
					return firstChild;
				} catch (FileNotFoundException e) {
					Object[] param = new Object[] {absoluteUrl};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ENTITY_NOT_FOUND, param);
					throw new S4HanaSystemFault(this.activityContext, locMsg);
				} catch (IOException | ODataException  ex) {
					Object[] param = new Object[] { ex.getMessage(),absoluteUrl };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.READ_ENTITY_FAILED, param);
					throw new S4HanaSystemFault(this.activityContext, locMsg);
				}
						
				catch (Exception ex) {
					Object[] largs = { ex.getMessage() };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
					throw new S4HanaSystemFault(this.activityContext, locMsg);
				}
			}
			else {
				try {
					// Feed output has the form Output/ResultCount, then Output/results/items, one
					// items element per entry. ResultCount counts the entries in the returned
					// feed, so three entries give "3" and three items elements.
					FeedResult feedResult = serviceHandler.readFeed(edm, absoluteUrl);
					EdmEntitySet entitySet = feedResult.getEntitySet();
					ODataFeed odataFeed = feedResult.getDataFeed();
				
					N firstChild = getOutputRootElement(processContext);
					MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
					NodeFactory<N> factory = mutableModel.getFactory(firstChild);
					N outputNode = factory.createElement(outputNamespace, "Output", "");
					
					mutableModel.appendChild(firstChild, outputNode);
					List<ODataEntry> entries = odataFeed.getEntries();
					
					int entryCount = odataFeed.getEntries().size();
				
					N countNode = factory.createElement(outputNamespace, "ResultCount", "");
					N nodeValue = factory.createText(String.valueOf(entryCount));
					mutableModel.appendChild(countNode, nodeValue);
					mutableModel.appendChild(outputNode, countNode);
				
					N resultsNode = factory.createElement(outputNamespace, "results", "");
					mutableModel.appendChild(outputNode, resultsNode);
				
					for(ODataEntry odataEntry : entries) {
						N itemsNode = factory.createElement(outputNamespace, "items", "");
						mutableModel.appendChild(resultsNode, itemsNode);
						createOutput(entitySet, odataEntry, factory, mutableModel,itemsNode);
					}
				
					return firstChild;
				} catch (EdmException | EntityProviderException | IOException ex) {
					Object[] param = new Object[] { ex.getMessage() };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.READ_FEED_FAILED, param);
					throw new S4HanaSystemFault(this.activityContext, locMsg);
				}
				catch (Exception ex) {
					Object[] largs = { ex.getMessage() };
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
					throw new S4HanaSystemFault(this.activityContext, locMsg);
				}
			}
		}
		
		else if( httpMethod.equals("POST")) {
			try {
				// The body map goes to createEntry, and the entry the service returns is written
				// under Output in the same way as a single GET.
				EntryResult entryResult = serviceHandler.createEntry(edm, paramMap);
				EdmEntitySet entitySet = entryResult.getEntitySet();
				ODataEntry odataEntry = entryResult.getEntry();
				
				N firstChild = getOutputRootElement(processContext);
				
				MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
				NodeFactory<N> factory = mutableModel.getFactory(firstChild);
					
				N outputNode = factory.createElement(outputNamespace, "Output", "");
				mutableModel.appendChild(firstChild, outputNode);
				
				createOutput(entitySet, odataEntry, factory, mutableModel,outputNode);
			
				return firstChild;
			} catch (EdmException | EntityProviderException | IOException | URISyntaxException | S4PluginException ex) {
				// Create failures report the handler's service URL together with the exception
				// message.
				Object[] param = new Object[] { serviceHandler.getServiceUrl(),ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CREATE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(this.activityContext, locMsg);
			} 
			
			catch (Exception ex) {
				Object[] largs = { ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
				throw new S4HanaSystemFault(this.activityContext, locMsg);
			}
		}
		
		else if( httpMethod.equals("PATCH")) {
			try {
				
				// An update returns no entry. A fixed ResponseCode of "204" is written only when
				// updateEntry returns without an exception.
				serviceHandler.updateEntry(edm, paramMap, keyPredicateString);
			} catch (EdmException | EntityProviderException | IOException | URISyntaxException | S4PluginException ex) {
				Object[] param = new Object[] { serviceHandler.getServiceUrl(),ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.UPDATE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(this.activityContext, locMsg);

			}
			catch (Exception ex) {
				Object[] largs = { ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
				throw new S4HanaSystemFault(this.activityContext, locMsg);
			}		
		
			N firstChild = getOutputRootElement(processContext);
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> factory = mutableModel.getFactory(firstChild);
			
			N node = factory.createElement(outputNamespace, "ResponseCode", "");
			N value = factory.createText("204");
			mutableModel.appendChild(node, value);
			mutableModel.appendChild(firstChild, node);
			
			return firstChild;
		}
		
		else if(httpMethod.equals("DELETE")) {
			int responseCode = -1;
			// The If-Match value is taken from the input's If-Match element.
			String ifMatchString = null;
			// When If-Match occurs more than once, the last one wins; when it is absent, null is
			// passed to deleteEntry.
			for (N node : elems) {
				if (model.getLocalName(node).equals("If-Match")) {
					ifMatchString = model.getStringValue(node);
				}
			}
			
			try {
				responseCode = serviceHandler.deleteEntry(ifMatchString,keyPredicateString);
			} catch (IOException | ODataException | S4PluginException ex) {
				Object[] param = new Object[] {  ex.getMessage(),serviceHandler.getServiceUrl()};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.DELETE_ENTITY_FAILED, param);
				throw new S4HanaSystemFault(this.activityContext, locMsg);

			}	
			catch (Exception ex) {
				Object[] largs = { ex.getMessage() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, largs);
				throw new S4HanaSystemFault(this.activityContext, locMsg);
			}		
			
			N firstChild = getOutputRootElement(processContext);
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> factory = mutableModel.getFactory(firstChild);
			
			// The code returned by deleteEntry is written as decimal text; -1 stays only if no
			// value was assigned, which the catch blocks prevent from reaching here.
			N  node = factory.createElement(outputNamespace, "ResponseCode", "");
			N   value = factory.createText(String.valueOf(responseCode));
			mutableModel.appendChild(node, value);
			mutableModel.appendChild(firstChild, node);
	
			return firstChild;
			
		}
		// Methods other than GET, POST, PATCH and DELETE reach here after the metadata read and
		// return null without an entity request.
		return null;
	}
    

	/**
	 * Writes an entry as elements, one per declared property of the entity type, in the type's
	 * property order rather than the response order. Date, time, offset and binary values are
	 * converted to text as shown below. Inline navigation values are then written recursively,
	 * using the related entity set.
	 */
	private <N> void createOutput(EdmEntitySet entitySet, ODataEntry odataEntry, NodeFactory<N> factory, MutableModel<N> mutableModel,N parentNode) throws EdmException {
		
		Map<String,Object> entryProperties = odataEntry.getProperties();
		
		EdmEntityType entityType = entitySet.getEntityType();
		
		List<String> primitivePropertyNames = entityType.getPropertyNames();
		for(String propertyName: primitivePropertyNames) {
			Object newValue = null;
			Object value = entryProperties.get(propertyName);
			// Null values and values whose text is empty are treated as absent, so no element is
			// written for them.
			if(value != null && !String.valueOf(value).equals("")) {
				EdmTyped edmTyped = entityType.getProperty(propertyName);
				if(edmTyped == null) {
					continue;
				}
				
				// Only simple-typed properties produce an element; other property types are passed
				// over.
				if( edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
					EdmSimpleType edmType = (EdmSimpleType)edmTyped.getType();
					
					if(edmType instanceof EdmDateTime) {
						// The calendar's wall-clock time in its own zone is kept and the zone is
						// dropped, so the element text is a LocalDateTime without an offset.
						GregorianCalendar cal = (GregorianCalendar)value;
						LocalDateTime localDateTime = cal.toZonedDateTime().toLocalDateTime();
						newValue = localDateTime;						
					}
					else if( edmType instanceof EdmTime) {
						GregorianCalendar cal = (GregorianCalendar)value;
						LocalTime localTime = cal.toZonedDateTime().toLocalTime();
						int hours = localTime.getHour();
						int minutes = localTime.getMinute();
						int seconds = localTime.getSecond();
						int nanos = localTime.getNano();
												
						// The time of day is rebuilt as a Duration. For example, 10:30:05.5
						// becomes PT10H30M5.5S.
						Duration d1 = Duration.ofHours(hours);
						Duration d2 = d1.plusMinutes(minutes);
						Duration d3 = d2.plusSeconds(seconds);
						Duration d4 = d3.plusNanos(nanos);
						
						newValue = d4;
					}
					else if( edmType instanceof EdmDateTimeOffset) {
						GregorianCalendar cal = (GregorianCalendar)value;
						// An Instant's text is always in UTC with a trailing Z, whatever zone the
						// calendar held.
						Instant instant = cal.toInstant();	
						newValue = instant;
					}
					else if ( edmType instanceof EdmBinary) {
						// Bytes are written in standard Base64 with padding. For example, {1,2,3}
						// becomes "AQID".
						byte[] bytes = (byte[]) value;
						Base64.Encoder  encoder = Base64.getEncoder();	
						String base64EncodedValue = encoder.encodeToString(bytes); 
						newValue = base64EncodedValue;
					}
					else {
						newValue = value;
					}
					
					N node = factory.createElement(outputNamespace, propertyName, "");
					N nodeValue = factory.createText(String.valueOf(newValue));
					mutableModel.appendChild(node, nodeValue);
					mutableModel.appendChild(parentNode, node);   
				}
				
		    	 
			}
		}
		
		
		
//		Handling navigation property
		if( odataEntry.containsInlineEntry()) {
			List<String> navPropertyNames = entityType.getNavigationPropertyNames();
			for(String propertyName: navPropertyNames) {
				
				Object value = entryProperties.get(propertyName);
				if(value == null || String.valueOf(value).equals("")) {
					continue;
				}
				
				Object obj = entityType.getProperty(propertyName);
				EdmEntitySet navEntitySet = null;
				// The related entity set is resolved only when the property object is an
				// EdmNavigationPropertyImplProv.
				if( obj instanceof EdmNavigationPropertyImplProv) {
					EdmNavigationProperty navProperty = (EdmNavigationProperty)obj;
					navEntitySet = entitySet.getRelatedEntitySet(navProperty);
				}
				
				
				
				// An inline feed becomes property/results/items, one items element per entry. A
				// single inline entry is written directly under the property element.
				if( value instanceof ODataFeed) {
					ODataFeed odataFeed = (ODataFeed)value;
					
					N navPropNode = factory.createElement(outputNamespace, propertyName, "");
					mutableModel.appendChild(parentNode,navPropNode);
					
					N resultsNode = factory.createElement(outputNamespace, "results", "");
					mutableModel.appendChild(navPropNode, resultsNode);
					
					for(ODataEntry dataEntry : odataFeed.getEntries()) {

						N itemsNode = factory.createElement(outputNamespace, "items", "");
						mutableModel.appendChild(resultsNode, itemsNode);
						
						createOutput(navEntitySet, dataEntry, factory, mutableModel, itemsNode);
					}
				}				
				else if( value instanceof ODataEntry) {
					
					ODataEntry navOdataEntry = (ODataEntry)value;
					
					N navPropNode = factory.createElement(outputNamespace, propertyName, "");
					mutableModel.appendChild(parentNode, navPropNode);
						
					createOutput(navEntitySet, navOdataEntry, factory, mutableModel, navPropNode);
				}
			}
		}
	}
	


	/**
	 * Writes an S4Entry's properties as elements under parentNode. Calendar values are formatted
	 * as text, S4EntryFeed values become key/results/items recursively, and other non-blank values
	 * are written with String.valueOf. Map values add no element.
	 */
	private <N> void traverse(S4Entry parent,NodeFactory<N> factory,MutableModel<N> mutableModel,N parentNode) {
			
		for(Map.Entry<String,Object> entry : parent.getProperties().entrySet()) {
			Object value = entry.getValue();
			if( value instanceof Map) {
				System.out.println();
			}
			else if( value instanceof java.util.Calendar) {
				GregorianCalendar gregCalendar = (GregorianCalendar)value;
				int year = gregCalendar.get(Calendar.YEAR);
				int month = gregCalendar.get(Calendar.MONTH);
				int date = gregCalendar.get(Calendar.DATE);
				int hour = gregCalendar.get(Calendar.HOUR);
				int minute = gregCalendar.get(Calendar.MINUTE);
				int second = gregCalendar.get(Calendar.SECOND);

				// Calendar.MONTH is zero-based, so January formats as "00" and "1970-00-01" is the
				// first day of 1970. Calendar.HOUR is the 12-hour field.
				String datePart = String.format("%4d-%02d-%02d", year, month, date);
				String timePart = String.format("%02d:%02d:%02d", hour, minute, second);

				String dateTimeValue = null;
				// The date alone is written when the time fields are zero, and the time alone when
				// the date is 1970-00-01. For example, 10:15:00 on that day writes "10:15:00". If
				// the date is 1970-00-01 and the time is all zero, no branch matches and
				// dateTimeValue stays null.
				if( !(datePart.equals("1970-00-01")) && hour == 0 && minute == 0 && second == 0 ) {
					dateTimeValue = datePart;
				}
				else if( datePart.equals("1970-00-01") && (hour != 0 || minute != 0 || second != 0) ) {
					dateTimeValue = timePart;
				}
				else if (!(datePart.equals("1970-00-01")) && (hour != 0 || minute != 0 || second != 0) ) {
					dateTimeValue = datePart + "T" + timePart;
				}
				
				N node = factory.createElement(outputNamespace, entry.getKey(), "");
				N nodeValue = factory.createText(dateTimeValue);
				mutableModel.appendChild(node, nodeValue);
				mutableModel.appendChild(parentNode, node);
			}			
			else if(value instanceof S4EntryFeed) {
				// results is attached to the inlined element before that element is added to the
				// parent. Each feed entry then gets its own items element, filled by recursion.
				N resultsNode = factory.createElement(outputNamespace, "results", "");			
				
//				Create the inlined element first
				N inlinedNode = factory.createElement(outputNamespace, entry.getKey(), "");
				mutableModel.appendChild(inlinedNode, resultsNode);
				mutableModel.appendChild(parentNode, inlinedNode);
				
				S4EntryFeed feed = (S4EntryFeed)value;
				List<S4Entry> inlineEntries = feed.getEntries();
				for(S4Entry oDataEntry : inlineEntries) {
					N itemsNode = factory.createElement(outputNamespace, "items", "");
					mutableModel.appendChild(resultsNode, itemsNode);
					
					traverse(oDataEntry, factory, mutableModel, itemsNode);
				}
				
			}
			else {
				String stringValue = String.valueOf(value);
				// Values whose text is blank after trimming produce no element.
				if( !(stringValue.trim().equals("")) ) {
					N node = factory.createElement(outputNamespace, entry.getKey(), "");
					N nodeValue = factory.createText(stringValue);
					mutableModel.appendChild(node, nodeValue);
					mutableModel.appendChild(parentNode, node);
				}
			}				
		}
	}
	

  /**
   * Copies an ODataEntry's properties into sortedEntry in the order given by an S4Element schema
   * tree. A string child copies the matching property if it is non-null. A child named results or
   * items recurses on the same entry and sortedEntry. Any other S4Element child becomes an
   * S4EntryFeed filled with one S4Entry per inline entry, each ordered by that element.
   */
  private void traverse(ODataEntry entry, S4Entry sortedEntry, S4Element element) {
	  
  	  Map<String,Object> properties = entry.getProperties();
  	  LinkedHashMap<String,Object> sortProperties = new LinkedHashMap<String,Object>();
  	  // The new map is attached before it is filled. A recursive call for results or items
  	  // attaches a fresh map to the same sortedEntry again.
  	  sortedEntry.setProperties(sortProperties);
  	  
  	  for(Object obj : element.getChildren()) {
  		  
  		if( obj instanceof S4Element) {
  			S4Element elem = (S4Element)obj;
  			String propName = elem.getName();
  			if( propName.equals("results") || propName.equals("items")) { 
  				traverse(entry, sortedEntry, elem);
  			} else {
  				S4EntryFeed newFeed = new S4EntryFeed();
  				// The feed is stored even when the property is absent, so an expanded but missing
  				// navigation shows up as an empty feed.
  				sortProperties.put(propName, newFeed);
  				
  				Object propValue = properties.get(propName);
  				if(propValue != null) {
  					// Inline values are cast to ODataDeltaFeed; a value of another type throws
  					// ClassCastException.
  					ODataDeltaFeed feed = (ODataDeltaFeed)propValue;
  					List<ODataEntry> inlineEntries = feed.getEntries();
  					for(ODataEntry oldEntry : inlineEntries) {
  						S4Entry newEntry = new S4Entry();
  						newFeed.getEntries().add(newEntry);
  						
  						traverse(oldEntry, newEntry, elem);
  					}
  				}
  			}
  		}
  		else {
  			String propName =  String.valueOf(obj);
  			Object propValue = properties.get(propName);
  			if(propValue != null) {
  				sortProperties.put(propName, propValue);
  			}
  		}	
  	  }
    }
  

  /**
   * Builds an S4Element tree from the output element's schema. The root is named after the
   * element, and a root that is not complex-typed leaves parent untouched.
   */
  private void getOutputSchema(ElementDefinition rootElement, S4Element parent,List<String> expands) {
	  Type type = rootElement.getType();
	  if(type instanceof ComplexType) {
		  String complexName = rootElement.getName().getLocalPart();
		  parent.setName(complexName);
		  traverse((ComplexType)type, parent,false,expands,false, "");
	  }
  }
  
  /**
   * Walks the element particles of a complex type. Simple-typed elements are added to parent as
   * names. Outside an entity, every complex child is added, and it counts as an entity when its
   * type name starts with the service name. Inside an entity, a complex child is kept only if it
   * is results, items or its path is in expands. Example: with expands ["Nav","Nav/Sub"], Nav is
   * kept, results and items under it keep the path "Nav", and Sub is kept as "Nav/Sub".
   */
  private void traverse(ComplexType complexType, S4Element parent,boolean isEntity, List<String> expands,boolean isExpanded,String parentName ) {
	  	  
	  ContentType contentType = complexType.getContentType();
	  // Only element-only or mixed content has a content model to walk; simple and empty content
	  // adds nothing.
	  if( contentType.isElementOnly() || contentType.isMixed() ) {
		  ModelGroup modelGroup = contentType.getContentModel().getTerm();
		  List<SchemaParticle> list = modelGroup.getParticles();
		  for(SchemaParticle particle: list) {
			  ParticleTerm parterm  = particle.getTerm();
			  if( parterm instanceof ElementDefinition) {
				  ElementDefinition parelem = (ElementDefinition)parterm;
				  Type partype = parelem.getType();
				  if( partype instanceof SimpleType) {
					  String simpleName = parelem.getName().getLocalPart();
					  parent.getChildren().add(simpleName);
				  }
				  else if( partype instanceof ComplexType ) {
					  String complexName = parelem.getName().getLocalPart();
					  if(isEntity)  {
						  String childName = "";
						  // results and items do not add to the path, so an expand path names only
						  // navigation properties, for example "Nav/Sub" and not
						  // "Nav/results/items/Sub".
						  if( !(complexName.equals("results")) && !(complexName.equals("items")) ) {
							  if(!parentName.equals("")) {
								  childName = parentName+"/"+complexName;
							  }
							  else {
								  childName = complexName;
							  }
						  }
							  
						  if(( expands != null &&  expands.contains(childName) ) || complexName.equals("results") || complexName.equals("items") ) {
							  S4Element node = new S4Element();
					  		  node.setName(complexName);
					  		  parent.getChildren().add(node);
							  if(!complexName.equals("results") && !complexName.equals("items"))
								  traverse((ComplexType)partype,node,true,expands,true,childName);
							  else 
								  traverse((ComplexType)partype,node,true,expands,true,parentName);
						  }
					  }
					  else {
						  S4Element node = new S4Element();
				  		  node.setName(complexName);
				  		  parent.getChildren().add(node);
				  		  
				  		  String elemType = partype.getLocalName();
				  		  // The type-name prefix test against the configured service name marks
				  		  // where entity types begin, and from there on expands filters the
				  		  // complex children.
				  		  if( elemType.startsWith(activityConfig.getServiceName()))
				  			traverse((ComplexType)partype,node,true,expands,false, "");
				  		  else
				  		 	traverse((ComplexType)partype,node,false,expands,false, "");
					  }
				  }
			  }
		  }
	  }
  }
}
