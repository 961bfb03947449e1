/*
 * Request model for an update call. It holds the target entity id, entity set name, JSON body,
 * select query, extra headers and a type string, each filled by its own setter and returned by the
 * matching interface getter. Every other DynamicRestServiceModelInterface accessor returns a fixed
 * null, false or 0, so code that reads this model through the interface gets values only from
 * those six fields.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

public class UpdateServiceRequestModel implements DynamicRestServiceModelInterface {

	/**
	 * Every field starts as null and stays null until its setter runs; the getters apply no
	 * defaults and no validation.
	 */
	private String entityId;
	private String jsonRequest;
	private String entitySetName;
	/**
	 * Held by reference, so entries the caller adds to the map after setting it are seen by later
	 * getSpecialHeadersMap calls.
	 */
	private Map<String, String> specialHeadersMap;
	private String selectQ;
	public void setType(String type) {
		this.type = type;
	}

	private String type;
	@Override
	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	/**
	 * The JSON body is exposed only through this getter; getJsonRequestString returns null for
	 * this model even after setJsonRequest has run.
	 */
	@Override
	public String getJsonRequest() {
		return jsonRequest;
	}

	public void setJsonRequest(String jsonRequest) {
		this.jsonRequest = jsonRequest;
	}

	@Override
	public String getEntitySetName() {
		return entitySetName;
	}

	public void setEntitySetName(String entitySetName) {
		this.entitySetName = entitySetName;
	}

	@Override
	public Map<String, String> getSpecialHeadersMap() {
		return specialHeadersMap;
	}

	public void setSpecialHeadersMap(Map<String, String> specialHeadersMap) {
		this.specialHeadersMap = specialHeadersMap;
	}

	@Override
	public String getSelectQ() {
		return selectQ;
	}

	public void setSelectQ(String selectQ) {
		this.selectQ = selectQ;
	}

	@Override
	public String getSetName() {
		return null;
	}

	@Override
	public String getUrlString() {
		return null;
	}

	@Override
	public String getPropertyName() {
		return null;
	}

	@Override
	public String getResource() {
		return null;
	}

	@Override
	public String getEncodedFetchXML() {
		return null;
	}

	@Override
	public StringBuilder getErrorMsg() {
		// Always null: this model carries no error text, unlike a model that stores one through a
		// setter.
		return null;
	}

	@Override
	public boolean isFlag() {
		return false;
	}

	@Override
	public Map<String, String> getOdataQueryStrings() {
		return null;
	}

	@Override
	public String getExtraPathWithEntitySetName() {
		return null;
	}

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public String getNextPageLinkInInput() {
		return null;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getAssociatedEntityId() {
		return null;
	}

	@Override
	public String getAssociatedEntitySetName() {
		return null;
	}

	@Override
	public boolean isSingleValuedAttribute() {
		return false;
	}

	@Override
	public HashMap<String, String> getEntityIds() {
		return null;
	}

	@Override
	public StringBuilder getBuilder() {
		return null;
	}

	@Override
	public String getBatchBoundaryId() {
		return null;
	}

	@Override
	public String getServerType() {
		return null;
	}

	@Override
	public String getAttributeEntityName() {
		return null;
	}

	@Override
	public String getEntityName() {
		return null;
	}

	@Override
	public String getTargetPath() {
		return null;
	}

	/**
	 * Returns null whatever setJsonRequest stored; readers of this model must use getJsonRequest
	 * to get the body.
	 */
	@Override
	public String getJsonRequestString() {
		return null;
	}

}
