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

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.apache.olingo.commons.api.data.ContextURL;
import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpHeader;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataLibraryException;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.processor.EntityProcessor;
import org.apache.olingo.server.api.serializer.EntitySerializerOptions;
import org.apache.olingo.server.api.serializer.ODataSerializer;
import org.apache.olingo.server.api.serializer.SerializerException;
import org.apache.olingo.server.api.serializer.SerializerResult;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the entity processor class which is invoked when an entity is requested.
 */
public class ServerEntityProcessor<N, R> implements EntityProcessor {
	protected OData odata;
	protected ServiceMetadata serviceMetadata;
	ServerServlet<N, R> servlet = null;
	Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Creates a <code>ServerEntityProcessor</code>
	 * 
	 * @param servlet the parent servlet instance object
	 */
	public ServerEntityProcessor(ServerServlet<N, R> servlet) {   
		this.servlet = servlet;
	}  

	/**
	 * Invoked on Delete verb operation. This method will initiate
	 * the Delete operation
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriInfo parsed URI resource object
	 * @throws ODataApplicationException the Odata application exception
	 * @throws ODataLibraryException the Odata library exception
	 */
	@Override
	public void deleteEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo) throws ODataApplicationException, ODataLibraryException {  
		process(request, response, uriInfo, null, null, ServerOperationRequest.delete);
	} 

	/**
	 * Invoked on GET verb operation. This method will initiate
	 * the Read operation
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriInfo parsed URI resource object
	 * @param responseFormat Response format
	 * @throws ODataApplicationException the Odata application exception
	 * @throws ODataLibraryException the Odata library exception
	 */
	@Override
	public void readEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType responseFormat) throws ODataApplicationException, ODataLibraryException {
		process(request, response, uriInfo, null, responseFormat, ServerOperationRequest.read);
	}

	/**
	 * Invoked on an update request. This method will initiate
	 * the Update operation
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriInfo parsed URI resource object
	 * @param requestFormat Request format
	 * @param responseFormat Response format
	 * @throws ODataApplicationException the Odata application exception
	 * @throws ODataLibraryException the Odata library exception
	 */
	@Override
	public void updateEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType requestFormat, ContentType responseFormat) throws ODataApplicationException, ODataLibraryException {
		process(request, response, uriInfo, requestFormat, responseFormat, ServerOperationRequest.update);
	}

	/**
	 * Invoked on POST verb operation. This method will initiate
	 * the Create operation
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriInfo parsed URI resource object
	 * @param requestFormat Request format
	 * @param responseFormat Response format
	 * @throws ODataApplicationException the Odata application exception
	 * @throws ODataLibraryException the Odata library exception
	 */
	@Override
	public void createEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType requestFormat, ContentType responseFormat) throws ODataApplicationException, ODataLibraryException {
		process(request, response, uriInfo, requestFormat, responseFormat, ServerOperationRequest.create);
	}

	/**
	 * Performs various operations based on the HTTP request.
	 * 
	 * @param request parsed OData request object
	 * @param response object on which the outbound payload would be set
	 * @param uriParseInfo parsed URI resource object
	 * @param requestFormat Request format
	 * @param responseFormat Response format
	 * @param operationRequest the forwarded operation request 
	 */
	private void process(ODataRequest request, ODataResponse response,
			UriInfo uriParseInfo, ContentType requestFormat, ContentType responseFormat,
			ServerOperationRequest operationRequest) throws ODataApplicationException, SerializerException {

		//Identify the Endpoint to be invoked
		List<UriResource> resourcePaths = uriParseInfo.getUriResourceParts();
		// The first URI segment must be an entity set; any other resource kind fails this cast
		// before the endpoint lookup runs.
		UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);
		// Endpoints are keyed by the text form of the first URI segment. The lookup result stays
		// null when no BW process serves that entity set.
		ServiceEndpoint currentEndpoint = servlet.getServerListener().getEntitySetToEndpointMap().get(resourcePaths.get(0).toString());
		
		//If no endpoint is implemented for the entity set, return a NOT_IMPLEMENTED Error back to the client
		if (currentEndpoint == null) {
			// The 501 body names the HTTP method and the entity set, for example "PATCH operation
			// is not implemented for Products".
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
		// The return header is read once and used twice: first to reject GET and DELETE, then to
		// pick between a full entity, 204, or a raw pass-through.
		String returnHeader = request.getHeader("return");
		
		//The Return header is not applicable for GET and DELETE
		if (returnHeader != null && (operationRequest == ServerOperationRequest.read || operationRequest == ServerOperationRequest.delete)) {
			String responseContent = "Unexpected Return header in the request. Return header is not applicable for GET and DELETE operations. Please try without the header";
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.BAD_REQUEST.getStatusCode());
			return;
		}		

		// Specifying the ODataFormat for JSON V4 as odata.metadata=minimal. 
		ContentType jsonMinimal = ContentType.create(ContentType.APPLICATION_JSON, "odata.metadata", "minimal");
		// A null responseFormat, as for delete, is not rejected.
		if (ContentType.JSON_FULL_METADATA.equals(responseFormat)) {
			String responseContent = "Invalid Accept Header !! odata.metadata=full is not supported. "
					+ "application/json is supported only with odata.metadata=none odata.metadata=minimal";
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.NOT_ACCEPTABLE.getStatusCode());
			return;
		}

		// Set to true if BW Call returns a response
		boolean processResp = false;
		// Flag to signify a no content response.
		boolean noContentResp = false;
		
		// Initializing all the serializers / transformers
		// Obtain the entity set
		EdmEntitySet responseEdmEntitySet = uriResourceEntitySet.getEntitySet();
	    ContextURL contextUrl = ContextURL.with().entitySet(responseEdmEntitySet).build();

	    XmlOlingoTransformer<N> toolingProcessor = new XmlOlingoTransformer<>(nodeFactory, model);
		// The serializer stays null when no response format is given, which is the case for
		// delete. The serializing branch below is never reached for delete.
		ODataSerializer serializer = null;
		if (responseFormat != null) {
			serializer = odata.createSerializer(responseFormat);
		}

		//Invoke BW Runtime
		BwProcessorHelper<N, R> bwProcessorHelper = new BwProcessorHelper<>();
		// Runs the BW process. Its outcome comes back in two forms: an XML result node, or a
		// JAX-RS Response to copy through as-is.
		OdataServiceMessageContext msgData = bwProcessorHelper.performBwOperation(request, response, uriParseInfo, operationRequest,
				this.servlet, resurceConfigWrapper.getXMLProcessingContext(), odata, requestFormat);
		R sResult = (R) ((OdataServiceResponseContext) msgData.getResponseContext()).result;
		Response entObject = ((OdataServiceResponseContext) msgData.getResponseContext()).getResponse();

		// Analysing various return options and setting the appropriate http status code
		if ((operationRequest == ServerOperationRequest.read ||
			(operationRequest == ServerOperationRequest.create || operationRequest == ServerOperationRequest.update)) && (returnHeader == null || returnHeader.equalsIgnoreCase("representation"))) {
			if (sResult != null) {
				try {
					EdmEntityType responseEdmEntityType = responseEdmEntitySet.getEntityType();
					// Turns the BW XML node into an Olingo Entity shaped by the entity set's type,
					// so the serializer can emit it in the negotiated format.
					Entity responseEntity = toolingProcessor.entityFromXml((N) sResult, responseEdmEntityType);

					EntitySerializerOptions options = EntitySerializerOptions.with().contextURL(contextUrl).build();
					SerializerResult serializerResult = serializer.entity(serviceMetadata, responseEdmEntityType, responseEntity, options);

					// Runs only for formats outside the four JSON content types listed, such as
					// XML. The body still comes from serializerResult.
					if (!(responseFormat == ContentType.JSON_FULL_METADATA || responseFormat.equals(jsonMinimal)	
						|| responseFormat == ContentType.JSON_NO_METADATA || responseFormat == ContentType.APPLICATION_JSON)) {
					    serializer.metadataDocument(serviceMetadata);
					}

					InputStream serializedContent = serializerResult.getContent();
					response.setContent(serializedContent);
					response.setStatusCode(HttpStatusCode.OK.getStatusCode());
					response.setHeader(HttpHeader.CONTENT_TYPE, responseFormat.toContentTypeString());
				} catch (Exception e) {
					String errorPrefix = "The following error was encounter by BusinessWorks :\n" + System.lineSeparator();
					// The error body carries the text of the exception's cause, or of the
					// exception itself when it has no cause.
					InputStream putContent = new ByteArrayInputStream((errorPrefix.concat((e.getCause() != null ? e.getCause() : e).toString())).getBytes(StandardCharsets.UTF_8));
					response.setContent(putContent);
					response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
					return;
				}
			} else if (entObject != null) {
				// No XML result, but BW produced a Response, so its status, Content-Type and body
				// are copied below.
				processResp = true;
			}
		} else if (operationRequest == ServerOperationRequest.delete || 
				 (returnHeader != null && returnHeader.equalsIgnoreCase("minimal"))) {
			noContentResp = true;
			processResp = true;
		} else if (sResult == null & entObject != null) {
			processResp = true;
		} else {
			// Covers the case where BW returned neither a result nor a Response for a branch that
			// needs one, for example a read with both null.
			String errorPrefix = "The following error was encounter by BusinessWorks :\n" + System.lineSeparator();
			InputStream putContent = new ByteArrayInputStream((errorPrefix.concat("Unknown Internal Error")).getBytes(StandardCharsets.UTF_8));
			response.setContent(putContent);
			response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
		}
		// Process response content
		if (processResp) {
			try { 				
				processResp = false;
				// The Response's own status is sent, also a code that HttpStatusCode does not list;
				// for example, a Response with status 299 is sent as 299.
				int status = noContentResp ? HttpStatusCode.NO_CONTENT.getStatusCode() : entObject.getStatus();
				// Even for a 204, the Content-Type and body are read from entObject, so a Response
				// carrying a Content-Type must exist on this path.
				String conType = entObject.getHeaderString(HttpHeaders.CONTENT_TYPE);
				// Any XML media type with parameters collapses to plain application/xml. For
				// example, "application/xml;charset=UTF-8" becomes "application/xml".
				if (conType.contains(ContentType.APPLICATION_XML.toString())) {
					conType = ContentType.APPLICATION_XML.toString();
				}
				// A null entity gives an empty body.
				String str = entObject.getEntity() == null ? "" : String.valueOf(entObject.getEntity());
				InputStream is = new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));

				response.setContent(is);
				response.setStatusCode(status);
				response.addHeader(HttpHeader.CONTENT_TYPE, conType);
			} catch (Exception e) {
				String errorPrefix = "The following error was encounter by BusinessWorks :\n" + System.lineSeparator();
				InputStream putContent = new ByteArrayInputStream((errorPrefix.concat((e.getCause() != null ? e.getCause() : e).toString())).getBytes(StandardCharsets.UTF_8));
				response.setContent(putContent);
				response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
				return;
			}
		}
	}	

	/**
	 * Olingo calls this before any request reaches the processor. odata and serviceMetadata are
	 * null until then, and process depends on both.
	 */
	@Override
	public void init(OData odata, ServiceMetadata serviceMetadata) {
		this.odata = odata;
		this.serviceMetadata = serviceMetadata;
	}
}
