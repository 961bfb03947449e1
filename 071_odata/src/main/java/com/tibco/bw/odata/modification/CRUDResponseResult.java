/*
 * Holds the outcome of a create, update or delete call. It carries either one raw ODataResponse or
 * per-type-name lists of created entities and update responses, plus a status code and message
 * and, for OData v2, an entry and a property map. ODataCUDHandler fills the lists through
 * addEntity and addUpdateResponses for entity creates and updates, and wraps a single response
 * otherwise. getResponse lets callers read one response in either case.
 */
package com.tibco.bw.odata.modification;

import com.tibco.bw.odata.client.v4.ODataReferenceDeletingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.communication.response.ODataDeleteResponse;
import org.apache.olingo.client.api.communication.response.ODataResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;

public class CRUDResponseResult {
	
	private ODataResponse response;
	/**
	 * Keyed by entity type name; each list keeps entities in the order they were added.
	 */
	private Map<String, List<ClientEntity>> mapEntities;
	private Map<String, List<ODataResponse>> mapUpdateResponses;
	private ODataEntry v2Response;
	private Map<String, Object> v2Object;
	
	/**
	 * Stays 0 unless setStatusCode is called; the handler sets it only on the create path, to the
	 * status of the last entity created.
	 */
	private int statusCode;
	private String statusMessage;
	
	
	/**
	 * Leaves both maps null, so addEntity and addUpdateResponses fail on an instance built here;
	 * getResponse still works because response is set.
	 */
	public CRUDResponseResult (ODataResponse response){
		this.response = response;
	}
	
	/**
	 * Keeps the given map as is and leaves mapUpdateResponses null, so getResponse returns the
	 * response field or null.
	 */
	public CRUDResponseResult (Map<String, List<ClientEntity>> response){
		this.mapEntities = response;
	}
	
	/**
	 * Only this constructor creates both maps, which addEntity and addUpdateResponses dereference
	 * without a null check.
	 */
	public CRUDResponseResult(){
		mapEntities = new HashMap<String, List<ClientEntity>>();
		mapUpdateResponses = new HashMap<String, List<ODataResponse>>();
	}
	
	public Map<String, List<ClientEntity>> getEntities(){
		return mapEntities;
	}
	
	/**
	 * Appends to the list for name and creates that list on the first call; adding two entities
	 * under "Person" gives one list of two.
	 */
	public void addEntity(String name, ClientEntity entity){
		List<ClientEntity> entities = mapEntities.get(name);
		if(entities == null){
			entities = new ArrayList<>();
		}
		entities.add(entity);
		mapEntities.put(name, entities);
	}	

	public void setResponse(ODataResponse response){
		this.response = response;
	}
	
	/**
	 * Plain downcast of the held response: throws ClassCastException for another response type and
	 * returns null when response is null.
	 */
	public ODataReferenceDeletingResponse asDeleteReferenceResponse(){
		return (ODataReferenceDeletingResponse) response;
	}
	
	public ODataDeleteResponse asDeleteResponse(){
		return (ODataDeleteResponse) response;
	}
	
	/**
	 * Prefers the single response; otherwise returns the first element of whichever list the
	 * HashMap iterator yields first, which with several names is not tied to insertion order.
	 * Lists filled by addUpdateResponses always have at least one element, so get(0) finds one.
	 */
	public ODataResponse getResponse() {
		if(response != null){
			return response;
		}else if(mapUpdateResponses != null && mapUpdateResponses.size() >= 1){
			return mapUpdateResponses.values().iterator().next().get(0);
		}
		return null;
	}	
	
	public Map<String, List<ODataResponse>> getMapUpdateResponses() {
		return mapUpdateResponses;
	}


	public void setMapUpdateResponses(
			Map<String, List<ODataResponse>> mapUpdateResponses) {
		this.mapUpdateResponses = mapUpdateResponses;
	}


	/**
	 * Same append-or-create rule as addEntity; an update with a media stream adds two responses
	 * under one name, the media response first.
	 */
	public void addUpdateResponses(String name, ODataResponse response){
		List<ODataResponse> responses = mapUpdateResponses.get(name);
		if(responses == null){
			responses = new ArrayList<>();
		}
		responses.add(response);
		mapUpdateResponses.put(name, responses);
	}


	public int getStatusCode() {
		return statusCode;
	}


	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}


	public String getStatusMessage() {
		return statusMessage;
	}


	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	
	public ODataEntry getv2Response() {
		return v2Response;
	}

	public void setv2Response(ODataEntry v2Response) {
		this.v2Response = v2Response;
	}

	public Map<String, Object> getv2Object() {
		return v2Object;
	}

	public void setv2Object(Map<String, Object> v2Object) {
		this.v2Object = v2Object;
	}
	
}
