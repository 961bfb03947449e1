/*
 * A DynamicRestServiceModelInterface implementation whose only state is an error message.
 * getErrorMsg returns whatever StringBuilder was last passed to setErrorMsg, and every other
 * accessor returns a fixed null, false or 0 whatever has been set.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

public class TestServiceModel implements DynamicRestServiceModelInterface {

	/**
	 * Null until setErrorMsg runs, so getErrorMsg on a fresh instance returns null.
	 */
	private StringBuilder errorMsg;

	@Override
	public StringBuilder getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Keeps the caller's reference rather than a copy, so text appended to that builder later
	 * shows up through getErrorMsg.
	 */
	public void setErrorMsg(StringBuilder errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String getEncodedFetchXML() {
		return null;
	}

	@Override
	public String getEntitySetName() {
		return null;
	}

	@Override
	public boolean isFlag() {
		// Constant false, the same as isSingleValuedAttribute; neither flag can be switched on for
		// this model.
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
		// A fixed zero, not a configured page size, so callers get the same answer on every call.
		return 0;
	}

	@Override
	public String getNextPageLinkInInput() {
		return null;
	}

	@Override
	public String getType() {
		return null;
	}

	@Override
	public String getJsonRequestString() {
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
	public String getEntityId() {
		return null;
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
	public String getJsonRequest() {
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

}
