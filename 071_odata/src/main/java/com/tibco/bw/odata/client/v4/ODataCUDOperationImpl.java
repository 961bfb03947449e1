/*
 * Carries out OData v4 create, update and delete calls, plus adding, changing and removing entity
 * references, through the Olingo client's CUD request factory. Most public methods first check
 * their main argument, then ask the factory for a typed request. Each one passes the request
 * through addHeaders, so the caller's HTTP headers from the shared input are attached and logged.
 * It then runs the request and returns the result as a plain ODataResponse. Reference deletion
 * alone builds its request by hand with ODataReferenceDeletingRequestImpl instead of the factory.
 */
package com.tibco.bw.odata.client.v4;

import com.tibco.bw.odata.client.ODataCUDOperation;
import com.tibco.bw.odata.logging.LogUtil;
import com.tibco.bw.odata.modification.ODataCUDInput;

import java.io.InputStream;
import java.net.URI;
import java.util.Iterator;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.request.ODataRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataDeleteRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataEntityCreateRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataEntityUpdateRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataPropertyUpdateRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataReferenceAddingRequest;
import org.apache.olingo.client.api.communication.request.cud.ODataValueUpdateRequest;
import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.communication.request.streamed.MediaEntityCreateStreamManager;
import org.apache.olingo.client.api.communication.request.streamed.MediaEntityUpdateStreamManager;
import org.apache.olingo.client.api.communication.request.streamed.ODataMediaEntityCreateRequest;
import org.apache.olingo.client.api.communication.request.streamed.ODataMediaEntityUpdateRequest;
import org.apache.olingo.client.api.communication.request.streamed.ODataStreamUpdateRequest;
import org.apache.olingo.client.api.communication.request.streamed.StreamUpdateStreamManager;
import org.apache.olingo.client.api.communication.response.ODataDeleteResponse;
import org.apache.olingo.client.api.communication.response.ODataEntityCreateResponse;
import org.apache.olingo.client.api.communication.response.ODataEntityUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataMediaEntityCreateResponse;
import org.apache.olingo.client.api.communication.response.ODataMediaEntityUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataPropertyUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataReferenceAddingResponse;
import org.apache.olingo.client.api.communication.response.ODataResponse;
import org.apache.olingo.client.api.communication.response.ODataStreamUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataValueUpdateResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientPrimitiveValue;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientSingleton;
import org.apache.olingo.client.api.uri.QueryOption;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpMethod;

public class ODataCUDOperationImpl implements ODataCUDOperation {

	/**
	 * Olingo client whose CUD request factory and URI builder produce every request here; it is
	 * set once in the constructor and never reassigned.
	 */
	private ODataClient client;

	/**
	 * Source of the caller's HTTP headers, read by addHeaders for every request, so all operations
	 * on one instance send the same custom headers.
	 */
	private ODataCUDInput input;

	public ODataCUDOperationImpl(ODataClient client, ODataCUDInput input) {
		this.client = client;
		this.input = input;
	}

	@Override
	public ODataResponse createEntity(URI uri, ClientEntity entity) throws ODataException {
		// A null entity stops here with an ODataException, so no request is built or sent. The
		// other methods taking a body guard their argument the same way, while the delete and
		// reference methods check nothing.
		if (entity == null) {
			throw new ODataException("Entity cannot be null while create entity");
		}
		ODataEntityCreateRequest<ClientEntity> req = client.getCUDRequestFactory().getEntityCreateRequest(uri, entity);
		// Forces JSON as the request format instead of the client's default; only this method and
		// addReference set a format.
		req.setFormat(ContentType.JSON);
		addHeaders(req);
		ODataEntityCreateResponse<ClientEntity> res = req.execute();
		return res;
	}

	@Override
	public ODataResponse createMediaEntity(URI uri, InputStream stream) throws ODataException {
		if (stream == null) {
			throw new ODataException("Stream cannot be null while create media entity");
		}
		ODataMediaEntityCreateRequest<ClientEntity> req = client.getCUDRequestFactory().getMediaEntityCreateRequest(uri,
				stream);
		addHeaders(req);
		// The media stream is the request body, so the response is taken from the payload manager
		// rather than from execute().
		ODataMediaEntityCreateResponse<ClientEntity> res = req
				.payloadManager().getResponse();
		return res;
	}

	@Override
	public ODataResponse updateEntity(URI targetURI, UpdateType type, ClientEntity entity) throws ODataException {
		if (entity == null) {
			throw new ODataException("Entity cannot be null while update entity");
		}
		ODataEntityUpdateRequest<ClientEntity> req = client.getCUDRequestFactory().getEntityUpdateRequest(targetURI,
				type, entity);
		addHeaders(req);
		ODataEntityUpdateResponse<ClientEntity> res = req.execute();
		return res;
	}

	@Override
	public ODataResponse updateEntity(UpdateType type, ClientEntity entity) throws ODataException {
		if (entity == null) {
			throw new ODataException("Entity cannot be null while update entity");
		}
		// No target URI is passed here, so the factory takes the target from the entity itself.
		ODataEntityUpdateRequest<ClientEntity> req = client.getCUDRequestFactory().getEntityUpdateRequest(type,
				entity);
		addHeaders(req);
		ODataEntityUpdateResponse<ClientEntity> res = req.execute();
		return res;
	}

	@Override
	public ODataResponse updateValue(URI targetURI, UpdateType type, ClientPrimitiveValue value)
			throws ODataException {
		if (value == null) {
			throw new ODataException("Value cannot be null while update value");
		}
		ODataValueUpdateRequest req = client.getCUDRequestFactory().getValueUpdateRequest(targetURI, type, value);
		addHeaders(req);
		ODataValueUpdateResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse updatePropertyPrimitiveValue(URI targetURI, UpdateType type, ClientProperty property)
			throws ODataException {
		if (property == null) {
			throw new ODataException("Property cannot be null while update property");
		}
		ODataPropertyUpdateRequest req = client.getCUDRequestFactory().getPropertyPrimitiveValueUpdateRequest(targetURI,
				property);
		addHeaders(req);
		ODataPropertyUpdateResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse updateComplexValue(URI targetURI, UpdateType type, ClientProperty property)
			throws ODataException {
		if (property == null) {
			throw new ODataException("Property cannot be null while update complex value");
		}
		ODataPropertyUpdateRequest req = client.getCUDRequestFactory().getPropertyComplexValueUpdateRequest(targetURI,
				type, property);
		addHeaders(req);
		ODataPropertyUpdateResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse updateStream(URI targetURI, InputStream stream) throws ODataException {
		if (stream == null) {
			throw new ODataException("Stream cannot be null while update stream");
		}
		ODataStreamUpdateRequest req = client.getCUDRequestFactory().getStreamUpdateRequest(targetURI, stream);
		addHeaders(req);
		// As with media entities, the stream forms the body and the response comes from the
		// payload manager.
		ODataStreamUpdateResponse res = req.payloadManager().getResponse();
		return res;
	}

	@Override
	public ODataResponse updatePropertyCollectionValue(URI targetURI, ClientProperty property) throws ODataException {
		if (property == null) {
			throw new ODataException("Property cannot be null while update property collection value");
		}
		ODataPropertyUpdateRequest req = client.getCUDRequestFactory().getPropertyCollectionValueUpdateRequest(targetURI,
				property);
		addHeaders(req);
		ODataPropertyUpdateResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse updateMediaEntity(URI editURI, InputStream media) throws ODataException {
		if (media == null) {
			throw new ODataException("Stream cannot be null while update media entity");
		}
		ODataMediaEntityUpdateRequest<ClientEntity> req = client.getCUDRequestFactory().getMediaEntityUpdateRequest(
				editURI, media);
		addHeaders(req);
		ODataMediaEntityUpdateResponse<ClientEntity> res = req
				.payloadManager().getResponse();
		return res;
	}

	@Override
	public ODataResponse updateSingleton(URI targetURI, UpdateType type, ClientSingleton changes) throws ODataException {
		if (changes == null) {
			throw new ODataException("Singleton cannot be null while update singleton");
		}
		// Singletons reuse the entity update request and response types, typed on ClientSingleton
		// instead of ClientEntity.
		ODataEntityUpdateRequest<ClientSingleton> req = client.getCUDRequestFactory().getSingletonUpdateRequest(
				targetURI, type, changes);
		addHeaders(req);
		ODataEntityUpdateResponse<ClientSingleton> res = req.execute();
		return res;
	}

	@Override
	public ODataResponse deleteEntity(URI targetURI) {
		ODataDeleteRequest req = client.getCUDRequestFactory().getDeleteRequest(targetURI);
		addHeaders(req);
		ODataDeleteResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse addReference(URI serviceRoot, URI targetURI, URI reference) {
		ODataReferenceAddingRequest req = client.getCUDRequestFactory().getReferenceAddingRequest(serviceRoot,
				targetURI, reference);
		req.setFormat(ContentType.JSON);
		addHeaders(req);
		ODataReferenceAddingResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse changeReference(URI serviceRoot, URI targetURI, URI reference) {
		// Replaces a single-valued reference rather than adding to a collection. The factory
		// returns the same request and response types as addReference, but here the client's
		// default format is kept.
		ODataReferenceAddingRequest req = client.getCUDRequestFactory().getReferenceSingleChangeRequest(serviceRoot,
				targetURI, reference);
		addHeaders(req);
		ODataReferenceAddingResponse res = req.execute();
		return res;
	}

	@Override
	public ODataResponse deleteReference(URI serviceRoot, URI targetURI, URI reference) {
		// The reference to remove travels as the ID query option on the target URI. For example,
		// target .../Orders(1)/Items/$ref with reference .../Items(5) yields a URI for
		// .../Orders(1)/Items/$ref with that option set to .../Items(5).
		URI contextURI = client.newURIBuilder(targetURI.toASCIIString())
				.addQueryOption(QueryOption.ID, reference.toASCIIString()).build();
		// The CUD factory is bypassed here: this package's own request class is built directly
		// with DELETE and the composed URI.
		ODataReferenceDeletingRequest req = new ODataReferenceDeletingRequestImpl(client, HttpMethod.DELETE,
				contextURI);
		addHeaders(req);
		ODataReferenceDeletingResponse res = req.execute();
		return res;
	}

	private void addHeaders(ODataRequest request) {
		// Headers are copied only when the map is present and non-empty. Each key is added once as
		// a custom header with its mapped value, in the map's iteration order.
		if (input.getHttpHeaders() != null && input.getHttpHeaders().size() > 0) {
			Iterator<String> headerKeyIter = input.getHttpHeaders().keySet().iterator();
			while (headerKeyIter.hasNext()) {
				String key = headerKeyIter.next();
				request.addCustomHeader(key, input.getHttpHeaders().get(key));
			}
		}
		// At debug level, logs the names of every header the request holds, including ones the
		// client set, as "[name] " entries in one string, without their values.
		if (LogUtil.isDebugEnabled()) {
			// Builds the log text by string concatenation: with headers Accept and X-Trace it
			// becomes "[Accept] [X-Trace] ", trailing space included.
			String headers = "";
			for (String s : request.getHeaderNames()) {
				headers = headers + "[" + s + "] ";
			}
			LogUtil.getLogger().log("2000008", headers);
		}
	}

}
