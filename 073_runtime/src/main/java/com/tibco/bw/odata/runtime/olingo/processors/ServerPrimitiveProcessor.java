package com.tibco.bw.odata.runtime.olingo.processors;

import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.odata.runtime.core.OdataServiceMessageContext;
import com.tibco.bw.odata.runtime.core.OdataServiceResponseContext;
import com.tibco.bw.odata.runtime.olingo.ResourceConfigWrapper;
import com.tibco.bw.odata.runtime.olingo.ServerOperationRequest;
import com.tibco.bw.odata.runtime.olingo.ServerServlet;
import com.tibco.bw.odata.runtime.olingo.XmlOlingoTransformer;
import com.tibco.bw.odata.runtime.utils.BwProcessorHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.apache.olingo.commons.api.data.ContextURL;
import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.data.Property;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmPrimitiveType;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpHeader;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataLibraryException;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.processor.PrimitiveProcessor;
import org.apache.olingo.server.api.serializer.ODataSerializer;
import org.apache.olingo.server.api.serializer.PrimitiveSerializerOptions;
import org.apache.olingo.server.api.serializer.SerializerException;
import org.apache.olingo.server.api.serializer.SerializerResult;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceProperty;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the primitive processor class to be invoked when a primitive property is requested in the URL based on
 * the input URI and its segments.
 */
public class ServerPrimitiveProcessor<N, R> implements PrimitiveProcessor {
	protected OData odata;
	protected ServiceMetadata serviceMetadata;
	ServerServlet servlet = null;
	Logger logger = LoggerFactory.getLogger(getClass());

	public ServerPrimitiveProcessor(ServerServlet servlet) {
		this.servlet = servlet;
	}

	@Override
	public void init(OData odata, ServiceMetadata serviceMetadata) {
		this.odata = odata;
		this.serviceMetadata = serviceMetadata;
	}

	/**
	 * This method is not implemented for primitive properties
	 */
	@Override
	public void deletePrimitive(ODataRequest request, ODataResponse response,
			UriInfo uriInfo) throws ODataApplicationException, ODataLibraryException {
		// Unlike the entity processor, this reports 501 by throwing, leaving Olingo to write the
		// error response.
		throw new ODataApplicationException("Not supported.", HttpStatusCode.NOT_IMPLEMENTED.getStatusCode(), Locale.ROOT);
	}  

	/**
	 * Invoked on GET verb operation. This method will initiate
	 * the Read operation. This is the primary method invoked for the GET verb
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriInfo parsed URI resource object
	 * @param format Response format
	 * @throws ODataApplicationException the Odata application exception
	 * @throws ODataLibraryException the Odata library exception
	 */
	@Override
	public void readPrimitive(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType format)
			throws ODataApplicationException, ODataLibraryException {
		// The only operation routed into process. Delete and update throw before reaching it, so
		// requestFormat is always null there.
		process(request, response, uriInfo, null, format, ServerOperationRequest.read);
	}

	/**
	 * This method is not implemented for primitive properties
	 */
	@Override
	public void updatePrimitive(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType requestFormat,
			ContentType responseFormat) throws ODataApplicationException, ODataLibraryException {
		throw new ODataApplicationException("Not supported.", HttpStatusCode.NOT_IMPLEMENTED.getStatusCode(), Locale.ROOT);
	}
	
	/**
	 * Performs various operations based on the HTTP request.
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriInfo parsed URI resource object
	 * @param requestFormat Request format
	 * @param responseFormat Response format
	 * @param operationRequest the forwarded operation request 
	 */
	private void process(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType requestFormat, ContentType responseFormat,
			ServerOperationRequest operationRequest) throws ODataApplicationException, SerializerException {


		//Identify the Endpoint to be invoked
		List<UriResource> resourcePaths = uriInfo.getUriResourceParts();
		// The URI must start with an entity set and end with a primitive property, for example
		// /Products(1)/Name. Both segments are cast on that assumption.
		UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);		
		// Same lookup as for entities: the endpoint is keyed by the first segment's text form and
		// is null when no BW process serves the entity set.
		ServiceEndpoint currentEndpoint = servlet.getServerListener().getEntitySetToEndpointMap().get(resourcePaths.get(0).toString());
		
		//If no endpoint is implemented for the entity set, return a NOT_IMPLEMENTED Error back to the client
		if (currentEndpoint == null) {
			String responseContent = request.getMethod() + " operation is not implemented for "+ uriResourceEntitySet.getEntitySet().getName();
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.NOT_IMPLEMENTED.getStatusCode());
			return;
		}

		//get the XML processing context, model and node factory
		ResourceConfigWrapper<N> resurceConfigWrapper = servlet.getServerListener()
										.getEndpointToResourceMap().get(currentEndpoint);
		NodeFactory<N> nodeFactory = resurceConfigWrapper.getXMLProcessingContext().getMutableContext().getNodeFactory();
		MutableModel<N> model = resurceConfigWrapper.getXMLProcessingContext().getMutableContext().getModel();

		EdmEntitySet responseEdmEntitySet = uriResourceEntitySet.getEntitySet();
	    ContextURL contextUrl = ContextURL.with().entitySet(responseEdmEntitySet).build();
	    String returnHeader = request.getHeader("return");

	    //The Return header is not applicable for GET and DELETE
	    if (returnHeader != null && (operationRequest == ServerOperationRequest.read 
				|| operationRequest == ServerOperationRequest.delete)) {
			String responseContent = "Unexpected Return header in the request. Return header is not applicable for GET and DELETE operations. Please try without the header";
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.BAD_REQUEST.getStatusCode());
			return;
		}

		// Specifying the ODataFormat for JSON V4 as odata.metadata=minimal. 
		ContentType jsonMinimal = ContentType.create(ContentType.APPLICATION_JSON, "odata.metadata", "minimal");

		// Validate the Accept Header in the request, odata.metadata=full and odata.metadata=minimal are not supported
		if (ContentType.JSON_FULL_METADATA.equals(responseFormat) || responseFormat.equals(jsonMinimal)) {
			String responseContent = "Invalid Accept Header !! odata.metadata=full and odata.metadata.minimal is not supported. "
					+ "application/json is only supported with odata.metadata=none";
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.NOT_ACCEPTABLE.getStatusCode());
			return;
		}  		

		//Initializing all needed serializers / transformers
		BwProcessorHelper<N, R> bwProcessorHelper = new BwProcessorHelper<>();
		ODataSerializer serializer = odata.createSerializer(responseFormat);
		//Invoke BW Runtime
		OdataServiceMessageContext odataResponse = bwProcessorHelper.performBwOperation(request, response, uriInfo, operationRequest,
				this.servlet, resurceConfigWrapper.getXMLProcessingContext(), odata, requestFormat);
		R sResult = (R) ((OdataServiceResponseContext) odataResponse.getResponseContext()).result;
		Response entObject = ((OdataServiceResponseContext) odataResponse.getResponseContext()).getResponse();
		XmlOlingoTransformer<N> toolingProcessor = new XmlOlingoTransformer<>(nodeFactory, model);
		
		// Analysing various return options and setting the appropriate http status code
		if (sResult != null && (operationRequest == ServerOperationRequest.read || (operationRequest == ServerOperationRequest.create ||
		operationRequest == ServerOperationRequest.update) && (returnHeader == null || returnHeader.equalsIgnoreCase("representation")))) {				
			try {
				EdmEntityType responseEdmEntityType = responseEdmEntitySet.getEntityType();
				// Converts the BW XML node to an Entity of the entity set's type. The requested
				// property is then looked up on that entity by name.
				Entity responseEntity = toolingProcessor.entityFromXml((N) sResult, responseEdmEntityType);

				if (responseEntity == null) {
					throw new ODataApplicationException("Entity not found", HttpStatusCode.NOT_FOUND.getStatusCode(), Locale.ENGLISH);
				}

		        // Obtain the property name of the property to process
			    UriResourceProperty uriProperty = (UriResourceProperty) resourcePaths.get(resourcePaths.size() - 1);
			    EdmProperty edmProperty = uriProperty.getProperty();
			    String edmPropertyName = edmProperty.getName();

			    // Obtain the property's value
			    EdmPrimitiveType edmPropertyType = (EdmPrimitiveType) edmProperty.getType();
			    Property property = responseEntity.getProperty(edmPropertyName);

			    if (property == null) {
			        throw new ODataApplicationException("Property not found", HttpStatusCode.NOT_FOUND.getStatusCode(), Locale.ENGLISH);
			    }

			    Object value = property.getValue();
			    // A property with a null value gets 204 and no body instead of a serialized null.
			    if (value != null) { // if response data available
				    // Transform the property's value to a stream. 
				    serializer = odata.createSerializer(responseFormat);
			        // The context URL is rebuilt to include the property path, so it names the
			        // property rather than only the entity set.
			        contextUrl = ContextURL.with().entitySet(responseEdmEntitySet).navOrPropertyPath(edmPropertyName).build();
			        PrimitiveSerializerOptions options = PrimitiveSerializerOptions.with()
			                .contextURL(contextUrl).build();
			        SerializerResult serializerResult = serializer.primitive(serviceMetadata, edmPropertyType, property, options);
			        // Runs only for formats outside the four JSON content types listed. The body
			        // still comes from serializerResult.
			        if (!(responseFormat == ContentType.JSON_FULL_METADATA || responseFormat.equals(jsonMinimal)
							|| responseFormat == ContentType.JSON_NO_METADATA || responseFormat == ContentType.APPLICATION_JSON)) {
							serializer.metadataDocument(serviceMetadata);
						}
				        InputStream propertyStream = serializerResult.getContent();
				        
				        //Set the response payload on oData response
						response.setContent(propertyStream);
						response.setStatusCode(HttpStatusCode.OK.getStatusCode());
						response.setHeader(HttpHeader.CONTENT_TYPE, responseFormat.toContentTypeString());
			    } else {
			        // in case there's no value for the property, we can skip the serialization 
			        response.setStatusCode(HttpStatusCode.NO_CONTENT.getStatusCode());
			    }
			} catch (ODataApplicationException e) {
				throw e;
			} catch (Exception e) {
				String errorPrefix = "The following error was encounter by BusinessWorks :\n" + System.lineSeparator();
				// The error body carries the text of the exception's cause, or of the exception
				// itself when it has no cause.
				InputStream putContent = new ByteArrayInputStream((errorPrefix.concat(String.valueOf(e.getCause() != null ? e.getCause() : e))).getBytes(StandardCharsets.UTF_8));
				response.setContent(putContent);
				response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
				return;
			}
		} else if (returnHeader != null && returnHeader.equals("minimal")) {
			response.setStatusCode(HttpStatusCode.NO_CONTENT.getStatusCode());
		}
		
		// Process response content	
		if (sResult == null & entObject != null) {
			try { 
				String conType = entObject.getHeaderString(HttpHeaders.CONTENT_TYPE);
				// Any XML media type with parameters collapses to plain application/xml. A
				// Response without a Content-Type fails here and ends in the catch below.
				if (conType.contains(ContentType.APPLICATION_XML.toString())) {
					conType = ContentType.APPLICATION_XML.toString();
				}
				String str = entObject.getEntity() == null ? "" : String.valueOf(entObject.getEntity());
				InputStream is = new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));

				response.setContent(is);
				// The status is always 200 on this path; the Response's own status code is not
				// copied.
				response.setStatusCode(HttpStatusCode.OK.getStatusCode());
				response.addHeader(HttpHeader.CONTENT_TYPE, conType);
			} catch (Exception e) {
				String errorPrefix = "The following error was encounter by BusinessWorks :\n" + System.lineSeparator();
				InputStream putContent = new ByteArrayInputStream((errorPrefix.concat(String.valueOf(e.getCause() != null ? e.getCause() : e))).getBytes(StandardCharsets.UTF_8));
				response.setContent(putContent);
				response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
				return;
			}
		}
	}

}
