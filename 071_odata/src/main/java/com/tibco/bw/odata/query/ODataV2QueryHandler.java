/*
 * Runs OData V2 read queries against a remote service and turns each response into a QueryResult.
 * handlerQuery reads the parsed URI info held by the URI model: target type, navigation segments,
 * $value, $count, $links and key predicates. From these it picks one fetch method. Each fetch
 * method calls invokeExternalService, which resolves the absolute URI, sends one HTTP GET with a
 * chosen Accept type, and records the response headers in a shared field. The body is then parsed
 * with Olingo's EntityProvider against the metadata in the Edm. Each request overwrites the stored
 * headers, and every result is handed that same header map.
 */
package com.tibco.bw.odata.query;

import com.tibco.bw.odata.client.ODataV2Handler;
import com.tibco.bw.odata.client.v2.URIModelV2;
import com.tibco.bw.odata.logging.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.uri.NavigationSegment;
import org.apache.olingo.odata2.api.uri.UriInfo;

public class ODataV2QueryHandler {
	private Edm v2Edm;
	private UriInfo v2UriInfo;
	private URIModelV2 v2UriModel;
	private HttpClient client;

	/**
	 * Maps each response header name to a one-element collection. It is null until the first
	 * request. The map instance is created once and then cleared and refilled on every request, so
	 * all results returned by this handler reference the same map and see the latest request's
	 * headers.
	 */
	private Map<String, Collection<String>> httpResponseHeaders;

	public ODataV2QueryHandler(Edm edm, URIModelV2 uriModel, HttpClient client) {
		this.v2Edm = edm;
		this.v2UriModel = uriModel;
		// The URI info is taken from the model once, so one handler always answers queries for the
		// URI it was built with.
		this.v2UriInfo = v2UriModel.getUriInfo();
		this.client = client;
	}

	public QueryResult handlerQuery(QueryInput queryInput) throws URISyntaxException, IOException, ODataException {

		EdmType type = v2UriInfo.getTargetType();
		EdmTypeKind typeKind = type.getKind();

		QueryResult queryResult = null;

		// Any navigation segment switches the outer dispatch to NAVIGATION, while `type` keeps the
		// real target kind that the inner switch uses.
		if (v2UriInfo.getNavigationSegments() != null && v2UriInfo.getNavigationSegments().size() > 0)
			typeKind = EdmTypeKind.NAVIGATION;

		switch (typeKind) {
		case SIMPLE:
		case COMPLEX:

			// $value is checked before $count. Both are fetched as text/plain. Plain property
			// reads fall through to the JSON branch below.
			if (v2UriInfo.isValue()) {
				Object result = getPropertyValueResult(v2UriInfo, queryInput);
				queryResult = new QueryResult(type, result, "Value");
				addResponseHeadersToResult(queryResult);
				return queryResult;
			} else if (v2UriInfo.isCount()) {
				Object result = getCountValue(v2UriInfo, queryInput);
				queryResult = new QueryResult(type, result, "Count");
				addResponseHeadersToResult(queryResult);
				return queryResult;
			}

			// readProperty yields a map from property name to value. The label is "SIMPLE" for
			// complex properties too.
			Object result = (Map) getPropertyResult(v2UriInfo, queryInput);
			queryResult = new QueryResult(type, result, EdmTypeKind.SIMPLE.toString());
			addResponseHeadersToResult(queryResult);
			return queryResult;

		case ENTITY:
			if (v2UriInfo.isCount()) {
				Object resultv2 = getCountValue(v2UriInfo, queryInput);
				queryResult = new QueryResult(type, resultv2, "Count");
				addResponseHeadersToResult(queryResult);
				return queryResult;
			} else if (!v2UriInfo.getTargetKeyPredicates().isEmpty() && v2UriInfo.getTargetEntitySet() != null) {
				ODataEntry invokeResult = null;
				invokeResult = getEntityResult(v2UriInfo, queryInput);
				queryResult = new QueryResult(type, invokeResult);
				addResponseHeadersToResult(queryResult);
				return queryResult;
			} else {
				ODataFeed invokeResult = null;
				invokeResult = getEntitySetResult(v2UriInfo, queryInput);
				queryResult = new QueryResult(type, invokeResult);
				addResponseHeadersToResult(queryResult);
				return queryResult;
			}
		case NAVIGATION:

			switch (type.getKind()) {

			case SIMPLE:
			case COMPLEX:

				if (v2UriInfo.isValue()) {
					Object navResult = getPropertyValueResult(v2UriInfo, queryInput);
					queryResult = new QueryResult(type, navResult, "Value");
					addResponseHeadersToResult(queryResult);
					return queryResult;
				} else if (v2UriInfo.isCount()) {
					Object countValueResult = getCountValue(v2UriInfo, queryInput);
					queryResult = new QueryResult(type, countValueResult, "Count");
					addResponseHeadersToResult(queryResult);
					return queryResult;
				}

				Object navSimpleResult = (Map) getPropertyResult(v2UriInfo, queryInput);
				queryResult = new QueryResult(type, navSimpleResult, EdmTypeKind.SIMPLE.toString());
				addResponseHeadersToResult(queryResult);
				return queryResult;
			case ENTITY:

				// Multiplicity of the navigation segment that leads to the
				// target entity set decides between single entry and feed
				EdmMultiplicity mul = null;
				List<NavigationSegment> navSegments = v2UriInfo.getNavigationSegments();
				// Takes the first segment whose entity set equals the target. If none matches, mul
				// stays null and the request is read as a single entry below. For example,
				// Customers(1)/Orders with a MANY property yields a feed, while Orders(5)/Customer
				// with ONE yields an entry.
				for (NavigationSegment navSegment : navSegments) {
					if (navSegment.getEntitySet().equals(v2UriInfo.getTargetEntitySet())) {
						mul = navSegment.getNavigationProperty().getMultiplicity();
						break;
					}
				}

				if (v2UriInfo.isCount()) {
					Object resultCount = getCountValue(v2UriInfo, queryInput);
					queryResult = new QueryResult(type, resultCount, "Count");
					addResponseHeadersToResult(queryResult);
					return queryResult;
				}

				// The multiplicity decides whether the body holds one link or a list of links.
				if (v2UriInfo.isLinks()) {
					Object resultLinks = (List) getLinksResult(v2UriInfo, queryInput, mul);
					queryResult = new QueryResult(type, resultLinks, "Links");
					addResponseHeadersToResult(queryResult);
					return queryResult;
				}

				// && binds tighter than ||, so this reads as (key predicate and target set) or no
				// multiplicity or multiplicity other than MANY.
				if (!v2UriInfo.getTargetKeyPredicates().isEmpty() && v2UriInfo.getTargetEntitySet() != null
						|| mul == null || !mul.equals(EdmMultiplicity.MANY)) {
					ODataEntry navInvokeResult = null;
					navInvokeResult = getEntityResult(v2UriInfo, queryInput);
					queryResult = new QueryResult(type, navInvokeResult);
					addResponseHeadersToResult(queryResult);
					return queryResult;

				} else {
					ODataFeed navInvokeResult = null;
					navInvokeResult = getEntitySetResult(v2UriInfo, queryInput);
					queryResult = new QueryResult(type, navInvokeResult);
					addResponseHeadersToResult(queryResult);
					return queryResult;

				}
			}
		}

		// Reached only for kinds not handled above, including a navigation target that is neither
		// simple, complex nor entity. It yields a feed-style result with a null feed.
		queryResult = new QueryResult(type, (ODataFeed) null);
		addResponseHeadersToResult(queryResult);
		return queryResult;
	}

	/**
	 * Walks base types upward and inserts each at the front, so the list runs from the root type
	 * down to the direct parent and excludes the type itself. For C extends B extends A, it
	 * returns [A, B]. It returns an empty list when there is no base type.
	 */
	public static List<EdmEntityType> getParents(EdmEntityType edmEntityType) {
		LinkedList<EdmEntityType> list = new LinkedList<EdmEntityType>();

		EdmEntityType type = edmEntityType.getBaseType();
		while (type != null) {
			list.add(0, type);
			type = type.getBaseType();
		}

		return list;
	}

	/**
	 * The URI comes from ODataV2Handler.resolveURI using the model and input; the uriInfo argument
	 * is not used. Headers are recorded before the status check, so failed requests also replace
	 * the stored headers.
	 */
	private InputStream invokeExternalService(UriInfo uriInfo, QueryInput queryInput, String contentType)
			throws ODataException, ClientProtocolException, IOException {

		String absolutUri = new ODataV2Handler().resolveURI(v2UriModel, queryInput);

		HttpGet request = new HttpGet(absolutUri);
		request.setHeader(HttpHeaders.ACCEPT, contentType);
		addRequestHeaders(queryInput, request);

		HttpResponse response = client.execute(request);

		Header[] outHeaders = response.getAllHeaders();
		mapResponseHeaders(outHeaders);

		// Only status 200 counts as success; any other code, including other 2xx codes, throws. On
		// success the caller receives the open body stream.
		if (response.getStatusLine().getStatusCode() == 200) {
			InputStream content = response.getEntity().getContent();
			return content;

		} else {
			// Draining the entity releases the connection before the exception is thrown.
			EntityUtils.consumeQuietly(response.getEntity());
			throw new ODataException("Error Invoking External Service at uri " + absolutUri + ". Server returned "
					+ response.getStatusLine().getStatusCode() + ", " + response.getStatusLine().getReasonPhrase());
		}

	}

	/**
	 * The target entity set is looked up by name in the default container, so it must be declared
	 * there.
	 */
	private ODataFeed getEntitySetResult(UriInfo uriInfo, QueryInput queryInput) throws IOException, ODataException {

		InputStream content = invokeExternalService(uriInfo, queryInput, "application/json");
		EdmEntityContainer entityContainer = v2Edm.getDefaultEntityContainer();
		String entitySetName = v2UriInfo.getTargetEntitySet().getName();

		return EntityProvider.readFeed("application/json",
				entityContainer.getEntitySet(entitySetName), content,
				EntityProviderReadProperties.init().build());
	}

	private ODataEntry getEntityResult(UriInfo uriInfo, QueryInput queryInput) throws IOException, ODataException {

		InputStream content = invokeExternalService(uriInfo, queryInput, "application/json");

		EdmEntityContainer entityContainer = v2Edm.getDefaultEntityContainer();
		String entitySetName = v2UriInfo.getTargetEntitySet().getName();

		return EntityProvider.readEntry("application/json",
				entityContainer.getEntitySet(entitySetName), content,
				EntityProviderReadProperties.init().build());

	}

	/**
	 * The last path segment is the property being read; for Address/City that is City.
	 */
	private Object getPropertyResult(UriInfo uriInfo, QueryInput queryInput) throws IOException, ODataException {

		InputStream content = invokeExternalService(uriInfo, queryInput, "application/json");

		return EntityProvider.readProperty("application/json",
				v2UriInfo.getPropertyPath().get(v2UriInfo.getPropertyPath().size() - 1), content,
				EntityProviderReadProperties.init().build());

	}

	/**
	 * readPropertyValue converts the raw text/plain body into the property's EDM type.
	 */
	private Object getPropertyValueResult(UriInfo uriInfo, QueryInput queryInput) throws IOException, ODataException {

		InputStream content = invokeExternalService(uriInfo, queryInput, "text/plain");

		return EntityProvider.readPropertyValue(
				v2UriInfo.getPropertyPath().get(v2UriInfo.getPropertyPath().size() - 1), content);

	}

	/**
	 * The body is decoded as UTF-8 and returned as a String such as "42", not as a number.
	 */
	private Object getCountValue(UriInfo uriInfo, QueryInput queryInput) throws IOException, ODataException {

		InputStream content = invokeExternalService(uriInfo, queryInput, "text/plain");

		String count = new String(EntityProvider.readBinary(content), StandardCharsets.UTF_8);
		return (Object) count;

	}

	private Object getLinksResult(UriInfo uriInfo, QueryInput queryInput, EdmMultiplicity multiplicity)
			throws ClientProtocolException, ODataException, IOException {

		InputStream content = invokeExternalService(uriInfo, queryInput, "application/json");

		// A single link is wrapped in a one-element list, so both branches return a list of URIs.
		// MANY or null multiplicity goes to readLinks.
		if (multiplicity == EdmMultiplicity.ONE || multiplicity == EdmMultiplicity.ZERO_TO_ONE) {
			List<String> uris = new ArrayList<String>();
			String res = EntityProvider.readLink("application/json", uriInfo.getTargetEntitySet(),
					content);
			uris.add(res);
			return uris;
		}

		return EntityProvider.readLinks("application/json", uriInfo.getTargetEntitySet(),
				content);

	}

	/**
	 * Copies the stream in chunks of 0xFFFF bytes until end of stream. It returns null instead of
	 * throwing on IOException, so callers must check for null.
	 */
	public static byte[] getBytesFromInputStream(InputStream is) {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			byte[] buffer = new byte[0xFFFF];

			for (int len; (len = is.read(buffer)) != -1;)
				os.write(buffer, 0, len);

			os.flush();

			return os.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * With repeated header names, the later put replaces the earlier one, so only the last value
	 * per name is kept. Keys are matched case-sensitively.
	 */
	private void mapResponseHeaders(Header[] response) {
		if (httpResponseHeaders == null) {
			httpResponseHeaders = new HashMap<String, Collection<String>>();
		}
		httpResponseHeaders.clear();
		for (int i = 0; i < response.length; i++) {
			Header head = response[i];
			Collection<String> headerValues = new ArrayList<String>();
			headerValues.clear();
			String name = head.getName();
			String Value = head.getValue();
			headerValues.add(Value);
			httpResponseHeaders.put(name, headerValues);
		}
	}

	public Map<String, Collection<String>> getResponseHeaders() {
		return this.httpResponseHeaders;
	}

	private void addResponseHeadersToResult(QueryResult queryResult) {
		queryResult.setHttpHeaders(this.getResponseHeaders());
	}

	/**
	 * Copies user headers with addHeader, skipping a key exactly equal to "Expect". Because the
	 * Accept set earlier is not replaced, a user Accept header becomes a second Accept header.
	 */
	private void addRequestHeaders(QueryInput queryInput, HttpGet request) {
		if (queryInput.getHttpHeaders() != null && queryInput.getHttpHeaders().size() > 0) {
			Iterator<String> headerKeyIter = queryInput.getHttpHeaders().keySet().iterator();

			while (headerKeyIter.hasNext()) {
				String key = headerKeyIter.next();
				if (key.equals(HttpHeaders.EXPECT))
					continue;
				request.addHeader(key, queryInput.getHttpHeaders().get(key));
			}
		}

		// The header string is built only when debug logging is on, as bracketed name:value pairs.
		if (LogUtil.isDebugEnabled()) {
			String headers = "";
			for (Header s : request.getAllHeaders()) {
				headers = headers + "[" + s.getName() + ":" + s.getValue() + "] ";
			}
			LogUtil.getLogger().log("2000008", headers);
		}
	}

}
