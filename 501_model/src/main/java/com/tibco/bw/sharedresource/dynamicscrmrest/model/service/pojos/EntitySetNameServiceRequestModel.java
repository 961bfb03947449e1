/*
 * Carries the one input of the entity-set-name lookup: a type and the logical entity name. Both
 * are stored as set and read back through getType and getAttributeEntityName. Every other accessor
 * returns null, false or 0.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of the "entitymetadata" operation of type "entitysetname": the logical name of the entity
 * whose entity set name is looked up.
 */
public class EntitySetNameServiceRequestModel implements DynamicRestServiceModelInterface {

	/**
	 * Null until setType runs. getType returns it unchanged for the handler to branch on.
	 */
	private String type;

	/**
	 * The only entity identifier in this model. getEntityName and getEntitySetName stay null, so
	 * readers must use getAttributeEntityName.
	 */
	private String attributeEntityName;

	public void setType(String type) {
		this.type = type;
	}

	public void setAttributeEntityName(String attributeEntityName) {
		this.attributeEntityName = attributeEntityName;
	}

	@Override
	public String getType() {
		return type;
	}

	/**
	 * Like every accessor here other than getType and getAttributeEntityName, this returns a fixed
	 * value that no setter can change.
	 */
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
		return attributeEntityName;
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
