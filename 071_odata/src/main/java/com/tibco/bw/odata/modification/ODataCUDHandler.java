/*
 * Carries out one create, update or delete request against an OData v4 service by handing the
 * input to ODataCUDOperationImpl and gathering the server responses. Entity creates and updates
 * loop over every ODataClientEntity in the input and collect the results per entity type name in a
 * CRUDResponseResult. Deletes and primitive, collection and complex property updates send one
 * request and wrap its single response. A media entity create takes two steps: upload the stream,
 * then PATCH the entity's properties at the returned Location.
 */
package com.tibco.bw.odata.modification;

import com.tibco.bw.odata.client.ODataCUDOperation;
import com.tibco.bw.odata.client.ODataHandler;
import com.tibco.bw.odata.client.v4.ODataCUDOperationImpl;
import com.tibco.bw.odata.logging.LogUtil;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.communication.response.ODataEntityCreateResponse;
import org.apache.olingo.client.api.communication.response.ODataEntityUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataMediaEntityCreateResponse;
import org.apache.olingo.client.api.communication.response.ODataMediaEntityUpdateResponse;
import org.apache.olingo.client.api.communication.response.ODataResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.ex.ODataException;

public class	 ODataCUDHandler extends ODataHandler {

	/**
	 * Stores the metadata model in the field inherited from ODataHandler.
	 */
	public ODataCUDHandler(Edm edm) {
		this.edm = edm;
	}
	
	/**
	 * Dispatches on the data type first and then, for entities, on the operation. The entity
	 * create and update branches return the accumulated result directly. Every other branch falls
	 * through to wrap the single response, which stays null for a type or operation that no case
	 * handles.
	 */
	@SuppressWarnings("unchecked")
	public <N> CRUDResponseResult handle(ODataCUDInput input, ODataClient client) throws ODataException {
		ODataCUDOperation operation = new ODataCUDOperationImpl(client, input);
		ODataResponse response = null;
		ClientEntity entity = null;
		// Built with the no-argument constructor so that both maps exist for addEntity and
		// addUpdateResponses.
		CRUDResponseResult result = new CRUDResponseResult();
		
		switch (input.getType()) {
		case ENTITY:
			switch (input.getOperation()) {
			case CREATE:
					// Every entity is posted to the same resolved URI, and the status code and
					// message are overwritten on each pass, so they end up describing the last
					// entity.
					for (ODataClientEntity en : input.getEntities()) {
						if(en.isMediaEntity()) {
							
							// The binary stream goes to the resolved collection URI; the entity's
							// property values are sent separately below.
							ODataMediaEntityCreateResponse<ClientEntity> mediaRes = (ODataMediaEntityCreateResponse<ClientEntity>)operation.createMediaEntity(URI.create(resovleURIParams(input)),en.getStream());
							
							// The media entity was created; patch its properties at the returned location
							if (mediaRes.getHeader("Location") != null && mediaRes.getHeader("Location").iterator().hasNext()) {
								String location = mediaRes.getHeader("Location").iterator().next();
									if (StringUtils.isNotEmpty(location)) {
										try {
											// This writes into the input's own header map for the
											// property update only; the previous value is restored
											// afterwards.
											String previousContentType = input.getHttpHeaders().put("Content-Type", "application/json");
											try {
												ODataEntityUpdateResponse<ClientEntity> updateRes = (ODataEntityUpdateResponse<ClientEntity>)operation.updateEntity(URI.create(location), UpdateType.PATCH,
														en.getClientEntity());
												// A PATCH that is answered with content has its body
												// read, but the body is not kept.
												if( updateRes.getStatusCode()!=204 && updateRes.getStatusCode()!=202) {
													updateRes.getBody();
												}
											} finally {
												if (previousContentType == null) {
													input.getHttpHeaders().remove("Content-Type");
												} else {
													input.getHttpHeaders().put("Content-Type", previousContentType);
												}
											}
										} catch (Throwable e) {
											e.printStackTrace();
											LogUtil.log("5000004", e.toString());
										}
									}
							}
							result.setStatusCode(mediaRes.getStatusCode());
							result.setStatusMessage(mediaRes.getStatusMessage());
							
							// 204 No Content and 202 Accepted carry no entity, so nothing is added
							// for them; on a 201 the created entity is stored under its type name.
							if(mediaRes.getStatusCode()!=204 && mediaRes.getStatusCode()!=202) {
								entity = mediaRes.getBody();
								result.addEntity(en.getClientEntity().getTypeName().getName(), entity);
							}
						} else {
							ODataEntityCreateResponse<ClientEntity> res = null;
								res = (ODataEntityCreateResponse<ClientEntity>)operation.createEntity(URI.create(resovleURIParams(input)), en.getClientEntity());
							
							result.setStatusCode(res.getStatusCode());
							result.setStatusMessage(res.getStatusMessage());
							if(res.getStatusCode()!=204 && res.getStatusCode()!=202) {
								entity = res.getBody();
								result.addEntity(en.getClientEntity().getTypeName().getName(), entity);
							}
						}
					}
				return result;
			case UPDATE:
				for (ODataClientEntity en : input.getEntities()) {
					// A media entity with a stream first has its binary content replaced and then
					// its properties updated at the same URI, and both responses go into its
					// type's list in that order. A media entity without a stream gets only the
					// property update.
					if (en.isMediaEntity() && en.getStream() != null) {
						ODataMediaEntityUpdateResponse<ClientEntity> mediaUpdateRes = (ODataMediaEntityUpdateResponse<ClientEntity>) operation.updateMediaEntity(URI.create(resovleURIParams(input)), en.getStream());
						result.addUpdateResponses(en.getClientEntity().getTypeName().getName(), mediaUpdateRes);
					}
					response = operation.updateEntity(URI.create(resovleURIParams(input)), input.getUpdateType(),
							en.getClientEntity());
					result.addUpdateResponses(en.getClientEntity().getTypeName().getName(), response);
				}
				return result;
			// Delete needs no entity; the resolved URI alone names the target.
			case DELETE:
				response = operation.deleteEntity(URI.create(resovleURIParams(input)));
				break;
			default:
				break;
			}
			break;
			// These property cases belong to the outer switch on the data type, beside ENTITY, and
			// all of them send the input's update property; the collection update takes no update
			// type.
			case UPDATE_PRIMARY_PROPERTY:
				response = operation.updatePropertyPrimitiveValue(URI.create(resovleURIParams(input)), input.getUpdateType(), input.getUpdateProperty());
				break;
			case UPDATE_COLLECTION_PROPERTY:
				response = operation.updatePropertyCollectionValue(URI.create(resovleURIParams(input)), input.getUpdateProperty());
				break;
			case UPDATE_COMPLEX_PROPERTY:
				response = operation.updateComplexValue(URI.create(resovleURIParams(input)), input.getUpdateType(), input.getUpdateProperty());
				break;
		default:
			break;
		}
		
		// The list-based result built above is dropped here; only the single response is returned,
		// and it may be null.
		return new CRUDResponseResult(response);
	}
}
