/*
 * Runs OData V4 reads, creates, updates and deletes against a service and turns the results into
 * XML output trees for an activity. Each public operation calls readEdm, which fetches the
 * service's $metadata with the chosen authentication and, as a side effect, stores a fresh CSRF
 * token and the set-cookie values on the shared ServiceInfo. The write requests then send that
 * token and those cookies back, so readEdm has to run before their headers are set. Results go
 * under a root element made by getOutputRootElement, and entity properties are written by the two
 * createOutput overloads, which recurse through expanded navigation properties using the metadata
 * entity set and the S4EntryType schema.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.util.HttpUtil;
import com.tibco.bw.palette.s4hana.runtime.util.JsonConverterV4;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.ODataClientErrorException;
import org.apache.olingo.client.api.communication.request.cud.ODataDeleteRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataEntityCreateRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataEntityUpdateRequest;
import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.communication.request.retrieve.ODataEntityRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataEntitySetRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataRawRequest;
import org.apache.olingo.client.api.communication.response.ODataDeleteResponse;
import org.apache.olingo.client.api.communication.response.ODataEntityCreateResponse;
import org.apache.olingo.client.api.communication.response.ODataEntityUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataRawResponse;
import org.apache.olingo.client.api.communication.response.ODataRetrieveResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.client.core.http.BasicAuthHttpClientFactory;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmException;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmPrimitiveType;
import org.apache.olingo.commons.api.edm.EdmTyped;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.commons.core.edm.EdmNavigationPropertyImpl;
import org.apache.olingo.commons.core.edm.primitivetype.EdmBinary;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDate;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the node type of the genxdm model that all output trees are built in; every public method
 * returns the root element it created rather than a document node.
 */
public class ODataHandlerV4<N> implements S4Constants{

	/**
	 * Reads the metadata and returns the key property names of the entity type behind the entity
	 * set named by getServiceNode. Calling it also refreshes the CSRF token and cookies held on
	 * serviceInfo, because readEdm always does.
	 */
	public List<String> getKeyPropertyNames(ServiceInfo serviceInfo) throws S4PluginException {
		ODataClient client = ODataClientFactory.getClient();
		Edm edm = readEdm(client, serviceInfo);
		EdmEntitySet entitySet = edm.getEntityContainer().getEntitySet(serviceInfo.getServiceNode());
		EdmEntityType entityType = entitySet.getEntityType();		
		return entityType.getKeyPredicateNames();
	}
	
	/**
	 * Sends a GET for one entity at absoluteUrl and returns the root element with a single Output
	 * child that createOutput fills. The metadata is read first so that the entity set, and
	 * through it each property's EDM type, is known when the values are converted.
	 */
	public N readEntry(String absoluteUrl, ProcessingContext<N> processContext, S4EntryType entryTypeSchema, ServiceInfo  serviceInfo) throws MalformedURLException, IOException, Exception{
		ODataClient client = ODataClientFactory.getClient();
	
		Edm edm = readEdm(client, serviceInfo);		
		EdmEntitySet entitySet = edm.getEntityContainer().getEntitySet(serviceInfo.getServiceNode());
		// The URL is rewritten by HttpUtil.addQueryParameter before the URI is built, and the
		// rewritten string is also the one that gets logged.
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		URI uri = new URI(absoluteUrl);
		
		ODataEntityRequest<ClientEntity> request = client.getRetrieveRequestFactory().getEntityRequest(uri);
		request.setAccept("application/json");
		ActivityContext context = serviceInfo.getActivityContext();
		ActivityLogger logger = context.getActivityLogger(this.getClass());
		if(logger.isDebugEnabled()){
    		Object[] args = new Object[] {absoluteUrl, context.getActivityName(), context.getProcessName(), context.getModuleName(), context.getDeploymentUnitName(), context.getDeploymentUnitVersion()};		
    		logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
    	}
		ODataRetrieveResponse<ClientEntity> response = request.execute();
		ClientEntity entity = response.getBody();
				
		// The root comes from a separate fragment builder. The factory is then taken from the
		// model for that root, so the Output element and everything below it can be appended into
		// the same tree.
		N firstChild = getOutputRootElement(processContext, serviceInfo.getTargetNamespace(), serviceInfo.getLocalName());

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N>  factory =mutableModel.getFactory(firstChild);
				
		N outputNode = factory.createElement(serviceInfo.getTargetNamespace(), "Output", "");
		mutableModel.appendChild(firstChild, outputNode);
		
		createOutput(entitySet, entity, factory, mutableModel, outputNode, entryTypeSchema, serviceInfo.getTargetNamespace());
		
		return firstChild;
	}
	
	
	/**
	 * Sends a GET for an entity set and returns root > Output, holding ResultCount and then
	 * results > items, with one items element per entity. For example, a body with three entities
	 * gives ResultCount text "3" and three items elements, in the order the response lists the
	 * entities.
	 */
	public  N readFeed(String absoluteUrl,  ProcessingContext<N> processContext, S4EntryType entryTypeSchema, ServiceInfo  serviceInfo) throws MalformedURLException, IOException, Exception{
		
		ODataClient client = ODataClientFactory.getClient();
		Edm edm = readEdm(client, serviceInfo);
		
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		
		ActivityContext context = serviceInfo.getActivityContext();
		ActivityLogger logger = context.getActivityLogger(this.getClass());
		if(logger.isDebugEnabled()){
    		Object[] args = new Object[] {absoluteUrl, context.getActivityName(), context.getProcessName(), context.getModuleName(), context.getDeploymentUnitName(), context.getDeploymentUnitVersion()};		
    		logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
    	}
				
        EdmEntitySet entitySet = edm.getEntityContainer().getEntitySet(serviceInfo.getServiceNode());
        URI uri = new URI(absoluteUrl);
		
        ODataEntitySetRequest<ClientEntitySet> request = client.getRetrieveRequestFactory().getEntitySetRequest(uri);
		request.setAccept("application/json");
		ODataRetrieveResponse<ClientEntitySet> entitySetResponse = request.execute();
		ClientEntitySet clientEntitySet = entitySetResponse.getBody();
			
	   String targetNamespace = serviceInfo.getTargetNamespace();
	   
	   N firstChild = getOutputRootElement(processContext, targetNamespace, serviceInfo.getLocalName());
	   
	   MutableModel<N> mutableModel =processContext.getMutableContext().getModel();
	   NodeFactory<N>  factory =mutableModel.getFactory(firstChild);
	
	   N outputNode = factory.createElement(targetNamespace, "Output", "");
	   mutableModel.appendChild(firstChild, outputNode);

	   // The count is the size of the entity list in the response body, so it reflects only the
	   // entities actually returned in this response.
	   int entryCount = clientEntitySet.getEntities().size();
		N countNode = factory.createElement(targetNamespace, "ResultCount", "");
		N nodeValue = factory.createText(String.valueOf(entryCount));
		mutableModel.appendChild(countNode, nodeValue);					
		mutableModel.appendChild(outputNode, countNode);
		

		
		N resultsNode = factory.createElement(targetNamespace, "results", "");
		mutableModel.appendChild(outputNode, resultsNode);
	   
		// Each entity gets its own items element before createOutput fills it, so properties of
		// different entities never share a parent.
		for (ClientEntity clientEntity :clientEntitySet.getEntities()){
			N itemsNode = factory.createElement(targetNamespace, "items", "");
			mutableModel.appendChild(resultsNode, itemsNode);
			createOutput(entitySet, clientEntity, factory, mutableModel, itemsNode, entryTypeSchema, targetNamespace);
		}
		
	
		
	   return firstChild;
	}
	

	/**
	 * Deletes one entity at serviceRoot + "/" + serviceNode + keyParameterString. For example,
	 * root "R", node "Orders" and key "('42')" give "R/Orders('42')". The key string is appended
	 * as it is, so it must carry its own parentheses; a null key leaves the URL pointing at the
	 * entity set.
	 */
	public N deleteEntry(String ifMatch, String keyParameterString, ServiceInfo serviceInfo, ProcessingContext<N> processContext) throws S4PluginException, URISyntaxException {
		ODataClient client = ODataClientFactory.getClient();
		// The returned metadata is not used here. The call is made for its side effect of
		// refreshing the CSRF token and cookies that the headers below depend on.
		readEdm(client, serviceInfo);		
		StringBuffer buf = new StringBuffer();
		buf.append(serviceInfo.getServiceRoot());
		buf.append("/");
		buf.append(serviceInfo.getServiceNode());
			
		if (keyParameterString !=null){			
			buf.append(keyParameterString);			
		}	
		String absoluteUrl = buf.toString();	
	    
		absoluteUrl = HttpUtil.addQueryParameter(absoluteUrl);
		    
	    ActivityContext context = serviceInfo.getActivityContext();
		ActivityLogger logger = context.getActivityLogger(this.getClass());
		if(logger.isDebugEnabled()){
    		Object[] args = new Object[] {absoluteUrl, context.getActivityName(), context.getProcessName(), context.getModuleName(), context.getDeploymentUnitName(), context.getDeploymentUnitVersion()};		
    		logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
    	}
			
	    URI uri = new URI(absoluteUrl);
		ODataDeleteRequest request = client.getCUDRequestFactory().getDeleteRequest(uri);	    
		request.setAccept("application/json;odata.metadata=minimal");
		request.addCustomHeader("X-CSRF-Token", serviceInfo.getCsrfToken());
		// The caller's ETag is sent when given. Otherwise "*" matches any ETag.
		request.addCustomHeader("If-Match", (ifMatch != null && !ifMatch.isEmpty()) ? ifMatch : "*");
		
		
		// Each stored cookie is sent as a separate Cookie header.
		for( String cookie : serviceInfo.getCookies()){
			request.addCustomHeader("Cookie", cookie);
		}
	    ODataDeleteResponse response = null;
		try {
			response = request.execute();
		
			// Only 204 No Content counts as success. Any other status that comes back without an
			// exception, including 200, is turned into an S4PluginException carrying the status
			// description.
			HttpStatusCode httpStatusCode = HttpStatusCode.fromStatusCode(response.getStatusCode());
			if (httpStatusCode != HttpStatusCode.NO_CONTENT){
				throw new S4PluginException(httpStatusCode.getInfo());
			}
			
		} catch (ODataClientErrorException ex) {
			// Client errors raised by execute are rethrown as S4PluginException with the same
			// message, so callers only handle the plugin exception type.
			throw new S4PluginException(ex.getMessage());
		}
		

		String targetNamespace = serviceInfo.getTargetNamespace();		
		String localName = serviceInfo.getLocalName();
		N firstChild = getOutputRootElement(processContext, targetNamespace, localName);
		
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory =mutableModel.getFactory(firstChild);
		
		// The output holds only a ResponseCode element. This point is reached only after a 204, so
		// its text is always "204".
		N node = factory.createElement(targetNamespace, "ResponseCode", "");
		N value = factory.createText(String.valueOf(response.getStatusCode()));
		mutableModel.appendChild(node, value);
		
		mutableModel.appendChild(firstChild, node);
		return 	firstChild;
	}
	
	
	
	/**
	 * Builds a document holding one empty element, localName in targetNamespace with prefix ns0,
	 * and returns that element rather than the document node. endDocument sits in finally so the
	 * builder is still closed if startElement throws.
	 */
	private   <N> N getOutputRootElement(ProcessingContext<N> processContext, String targetNamespace, String localName){
		FragmentBuilder<N> builder = processContext.<N>newFragmentBuilder();
		Model<N> model = processContext.<N>getModel();
		builder.startDocument(null, "xml");
		
		try {
			builder.startElement(targetNamespace, localName, "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		return model.getFirstChild(output);
	}
	
	/**
	 * Builds the output nodes from the properties of the client entity.
	 * 
	 * @param clientEntity
	 * @param factory
	 * @param mutableModel
	 * @param parentNode of the  input  element node
	 * @param entryTypeSchema the schema of the item in order to retrieve the navigation property schema
	 * @param targetNamespace 
	 * @throws EdmException 
	 */
	private  <N> void createOutput(EdmEntitySet entitySet,
			ClientEntity clientEntity,
			NodeFactory<N> factory,
			MutableModel<N> mutableModel,
			N parentNode, S4EntryType entryTypeSchema,
			String targetNamespace) throws EdmException{
		
		// Property names come from the metadata entity type, not from the payload. A property that
		// is missing from the payload is skipped, and a payload field that the metadata does not
		// declare is never written.
		EdmEntityType entityType = entitySet.getEntityType();
		List<String> primitivePropertyNames = entityType.getPropertyNames();
		for(String propertyName : primitivePropertyNames){
			Object newValue =null;
			ClientProperty  property= clientEntity.getProperty(propertyName);
			// A property that is missing, or whose value prints as an empty string, produces no
			// element at all rather than an empty one.
			if(property == null || property.getValue().toString().equals("")){
				continue;
			}else{ 
				ClientValue value=property.getValue();				
				EdmTyped edmTyped = entityType.getProperty(propertyName);
				// Only properties with a primitive EDM type are written in this loop; structural
				// properties of other types are passed over here.
				if(edmTyped!= null && edmTyped.getType() instanceof EdmPrimitiveType){
					EdmPrimitiveType edmType=(EdmPrimitiveType)edmTyped.getType();
					
					if(edmType instanceof EdmDate){
						// Date values are parsed from their string form as yyyy-MM-dd and
						// formatted back in the same ISO pattern. A string in any other form makes
						// LocalDate.parse throw, and that exception propagates out of the read.
						LocalDate localDate = LocalDate.parse(value.toString());
                		newValue = DateTimeFormatter.ISO_LOCAL_DATE.format(localDate);
               		}else if(edmType instanceof EdmBinary){
                           // Binary values are Base64-encoded from the bytes of their string form
                           // in the platform default charset. For example, the string "AB" gives
                           // bytes 0x41 0x42 and the text "QUI=".
                           byte[] bytes = value.toString().getBytes();                    
                           Base64.Encoder encoder = Base64.getEncoder();
                           String base64EncodedValue = encoder.encodeToString(bytes);
                           newValue = base64EncodedValue;
                       }else{
                    	   	// Every other primitive is kept as the ClientValue itself, and
                    	   	// String.valueOf below uses its toString for the element text.
                    	   	newValue=value;
                       } 
				
					// Each property becomes an element named after the property, holding its text,
					// and elements are appended in metadata order.
					N node = factory.createElement(targetNamespace,	propertyName, "");
					N nodeValue = factory.createText(String.valueOf(newValue));
					mutableModel.appendChild(node, nodeValue);					
					mutableModel.appendChild(parentNode, node);					 
				}	
			}
		}
		
		// Navigation properties show up on the entity only when the server included them, for
		// example through an expand. Those that are absent are skipped.
		List<String> navigationPropertyNames = entityType.getNavigationPropertyNames();
		for(String propertyName : navigationPropertyNames){
			ClientProperty  property= clientEntity.getProperty(propertyName);			
			if(property== null){
				continue;				
			}else{
				
				//get the navigationPropertySchema
				S4EntryType navigationPropertySchema = null;
				// This is a linear scan by name. When several schema entries match, the last one
				// wins; when none match, the schema passed down stays null.
				for (S4EntryType navProperty : entryTypeSchema.getNavigationProperties()){
					if (navProperty.getName().equals(propertyName)){
						navigationPropertySchema = navProperty;
					}
				}
				
				Object obj = entityType.getProperty(propertyName);
				EdmEntitySet navEntitySet =null;
	    	    if(obj instanceof EdmNavigationPropertyImpl){
	    	    	// The binding target gives the entity set that the navigation points to. The
	    	    	// nested call reads its entity type to decide which fields of the related
	    	    	// entity are primitive.
	    	    	navEntitySet = (EdmEntitySet) entitySet.getRelatedBindingTarget(propertyName);
	    	    }	
				
				ClientValue clientValue = property.getValue();
				// A collection is written as propertyName > results > items, with one items
				// element per member, which mirrors the layout readFeed uses for a whole feed.
				if(clientValue.isCollection()){
					
					N navPropNode = factory.createElement(targetNamespace, propertyName,   "");
					mutableModel.appendChild(parentNode, navPropNode);
					N resultsNode = factory.createElement(targetNamespace, "results", "");
					mutableModel.appendChild(navPropNode, resultsNode);		
					
					Iterator<ClientValue> iter =clientValue.asCollection().iterator();
					while(iter.hasNext()){
					
						N itemsNode = factory.createElement(targetNamespace, "items", "");					
						mutableModel.appendChild(resultsNode, itemsNode);
						
						// Each member is handed to the ClientValue overload, which writes
						// something only when the member is a complex value.
						createOutput(navEntitySet, iter.next(), factory, mutableModel,itemsNode, navigationPropertySchema, targetNamespace );	
						
					}
										
				}else if(clientValue.isComplex()){
					// A single related entity becomes one element named after the property,
					// holding its fields directly, with no results or items wrapper.
					N navPropNode = factory.createElement(targetNamespace, propertyName,   "");
					mutableModel.appendChild(parentNode, navPropNode);					
					createOutput(navEntitySet, property.getValue(), factory, mutableModel,navPropNode, navigationPropertySchema, targetNamespace );					
				}	
			}
		}
		
	}
	
	
	/**
	 * Iterator through the COMPLEX node and add the element
	 * 
	 * @param entitySet
	 * @param clientValue
	 * @param factory
	 * @param mutableModel
	 * @param parentNode
	 * @param entryTypeSchema
	 * @param targetNamespace
	 * @throws EdmException
	 */
	
	private  <N> void createOutput(EdmEntitySet entitySet,
			ClientValue clientValue,
			NodeFactory<N> factory,
			MutableModel<N> mutableModel,
			N parentNode, S4EntryType entryTypeSchema,
			String targetNamespace) throws EdmException{
		
		EdmEntityType entityType = entitySet.getEntityType();

			// Writes the fields of a complex value against the entity type of the given set. A
			// value that is not complex appends nothing. Each field is looked up by name in the
			// metadata, and fields that are undeclared or not primitive are left out, so nested
			// navigation below this level is not written.
			if(clientValue.isComplex()){
				// Fields are visited in the order the payload gives them, unlike the entity
				// overload, which follows metadata order.
				Iterator<ClientProperty> complexIterator = clientValue.asComplex().iterator();
				while(complexIterator.hasNext()){
					ClientProperty  property= complexIterator.next();
					String propertyName = property.getName();
					Object propretyValue = property.getValue();
					entityType.getProperty(propertyName);
					EdmTyped edmTyped = entityType.getProperty(propertyName);
					if(edmTyped!= null && edmTyped.getType() instanceof EdmPrimitiveType){
						EdmPrimitiveType edmType=(EdmPrimitiveType)edmTyped.getType();
						Object newValue = null;
						
						// Dates and binary values are converted with the same rules as in the
						// entity overload, so both overloads give the same text for the same
						// value.
						if(edmType instanceof EdmDate){
							LocalDate localDate = LocalDate.parse(propretyValue.toString());
	                		newValue = DateTimeFormatter.ISO_LOCAL_DATE.format(localDate);
	               		}else if(edmType instanceof EdmBinary){
	                           byte[] bytes = propretyValue.toString().getBytes();                    
	                           Base64.Encoder encoder = Base64.getEncoder();
	                           String base64EncodedValue = encoder.encodeToString(bytes);
	                           newValue = base64EncodedValue;
	                       }else{
	                    	   	newValue=propretyValue;
	                       }
						
						N node = factory.createElement(targetNamespace,	propertyName, "");
						N nodeValue = factory.createText(String.valueOf(newValue));
						mutableModel.appendChild(node, nodeValue);					
						mutableModel.appendChild(parentNode, node);					 
					}
					
				}				

			}
	}
	
	
	/**
	 * Builds serviceRoot + "/$metadata", passes it through addQueryParameter, chooses the HTTP
	 * client factory, and sends a raw GET that also asks for a CSRF token. The token and cookies
	 * from the response are stored on serviceInfo before the metadata body is parsed into an Edm.
	 */
	private Edm readEdm(ODataClient client, ServiceInfo serviceInfo) throws S4PluginException{
		
		 URI metadataUri = null;
		 try {
			 metadataUri = new URI(serviceInfo.getServiceRoot()+"/$metadata");
			 	 
			 metadataUri = new URI(HttpUtil.addQueryParameter(metadataUri.toString()));	
		} catch (URISyntaxException e) {
			// A malformed service root is reported as S4PluginException with the URI parser's
			// message.
			throw new S4PluginException(e.getMessage());						
		}
		
		// The comparison is exact and case-sensitive: only "SSL" selects the SSL context factory,
		// and any other value uses basic authentication with the stored user name and password.
		if(serviceInfo.getAuthenticationType().equals("SSL")){
			// The factory is set on this client's configuration before any request is made, so the
			// metadata request and the later data request on the same client use the same
			// authentication.
			client.getConfiguration().setHttpClientFactory(new SslAuthHttpClientFactory(serviceInfo.getSslContext()));
		}else{
			client.getConfiguration().setHttpClientFactory(new BasicAuthHttpClientFactory(serviceInfo.getUserName(), serviceInfo.getPassword()));
		}		    
	
		ODataRawRequest request = client.getRetrieveRequestFactory().getRawRequest(metadataUri);
		request.setAccept("application/xml");
		ActivityContext context = serviceInfo.getActivityContext();
		ActivityLogger logger = context.getActivityLogger(this.getClass());
		if(logger.isDebugEnabled()){
    		Object[] args = new Object[] {request.getURI(), context.getActivityName(), context.getProcessName(), context.getModuleName(), context.getDeploymentUnitName(), context.getDeploymentUnitVersion()};		
    		logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
    	} 
		// Sending "Fetch" asks the server to return a CSRF token in the response headers; the
		// delete, update and create requests send that token back.
		request.addCustomHeader("X-CSRF-Token","Fetch");
		ODataRawResponse response = request.execute();
		// The token and cookie list are cleared before they are refilled, so values from an
		// earlier call on the same ServiceInfo do not carry over into the next request.
		serviceInfo.setCsrfToken(null);
		serviceInfo.getCookies().clear();
		//fetch X-CSRF-Token and cookies
		String csrfToken = response.getHeader("X-CSRF-Token").iterator().next();
		serviceInfo.setCsrfToken(csrfToken);
		Iterator<String> headerNameIterator =response.getHeaderNames().iterator();
		while(headerNameIterator.hasNext()){
			String headerName = headerNameIterator.next();
			// Header names are matched case-insensitively. Only the first value of each matching
			// header is added to the cookie list.
			if(headerName!=null && headerName.equalsIgnoreCase("set-cookie")){				
				serviceInfo.getCookies().add(response.getHeader(headerName).iterator().next());
			}
		}
		
	 	// The raw response body is parsed as the service's metadata document into the Edm that the
	 	// callers use to find entity sets and types.
	 	Edm edm = client.getReader().readMetadata(response.getRawResponse());
	 	
	 	return edm;
	}
	
	/**
	 * Sends a PATCH to serviceRoot + "/" + serviceNode + keyParameterString, built the same way as
	 * in deleteEntry, and returns the root with a ResponseCode element holding the status the
	 * response reports.
	 */
	public N updateEntry(Map<String, Object> data, ProcessingContext<N> processContext, String keyParameterString, ServiceInfo serviceInfo) throws Exception {
		
		String serviceNode = serviceInfo.getServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(serviceInfo.getServiceRoot());
		buf.append("/");
		buf.append(serviceNode);
				
		if (keyParameterString !=null)
			buf.append(keyParameterString);	
		
	    String absoluteUri = buf.toString();
	    absoluteUri = HttpUtil.addQueryParameter(absoluteUri);
	    // The URI is built before the metadata read, but readEdm still has to run before the
	    // headers are added, because it supplies the CSRF token and cookies.
	    URI uri = new URI(absoluteUri);
	    
	    ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger = activityContext.getActivityLogger(this.getClass());
		if( activityLogger.isDebugEnabled()){
    		Object[] args = new Object[] {absoluteUri , activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};		
    		activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
    	}
	    
	    ODataClient client = ODataClientFactory.getClient();
	
		Edm edm = readEdm(client, serviceInfo);		
		EdmEntitySet entitySet = edm.getEntityContainer().getEntitySet(serviceInfo.getServiceNode());
		
		// data is serialised right after this call, so any change that JsonConverterV4.convert
		// makes to the map against the entity set's types ends up in the request body.
		JsonConverterV4.convert(entitySet, data);
		
		// The map goes to JSON as UTF-8 bytes and is then read back by Olingo's JSON deserializer
		// and binder, which gives the ClientEntity form that the update request takes.
		ObjectMapper objectMapper = new ObjectMapper();
		String  json = objectMapper.writeValueAsString(data);
		 byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		 InputStream  input = new ByteArrayInputStream(bytes);
		
		ClientEntity clientEntity = client.getBinder().getODataEntity(client.getDeserializer(ContentType.APPLICATION_JSON).toEntity(input));
		    
        // The PATCH update type sends only the properties present in the entity, so fields missing
        // from data are not sent.
        ODataEntityUpdateRequest<ClientEntity> request = client.getCUDRequestFactory().getEntityUpdateRequest(uri, UpdateType.PATCH, clientEntity);
       
        request.setContentType("application/json");
        request.setAccept("application/json");   
		request.addCustomHeader("X-CSRF-Token", serviceInfo.getCsrfToken());
        // "*" matches any current ETag on the server, so the update goes ahead whatever version
        // the entity is at.
        request.addCustomHeader("If-Match", "*");
        for( String cookie : serviceInfo.getCookies()){
			request.addCustomHeader("Cookie", cookie);
		}
        
		ODataEntityUpdateResponse<ClientEntity> response = request.execute();
		
		String targetNamespace = serviceInfo.getTargetNamespace();		
		String localName = serviceInfo.getLocalName();
		N firstChild = getOutputRootElement(processContext, targetNamespace, localName);
		
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory =mutableModel.getFactory(firstChild);
		
		N node = factory.createElement(targetNamespace, "ResponseCode", "");
		N value = factory.createText(String.valueOf(response.getStatusCode()));
		mutableModel.appendChild(node, value);
		
		mutableModel.appendChild(firstChild, node);
		return 	firstChild;
	}

	/**
	 * Posts a new entity and returns the root with an Output element built from the entity the
	 * server sends back. The target URL depends on referential constraints: if any exist, the
	 * entity is posted through a navigation property of the related parent entity; otherwise it is
	 * posted to its own entity set.
	 */
	public N createEntry(Map<String, Object> data,
			ProcessingContext<N> processContext, S4EntryType entryTypeSchema,
			ServiceInfo serviceInfo) throws Exception {
		
		ODataClient client = ODataClientFactory.getClient();
			
		Edm edm = readEdm(client, serviceInfo);		
        EdmEntitySet entitySet = edm.getEntityContainer().getEntitySet(serviceInfo.getServiceNode());
        
		JsonConverterV4.convert(entitySet, data);
		
		ObjectMapper objectMapper = new ObjectMapper();
		String  json = objectMapper.writeValueAsString(data);
		 byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		 InputStream  input = new ByteArrayInputStream(bytes);
		
		ClientEntity clientEntity = client.getBinder().getODataEntity(client.getDeserializer(ContentType.APPLICATION_JSON).toEntity(input));
		    
	    
		// The URL is built up step by step from the service root, either by the constraint branch
		// or by the entity-set fallback further down.
		String absoluteUri =  serviceInfo.getServiceRoot();	
		
		EdmEntityType entityType = entitySet.getEntityType();
		
		boolean hasReferentialConstraint = false;
		
		List<EdmNavigationProperty> refNavProperties = new ArrayList<EdmNavigationProperty>();
		
		List<String> navPropertyNames = entityType.getNavigationPropertyNames();
		
		Iterator<String> iter = navPropertyNames.iterator();
		// Collects the navigation properties of the new entity's type that declare at least one
		// referential constraint.
		while(iter.hasNext()){
			String name=iter.next();
			
			EdmNavigationProperty prop = entityType.getNavigationProperty(name);
			if(prop.getReferentialConstraints().size()>0){				
				refNavProperties.add(prop);
			}
		}
		// pick the navigation property with the most referential constraints
		EdmNavigationProperty navProp = null;
		// Keeps the candidate with the most constraints. A tie keeps the earlier one because the
		// test is strictly greater; for example, counts 1, 2, 2 select the second.
		for( EdmNavigationProperty prop : refNavProperties){			
			if(navProp==null){
				navProp=prop;
			}else if(prop.getReferentialConstraints().size()>navProp.getReferentialConstraints().size()){
				navProp=prop;
			}
		}
		
		if(navProp!=null){
			hasReferentialConstraint=true;
			
			EdmEntityType refEntityType = navProp.getType();
			String refEntityTypeName = refEntityType.getName();			
				
			// Entity sets are matched to the target type by simple type name only; the namespace
			// is not compared.
			for(EdmEntitySet set : edm.getEntityContainer().getEntitySets()){											
					EdmEntityType et = set.getEntityType();				
					if(refEntityTypeName.equals(et.getName())){
					
					String refEntitySetName = set.getName();
					Map<String, String> refKeyMap = new LinkedHashMap<String, String>();
					List<String> refKeyNames =refEntityType.getKeyPredicateNames();
										
					for(String refKeyName : refKeyNames){
						// Key values for the parent are taken from data under the parent type's
						// key names and cast to String.
						String value = (String) data.get(refKeyName);
						refKeyMap.put(refKeyName, value);
					}
					
					// A composite key is written with names, for example keys A=1 and B=2 give
					// "(A='1',B='2')" once the trailing comma is replaced by ")". A single key
					// gives "('v')" with no name. Values are always quoted.
					if(refKeyMap.size()>1){
						 StringBuffer buf = new StringBuffer();
						 buf.append("(");
						 for(Map.Entry<String,String> entry : refKeyMap.entrySet()){
							 String key = entry.getKey();
							 String value= entry.getValue();
							 buf.append(key+"="+"'"+value+"',");
						 }
						 int x = buf.lastIndexOf(",");
						 buf.setCharAt(x,')');				 
						 absoluteUri=absoluteUri+"/"+refEntitySetName+buf.toString();					
					 }else{
						 String value = refKeyMap.values().iterator().next();
						 absoluteUri = absoluteUri+"/"+refEntitySetName+"('"+value+"')";	
					 }					
					
					// Appends the first navigation property of the parent type whose target type
					// name equals the new entity's type, for example R/Orders('42')/Items. If none
					// matches, the URL stays at the parent entity.
					List<String> refNavigationPropertyNames = refEntityType.getNavigationPropertyNames();
					Iterator<String> i = refNavigationPropertyNames.iterator();
					while(i.hasNext()){
						String navPropName = i.next();
						EdmNavigationProperty  np = refEntityType.getNavigationProperty(navPropName);
						
						if(np.getType().getName().equals(entityType.getName())){
							absoluteUri = absoluteUri+"/"+navPropName;
							break;
						}
						
					}
					
				}				
			}		
		}
				
		// Without a constrained navigation property, the entity is posted straight to its own set,
		// for example R/Orders.
		if(!hasReferentialConstraint){		
			absoluteUri = absoluteUri+"/"+entitySet.getName();						
		}
		 
		absoluteUri = HttpUtil.addQueryParameter(absoluteUri);
		
		ActivityContext activityContext = serviceInfo.getActivityContext();
		ActivityLogger activityLogger = activityContext.getActivityLogger(this.getClass());
		if( activityLogger.isDebugEnabled()){
    		Object[] args = new Object[] {absoluteUri , activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};		
    		activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);
    	}
		
		URI uri = new URI(absoluteUri);			
		ODataEntityCreateRequest<ClientEntity> request = client.getCUDRequestFactory().getEntityCreateRequest(uri, clientEntity);	
		
		request.addCustomHeader("X-CSRF-Token", serviceInfo.getCsrfToken());
		request.setContentType("application/json");
		request.setAccept("application/json");	
				
		// The same If-Match "*", CSRF token and cookie headers as the update are added here.
		request.addCustomHeader("If-Match", "*");
		for( String cookie : serviceInfo.getCookies()){
			request.addCustomHeader("Cookie", cookie);
		}
        ODataEntityCreateResponse<ClientEntity> response = request.execute();
		
        // The entity the server returns is written the same way as in readEntry, so values the
        // server fills in, such as generated keys, appear in the output.
        ClientEntity entity = response.getBody();	
		
		N firstChild = getOutputRootElement(processContext, serviceInfo.getTargetNamespace(), serviceInfo.getLocalName());

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N>  factory =mutableModel.getFactory(firstChild);
				
		N outputNode = factory.createElement(serviceInfo.getTargetNamespace(), "Output", "");
		mutableModel.appendChild(firstChild, outputNode);
		
		createOutput(entitySet, entity, factory, mutableModel, outputNode, entryTypeSchema, serviceInfo.getTargetNamespace());
		
		return firstChild;
	}
}
