/*
 * Carries a create request: its type, the target entity set, the record body as a JSON string,
 * extra headers and the select value returned by getSelectQ. Each value is stored exactly as set,
 * with no parsing or validation. Every accessor outside these five returns null, false or 0, so
 * getJsonRequest is null here even though getJsonRequestString holds the body.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of a create: the record as JSON, its entity set, and the columns returned with it.
 */
public class CreateServiceRequestModel implements DynamicRestServiceModelInterface {

	/**
	 * Null until setType runs. It is passed through unchanged to getType.
	 */
	private String type;
	private String entitySetName;
	/**
	 * The body as one string. It is not parsed here, so malformed JSON is only noticed by whatever
	 * sends or reads it.
	 */
	private String jsonRequestString;
	/**
	 * Kept by reference. Later changes to the caller's map show through getSpecialHeadersMap, and
	 * it is null when no headers were set.
	 */
	private Map<String, String> specialHeadersMap;
	/**
	 * Returned as is by getSelectQ. Null when never set.
	 */
	private String selectQ;

	public void setType(String type) {
		this.type = type;
	}

	public void setEntitySetName(String entitySetName) {
		this.entitySetName = entitySetName;
	}

	public void setJsonRequestString(String jsonRequestString) {
		this.jsonRequestString = jsonRequestString;
	}

	public void setSpecialHeadersMap(Map<String, String> specialHeadersMap) {
		this.specialHeadersMap = specialHeadersMap;
	}

	public void setSelectQ(String selectQ) {
		this.selectQ = selectQ;
	}

	@Override
	public String getType() {
		return type;
	}

	/**
	 * This and every accessor not tied to the five fields above return null, false or 0 regardless
	 * of the setters.
	 */
	@Override
	public String getEntityName() {
		return null;
	}

	@Override
	public String getEntitySetName() {
		return entitySetName;
	}

	@Override
	public String getEntityId() {
		return null;
	}

	@Override
	public String getSetName() {
		return null;
	}

	@Override
	public String getAttributeEntityName() {
		return null;
	}

	@Override
	public String getJsonRequestString() {
		return jsonRequestString;
	}

	@Override
	public String getJsonRequest() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialHeadersMap() {
		return specialHeadersMap;
	}

	@Override
	public String getSelectQ() {
		return selectQ;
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
	public Map<String, String> getOdataQueryStrings() {
		return null;
	}

	@Override
	public boolean isFlag() {
		return false;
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
	public String getEncodedFetchXML() {
		return null;
	}

	@Override
	public String getResource() {
		return null;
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
	public StringBuilder getErrorMsg() {
		return null;
	}

	@Override
	public String getTargetPath() {
		return null;
	}
}
