/*
 * Holds what ODataCUDHandler needs for one modification request. That covers the service root,
 * resource URI, headers and parameters kept in ODataInput, the data type and operation that pick
 * the handler branch, the entities to create or update, and the property and update type used for
 * property updates. Callers fill it through one of two constructors plus setters before passing it
 * to the handler.
 */
package com.tibco.bw.odata.modification;

import com.tibco.bw.odata.client.ODataInput;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.communication.request.cud.UpdateType;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientSingleton;

public class ODataCUDInput extends ODataInput{
	
	private ODataCUDType operation;
	private String refLink;
	private List<ODataClientEntity> createEntities;
	private ODataCUDDataType type;
	private Map<String, List<String>> updatePrimaryMap;
	private ClientProperty updateProperty;
	private UpdateType updateType;
	private ODataUpdateOperationType updateOperationType;
	private InputStream updateStream;
	private ClientSingleton singleton;

	/**
	 * The headers map is kept by reference; ODataCUDHandler temporarily puts a Content-Type into
	 * it during a media create, so the map must accept put and remove.
	 */
	public ODataCUDInput(String rootURI, String odataURI, Map<String, String> headers, Map<String, String> params,
			ODataCUDType operation, ODataCUDDataType type, String refLink, List<ODataClientEntity> entities) {
		super();
		this.serviceRoot = rootURI;
		this.resourceURI = odataURI;
		this.httpHeaders = headers;
		this.parameters = params;
		this.operation = operation;
		setEntities(entities);
		this.refLink = refLink;
		this.type = type;
		// Created in both constructors, so addUpdatePrimaryMap never meets a null map.
		this.updatePrimaryMap = new HashMap<String, List<String>>();
	}
	
	/**
	 * Leaves type, operation and entities null, so setType must be called before handling: the
	 * handler switches on getType, and a switch on a null enum throws NullPointerException.
	 */
	public ODataCUDInput(String rootURI, String odataURI) {
		super();
		this.serviceRoot = rootURI;
		this.resourceURI = odataURI;
		this.updatePrimaryMap = new HashMap<String, List<String>>();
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

	/**
	 * The handler reads this list for both create and update despite the field name; a null list
	 * makes those loops throw.
	 */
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
	 * Multi-valued add: calling it with ("id", "1") and then ("id", "2") leaves id mapped to [1,
	 * 2].
	 */
	public void addUpdatePrimaryMap(String name, String value) {
		List<String> values = updatePrimaryMap.get(name);
		if(values == null){
			values = new ArrayList<>();
		}
		values.add(value);
		this.updatePrimaryMap.put(name, values);
	}

	public ClientProperty getUpdateProperty() {
		return updateProperty;
	}

	public void setUpdateProperty(ClientProperty updateProperty) {
		this.updateProperty = updateProperty;
	}

	/**
	 * Passed on for entity UPDATE and for primitive and complex property updates; the follow-up
	 * after a media create uses PATCH regardless.
	 */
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
	
}
