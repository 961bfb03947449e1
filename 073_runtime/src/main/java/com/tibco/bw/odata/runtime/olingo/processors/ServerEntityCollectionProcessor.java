/*
 * Answers OData GET requests on an entity set by running the BusinessWorks operation bound to that
 * set and serializing its XML result. A request is first checked for a Return header and for
 * full-metadata JSON, and then its first URI segment is mapped to an endpoint and that endpoint's
 * resource configuration. BwProcessorHelper runs the query operation, and the response context it
 * returns decides the outcome: a result node is turned into an EntityCollection by
 * XmlOlingoTransformer, narrowed by the query options and serialized; a Response without a result
 * is copied out as a fault; with neither, the reply is a plain-text server error. init must be
 * called before readEntityCollection, because odata and serviceMetadata are used there.
 */
package com.tibco.bw.odata.runtime.olingo.processors;

import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.odata.runtime.core.OdataServiceMessageContext;
import com.tibco.bw.odata.runtime.core.OdataServiceResponseContext;
import com.tibco.bw.odata.runtime.olingo.ResourceConfigWrapper;
import com.tibco.bw.odata.runtime.olingo.ServerOperationRequest;
import com.tibco.bw.odata.runtime.olingo.ServerServlet;
import com.tibco.bw.odata.runtime.olingo.XmlOlingoTransformer;
import com.tibco.bw.odata.runtime.utils.BwProcessorHelper;
import com.tibco.bw.odata.runtime.utils.FilterOptions;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.ws.rs.core.Response;

import org.apache.olingo.commons.api.data.ContextURL;
import org.apache.olingo.commons.api.data.EntityCollection;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.processor.EntityCollectionProcessor;
import org.apache.olingo.server.api.serializer.EntityCollectionSerializerOptions;
import org.apache.olingo.server.api.serializer.ODataSerializer;
import org.apache.olingo.server.api.serializer.SerializerException;
import org.apache.olingo.server.api.serializer.SerializerResult;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.queryoption.FilterOption;
import org.apache.olingo.server.api.uri.queryoption.SelectOption;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerEntityCollectionProcessor<N, R> implements EntityCollectionProcessor {

	/**
	 * Set by init and used to build serializers and URI helpers.
	 */
	protected OData odata;
	protected ServiceMetadata serviceMetadata;
	/**
	 * Its server listener holds the maps from entity set name to endpoint and from endpoint to
	 * resource configuration.
	 */
	ServerServlet<N, R> servlet = null;
	Logger logger = LoggerFactory.getLogger(getClass());

	public ServerEntityCollectionProcessor(ServerServlet<N, R> serv) {
		servlet = serv;
	}

	public void init(OData odata, ServiceMetadata serviceMetadata) {
		this.odata = odata;
		this.serviceMetadata = serviceMetadata;
	}

	@Override
	public void readEntityCollection(ODataRequest request, ODataResponse response, UriInfo uriInfo,
			ContentType responseFormat) throws ODataApplicationException, SerializerException {

		// Any value of the Return header, even an empty one, is rejected with 400 before any
		// operation runs.
		String returnHeader = request.getHeader("return");
		if (returnHeader != null) {
			String responseContent = "Unexpected Return header in the request. Return header is not applicable for GET and DELETE operations. Please try without the header";
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.BAD_REQUEST.getStatusCode());
			return;
		}

		// Built here for the JSON format check made after serialization.
		ContentType jsonMinimal = ContentType.create(ContentType.APPLICATION_JSON, "odata.metadata", "minimal");

		// type check the requested format is supported or not. If not provide
		// an error
		if (ContentType.JSON_FULL_METADATA.equals(responseFormat)) {

			String responseContent = "Invalid Accept Header !! odata.metadata=full is not supported. application/json is supported only with odata.metadata=none and and odata.metadata=minimal";
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.NOT_ACCEPTABLE.getStatusCode());
			return;
		}

		// Retrieve the entity set, which is addressed by the UriInfo object
		List<UriResource> resourcePaths = uriInfo.getUriResourceParts();
		// Only the first URI segment is used, and it must address an entity set or the cast fails.
		UriResourceEntitySet uriResourceEntitySet = (UriResourceEntitySet) resourcePaths.get(0);

		// The endpoint key is the segment's string form; a set with no bound endpoint gets 501
		// naming the HTTP method and the set.
		ServiceEndpoint endpoint = servlet.getServerListener().getEntitySetToEndpointMap()
				.get(resourcePaths.get(0).toString());

		if (endpoint == null) {
			String responseContent = request.getMethod() + " operation is not implemented for "
					+ uriResourceEntitySet.getEntitySet().getName();
			response.setContent(new ByteArrayInputStream(responseContent.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.NOT_IMPLEMENTED.getStatusCode());
			return;
		}

		// The endpoint's resource configuration supplies the XML processing context whose factory
		// and model build the transformer.
		ResourceConfigWrapper<N> resource = (ResourceConfigWrapper<N>) servlet.getServerListener()
				.getEndpointToResourceMap().get(endpoint);

		NodeFactory<N> factory = resource.getXMLProcessingContext().getMutableContext()
				.getNodeFactory();

		MutableModel<N> model = resource.getXMLProcessingContext().getMutableContext()
				.getModel();

		EdmEntitySet edmEntitySet = uriResourceEntitySet.getEntitySet();
		ODataSerializer serializer = odata.createSerializer(responseFormat);

		BwProcessorHelper<N, R> helper = new BwProcessorHelper<N, R>();

		// Runs the BusinessWorks operation; the returned context carries either a result node or a
		// JAX-RS Response, and the branches below test which one is set.
		OdataServiceMessageContext msgContext = helper.performBwOperation(request, response, uriInfo,
				ServerOperationRequest.query, servlet, resource.getXMLProcessingContext(), odata, responseFormat);

		// The result node's child elements are the entity elements, as passed to entitiesFromXml
		// below.
		R res = (R)((OdataServiceResponseContext) msgContext.getResponseContext()).result;

		Response resp = ((OdataServiceResponseContext) msgContext.getResponseContext()).getResponse();

		// scenario when output is success
		XmlOlingoTransformer<N> transformer = new XmlOlingoTransformer<N>(factory, model);
		// The collection id is the raw base URI plus the set name, so a set named People gets an
		// id ending in /People.
		String id = request.getRawBaseUri() + "/" + edmEntitySet.getName();

		if (res != null) {

			try {

				EdmEntityType entityType = edmEntitySet.getEntityType();

				EntityCollection resultCollection = transformer.entitiesFromXml(model.getChildElements((N) res), entityType);
				FilterOptions filterOptions = new FilterOptions();
				FilterOption filterOption = uriInfo.getFilterOption();
				// Options are applied in a fixed order: filter, count, orderby, skip, top. The
				// count is therefore taken after filtering and before paging, and skip acts on the
				// ordered set before top trims it.
				if (filterOption != null) {
					resultCollection = filterOptions.filterExpressionOption(resultCollection, uriInfo, filterOption);
				}
				if (uriInfo.getCountOption() != null) {
					filterOptions.countFilterOption(resultCollection, uriInfo);
				}
				if (uriInfo.getOrderByOption() != null) {
					resultCollection = filterOptions.orderbyFilterOption(resultCollection, uriInfo);
				}
				if (uriInfo.getSkipOption() != null) {
					resultCollection = filterOptions.skipFilterOption(resultCollection, uriInfo);
				}
				if (uriInfo.getTopOption() != null) {
					resultCollection = filterOptions.topFilterOption(resultCollection, uriInfo);
				}

				// Without a select option the context URL gets a null select list.
				String selectList = null;
				if (uriInfo.getSelectOption() != null) {

					SelectOption selectOption = uriInfo.getSelectOption();
					selectList = odata.createUriHelper().buildContextURLSelectList(entityType, null, selectOption);

				}

				ContextURL contextUrl = ContextURL.with().entitySet(edmEntitySet).selectList(selectList).type(entityType)
						.build();

				// The count and select options are passed to the serializer as well, so it can
				// write the count and limit the output properties.
				EntityCollectionSerializerOptions opts = EntityCollectionSerializerOptions.with().id(id)
									.contextURL(contextUrl).count(uriInfo.getCountOption())
									.select(uriInfo.getSelectOption()).build();


				SerializerResult serializerResult = serializer.entityCollection(serviceMetadata, entityType,
						resultCollection, opts);

				if (responseFormat == ContentType.JSON_FULL_METADATA ||
					responseFormat.equals(jsonMinimal) || 
					responseFormat == ContentType.JSON_NO_METADATA ||
					responseFormat == ContentType.APPLICATION_JSON) {
				} else {
					SerializerResult serializerResultMetaData = serializer.metadataDocument(serviceMetadata);
				}

				// The serialized stream becomes the body with status 200 and the negotiated
				// content type.
				InputStream serializedContent = serializerResult.getContent();

				response.setContent(serializedContent);
				response.setStatusCode(HttpStatusCode.OK.getStatusCode());
				response.setHeader("Content-Type", responseFormat.toContentTypeString());

			} catch (Exception e) {

				// Any exception in this branch, including transformer and serializer errors,
				// becomes a 500 whose body ends with the exception's cause if it has one,
				// otherwise with the exception itself.
				String bwError = new StringBuilder("The following error was encounter by BusinessWorks :\n")
						.append(System.lineSeparator()).toString();

				response.setContent(
						new ByteArrayInputStream(bwError.concat(String.valueOf(e.getCause() != null ? e.getCause() : e)).getBytes(StandardCharsets.UTF_8)));
				response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
				return;
			}

		} else if (res == null & resp != null) {

			try {

				// output fault scenario
				String conType = resp.getHeaderString("Content-Type");
				if (conType == null) {
					conType = ContentType.APPLICATION_XML.toString();
				}

				// The fault entity's string form is the body, or an empty body when the entity is
				// null, and the fault's status is passed through.
				response.setContent(new ByteArrayInputStream((resp.getEntity() == null ? "" : String.valueOf(resp.getEntity())).getBytes(StandardCharsets.UTF_8)));
				response.setStatusCode(resp.getStatus());
				response.addHeader("Content-Type", conType);

			} catch (Exception e) {

				String bwError = new StringBuilder("The following error was encounter by BusinessWorks :\n")
						.append(System.lineSeparator()).toString();

				response.setContent(
						new ByteArrayInputStream(bwError.concat(String.valueOf(e.getCause() != null ? e.getCause() : e)).getBytes(StandardCharsets.UTF_8)));
				response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
				response.addHeader("Content-Type", ContentType.TEXT_PLAIN.toString());
				return;

			}

		} else if (res == null & resp == null) {

			// internal server error
			String bwError = "The server was unable to process your request at this moment";
			// Neither a result nor a Response came back, so the reply is a generic 500 in plain
			// text.
			response.setContent(new ByteArrayInputStream(bwError.getBytes(StandardCharsets.UTF_8)));
			response.setStatusCode(HttpStatusCode.INTERNAL_SERVER_ERROR.getStatusCode());
			response.addHeader("Content-Type", ContentType.TEXT_PLAIN.toString());
			return;

		}

	}

}
