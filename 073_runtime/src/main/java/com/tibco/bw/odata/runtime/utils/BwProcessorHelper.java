/*
 * Converts one OData request into the ordered input parts of an endpoint, invokes that endpoint
 * and blocks until it replies. performBwOperation reads key predicates from the first URI segment
 * and uses that segment's text to find the endpoint and its resource configuration. It then has
 * ExtractPartsUtil build the parameters, headers, optional filter and body nodes. These nodes are
 * ordered by the operation's WSDL input parts and passed to the endpoint. The thread then waits on
 * a one-count latch held by the response context, and the returned message context carries that
 * response.
 */
package com.tibco.bw.odata.runtime.utils;

import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.odata.runtime.core.OdataServiceMessageContext;
import com.tibco.bw.odata.runtime.core.OdataServiceRequestContext;
import com.tibco.bw.odata.runtime.core.OdataServiceResponseContext;
import com.tibco.bw.odata.runtime.olingo.OdataMethodDescriptors;
import com.tibco.bw.odata.runtime.olingo.ResourceConfigWrapper;
import com.tibco.bw.odata.runtime.olingo.ServerOperationRequest;
import com.tibco.bw.odata.runtime.olingo.ServerServlet;
import com.tibco.bw.utils.genxdm.extras.schema.Cardinality;
import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriParameter;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.glassfish.jersey.message.internal.ReaderWriter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * N is the node type of the genxdm model used to build the parts; R is only passed through to
 * ServerServlet.
 */
public class BwProcessorHelper <N,R> {
	Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * The first URI resource part must be an entity set, because it is cast before the try block;
	 * any other resource type fails with an unwrapped ClassCastException. The call returns only
	 * after the latch in the response context reaches zero, so a reply that never counts it down
	 * leaves this thread waiting.
	 */
	public OdataServiceMessageContext performBwOperation(ODataRequest request, ODataResponse response, 
			UriInfo uriInfo, ServerOperationRequest serverOperationRequest,
			ServerServlet<N, R> serverServlet, ProcessingContext<N> pcx, OData odata, ContentType requestFormat) throws ODataApplicationException {
		
		List<UriResource> resourcePaths = uriInfo.getUriResourceParts();
		UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);


		// Extract Parameters
		List<UriParameter> parameters = uriResourceEntitySet.getKeyPredicates();
		Map <String, String> paramMap = new HashMap<>();

		for (UriParameter param : parameters) {
			String value = param.getText();
			// Quoted string keys lose their quotes, so 'A1' is stored as A1, while a numeric key
			// such as 42 is stored unchanged.
			if (value.charAt(0) == '\'' && value.charAt(param.getText().length() - 1) == '\'') {
				// removes single quotes for string values
				value = value.substring(1, param.getText().length() - 1);
			}
			paramMap.put(param.getName(), value);
		}


		EdmEntitySet edmEntitySet = uriResourceEntitySet.getEntitySet();
		// The endpoint is found by the string form of the first segment, and the same endpoint
		// object then keys the resource map, so both maps must agree for the lookups to succeed.
		ServiceEndpoint endpoint = serverServlet.getServerListener().getEntitySetToEndpointMap().get(resourcePaths.get(0).toString());
		ResourceConfigWrapper<N> resource = serverServlet.getServerListener().getEndpointToResourceMap().get(endpoint);
		NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		// represent incoming part values from OData
		String operationName = OlingoUtils.getOperationName(serverOperationRequest);
		
		N httpHeaders = null;
		N params = null;
		N item  = null;
		try{
		// Both nodes are built from the operation's descriptor; a missing parameters element or an
		// empty header map yields null.
		params = ExtractPartsUtil.getParametersNode(paramMap,factory, model, resource.getMethods().get(operationName).getParametersElement());
		httpHeaders = ExtractPartsUtil.getInputHeader(request.getAllHeaders(),factory, model,  resource.getMethods().get(operationName).getHttpHeadersElement());
		if (serverOperationRequest == ServerOperationRequest.query) {
			// A $filter is only merged for query operations, only when a parameters element exists
			// and only when that element declares a child named filter.
			if(uriInfo.getFilterOption() != null && resource.getMethods().get(operationName).getParametersElement() != null){
				SimpleSchemaModel ssm = new SimpleSchemaModel(resource.getMethods().get(operationName).getParametersElement(), null,new Cardinality(0,1));
				Map<String, SimpleSchemaModel> children = ssm.getChildren();
				if(children.get("filter") != null){
					String filterExpression = uriInfo.getFilterOption().getText();
					if(filterExpression != null && !filterExpression.isEmpty())
						params = ExtractPartsUtil.getFilterNode(factory, model, filterExpression,params, resource.getMethods().get(operationName).getParametersElement());
				}

			}
		}

		if (serverOperationRequest == ServerOperationRequest.create || serverOperationRequest == ServerOperationRequest.update) {
				String payload = null;
				// The body is read as text only when the format mentions XML or JSON; otherwise
				// payload stays null.
				if(requestFormat.toString().contains(ContentType.APPLICATION_XML.toString() )){
					payload = ReaderWriter.readFromAsString(request.getBody(), MediaType.APPLICATION_XML_TYPE);
				}		

				if(requestFormat.toString().contains(ContentType.APPLICATION_JSON.toString() )){
					payload = ReaderWriter.readFromAsString(request.getBody(), MediaType.APPLICATION_JSON_TYPE);
				}	

				// For XML, getPayloadItem returns null when Olingo cannot deserialize the entity,
				// so the raw XML is then parsed directly as a fallback.
				item = ExtractPartsUtil.getPayloadItem(request,payload, operationName,factory, model,  resource,  pcx, edmEntitySet.getEntityType(), odata,  requestFormat);

				if((item == null && requestFormat.toString().contains(ContentType.APPLICATION_XML.toString() ))){
					item = ExtractPartsUtil.getPayloadXMLItem(payload, operationName,factory, model,  resource,  pcx, edmEntitySet.getEntityType(), odata, requestFormat);
				}
		}

		} 
		catch (WebApplicationException ex) { 
			// WebApplicationException, such as the BadRequestException thrown by ExtractPartsUtil,
			// keeps its HTTP status; any other failure becomes 500.
			throw new ODataApplicationException(ex.getMessage(), ex.getResponse().getStatus(), Locale.ROOT, ex);
		}catch (Throwable ex) { 
			throw new ODataApplicationException(ex.getMessage(), HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode(), Locale.ROOT, ex);
		} 

		ArrayList<N> list = new ArrayList<>();
		// The argument order follows the WSDL input parts, and names are matched
		// case-insensitively. A part whose builder returned null still gets a null slot, and part
		// names other than these three add nothing.
		for(MessageDefinition.Part part: resource.getMethods().get(operationName).getInputParts()){
			String partName = part.getName();

			if(partName.equalsIgnoreCase("parameters")) {
				list.add(params);
			} else if(partName.equalsIgnoreCase("httpHeaders")) {
				list.add(httpHeaders);

			} else if(partName.equalsIgnoreCase("item")) {
				list.add(item);

			}

		}

		CountDownLatch latch = new CountDownLatch(1);

		OdataServiceRequestContext reqContext = new OdataServiceRequestContext(operationName);

		// The processing context comes from the same endpoint-to-resource lookup that produced
		// resource.
		OdataServiceResponseContext<?, ?> resContext = new OdataServiceResponseContext<>(operationName, latch, serverServlet.getServerListener().getEndpointToResourceMap().get(endpoint).getPcx(), resource, requestFormat);

		OdataServiceMessageContext msgContext = new OdataServiceMessageContext(reqContext, resContext);
		Object[] arrayElement = list.toArray();
		try {

			endpoint.invoke(msgContext, arrayElement);

			latch.await();

		} catch(InterruptedException e) {
			// The interrupt flag is restored before the failure is reported as 500, so callers
			// further up can still see it.
			Thread.currentThread().interrupt();
			throw new ODataApplicationException(e.getMessage(), HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode(), Locale.ROOT, e);
		} catch(Exception e) {
			e.printStackTrace();
			throw new ODataApplicationException(e.getMessage(), HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode(), Locale.ROOT, e);
		}

		return msgContext;
	}

}
