/*
 * Carries a batch request: the body under construction, its boundary id, the server type and a map
 * of the records it names. Setters store references as given and the matching getters return those
 * same objects. All other accessors of the interface return null, false or 0, so getType is null
 * for this model.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of a batch: its body, boundary and the records it names.
 */
public class BatchRequestServiceModel implements DynamicRestServiceModelInterface {

	/**
	 * Kept by reference, not copied. Entries the caller adds to its own map after setEntityIds are
	 * seen through getEntityIds.
	 */
	private HashMap<String, String> entityIds;
	/**
	 * The same StringBuilder the caller passed in. Appends made through either reference change
	 * the body that getBuilder returns.
	 */
	private StringBuilder builder;
	/**
	 * Stored as a plain string. Nothing here checks that it matches any boundary already written
	 * into the builder.
	 */
	private String batchBoundaryId;
	private String serverType;

	public void setEntityIds(HashMap<String, String> entityIds) {
		this.entityIds = entityIds;
	}

	public void setBuilder(StringBuilder builder) {
		this.builder = builder;
	}

	public void setBatchBoundaryId(String batchBoundaryId) {
		this.batchBoundaryId = batchBoundaryId;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	/**
	 * Null for a batch even though other models return a type here. Code that switches on getType
	 * must handle null for this model.
	 */
	@Override
	public String getType() {
		return null;
	}

	@Override
	public String getEntityName() {
		return null;
	}

	@Override
	public String getEntitySetName() {
		return null;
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
		return null;
	}

	@Override
	public String getJsonRequest() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialHeadersMap() {
		return null;
	}

	@Override
	public String getSelectQ() {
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

	/**
	 * Returns the very HashMap that setEntityIds received, or null if it was never set.
	 */
	@Override
	public HashMap<String, String> getEntityIds() {
		return entityIds;
	}

	@Override
	public StringBuilder getBuilder() {
		return builder;
	}

	@Override
	public String getBatchBoundaryId() {
		return batchBoundaryId;
	}

	@Override
	public String getServerType() {
		return serverType;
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
