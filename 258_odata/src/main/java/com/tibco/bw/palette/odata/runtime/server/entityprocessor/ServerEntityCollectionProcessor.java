/*
 * Handles OData reads of a whole entity set. It resolves the set from the first URI segment,
 * prepares collection serializer options and hands everything to the shared execute method of
 * ServerProcessorBase, which raises a process event, waits for its result and writes the
 * serialized collection back. The request format passed on is null, so no request body is
 * deserialized.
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
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.processor.EntityCollectionProcessor;
import org.apache.olingo.server.api.serializer.EntityCollectionSerializerOptions;
import org.apache.olingo.server.api.serializer.SerializerException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;

/**
 * ODATA Entity Collection processor.
 * Enabled when OData Server listener receives request for reading Entity Collection.
 * For eg: GET /OData.svc/Settlements
 */
public class ServerEntityCollectionProcessor<N> extends ServerProcessorBase<N> implements EntityCollectionProcessor {

	/**
	 * Both arguments are kept by the base class, which also takes the XML processing context from
	 * the event source context.
	 */
	public ServerEntityCollectionProcessor(ServerListenerServlet<N> serverListenerServlet, EventSourceContext<N> serverListenerEventSourceContext) {
		super(serverListenerServlet,serverListenerEventSourceContext);
	}

	@Override
	public void readEntityCollection(ODataRequest request, ODataResponse response, UriInfo uriInfo, ContentType responseFormat)
			throws ODataApplicationException, SerializerException {
		// 1. retrieve the Entity Type
		List<UriResource> resourcePaths = uriInfo.getUriResourceParts();
		// The cast expects the first segment to be an entity set; a path starting with another
		// kind of segment throws ClassCastException.
		UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);
		EdmEntitySet edmEntitySet = uriResourceEntitySet.getEntitySet();
		ContextURL contextUrl = ContextURL.with().entitySet(edmEntitySet).build();
		// The collection id is the raw base URI plus the set name, e.g. a base ending in
		// /OData.svc and the set Settlements give .../OData.svc/Settlements.
		String id = request.getRawBaseUri() + "/" + edmEntitySet.getName();
		EntityCollectionSerializerOptions opts = EntityCollectionSerializerOptions
				.with().id(id).contextURL(contextUrl).build();


		execute(request, response, uriInfo, null, responseFormat, ServerOperationRequest.entitySetRead, edmEntitySet.getEntityType(), opts);
	}
}
