/*
 * Carries a query request: the entity set, an encoded FetchXML string, a map of OData query
 * strings, a flag, an extra path, a page size and a next-page link from the input. Every value is
 * stored as set. No type is kept, so getType is null. All accessors outside these seven return
 * null, false or 0.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of a query, by FetchXML or by OData query options, with its paging.
 */
public class QueryServiceReuqestModel implements DynamicRestServiceModelInterface {

	private String entitySetName;
	/**
	 * Stored as given and returned as is. No encoding happens in this model.
	 */
	private String encodedFetchXML;
	/**
	 * Kept by reference, so later edits to the caller's map show through getOdataQueryStrings.
	 * Null when never set.
	 */
	private Map<String, String> odataQueryStrings;
	/**
	 * False unless setFlag(true) runs. The model gives it no further meaning.
	 */
	private boolean flag;
	private String extraPathWithEntitySetName;
	/**
	 * Defaults to 0 when setPageSize is never called. Any int, including negatives, is kept with
	 * no range check.
	 */
	private int pageSize;
	/**
	 * Null until set. Read back unchanged by getNextPageLinkInInput.
	 */
	private String nextPageLinkInInput;

	public void setEntitySetName(String entitySetName) {
		this.entitySetName = entitySetName;
	}

	public void setEncodedFetchXML(String encodedFetchXML) {
		this.encodedFetchXML = encodedFetchXML;
	}

	public void setOdataQueryStrings(Map<String, String> odataQueryStrings) {
		this.odataQueryStrings = odataQueryStrings;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setExtraPathWithEntitySetName(String extraPathWithEntitySetName) {
		this.extraPathWithEntitySetName = extraPathWithEntitySetName;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setNextPageLinkInInput(String nextPageLinkInInput) {
		this.nextPageLinkInInput = nextPageLinkInInput;
	}

	/**
	 * Null for every query, unlike most other models here.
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
		return odataQueryStrings;
	}

	@Override
	public boolean isFlag() {
		return flag;
	}

	@Override
	public String getExtraPathWithEntitySetName() {
		return extraPathWithEntitySetName;
	}

	/**
	 * Returns exactly what setPageSize stored, so 0 is both the default and a value a caller can
	 * set.
	 */
	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public String getNextPageLinkInInput() {
		return nextPageLinkInInput;
	}

	@Override
	public String getEncodedFetchXML() {
		return encodedFetchXML;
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
