/*
 * Serves as the shared base of the OData entity processors. It turns an incoming request into an
 * XML event for the listening process, waits for that process to supply results, and serializes
 * those results as the HTTP response. execute is the entry point: it deserializes the request body
 * into an Olingo entity when a request format is given, and builds an ODataServerListenerOutput
 * element holding the HTTP method, the configured URL parameters and, for non-GET methods, the
 * entity data. It then fires the event through the servlet's event source context. init must run
 * before execute, which uses the OData factory and service metadata it sets.
 */
package com.tibco.bw.palette.odata.runtime.server.entityprocessor;

import com.tibco.bw.palette.odata.model.odata.URLProperties;
import com.tibco.bw.palette.odata.server.runtime.ServerListenerEventContext;
import com.tibco.bw.palette.odata.server.runtime.ServerListenerServlet;
import com.tibco.bw.palette.odata.server.runtime.ServerOperationRequest;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.InputStream;
import java.util.List;

import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.deserializer.DeserializerException;
import org.apache.olingo.server.api.deserializer.DeserializerResult;
import org.apache.olingo.server.api.deserializer.ODataDeserializer;
import org.apache.olingo.server.api.serializer.EntityCollectionSerializerOptions;
import org.apache.olingo.server.api.serializer.ODataSerializer;
import org.apache.olingo.server.api.serializer.SerializerException;
import org.apache.olingo.server.api.serializer.SerializerResult;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriParameter;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.queryoption.SystemQueryOption;
import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

abstract class ServerProcessorBase<N> {
    /**
     * Set only by init; execute needs both, so it must not run before init.
     */
    protected OData odata;
    protected ServiceMetadata serviceMetadata;
    protected ServerListenerServlet<N> serverListenerServlet = null;
    protected EventSourceContext<N> serverListenerEventSourceContext = null;
    /**
     * Taken from the event source context in the constructor and used for every output document
     * this processor builds.
     */
    protected ProcessingContext<N> pcx = null;
    
    /**
     * Element names for the URL parameter section of the output; RESOURCE_PATH and QUERY_OPTIONS
     * are also compared against the configured parameter types.
     */
    private final String URL_PARAMETERS = "URLParameters";
    private final String RESOURCE_PATH = "ResourcePath";
    private final String QUERY_OPTIONS = "QueryOptions";
    
    protected ServerProcessorBase(ServerListenerServlet<N> serverListenerServlet, EventSourceContext<N> serverListenerEventSourceContext){
    	this.serverListenerServlet = serverListenerServlet;
    	this.serverListenerEventSourceContext = serverListenerEventSourceContext;
    	pcx = serverListenerEventSourceContext.getXMLProcessingContext();
    }

    public void init(OData odata, ServiceMetadata serviceMetadata) {
        this.odata = odata;
        this.serviceMetadata = serviceMetadata;
    }    
        
    /**
     * Builds a new document containing one empty ODataServerListenerOutput element, in the target
     * namespace of the event source output type with prefix ns0, and returns that element rather
     * than the document node.
     */
    @SuppressWarnings("unchecked")
	protected N getOutputRootElement(ProcessingContext<N> pcx) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();

		builder.startDocument(null,"xml");
		try {
			builder.startElement(serverListenerEventSourceContext.getEventSourceOutputType().getTargetNamespace(),
					"ODataServerListenerOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}
	/**
	 * Children are appended in a fixed order: httpMethod, then URLParameters when a configured
	 * parameter matched, then data for every method except GET. The inputStream argument is not
	 * read here.
	 */
	public N buildStructuredOutput(ODataRequest request,UriInfo uriInfo,InputStream inputStream,EdmEntityType entityType,Entity entity ) {
		N outputRootElement = getOutputRootElement(pcx);
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputRootElement);
		
		N topicElement = noteFactory.createElement("", "httpMethod", "");
		String httpMethod = request.getMethod().name();
    	N valueElement = noteFactory.createText(httpMethod);
    	mutableModel.appendChild(topicElement, valueElement);
    	mutableModel.appendChild(outputRootElement, topicElement);
    	
    	buildURLParametersNode(mutableModel, noteFactory, outputRootElement, uriInfo);
		
		// The data element is added for every non-GET method, whatever entity holds.
		if(!httpMethod.equals("GET")){
			N dataRootNode = noteFactory.createElement("", "data", "");
	    	mutableModel.appendChild(outputRootElement, dataRootNode);
			buildOutputData(dataRootNode, entity, entityType);
		}
		return outputRootElement;
	}

    /**
     * Transforms Olingo Entity to XML
     * @param dataRootNode
     * @param result
     */
    private void buildOutputData(N dataRootNode, Entity result, EdmEntityType entityType){
    	// A new transformer is made per call. Its checked exception is rethrown unchecked, which
    	// aborts execute before any event is raised.
    	XmlOlingoTransformer<N> transformer = new XmlOlingoTransformer<N>(serverListenerEventSourceContext);
    	try {
			transformer.xmlFromEntity(dataRootNode, entityType, result);
		}catch (XmlOlingoTransformerException e) {
			throw new RuntimeException(e);
		}
    }

	/**
	 * Writes only the configured parameters that actually appear in the request. With none
	 * configured nothing is added, and URLParameters is attached only if at least one value was
	 * found.
	 */
	private void buildURLParametersNode(MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, N outputRootElement,
			UriInfo uriInfo) {
		EList<URLProperties> urlParameters = serverListenerServlet.getServerListenerEventSource().eventSourceConfig
				.getURLParameters();
		if (urlParameters == null || urlParameters.size() == 0)
			return;		
		N urlParametersNode;
		N resourcePathNode;
		N queryOptionNode;
		urlParametersNode = nodeFactory.createElement("", URL_PARAMETERS, "");
		resourcePathNode = nodeFactory.createElement("", RESOURCE_PATH, "");
		queryOptionNode = nodeFactory.createElement("", QUERY_OPTIONS, "");
		boolean isResourceElementExistsinURL = false; 
		boolean isQueryElementExistsinURL = false; 
		try {
			for (URLProperties property : urlParameters) {
				// For a resource path parameter, the URI segments are scanned for one whose value
				// equals the parameter name; e.g. a parameter Settlements against
				// Settlements('42') yields an element Settlements with text Settlements. The
				// _Entity element is filled only when the first segment has a key predicate whose
				// name also equals the parameter name.
				if (property.getType().equals(RESOURCE_PATH)) {

					List<UriResource> resourcePaths = uriInfo.getUriResourceParts();
					N resourceNode = nodeFactory.createElement("", property.getParameterName(), "");
					N specificResourceNode = nodeFactory.createElement("",
							property.getParameterName() + "_Entity", "");

					String entity = "";
					String entityid = "";
					for (UriResource resource : resourcePaths) {
						if (resource.getSegmentValue().equals(property.getParameterName())) {
							entity = resource.getSegmentValue();
							// Key predicates always come from the first segment, whichever segment
							// matched, and this cast throws if that segment is not an entity set;
							// the catch below absorbs it.
							UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);
							List<UriParameter> keyPredicates = uriResourceEntitySet.getKeyPredicates();

							for (UriParameter param : keyPredicates) {
								if (param.getName().equals(property.getParameterName())) {
									entityid = param.getText();
									break;
								} else {
									continue;
								}
							}
							break;
						} else {
							continue;
						}
					}

					if (entity != null && !entity.isEmpty()) {
						N resourcePathValue = nodeFactory.createText(entity);
						mutableModel.appendChild(resourceNode, resourcePathValue);
						mutableModel.appendChild(resourcePathNode, resourceNode);
						isResourceElementExistsinURL = true;
					}
					if (entityid != null && !entityid.isEmpty()) {
						N specificResourceNodeValue = nodeFactory.createText(entityid);
						mutableModel.appendChild(specificResourceNode, specificResourceNodeValue);
						mutableModel.appendChild(resourcePathNode, specificResourceNode);
						isResourceElementExistsinURL = true;						
					}
				}

				else if (property.getType().equals(QUERY_OPTIONS)) {
					// Query options are matched by name, ignoring case, against the request's
					// system query options. The first match's raw text becomes the element value;
					// an unmatched option adds nothing.
					N queryNode = nodeFactory.createElement("", property.getParameterName(), "");

					String value = "";

					if (uriInfo.getSystemQueryOptions().size() > 0) {
						for (SystemQueryOption queryOption : uriInfo.getSystemQueryOptions()) {
							if (queryOption.getName().equalsIgnoreCase(property.getParameterName())) {
								value = queryOption.getText();
								break;
							}
						}
					}
					if (value != null && !value.isEmpty()) {
						N queryValue = nodeFactory.createText(value);
						mutableModel.appendChild(queryNode, queryValue);
						mutableModel.appendChild(queryOptionNode, queryNode);
						isQueryElementExistsinURL = true;
					}
				}
			}
			// The container elements are attached only after the loop. An exception anywhere in
			// the loop is caught and printed below, which leaves URLParameters out of the output
			// entirely.
			if(isResourceElementExistsinURL){
				mutableModel.appendChild(urlParametersNode, resourcePathNode);
			}
			if(isQueryElementExistsinURL){
				mutableModel.appendChild(urlParametersNode, queryOptionNode);
			}
			if(isResourceElementExistsinURL || isQueryElementExistsinURL){
				mutableModel.appendChild(outputRootElement, urlParametersNode);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Runs one request end to end on the calling thread, which stays blocked after raising the
	 * event until the shared context's wait returns.
	 */
	protected void execute(ODataRequest request,ODataResponse response,UriInfo uriInfo,ContentType requestFormat,ContentType responseFormat,ServerOperationRequest operationRequest, EdmEntityType entityType, EntityCollectionSerializerOptions opts) throws ODataApplicationException, SerializerException {
		// The context carries the URI info, metadata, operation and entity type to the process and
		// later holds its result collection.
		ServerListenerEventContext<N> context = new ServerListenerEventContext<N>(uriInfo, serviceMetadata, operationRequest,entityType);
		Entity requestEntity = null;
    	// Only create and update pass a request format; deserializer failures are rethrown
    	// unchecked.
    	if (requestFormat != null) {
	        InputStream requestInputStream = request.getBody();
	        DeserializerResult result;
			try {
				ODataDeserializer deserializer = this.odata.createDeserializer(requestFormat);
		        result = deserializer.entity(requestInputStream, entityType);
			} catch (DeserializerException e) {
				throw new RuntimeException(e);
			}
	        requestEntity = result.getEntity();
    	}
    	
		// The entity data in the output comes from requestEntity, not from the stream argument.
		N outputInfo = buildStructuredOutput(request, uriInfo, request.getBody(), entityType, requestEntity);
		serverListenerServlet.getServerListenerEventSourceContext().newEvent(outputInfo,context);			
		// getResultCollection is read only after waitForResponse returns, so the result set on
		// this context by the process is what gets serialized.
		context.waitForResponse();
		
        ODataSerializer serializer = this.odata.createSerializer(responseFormat);
        // Every operation, single-entity reads and writes included, is answered as an entity
        // collection using the options prepared by the caller.
        SerializerResult serializerResult = serializer.entityCollection(serviceMetadata, entityType, context.getResultCollection(), opts);

        InputStream serializedContent = serializerResult.getContent();

        //4. configure the response object
        response.setContent(serializedContent);
        // The status is 200 for every operation that gets this far; failures surface as exceptions
        // instead.
        response.setStatusCode(HttpStatusCode.OK.getStatusCode());
        response.setHeader("Content-Type", responseFormat.toContentTypeString());
	}
}
