/*
 * Runs an OData query for an asynchronous activity. A QueryInput is built from the activity input
 * or from the configured URI. It is sent through a V4 or a V2 client, chosen by the connection's
 * version, and the result plus optional response headers are written into the output XML node.
 * getODataExecutor creates a QueryExecutor whose doRun calls getQueryInput and then evalOutput,
 * and hands the document or any Throwable to the notifier. A QueryProcessResource holding the
 * next-page link is saved per job and activity by setScopeData and read back by getODataExecutor
 * under the same getActivityID key, so a later run in the same job can pick up from that link.
 */
package com.tibco.bw.palette.odata.runtime;

import com.tibco.bw.odata.client.v2.ODataURIUtilsV2;
import com.tibco.bw.odata.client.v2.URIModelV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.query.ODataQuery;
import com.tibco.bw.odata.query.ODataV2QueryHandler;
import com.tibco.bw.odata.query.QueryInput;
import com.tibco.bw.odata.query.QueryResult;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.runtime.client.ODataQueryOutputSchema;
import com.tibco.bw.palette.odata.runtime.client.v2.ODataV2QueryOutputSchema;
import com.tibco.bw.palette.odata.runtime.process.QueryProcessResource;
import com.tibco.bw.palette.odata.runtime.process.QuerySerializableXMLDocument;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResourcePartTyped;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

/**
 * Runtime implementation for ODataQuery activity.
 *
 */
public class QueryActivity<N> extends ODataActivity<N> {

    /**
     * Design-time configuration: supplies the fallback OData URI, the queryAll flag and whether
     * response headers are added to the output.
     */
    @Property
    public Query activityConfig;
    
    /**
     * Connection resource bound under the property name ODataConnection. Its URL is the service
     * root put in front of relative URIs, and its version and metadata pick and drive the V4 or V2
     * path in evalOutput.
     */
    @Property(name = "ODataConnection")
    public ODataConnectionResource sharedResource;

	public QueryInput getQueryInput(N input, ProcessingContext<N> processContext) {
		// A non-empty URI from the activity input wins over the configured URI.
		String inputURI = getODataURIFromInput(input, processContext.getModel());
		String oDataURI = null; 

		// Only the part after the first '?' is encoded, and only space, $, ' and comma are
		// replaced. For example, a?$filter=Name eq 'x' becomes a?%24filter=Name%20eq%20%27x%27;
		// the path before '?' is kept as given.
		if(StringUtils.isNotEmpty(inputURI)){
			if(inputURI.contains("?")){
				String path = inputURI.substring(0,inputURI.indexOf("?"));
				String query = inputURI.substring(inputURI.indexOf("?")+1,inputURI.length());
				query = query.replaceAll(" ", "%20");
				query = query.replaceAll("\\$", "%24");
				query = query.replaceAll("'", "%27");				
				query = query.replaceAll(",", "%2C");
				inputURI = new StringBuilder(path).append("?").append(query).toString();	
			}
			oDataURI = inputURI;
		}else{
			// With no input URI the configured URI is used as stored, without the encoding step.
			oDataURI = activityConfig.getODataURI();
		}
		
        // The first argument is the absolute resource URI from getODataURI; the second keeps the
        // encoded input URI, or the configured URI, as written.
        QueryInput queryInput = new QueryInput(getODataURI(inputURI), oDataURI);
        queryInput.setHttpHeaders(getHttpHeaders(input, processContext.getModel()));
        queryInput.setParameters(getInputParameters(input, processContext.getModel()));
        // Version and service root come from the shared resource; evalOutput branches on this
        // version.
        queryInput.setVersion(getSharedResource().getVersion());
        queryInput.setServiceRoot(getSharedResource().getUrl());
        return queryInput;
    }

	public <A> QuerySerializableXMLDocument<N> evalOutput(QueryInput queryInput, ProcessingContext<N> processContext, long startTime, N activityInput)
			throws Exception {
		QuerySerializableXMLDocument<N> query = null;
        String version = queryInput.getVersion();
        // Only an exact match with the V4 constant takes the V4 path; every other version string
        // goes to the V2 handler. The version must be set, which getQueryInput does from the
        // shared resource.
        if(version.equals(ODataCommonConstants.VERSION4)){
	        // The V4 EDM is rebuilt from the connection's metadata XML on each call.
	        Edm edm = ODataURIUtils.getEdmFromXML(sharedResource.getMetaData(), sharedResource.getVersion());
	        // With queryAll, each page's next link is followed until a page has none, and all
	        // pages go into one output. No resume resource is kept in this case, so setScopeData
	        // stores null.
	        if (activityConfig.isQueryAll()) {
	            List<QueryResult> queryResultList = new ArrayList<QueryResult>();
	            QueryResult queryResult = new ODataQuery().query(edm, queryInput, clientFactory);
	            queryResultList.add(queryResult);
	            // The URI is parsed once; getNextLink only reads its last resource segment, so the
	            // same UriInfo serves every page.
	            UriInfo uriInfo = ODataURIUtils.parse(edm, queryInput.getResourceURI()).getUriInfo();
	            String nextLink = getNextLink(uriInfo, queryResult);
	            while (StringUtils.isNotEmpty(nextLink)) {
	                // The same QueryInput is reused with the server-supplied next link set for
	                // each further page.
	                queryInput.setNextLink(nextLink);
	                QueryResult result = new ODataQuery().query(edm, queryInput, clientFactory);
	                queryResultList.add(result);
	                nextLink = getNextLink(uriInfo, result);
	            }
	            N outputType = getOutputSchema(processContext, "ODataQueryOutput");
	            MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
	            // Response headers are taken only from the first page's result, not from later
	            // pages.
	            if(activityConfig.getReturnResponseHeaders()){
		            outputType = addResponseHttpHeaders(
							outputType, 
							mutableModel, 
							activityInput, 
							processContext,
							queryResult);
	            }
	            ODataQueryOutputSchema<N> queryOutputSchema = new ODataQueryOutputSchema<N>(edm, uriInfo, sharedResource);
	            // The list form writes the entities of every collected page under the one output
	            // node.
	            queryOutputSchema.handlerOutputSchema(queryResultList, mutableModel, outputType, false);
	            query = new QuerySerializableXMLDocument<N>(processContext, outputType, null, startTime);
	        } else {
	            // Without queryAll only one request is made; any further page is left for a later
	            // run through the saved resource.
	            QueryResult queryResult = new ODataQuery().query(edm, queryInput, clientFactory);
	            N outputType = getOutputSchema(processContext, "ODataQueryOutput");
	            MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
	            if(activityConfig.getReturnResponseHeaders()){
		            outputType = addResponseHttpHeaders(
							outputType, 
							mutableModel, 
							activityInput, 
							processContext,
							queryResult);
	            }
	            UriInfo uriInfo = ODataURIUtils.parse(edm, queryInput.getResourceURI()).getUriInfo();
	            ODataQueryOutputSchema<N> queryOutputSchema = new ODataQueryOutputSchema<N>(edm, uriInfo, sharedResource);
	            queryOutputSchema.handlerOutputSchema(queryResult, mutableModel, outputType, false);
	            // This page's next link, or null, is wrapped with the input so that setScopeData
	            // can store it and the next QueryExecutor in this job sets it on its QueryInput.
	            QueryProcessResource queryResource = new QueryProcessResource(queryInput, getNextLink(uriInfo, queryResult));
	            query = new QuerySerializableXMLDocument<N>(processContext, outputType, queryResource, startTime);
	        }
        }else{
	        // The V2 path uses the older Olingo EDM and URI parser and the activity's HTTP client.
	        // The target namespace from the parsed URI is handed to the V2 output schema.
	        org.apache.olingo.odata2.api.edm.Edm edmV2 = ODataURIUtilsV2.INSTANCE.getEdmFromXML(sharedResource.getMetaData(), sharedResource.getVersion());
	        URIModelV2 uriModel = ODataURIUtilsV2.INSTANCE.parse(edmV2, queryInput.getResourceURI());
	        String tns = getV2TargetNamespace(uriModel.getUriInfo());
	        ODataV2QueryHandler queryHandler = new ODataV2QueryHandler(edmV2, uriModel, getHttpClient());
	        QueryResult queryResult = queryHandler.handlerQuery(queryInput);
	        N outputType = getOutputSchema(processContext, "ODataQueryOutput");
            MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
            if(activityConfig.getReturnResponseHeaders()){
    			outputType = addResponseHttpHeaders(
    							outputType, 
    							mutableModel, 
    							activityInput, 
    							processContext,
    							queryResult);
            }
            ODataV2QueryOutputSchema<N,A> queryOutputSchema = new ODataV2QueryOutputSchema<N,A>(edmV2, uriModel.getUriInfo(), sharedResource, processContext, tns);
            queryOutputSchema.handlerOutputSchema(queryResult, mutableModel, outputType, false, true);
            // V2 results keep no next link here, so doRun never sets a next link from a resource
            // saved on this path.
            QueryProcessResource queryResource = new QueryProcessResource(queryInput, null);
            query = new QuerySerializableXMLDocument<N>(processContext, outputType, queryResource, startTime);
        }
        return query;
	}

    /**
     * get list of HttpResponseHeaders 
     * @return List<String> 
     */
	private List<String> getHttpHeadersElementFromOutput() {
		// Searches the particles of the activity output type for an element named
		// httpResponseHeaders, keeping the last match. It then lists the local names of that
		// element's child elements; these are the headers the schema declares as fixed elements.
		ElementDefinition httpHeaders = null;
		ElementDefinition output = getActivityContext().getActivityOutputType();
		if(output!=null){
			ComplexType outputType = (ComplexType) output.getType();
			if (outputType!=null) {	
				List<SchemaParticle> elements =  outputType.getContentType().getContentModel().getTerm().getParticles();
				for (SchemaParticle particle:elements){
					ParticleTerm term = particle.getTerm();
					if(term instanceof ElementDefinition){
						String name  = ((ElementDefinition)term).getLocalName();
						if(name.equals("httpResponseHeaders")){
							httpHeaders = (ElementDefinition) term;
						}
					}
				}
			}
		}
		ComplexType httpHeadersType = (ComplexType) httpHeaders.getType();
		List<String> extractedHeaders = new ArrayList<String>();
		if(httpHeadersType !=null){
			List<SchemaParticle> allParticles =  httpHeadersType.getContentType().getContentModel().getTerm().getParticles();
			for (SchemaParticle schemaParticle : allParticles){
				 ParticleTerm term = schemaParticle.getTerm();
				 if (term instanceof ElementDefinition) {
					 ElementDefinition element = (ElementDefinition)term;
					 String elementName = element.getLocalName();
					 // DynamicHeaders is matched case-insensitively and left out because
					 // addResponseHttpHeaders builds it separately as the container for headers
					 // that are not declared.
					 if (elementName.equalsIgnoreCase("DynamicHeaders")){
						 continue;
					 }
					 extractedHeaders.add(elementName);
				 }
			}
			return extractedHeaders;
		}
		return extractedHeaders;
	}

	/**
	 * adds HTTPResponseHeaders to the output schema
	 * @param outputType
	 * @param mutableModel
	 * @param activityInput
	 * @param processingContext
	 * @param queryResult
	 * @return the output node with the response headers appended
	 */
	private N addResponseHttpHeaders(
						N outputType, 
						MutableModel<N> mutableModel, 
						N activityInput,  
						ProcessingContext<N> processingContext,
						QueryResult queryResult) {
		
		NodeFactory<N> factory = processingContext.getMutableContext().getNodeFactory();
		boolean ResponseHeader = this.getActivityConfig().getReturnResponseHeaders();
        // Holds every response header; it is appended last to outputType and returned as the same
        // node.
        N resultSetElement  = factory.createElement(null, "httpResponseHeaders", null);
        Map<String, Collection<String>> respHeaders = queryResult.getHttpHeaders();
        Iterator<Map.Entry<String, Collection<String>>> allHeaders = respHeaders.entrySet().iterator();
        Map<String, Collection<String>> respDynamicHeaders = new HashMap<String, Collection<String>>(); 
        // The TreeMap writes the declared headers sorted by name; the undeclared headers follow
        // HashMap iteration order.
        Map<String, Collection<String>> respNonDynamicHeaders = new TreeMap<String, Collection<String>>();

        List<String> respHead = getHttpHeadersElementFromOutput();

        boolean found = false;
        // A header goes to respNonDynamicHeaders only if its name equals a declared element name,
        // with case counting; every other header goes to respDynamicHeaders. found is reset after
        // each entry so one match does not carry over to the next header.
        while(allHeaders.hasNext()){
	        Map.Entry<String, Collection<String>> entry = allHeaders.next();
        	for(String header : respHead){
                if(entry.getKey().equals(header)){
                	found = true;
                	break;
                }
	        }
            if(found){
            	respNonDynamicHeaders.put(entry.getKey(), entry.getValue());
            }else{
            	respDynamicHeaders.put(entry.getKey(), entry.getValue());
            }
        	found = false;
        }

        Iterator<Map.Entry<String, Collection<String>>> nonDynamicEntries = respNonDynamicHeaders.entrySet().iterator();
        while(nonDynamicEntries.hasNext()){ //Non Dynamic Header
	        Map.Entry<String, Collection<String>> dEntry = nonDynamicEntries.next();
		    // Each declared header becomes an element named after the header itself.
		    N headerNode  = factory.createElement(null, dEntry.getKey(), null);
		    // The text is String.valueOf of the value collection, so a standard list holding a and
		    // b is written as [a, b].
		    N headerValue = factory.createText(String.valueOf(dEntry.getValue()));
		    mutableModel.appendChild(headerNode, headerValue);
		    mutableModel.appendChild(resultSetElement, headerNode);
        }

        // Dynamic Header Set
        N dynamicHeaderSetElement  = factory.createElement(null, "DynamicHeaders", null);
        Iterator<Map.Entry<String, Collection<String>>> DynamicEntries = respDynamicHeaders.entrySet().iterator();
        // Each undeclared header becomes a Header element with Name and Value children under
        // DynamicHeaders.
        while(DynamicEntries.hasNext()){
	        Map.Entry<String, Collection<String>> dEntry = DynamicEntries.next();
            
	        // One Dynamic Header
	        N nHeader  = factory.createElement(null, "Header", null);

	        N nName  = factory.createElement(null, "Name", null);
		    N nNameVal = factory.createText(String.valueOf(dEntry.getKey()));
		    mutableModel.appendChild(nName, nNameVal);
		    mutableModel.appendChild(nHeader, nName);

		    N nValue = factory.createElement(null, "Value", null);
		    N nValueVal = factory.createText(String.valueOf(dEntry.getValue()));
		    mutableModel.appendChild(nValue, nValueVal);
		    mutableModel.appendChild(nHeader, nValue);
		    mutableModel.appendChild(dynamicHeaderSetElement, nHeader);
   	     }
   	     // DynamicHeaders follows the declared headers and is added even when it has no children.
   	     mutableModel.appendChild(resultSetElement, dynamicHeaderSetElement);
   	     mutableModel.appendChild(outputType, resultSetElement);
		return outputType;
	}
    
    /**
     * Returns a next-page link only for an entity-set result whose last URI segment is a
     * collection that carries a next URI. A null result, a single entity, other result kinds, or a
     * set without a link all give null.
     */
    private String getNextLink(UriInfo uriInfo, QueryResult queryResult) {
        if(queryResult == null) {
            return null;
        }else {
            switch (queryResult.getResourceKind()) {
            case entitySet:
                // Assumes the last resource segment is a typed segment, such as an entity set or a
                // navigation, whenever the result kind is entitySet.
                UriResourcePartTyped set = (UriResourcePartTyped)uriInfo.getUriResourceParts().get(uriInfo.getUriResourceParts().size() - 1);
                if(set.isCollection()) {
                    ClientEntitySet entitySet = queryResult.asClientEntitySet();
                    URI uri = entitySet.getNext();
                    if(uri != null) {
                        return uri.toString();
                    }
                }
            // The entitySet case falls through to here when it finds no link.
            default :
                return null;
            }
        }
    }
    
    private String getODataURI(String inputURL) {
        // Prepends the service URL unless the URI already starts with it, using a plain string
        // prefix test with no slash added. For example, with url "S/" and input "People" the
        // result is "S/People", while "S/People" is kept as it is.
        if (StringUtils.isNotBlank(inputURL)) {
            return inputURL.startsWith(sharedResource.getUrl()) ? inputURL : sharedResource.getUrl() + inputURL;
        } else {
            return activityConfig.getODataURI().startsWith(sharedResource.getUrl()) ? activityConfig.getODataURI() : sharedResource.getUrl() + activityConfig.getODataURI();
        }
    }

    @Override
    protected ODataConnectionResource getSharedResource() {
        return sharedResource;
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.palette.odata.runtime.ODataActivity#getODataExecutor(java.lang.Object, com.tibco.bw.runtime.ProcessContext, com.tibco.bw.runtime.AsyncActivityCompletionNotifier, long)
     */
    @Override
    public ODataExecutor<N> getODataExecutor(N input,
            ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier,
            long startTime) {
        // The key joins job id, activity id and activity name, the same key setScopeData writes,
        // so only a resource saved by this activity in this job is found.
        SerializableActivityResource resource = 
            processContext.getProcessSerializableResource(getActivityID(processContext));
        QueryProcessResource queryResource = null;
        if(resource != null) {
        	// Absent on a first run, in which case the executor queries the resource URI without a
        	// next link.
        	queryResource = (QueryProcessResource)resource;
        }
        return new QueryExecutor<N>(notifier,
                input, 
                processContext,
                queryResource,
                startTime);
    }

    private String getActivityID(ProcessContext<N> processContext) {
        // The three parts are joined with no separator between them.
        return String.valueOf(processContext.getJobId()) + activityContext.getActivityId() + activityContext.getActivityName();
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.palette.odata.runtime.ODataActivity#setScopeData(java.io.Serializable, com.tibco.bw.runtime.ProcessContext)
     */
    @Override
    protected void setScopeData(Serializable value, ProcessContext<N> processContext) {
        // Only query documents carry a resource; other values store nothing. The stored resource
        // can be null, as after a queryAll run.
        if(value instanceof QuerySerializableXMLDocument) {
            QuerySerializableXMLDocument<N> qs = (QuerySerializableXMLDocument<N>)value;
            processContext.setProcessResource(getActivityID(processContext), qs.getqueryResource());
        }
    }
    
    /**
     * Runs one query for the async framework using the resume resource captured when the executor
     * is created.
     */
    class QueryExecutor<A> extends ODataActivity<N>.ODataExecutor<A>{        
        private QueryProcessResource queryResource = null;
        public QueryExecutor(AsyncActivityCompletionNotifier notifier,
                N input, 
                ProcessContext<N> processContext,
                QueryProcessResource queryResource,
                long startTime) {
            super(notifier, input, processContext, startTime);
            this.queryResource = queryResource;
        }

        @Override
        public void doRun() {
            try {
                QueryInput queryInput = QueryActivity.this.getQueryInput(inputData, processContext.getXMLProcessingContext());
                // A saved next link replaces the start of the query, so this run fetches the page
                // after the one a previous run returned.
                if(queryResource != null && queryResource.getNextLink() != null) {
                    queryInput.setNextLink(queryResource.getNextLink());
                }
                QuerySerializableXMLDocument<N> wrapper = QueryActivity.this.evalOutput(queryInput, processContext.getXMLProcessingContext(), startTime, inputData);
                notifier.setReady(wrapper);
            } catch (Throwable e) {
                notifier.setReady(e);
            }
        }

    }

	/**
	 * Exposes the Query configuration as the base type; addResponseHttpHeaders reads the
	 * response-header flag through it.
	 */
	@Override
	public ODataAbstractObject getActivityConfig() {
		return activityConfig;
	}

}
