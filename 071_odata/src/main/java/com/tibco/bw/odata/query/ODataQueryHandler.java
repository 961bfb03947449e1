/*
 * Runs an already parsed OData read request by choosing an ODataQueryOperator call from the kind
 * of the last URI path segment, such as entity set, single entity, property, stream, count, raw
 * value or reference. The Edm and UriInfo given to the constructor go into fields inherited from
 * ODataHandler and are read by handlerQuery, while the operator sends the HTTP request. Each
 * branch wraps the response body, or a raw stream, in a QueryResult and then copies the operator's
 * response headers into it. Two static helpers, one that drains a stream into bytes and one that
 * lists an entity type's ancestors, sit outside this flow.
 */
package com.tibco.bw.odata.query;

import com.tibco.bw.odata.client.ODataHandler;
import com.tibco.bw.odata.client.ODataQueryOperator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import org.apache.olingo.client.api.communication.response.ODataRetrieveResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientInvokeResult;
import org.apache.olingo.client.api.domain.ClientPrimitiveValue;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoKind;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.UriResourceSingleton;

public class ODataQueryHandler extends ODataHandler {

	/**
	 * Sends every request and supplies the response headers that addResponseHeaders attaches to
	 * each result.
	 */
	private ODataQueryOperator operator;

	public ODataQueryHandler(Edm edm, UriInfo uriInfo, ODataQueryOperator operator) {
		this.edm = edm;
		this.uriInfo = uriInfo;
		this.operator = operator;
	}

	/**
	 * @param queryInput
	 * @return QueryResult
	 * @throws URISyntaxException
	 */
	public QueryResult handlerQuery(QueryInput queryInput) throws URISyntaxException {      
		UriInfoKind kind = uriInfo.getKind();
		// The assert only runs when assertions are enabled. Otherwise a non-resource URI goes on
		// and is dispatched by its last segment.
		assert kind == UriInfoKind.resource;

		// Assumes at least one path segment. An empty list would make the index -1 and get would
		// throw.
		int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;
		UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);

		ClientInvokeResult invokeResult = null;
		QueryResult queryResult = null;

		switch (lastPathSegment.getKind()) {
		case complexProperty:
			invokeResult = getPropertyResult(queryInput);
			break;
		case count:
			// Count, stream property and raw value results return early with their own QueryResult
			// form, so they skip the shared invokeResult wrapping at the end.
			queryResult = new QueryResult(UriResourceKind.count, getCountResult(queryInput, uriInfo));
			addResponseHeaders(operator, queryResult, queryInput);
			return queryResult;
		case entitySet:
			UriResourceEntitySet set = (UriResourceEntitySet) lastPathSegment;
			if(set.isCollection()) {
				invokeResult = getEntitySetResult(uriInfo, lastPathSegment, queryInput);
			}else {
				invokeResult = getEntityResult(uriInfo, queryInput);
			}
			break;
		case navigationProperty:
			invokeResult = getNavigationPropertyResult(uriInfo, (UriResourceNavigation) lastPathSegment, queryInput);
			break;
		case ref:
			invokeResult = getRefResult(uriInfo, queryInput);
			break;
		case primitiveProperty:
			UriResourcePrimitiveProperty property = (UriResourcePrimitiveProperty) lastPathSegment;
			// A primitive property whose EDM type name is "Stream" is returned as the raw HTTP
			// response stream with its property metadata attached, not parsed into a
			// ClientProperty.
			if ((property.getProperty() != null) && "Stream".equals(property.getProperty().getType().getName())) {
				InputStream in = getStreamPropertyResult(queryInput);
				queryResult = new QueryResult(lastPathSegment.getKind(), in , property.getProperty());
				addResponseHeaders(operator, queryResult, queryInput);
				return queryResult;
			}else {
				invokeResult = getPropertyResult(queryInput);
			}
			break;

		case singleton:
			invokeResult = getSingletonResult(uriInfo, (UriResourceSingleton)lastPathSegment, queryInput);
			break;

		case value:
			// For "/$value" the segment before it decides the call. For example,
			// Products(1)/Name/$value reads a primitive value, while Photos(1)/$value reads media
			// content as a stream.
			int sencondIndex = lastPathSegmentIndex - 1;
			UriResource targetPathSegment = uriInfo.getUriResourceParts().get(sencondIndex);
			UriResourceKind entityKind = targetPathSegment.getKind();
			if(entityKind == UriResourceKind.primitiveProperty) {
				ODataRetrieveResponse<ClientPrimitiveValue> resp = operator.value(resovleURIParams(queryInput));
				ClientPrimitiveValue body = resp.getBody();
				queryResult = new QueryResult(UriResourceKind.value, body);
				addResponseHeaders(operator, queryResult, queryInput);
				return queryResult;
			}else if(entityKind == UriResourceKind.navigationProperty || entityKind == UriResourceKind.entitySet){
				ODataRetrieveResponse<InputStream> resp = operator.mediaValue(resovleURIParams(queryInput));
				InputStream body = resp.getBody();
				queryResult = new QueryResult(UriResourceKind.value, body, null);
				addResponseHeaders(operator, queryResult, queryInput);
				return queryResult;
			}
			// If the segment before "$value" is any other kind, no request is sent and the result
			// is built with a null invokeResult.
			break;
		case action:
		case function:
		// Actions, functions and any other segment kinds send no request and fall through to a
		// result whose invokeResult is null.
		default:
			break;
		}

		// Shared exit for the branches that set invokeResult. The segment kind is stored so
		// callers can tell what kind of object the result holds.
		queryResult = new QueryResult(lastPathSegment.getKind(), invokeResult);
		addResponseHeaders(operator, queryResult, queryInput);
		return queryResult;
	}

	/**
	 * Reads the stream to its end in 65535-byte chunks and returns all the bytes read. The stream
	 * is not closed here, and any IOException yields null instead of an exception.
	 */
	public static byte[] getBytesFromInputStream(InputStream is) {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[0xFFFF];

			for (int len; (len = is.read(buffer)) != -1;)
				os.write(buffer, 0, len);

			os.flush();

			return os.toByteArray();
		}catch(IOException e) {
			return null;
		}
	}

	/**
	 * Returns the base-type chain of the given type, root first, without the type itself. For C
	 * extends B extends A, it gives [A, B]. A type with no base type gives an empty list.
	 */
	public static List<EdmEntityType> getParents(EdmEntityType edmEntityType) {
		LinkedList<EdmEntityType> list = new LinkedList<>();
		EdmEntityType baseType = edmEntityType.getBaseType();
		while(baseType != null) {
			// Inserting at index 0 while walking upward reverses the order, so the topmost
			// ancestor ends up first.
			list.add(0, baseType);
			baseType = baseType.getBaseType();
		}
		return list;
	}

	private ClientInvokeResult getEntitySetResult(UriInfo uriInfo, UriResource lastPathSegment, QueryInput queryInput) {
		ODataRetrieveResponse<ClientEntitySet> resp = operator.retrieveEntitySet(resovleURIParams(queryInput));
		ClientEntitySet odataEntitySetResult = resp.getBody();
		return odataEntitySetResult;   	
	}

	private ClientInvokeResult getEntityResult(UriInfo uriInfo, QueryInput queryInput) {
		ODataRetrieveResponse<ClientEntity> resp = operator.retrieveEntity(resovleURIParams(queryInput));
		ClientEntity entityResult = resp.getBody();
		return entityResult;
	}

	private ClientInvokeResult getNavigationPropertyResult(UriInfo uriInfo, UriResourceNavigation navigationSeg, QueryInput queryInput){

		// A collection-valued navigation is read as an entity set. A single-valued one reuses the
		// plain entity retrieval.
		if(navigationSeg.isCollection()) {
			ODataRetrieveResponse<ClientEntitySet> resp = operator.retrieveEntitySet(resovleURIParams(queryInput));
			ClientEntitySet body = resp.getBody();
			return body;
		}else {
			return getEntityResult(uriInfo, queryInput);
		}
	}

	/**
	 * Reads the segment before "$ref", so the URI needs at least two segments. It returns null
	 * unless that segment is a navigation property.
	 */
	private ClientInvokeResult getRefResult(UriInfo uriInfo, QueryInput queryInput) {
		List<UriResource> parts = uriInfo.getUriResourceParts();
		UriResource lastSecondPart = parts.get(parts.size() - 2);
		if (lastSecondPart.getKind() == UriResourceKind.navigationProperty) {
			UriResourceNavigation navigation = (UriResourceNavigation) lastSecondPart;
			EdmType type = navigation.getType();
			if (type != null) {
				if (type instanceof EdmEntityType) {
					// A single-valued navigation to an entity type is read with operator.ref. A
					// collection is read as an entity set only when no $id option is present.
					if (!navigation.isCollection()) {
						ODataRetrieveResponse<ClientEntity> resp = operator.ref(resovleURIParams(queryInput));
						return resp.getBody();
					} else if (uriInfo.getIdOption() == null) {
						ODataRetrieveResponse<ClientEntitySet> resp = operator.retrieveEntitySet(resovleURIParams(queryInput));
						return resp.getBody();
					}
				} else if(type instanceof EdmEntitySet) {
					UriResourceEntitySet setPart = (UriResourceEntitySet) lastSecondPart;
					if(setPart.isCollection() && uriInfo.getIdOption() == null) {
						ODataRetrieveResponse<ClientEntitySet> resp = operator.retrieveEntitySet(resovleURIParams(queryInput));
						return resp.getBody();
					}
				} else if (type instanceof EdmProperty) {
					ODataRetrieveResponse<ClientProperty> resp = operator.retrieveProperty(resovleURIParams(queryInput));
					return resp.getBody();
				}
			}else {
				if (lastSecondPart instanceof  UriResourceEntitySet ) {
					UriResourceEntitySet setPart = (UriResourceEntitySet) lastSecondPart;
					if (setPart.isCollection() && uriInfo.getIdOption() == null) {
						ODataRetrieveResponse<ClientEntitySet> resp = operator.retrieveEntitySet(resovleURIParams(queryInput));
						return resp.getBody();
					}
				}
			}
			// Any navigation case not returned above, including a collection with an $id option,
			// falls back to a single-entity ref request.
			ODataRetrieveResponse<ClientEntity> resp = operator.ref(resovleURIParams(queryInput));
			return resp.getBody();
		}
		return null;
	}

	/**
	 * Unlike most branches, this one passes queryInput.getFullURI() to the operator instead of
	 * resovleURIParams(queryInput).
	 */
	private ClientInvokeResult getSingletonResult(UriInfo uriInfo, UriResourceSingleton singleSeg, QueryInput queryInput) {
		if(singleSeg.isCollection()) {
			ODataRetrieveResponse<ClientEntitySet> resp = operator.retrieveEntitySet(queryInput.getFullURI());
			ClientEntitySet body = resp.getBody();
			return body;
		}else {
			ODataRetrieveResponse<ClientEntity> resp = operator.retrieveEntity(queryInput.getFullURI());
			ClientEntity body = resp.getBody();
			return body;
		}
	}

	private ClientInvokeResult getPropertyResult(QueryInput queryInput){
		ODataRetrieveResponse<ClientProperty> resp = operator.retrieveProperty(resovleURIParams(queryInput));
		ClientProperty odataProperty = resp.getBody();
		return odataProperty;
	}

	/**
	 * Returns the raw response body stream rather than a parsed ClientProperty, so the stream's
	 * content reaches the caller unchanged.
	 */
	private InputStream getStreamPropertyResult(QueryInput queryInput){
		ODataRetrieveResponse<ClientProperty> resp = operator.retrieveStreamProperty(resovleURIParams(queryInput));
		return resp.getRawResponse();
	}

	/**
	 * Reads the "$count" value as a primitive from the full URI. The uriInfo parameter is not
	 * used.
	 */
	private ClientValue getCountResult(QueryInput queryInput, UriInfo uriInfo) {
		ODataRetrieveResponse<ClientPrimitiveValue> resp = operator.value(queryInput.getFullURI());
		ClientPrimitiveValue body = resp.getBody();
		return body;
	}


	/**
	 * Must run after the operator's request for the current query, because it copies whatever
	 * response headers the operator holds at that moment. The operator argument is the same object
	 * held in the field.
	 */
	private void addResponseHeaders(ODataQueryOperator operator, QueryResult queryResult, QueryInput queryInput) {
		queryResult.setHttpHeaders(operator.getResponseHeaders());

	}

}
