/*
 * Carries a metadata request: the request type, the entity name and the target path that
 * getTargetPath returns. Each value is stored as set and read back unchanged. No other model in
 * this package returns a target path. Every other accessor gives null, false or 0.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of the "entitymetadata", "associateentitylist", "download" and "csdlmetadatadownload"
 * operations: the request type, the entity and the file the metadata is saved to.
 */
public class MetadataServiceRequestModel implements DynamicRestServiceModelInterface {

	/**
	 * The request type, stored without checking against any list of known values.
	 */
	private String type;

	private String entityName;

	/**
	 * A path string kept as given. It is not resolved or checked for existence here, and stays
	 * null until setTargetPath runs.
	 */
	private String targetPath;

	public void setType(String type) {
		this.type = type;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getEntityName() {
		return entityName;
	}

	/**
	 * This and every accessor apart from getType, getEntityName and getTargetPath return null,
	 * false or 0.
	 */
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

	/**
	 * The only model shown that returns a value here; the others return null.
	 */
	@Override
	public String getTargetPath() {
		return targetPath;
	}

}
