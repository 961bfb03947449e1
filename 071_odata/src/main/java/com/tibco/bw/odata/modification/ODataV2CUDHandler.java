/*
 * Sends OData V2 create, update, delete and property-update requests through an Apache HttpClient,
 * using Olingo to turn an input map into an Atom XML body and to parse the server reply. handle
 * resolves the absolute URI and routes by input type and operation to writeEntry (POST or PUT),
 * deleteEntry or writeProperty, all of which fill one shared CRUDResponseResult. writeEntry strips
 * id and link elements from the serialized entry before sending it. For entity sets annotated with
 * the sap prefix, the entity type inside the shared Edm is pruned of non-creatable properties by
 * reflection just for serialization and restored in a finally block, so other code reading that
 * Edm during a write sees the pruned type.
 */
package com.tibco.bw.odata.modification;

import com.tibco.bw.odata.client.ODataV2Handler;
import com.tibco.bw.odata.client.v2.URIModelV2;
import com.tibco.bw.odata.logging.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmAnnotationAttribute;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.edm.provider.AnnotationAttribute;
import org.apache.olingo.odata2.api.edm.provider.Property;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.uri.ExpandSelectTreeNode;
import org.apache.olingo.odata2.core.edm.provider.EdmEntityTypeImplProv;
import org.apache.olingo.odata2.core.edm.provider.EdmPropertyImplProv;
import org.apache.olingo.odata2.core.edm.provider.EdmStructuralTypeImplProv;

public class ODataV2CUDHandler {

	/**
	 * Metadata model read by every write path; writeEntry can temporarily rewrite an entity type
	 * inside it.
	 */
	private Edm edm;
	/**
	 * Supplies the parsed request URI: its target entity set name for entry writes and the last
	 * segment of its property path for property writes.
	 */
	private URIModelV2 v2UriModel;
	/**
	 * Executes every request built by this class; none of the methods here create or close it.
	 */
	HttpClient client;
	private final String SAP_NS = "http://www.successfactors.com/edm/sap";
	public static final String SAP_PREFIX = "sap";
	public static final String SAP_ATTRIBUTE_CREATABLE = "creatable";
	/** The fields of the entity type that removeSapNotCreatableProperties replaces. */
	private static final String[] PROPERTY_FIELDS = {"edmProperties", "properties", "edmPropertyNames"};

	public ODataV2CUDHandler(Edm edm, URIModelV2 v2UriModel,HttpClient httpClient) {
		this.edm = edm;
		this.v2UriModel = v2UriModel;
		this.client = httpClient;
	}

	public <N> CRUDResponseResult handle(ODataV2CUDInput input) throws IOException, URISyntaxException, ODataException {
		CRUDResponseResult result = new CRUDResponseResult();
		// Every branch below uses this absolute URI unchanged as the request target.
		String absoluteUri = new ODataV2Handler().resolveURI(v2UriModel, input);

		// Each helper fills the result object in place and handle then returns it; type and
		// operation combinations not matched fall through to a new, empty result.
		switch (input.getType()) {
		
		case ENTITY:
			switch (input.getOperation()) {
			case CREATE:
				createEntry(absoluteUri, edm, input, "application/json", input.getInput(), result);
				return result;
			case UPDATE:
				updateEntry(absoluteUri, edm, input, "application/json", input.getInput(), result);
				return result;
			case DELETE:
				// DELETE goes through the four-argument updateEntry overload, which only forwards
				// to deleteEntry; Atom is sent as the Accept type and no request body is written.
				updateEntry(absoluteUri, "application/atom+xml", result,input.getHttpHeaders());
				return result;
			default:
				break;
			}
			break;
		// All three property kinds share one PATCH path, and writeProperty takes the property from
		// the URI's property path rather than from the input type.
		case UPDATE_PRIMARY_PROPERTY:
		case UPDATE_COLLECTION_PROPERTY:
		case UPDATE_COMPLEX_PROPERTY:
			updateProperty(absoluteUri, edm, input, "application/json", input.getInput(), result);
			return result;
		default:
			break;
		}
		return new CRUDResponseResult();
	}

	private void createEntry(String absoluteUri, Edm edm, ODataV2CUDInput input, String contentType, Map<String, Object> data,
			CRUDResponseResult result) throws IOException, URISyntaxException, ODataException {
		final String httpMethod = "POST";
		// The entity set named in the parsed URI, not anything in the input map, selects the
		// metadata used for serialization.
		writeEntry(edm, absoluteUri, v2UriModel.getUriInfo().getTargetEntitySet().getName(), data, contentType, result, httpMethod,input.getHttpHeaders());
	}


	private void updateEntry(String absoluteUri, Edm edm, ODataV2CUDInput input, String contentType, Map<String, Object> data,
			CRUDResponseResult result) throws IOException, URISyntaxException, ODataException {
		final String httpMethod = "PUT";
		// Same path as createEntry; only the HTTP method differs, which changes how writeEntry
		// builds its write properties.
		writeEntry(edm, absoluteUri, v2UriModel.getUriInfo().getTargetEntitySet().getName(), data, contentType, result, httpMethod,input.getHttpHeaders());

	}

	private void updateProperty(String absoluteUri, Edm edm, ODataV2CUDInput input, String contentType, Map<String, Object> data,
			CRUDResponseResult result) throws IOException, ODataException {

		writeProperty(edm, absoluteUri, v2UriModel.getUriInfo().getTargetEntitySet().getName(), data, contentType, result,input.getHttpHeaders());

	}
	

	private void updateEntry(String absoluteUri, String contentType, CRUDResponseResult result,Map<String,String> httpReqHeaders) throws IOException {
		deleteEntry(absoluteUri, contentType, result,httpReqHeaders);
	}

	private void writeEntry(Edm edm, String absolutUri, String entitySetName, Map<String, Object> data, String contentType,
			CRUDResponseResult result, String httpMethod,Map<String,String> httpReqHeaders) throws IOException, URISyntaxException, ODataException {
		EntityProviderWriteProperties properties = null;
		EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
		EdmEntitySet entitySet = entityContainer.getEntitySet(entitySetName);
        List<EdmAnnotationAttribute> entitiyAtts = entitySet.getAnnotations().getAnnotationAttributes();
		// The service root is everything before the first occurrence of the entity set name, e.g.
		// "svc/People(1)" with set "People" gives "svc/"; if the name is absent, indexOf gives -1
		// and substring throws.
		String root = absolutUri.substring(0, absolutUri.indexOf(entitySetName));
		URI rootUri = new URI(root);

		EntityProviderWriteProperties.ODataEntityProviderPropertiesBuilder pb = EntityProviderWriteProperties
				.serviceRoot(rootUri);
		// POST writes the whole entry, while the PUT branch restricts output through a select tree
		// built from the input map's keys.
		if(httpMethod.equalsIgnoreCase(HttpPost.METHOD_NAME)){
			pb.responsePayload(false);
			properties = pb.build();
		}else {
			// With input keys {"Name", "Age"} only those two properties are selected, so
			// properties the caller left out are not written into the PUT body.
			ExpandSelectTreeNode node = ExpandSelectTreeNode.entitySet(entitySet)
					.selectedProperties(new ArrayList<String>(data.keySet())).build();
			pb.responsePayload(false);
			pb.omitJsonWrapper(true);
			pb.contentOnly(false);
			pb.expandSelectTree(node);
			properties = pb.build();
		}
		
        
        Object[] savedFields = null;
        // The set counts as annotated only when some annotation has the SAP_NS namespace, or a
        // namespace containing the same host string, together with the prefix "sap"; the first
        // such match ends the scan.
        if((entitiyAtts!=null)&&(entitiyAtts.size()>0)){
        	boolean isSAPSF = false;
	   		 for(int i=0;i<entitiyAtts.size();i++){
	   			EdmAnnotationAttribute at = entitiyAtts.get(i);
	   			if((at!=null)&&((at.getNamespace().equals(SAP_NS))||(at.getNamespace().contains("http://www.successfactors.com")))){
			   			if(at.getPrefix().equals(SAP_PREFIX)){
			   				isSAPSF =true;
			   				break;
			   			}
	   			}
			}
	   		 if(isSAPSF){
	   			// The entity type is changed in place inside this Edm for serialization only. The
	   			// original property list is restored right after the entry is written.
	   			savedFields = savePropertyFields(entitySet);
	   			// The returned set is the same object; the change lives in its entity type, which
	   			// is why the saved fields must be put back afterwards.
	   			entitySet = removeSapNotCreatableProperties(entitySet); 
	   		 }
        }


		// serialize the Java input entry (object) to a row
		// representation (entry) based on metadata
		ODataResponse response;

		// The previous context class loader is kept so the finally block can reinstate it even if
		// serialization throws.
		ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
		try {
			// serialize with this class's class loader as the context class loader
			Thread.currentThread().setContextClassLoader(ODataV2CUDHandler.class.getClassLoader());
			// The body is always serialized as Atom XML whatever contentType is; contentType only
			// becomes the Accept header and the parse format of the reply.
			response = EntityProvider.writeEntry("application/atom+xml", entitySet,
					data,properties);
		} finally {
			Thread.currentThread().setContextClassLoader(oldClassLoader);
			// Restoring inside finally puts the full property list back even when writeEntry
			// throws; a null savedFields means nothing was changed, or saving failed and the
			// pruning still ran.
			if (savedFields != null) {
				restorePropertyFields(entitySet, savedFields);
			}
		}


		// readLine drops line terminators, so the serialized entry is joined into a single line;
		// the stream is decoded with the platform default charset and re-encoded as UTF-8 below.
		BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntityAsStream()));
		StringBuilder out = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			out.append(line);
		}
		reader.close();

		HttpResponse serverResponse = null;
		// The server receives the entry after getCleanedRequestEntity has removed its id and link
		// elements.
		HttpEntity requestEntity = new StringEntity(getCleanedRequestEntity(out), "UTF-8");

		// Only POST and PUT are built here, matching the two methods createEntry and updateEntry
		// pass in.
		if (httpMethod.equalsIgnoreCase(HttpPost.METHOD_NAME)) {
			HttpPost request = new HttpPost(absolutUri);
			request.setHeader("Accept", contentType);
			request.setHeader("Content-Type", "application/atom+xml");
			addRequestHeaders(httpReqHeaders, request);
			request.setEntity(requestEntity);
			serverResponse = client.execute(request);
		} else if (httpMethod.equalsIgnoreCase(HttpPut.METHOD_NAME)) {
			HttpPut request = new HttpPut(absolutUri);
			request.setHeader("Accept", contentType);
			request.setHeader("Content-Type", "application/atom+xml");
			addRequestHeaders(httpReqHeaders, request);
			request.setEntity(requestEntity);
			serverResponse = client.execute(request);
		}
		
		ODataEntry entry = null;

        final HttpEntity respEntity = serverResponse.getEntity();
		final int statusCode = serverResponse.getStatusLine().getStatusCode();
        final String reason = serverResponse.getStatusLine().getReasonPhrase();
		// Any 2xx status counts as success; the body, if present, is parsed against the
		// pruned-then-restored entity set with the same format sent in the Accept header.
		if(serverResponse.getStatusLine().getStatusCode()>=200 && serverResponse.getStatusLine().getStatusCode()<300){
			if (serverResponse.getEntity() != null) {
				final InputStream responseStream = serverResponse.getEntity().getContent();
				try {
		    	entry = EntityProvider.readEntry(contentType, entitySet, responseStream, EntityProviderReadProperties.init().build());
		    	result.setv2Response(entry);
				} finally {
					responseStream.close();
				}
		    
			}
	    	// Status code and reason are recorded even when the reply has no entity, e.g. a 204
	    	// after PUT.
	    	result.setStatusCode(serverResponse.getStatusLine().getStatusCode());
			result.setStatusMessage(serverResponse.getStatusLine().getReasonPhrase());
			return;
		}
		// Non-2xx replies read the body as text for the exception message and then consume it so
		// the connection can be reused.
		String ent = null;
           if (respEntity != null) {
               ent = EntityUtils.toString(respEntity);
           }
           EntityUtils.consumeQuietly(respEntity);
           throw new ODataException(
                   new StringBuilder("The Server returned the following Response: ")
                           .append(System.lineSeparator())
                           .append("[ StatusCode: ").append(statusCode)
                           .append(" - Reason: ").append(reason)
                           .append(System.lineSeparator())
                           .append("  Details: ").append(ent)
                           .append(" ]").toString());	
		
	}

	
	public void deleteEntry(String absoluteUri, String contentType, CRUDResponseResult result,Map<String,String> httpReqHeaders) throws IOException {
		// No body is sent; the caller's headers are added after Accept.
		HttpDelete deleteRequest = new HttpDelete(absoluteUri);
		deleteRequest.setHeader("Accept", contentType);
		addRequestHeaders(httpReqHeaders, deleteRequest);
		HttpResponse deleteResponse = client.execute(deleteRequest);
		// The reply body is discarded and any status, including errors, is recorded without
		// throwing.
		EntityUtils.consumeQuietly(deleteResponse.getEntity());
		result.setStatusCode(deleteResponse.getStatusLine().getStatusCode());
		result.setStatusMessage(deleteResponse.getStatusLine().getReasonPhrase());
	}

	private void writeProperty(Edm edm, String absolutUri, String entitySetName, Map<String, Object> data, String contentType,
			CRUDResponseResult result,Map<String,String> httpReqHeaders) throws IOException, ODataException {
		//This method will not use createEntry logic because the response for updateProperty is not a marshable entity
		EdmProperty prop = v2UriModel.getUriInfo().getPropertyPath().get(v2UriModel.getUriInfo().getPropertyPath().size()-1);
		ODataResponse response = EntityProvider.writeProperty("application/atom+xml", prop, data);

		HttpResponse serverResponse = null;
		HttpEntity requestEntity = null;

		//set the appropriate message payload depending on object type
		Object entity = response.getEntity();
		// Only a stream entity becomes the request body; for any other entity type requestEntity
		// stays null and the PATCH is sent without a body.
		if (entity instanceof InputStream) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntityAsStream()));
			StringBuilder out = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				out.append(line);
			}
			reader.close();
			requestEntity = new StringEntity(out.toString(), "UTF-8");
		}

			// Property updates always use PATCH with an Atom body, while the reply is expected as
			// contentType.
			HttpPatch request = new HttpPatch(absolutUri);
			request.setHeader("Accept", contentType);
			request.setHeader("Content-Type", "application/atom+xml");
			addRequestHeaders(httpReqHeaders, request);
			request.setEntity(requestEntity);
			serverResponse = client.execute(request);

	        final HttpEntity respEntity = serverResponse.getEntity();
			final int statusCode = serverResponse.getStatusLine().getStatusCode();
	        final String reason = serverResponse.getStatusLine().getReasonPhrase();
			// 200 and 201 carry a property in the body. 204 is success without a body. Any other
			// status ends in the exception below.
			if(statusCode==HttpStatus.SC_NO_CONTENT){
				EntityUtils.consumeQuietly(respEntity);
				result.setStatusCode(statusCode);
				result.setStatusMessage(reason);
				return;
			}
			if(statusCode==HttpStatus.SC_CREATED||statusCode==HttpStatus.SC_OK){
				final InputStream responseStream = serverResponse.getEntity().getContent();
				// The same last path segment used for writing is used to parse the reply, read as
				// JSON to match the Accept header sent by handle.
				Map<String,Object> responseObject = EntityProvider.readProperty("application/json", v2UriModel.getUriInfo().getPropertyPath().get(v2UriModel.getUriInfo().getPropertyPath().size()-1), responseStream, EntityProviderReadProperties.init().build());
		    	result.setv2Object(responseObject);
		    	result.setStatusCode(statusCode);
				result.setStatusMessage(reason);
				return;	

			}
			// Any status other than 200, 201 or 204 ends here with the reply body in the exception
			// message.
			String ent = null;
	           if (respEntity != null) {
	               ent = EntityUtils.toString(respEntity);
	           }
	           EntityUtils.consumeQuietly(respEntity);
	           throw new ODataException(
	                   new StringBuilder("The Server returned the following Response: ")
	                           .append(System.lineSeparator())
	                           .append("[ StatusCode: ").append(statusCode)
	                           .append(" - Reason: ").append(reason)
	                           .append(System.lineSeparator())
	                           .append("  Details: ").append(ent)
	                           .append(" ]").toString());
	}

	private String getCleanedRequestEntity(StringBuilder input) {
	// Each pass cuts from "<id>" through the end of the next "</id>"; e.g. "abc<id>x</id>def" has
	// start 3 and end 8+5=13, leaving "abcdef".
	while(input.indexOf("<id>")> 0){
		input = input.replace(input.indexOf("<id>"), input.indexOf("</id>")+5, "");
	}
	return removeLinks(input);
	}
	
	private String removeLinks(StringBuilder input){
		// Each "<link" is removed up to and including the next "/>", so only self-closing link
		// elements are cut out whole.
		while(input.indexOf("<link")>0){
			int startIndex = input.indexOf("<link");
			int endIndex = input.indexOf("/>",startIndex);
			input = input.replace(startIndex,endIndex+2,"");
		}
		// After trimming, any run of non-word characters before the first "<" is dropped so the
		// body starts with the XML markup.
		final String totallyCleanXML = input.toString().trim().replaceAll("^([\\W]+)<", "<");
		return totallyCleanXML;
	}
	
	/**
	 * Used for DELETE; POST, PUT and PATCH resolve to the more specific overload below because
	 * they extend HttpEntityEnclosingRequestBase.
	 */
	private void addRequestHeaders(Map<String, String> httpHeaders, HttpRequestBase request) {
		if (httpHeaders != null && httpHeaders.size() > 0) {
			Iterator<String> headerKeyIter = httpHeaders.keySet().iterator();
			while (headerKeyIter.hasNext()) {
				String key = headerKeyIter.next();
				// addHeader appends, so a caller header named Accept or Content-Type is sent in
				// addition to the fixed one set earlier, not instead of it.
				request.addHeader(key, httpHeaders.get(key));
			}
		}
		// The logged list is taken after adding, so it includes the fixed Accept and Content-Type
		// headers as well as the caller's.
		if (LogUtil.isDebugEnabled()) {
			String headers = "";
			for (Header header : request.getAllHeaders()) {
				headers += "[" + header.getName() + ":" + header.getValue() + "] ";
			}
			LogUtil.getLogger().log("2000008", headers);
		}
		return;
	}
	
	/**
	 * Same steps as the HttpRequestBase overload, for requests that carry a body.
	 */
	private void addRequestHeaders(Map<String, String> httpHeaders, HttpEntityEnclosingRequestBase request) {
		if (httpHeaders != null && httpHeaders.size() > 0) {
			Iterator<String> headerKeyIter = httpHeaders.keySet().iterator();
			while (headerKeyIter.hasNext()) {
				String key = headerKeyIter.next();
				String val =  httpHeaders.get(key);
					request.addHeader(key, val);
				}
		}
		if (LogUtil.isDebugEnabled()) {
			String headers = "";
			for (Header header : request.getAllHeaders()) {
				headers += "[" + header.getName() + ":" + header.getValue() + "] ";
			}
			LogUtil.getLogger().log("2000008", headers);
		}
		return;
	}
	
	/**
	 * removes SAP Not Creatable properties
	 */
	private EdmEntitySet removeSapNotCreatableProperties(EdmEntitySet entitySet) {
		if (entitySet ==null) return entitySet;
		EdmEntityType entityType;
		Map<String, EdmTyped> filteredEdmProperties = new HashMap<String, EdmTyped>();
		List<String> filteredPropertyNames = new ArrayList<String>();
		Map<String,Property> filteredProperties = new HashMap<String,Property>();
		
		try {
			entityType = entitySet.getEntityType();
			List<String> propertyNames = entityType.getPropertyNames();
			for (String name : propertyNames) {
				EdmProperty property = (EdmProperty) entityType.getProperty(name);
				// Both checks read annotations from the provider Property; if getBaseProperty
				// yields null, hasSAPAttribute is false and the property is kept.
				if ( (!hasSAPAttribute_Creatable(property))|| (isSAP_Creatable(property))){
					filteredEdmProperties.put(name, property);
					filteredPropertyNames.add(name);
				}
			}
			//populate entity type's properties
			for(EdmTyped property: filteredEdmProperties.values()){
				Property baseProperty = getBaseProperty((EdmProperty) property);
				if(baseProperty!=null){
					filteredProperties.put(baseProperty.getName(), baseProperty);
				}
			}
			
			//replace such properties references in entity type with filtered properties
			if (entityType instanceof EdmEntityTypeImplProv){
				// The three fields are declared on the superclass EdmStructuralTypeImplProv, so
				// they are looked up there rather than on the entity type's own class.
				Field field = EdmStructuralTypeImplProv.class.getDeclaredField("edmProperties"); 
				setValueToField(field, entityType, filteredEdmProperties);
				
				Field field2 = EdmStructuralTypeImplProv.class.getDeclaredField("properties"); 
				setValueToField(field2, entityType, filteredProperties);
				
				Field field3 = EdmStructuralTypeImplProv.class.getDeclaredField("edmPropertyNames"); 
				setValueToField(field3, entityType, filteredPropertyNames);
			}
		} catch (EdmException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} 
		return entitySet;
	}
	
	/**
	 * Must run before removeSapNotCreatableProperties so the saved objects are the unpruned
	 * originals; values line up with PROPERTY_FIELDS by index.
	 */
	private Object[] savePropertyFields(EdmEntitySet entitySet) {
		Object[] values = new Object[PROPERTY_FIELDS.length];
		try {
			EdmEntityType entityType = entitySet.getEntityType();
			// Returning null for non-provider types tells writeEntry there is nothing to restore,
			// matching the type check in removeSapNotCreatableProperties.
			if (!(entityType instanceof EdmEntityTypeImplProv)) return null;
			for (int i = 0; i < PROPERTY_FIELDS.length; i++) {
				Field field = EdmStructuralTypeImplProv.class.getDeclaredField(PROPERTY_FIELDS[i]);
				// The field's accessibility flag is put back after reading so the Field object is
				// left as it was found.
				boolean accessValue = field.isAccessible();
				field.setAccessible(true);
				values[i] = field.get(entityType);
				field.setAccessible(accessValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return values;
	}

	/**
	 * Writes each saved value back into the same-index field; a failure is printed and the
	 * remaining fields after it are not restored.
	 */
	private void restorePropertyFields(EdmEntitySet entitySet, Object[] values) {
		try {
			EdmEntityType entityType = entitySet.getEntityType();
			for (int i = 0; i < PROPERTY_FIELDS.length; i++) {
				setValueToField(EdmStructuralTypeImplProv.class.getDeclaredField(PROPERTY_FIELDS[i]), entityType, values[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null field is ignored, and failures are printed rather than thrown, so callers cannot tell
	 * whether the value was set.
	 */
	private void setValueToField(Field field, Object objectInstance, Object value) {
		try {
			if(field != null) {
				boolean accessValue = field.isAccessible();
				field.setAccessible(true);
				field.set(objectInstance, value);
				field.setAccessible(accessValue);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * checks if the EDM Property has the sap "creatable" attribute
	 * @param property - EDM Property
	 * @return true if the EDM Property has the "creatable" attribute (false otherwise)
	 */
	public boolean hasSAPAttribute_Creatable(EdmProperty property) {
		  return hasSAPAttribute(property, SAP_ATTRIBUTE_CREATABLE);
		}

	/**
	 * checks if the EDM Property has the sap "creatable" attribute and if it's true
	 * @param property - EDM Property
	 * @return true if the EDM Property has the "creatable" attribute and it's true (true otherwise)
	 */
	public boolean isSAP_Creatable(EdmProperty property) {
		// The attribute value is the text of the first sap-prefixed creatable annotation.
		String value = getSAPAttributeValue(property, SAP_ATTRIBUTE_CREATABLE);
		// Missing or empty text counts as creatable; otherwise Boolean.parseBoolean is true only
		// for "true" in any letter case, so "False" or "yes" both give false.
		if(value!= null && !value.isEmpty()){
			return 	Boolean.parseBoolean(value);
		}
		return true;
		}
	
	
	/**
	 * checks if the property has in its annotation attributes the attributeName and if its prefix is sap
	 * @param property
	 * @param attributeName
	 * @return true if such an attribute is present
	 */
	 private boolean hasSAPAttribute( EdmProperty property, String attributeName){
		// Attribute names must match exactly while the prefix comparison ignores case, so "SAP"
		// also matches.
		boolean hasTag = false;
		Property baseProperty = getBaseProperty(property);
		if((baseProperty!=null)&&(baseProperty.getAnnotationAttributes() != null)){
			for(AnnotationAttribute currentAttr : baseProperty.getAnnotationAttributes()){
			   if((currentAttr.getName().equals(attributeName))&&(currentAttr.getPrefix().equalsIgnoreCase(SAP_PREFIX))){
					  hasTag = true;
					  break;
				  }
			}
		}
		return hasTag;
	 }
		
	 private String getSAPAttributeValue( EdmProperty property, String attributeName){
		 
		Property baseProperty = getBaseProperty(property);
		
		// Unlike hasSAPAttribute, this loop does not check getAnnotationAttributes for null before
		// iterating.
		if(baseProperty!=null)
			for(AnnotationAttribute currentAttr : baseProperty.getAnnotationAttributes()){
			   if((currentAttr.getName().equals(attributeName))&&(currentAttr.getPrefix().equalsIgnoreCase(SAP_PREFIX))){
					return currentAttr.getText();
				  }
			}
		return null;
	 }
	
		//gets the underlying provider Property from EdmPropertyImplProv via reflection
		private Property getBaseProperty(EdmProperty property) {
			Property result = null;
			try {
			// Reads the private "property" field of EdmPropertyImplProv; other EdmProperty
			// implementations, a non-Property value or any reflection failure give null.
			if (property instanceof EdmPropertyImplProv){
					Field propertyField = EdmPropertyImplProv.class.getDeclaredField("property");
					propertyField.setAccessible(true);
					Object o = propertyField.get(property);
					propertyField.setAccessible(false);
					if(o instanceof Property){
						result = (Property)o;
					}
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			return result;
		}
}
