/*
 * Holds the values of an associate or disassociate request as a mutable bean. Callers fill it
 * through the setters and pass it on as a DynamicRestServiceModelInterface. Readers then get back
 * the type, the resource, the associated record's id and entity set name, and the single-valued
 * flag. Every other accessor of the interface returns a fixed null, false or 0, so a handler that
 * asks this model for a value it does not carry gets nothing.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of an associate or disassociate between two records.
 */
public class AssociateServiceRequestModel implements DynamicRestServiceModelInterface {

	/**
	 * Returned unchanged by getType. It stays null until setType runs.
	 */
	private String type;
	private String resource;
	/**
	 * The id and entity set name of the record on the other side of the link. Both are stored as
	 * given, with no null or blank check.
	 */
	private String associatedEntityId;
	private String associatedEntitySetName;
	/**
	 * Defaults to false when setSingleValuedAttribute is never called, so a model built without it
	 * reads as not single-valued.
	 */
	private boolean singleValuedAttribute;

	public void setType(String type) {
		this.type = type;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public void setAssociatedEntityId(String associatedEntityId) {
		this.associatedEntityId = associatedEntityId;
	}

	public void setAssociatedEntitySetName(String associatedEntitySetName) {
		this.associatedEntitySetName = associatedEntitySetName;
	}

	public void setSingleValuedAttribute(boolean singleValuedAttribute) {
		this.singleValuedAttribute = singleValuedAttribute;
	}

	@Override
	public String getType() {
		return type;
	}

	/**
	 * This accessor, and every one that does not read one of the five fields, returns null, false
	 * or 0 whatever the setters were given.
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

	/**
	 * Paired with getAssociatedEntityId and getAssociatedEntitySetName, this is one of only five
	 * accessors here that return caller-set data.
	 */
	@Override
	public String getResource() {
		return resource;
	}

	@Override
	public String getAssociatedEntityId() {
		return associatedEntityId;
	}

	@Override
	public String getAssociatedEntitySetName() {
		return associatedEntitySetName;
	}

	@Override
	public boolean isSingleValuedAttribute() {
		return singleValuedAttribute;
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
