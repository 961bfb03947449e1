/*
 * Handles single-entity requests. Reads, creates and updates all go through one private process
 * method, which resolves the entity set from the first URI segment, builds collection serializer
 * options and calls the base class execute. Reads pass no request format, so no body is
 * deserialized. Create and update pass the request format, so the body is parsed into an entity
 * and placed in the event data.
 */
package com.tibco.bw.palette.odata.runtime.server.entityprocessor;

import com.tibco.bw.palette.odata.server.runtime.ServerListenerServlet;
import com.tibco.bw.palette.odata.server.runtime.ServerOperationRequest;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.List;

import org.apache.olingo.commons.api.data.ContextURL;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataLibraryException;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.processor.EntityProcessor;
import org.apache.olingo.server.api.serializer.EntityCollectionSerializerOptions;
import org.apache.olingo.server.api.serializer.SerializerException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;

public class ServerEntityProcessor<N> extends ServerProcessorBase<N> implements EntityProcessor {

	protected ServiceMetadata serviceMetadata;

    public ServerEntityProcessor(ServerListenerServlet<N> serverListenerServlet, EventSourceContext<N> serverListenerEventSourceContext) {
		super(serverListenerServlet,serverListenerEventSourceContext);
    }


    @Override
    public void deleteEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo)
            throws ODataApplicationException, ODataLibraryException {
    }

    @Override
    public void readEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType responseFormat)
            throws ODataApplicationException, ODataLibraryException {
    	// entityRead with a null request format makes execute skip body deserialization; the
    	// response is still serialized as an entity collection.
    	process(request, response, uriInfo, null, responseFormat, ServerOperationRequest.entityRead);
    }

    @Override
    public void updateEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo,
                             ContentType requestFormat, ContentType responseFormat)
            throws ODataApplicationException, ODataLibraryException {
    	// Update and create share the entityWrite operation, so the operation type alone does not
    	// separate them; the httpMethod element of the event output does.
    	process(request, response, uriInfo, requestFormat, responseFormat, ServerOperationRequest.entityWrite);
    }

    @Override
    public void createEntity(ODataRequest request, ODataResponse response, UriInfo uriInfo,
                             ContentType requestFormat, ContentType responseFormat)
            throws ODataApplicationException, ODataLibraryException {
    	process(request, response, uriInfo, requestFormat, responseFormat, ServerOperationRequest.entityWrite);
    }

	/**
	 * Only the entity set is used here; key predicates in the URI reach the process only through
	 * the URL parameter output built in the base class.
	 */
	private void process(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType requestFormat,
			ContentType responseFormat, ServerOperationRequest operationRequest)
			throws ODataApplicationException, SerializerException {

		// 1. retrieve the Entity Type
		List<UriResource> resourcePaths = uriInfo.getUriResourceParts();
		// Note: the first segment is assumed to be the EntitySet
		UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);
		EdmEntitySet edmEntitySet = uriResourceEntitySet.getEntitySet();

		// 3. Serialize
		ContextURL contextUrl = ContextURL.with().entitySet(edmEntitySet).build();
		// With a base URI ending in /OData.svc and the set Settlements, the id is
		// .../OData.svc/Settlements; key predicates are not part of it.
		final String id = request.getRawBaseUri() + "/" + edmEntitySet.getName();
		EntityCollectionSerializerOptions opts = EntityCollectionSerializerOptions.with().id(id).contextURL(contextUrl)
				.build();

		execute(request, response, uriInfo, requestFormat, responseFormat, operationRequest, edmEntitySet.getEntityType(), opts);

	}

}
