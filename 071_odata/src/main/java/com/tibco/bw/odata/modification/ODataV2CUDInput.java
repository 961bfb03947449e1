/*
 * Holds the request data for an OData create, update or delete call. The service root and resource
 * URI go into fields inherited from ODataInput. The rest covers the operation, the data type, a
 * reference link, the entities to create, and update data: named multi-valued entries, properties,
 * an update type and a raw stream. The full constructor fills the request fields at once, while
 * the two-argument one sets only the URIs and leaves the rest to the setters.
 */
package com.tibco.bw.odata.modification;

import com.tibco.bw.odata.client.ODataInput;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.domain.ClientSingleton;

public class ODataV2CUDInput extends ODataInput {

	private ODataCUDType operation;

	private String refLink;

	private List<ODataClientEntity> createEntities;

	private ODataCUDDataType type;

	/**
	 * Maps a name to every value added for it through addUpdatePrimaryMap. Both constructors
	 * create it, so it is never null, and the getter returns this same map.
	 */
	private Map<String, List<String>> updatePrimaryMap;
	private Map<String, Object> updateProperty;
	private UpdateType updateType; // ONLY for Entity update
	private ODataUpdateOperationType updateOperationType;
	private InputStream updateStream;
	private Map<String, Object> input;
	private ClientSingleton singleton;


	/**
	 * Stores the entity list as given rather than copying it, so later changes to the caller's
	 * list show up here. The update fields, stream, singleton and input map stay null until their
	 * setters run.
	 */
	public ODataV2CUDInput(String rootURI, String odataURI, Map<String, String> headers,
			Map<String, String> params, ODataCUDType operation, ODataCUDDataType type, String refLink, List<ODataClientEntity> entities) {
		this.serviceRoot = rootURI;
		this.resourceURI = odataURI;
		this.httpHeaders = headers;
		this.parameters = params;
		this.operation =  operation;
		setEntities(entities);		
		this.refLink = refLink;
		this.type = type;
		this.updatePrimaryMap = new HashMap<>();
	}

	/**
	 * Sets only the two URIs, so the operation, type, entities and update fields must be set
	 * afterwards before the input is used.
	 */
	public ODataV2CUDInput(String rootURI, String odataURI) {
		this.serviceRoot = rootURI;
		this.resourceURI = odataURI;
		this.updatePrimaryMap = new HashMap<>();
	}

	public ODataCUDType getOperation() {
		return operation;
	}

	public void setOperation(ODataCUDType operation) {
		this.operation = operation;
	}

	public String getRefLink() {
		return refLink;
	}

	public void setRefLink(String refLink) {
		this.refLink = refLink;
	}

	public List<ODataClientEntity> getEntities() {
		return createEntities;
	}

	public void setEntities(List<ODataClientEntity> entities) {
		this.createEntities = entities;
	}

	public ODataCUDDataType getType() {
		return type;
	}

	public void setType(ODataCUDDataType type) {
		this.type = type;
	}

	public Map<String, List<String>> getUpdatePrimaryMap() {
		return updatePrimaryMap;
	}

	/**
	 * Appends value to the list kept under name and creates the list on first use. Duplicates are
	 * kept: adding ("ID", "1") twice gives ID -> [1, 1].
	 */
	public void addUpdatePrimaryMap(String name, String value) {
		List<String> values = this.updatePrimaryMap.get(name);
		if(values == null) {
			values = new ArrayList<>();
		}

		values.add(value);

		// The put matters only for a newly created list. For an existing list it stores the same
		// list again.
		this.updatePrimaryMap.put(name, values);
	}

	public Map<String, Object> getUpdateProperty() {
		return updateProperty;
	}

	public void setUpdateProperty(Map<String, Object> updateProperty) {
		this.updateProperty = updateProperty;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	public ODataUpdateOperationType getUpdateOperationType() {
		return updateOperationType;
	}

	public void setUpdateOperationType(ODataUpdateOperationType updateOperationType) {
		this.updateOperationType = updateOperationType;
	}

	public InputStream getUpdateStream() {
		return updateStream;
	}

	public void setUpdateStream(InputStream updateStream) {
		this.updateStream = updateStream;
	}

	public ClientSingleton getSingleton() {
		return singleton;
	}

	public void setSingleton(ClientSingleton singleton) {
		this.singleton = singleton;
	}

	public void setInput(Map<String, Object> input) {
		this.input = input;
	}

	public Map<String, Object> getInput() {
		return input;
	}

}
