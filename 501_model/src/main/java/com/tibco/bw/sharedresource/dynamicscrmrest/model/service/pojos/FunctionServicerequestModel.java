/*
 * Holds a function name and a JSON string for a function call in its own fields. Those values can
 * be read only through getFunctionName and getJsonString. Every method declared by the service
 * model interface returns null, false or zero here, including getEntityName and
 * getJsonRequestString. Code that reads this object only through the interface therefore sees
 * neither value.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

public class FunctionServicerequestModel implements DynamicRestServiceModelInterface{
	
    /**
     * Set and read only through setFunctionName and getFunctionName; the interface's getEntityName
     * does not expose it.
     */
    private String functionName;
    /**
     * Not the value that getJsonRequestString returns, which is always null in this class.
     */
    private String jsonString;
	
	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	@Override
	public String getResource() {
		return null;
	}

	@Override
	public StringBuilder getErrorMsg() {
		return null;
	}

	@Override
	public String getEntityId() {
		return null;
	}

	@Override
	public String getUrlString() {
		return null;
	}

	@Override
	public String getSelectQ() {
		return null;
	}

	@Override
	public Map<String, String> getOdataQueryStrings() {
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
	public Map<String, String> getSpecialHeadersMap() {
		return null;
	}

	@Override
	public String getEncodedFetchXML() {
		return null;
	}

	/**
	 * Returns null instead of the function name, so callers that need the name must use this class
	 * type and call getFunctionName.
	 */
	@Override
	public String getEntityName() {
		return null;
	}

	@Override
	public String getJsonRequest() {
		return null;
	}

	@Override
	public String getSetName() {
		return null;
	}

	@Override
	public String getEntitySetName() {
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
	public boolean isFlag() {
		return false;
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
	public String getTargetPath() {
		return null;
	}

	@Override
	public HashMap<String, String> getEntityIds() {
		return null;
	}

	@Override
	public String getPropertyName() {
		return null;
	}

	@Override
	public String getNextPageLinkInInput() {
		return null;
	}

	/**
	 * Fixed at zero, since this class keeps no page size.
	 */
	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public String getType() {
		return null;
	}

	@Override
	public boolean isSingleValuedAttribute() {
		return false;
	}

	@Override
	public String getExtraPathWithEntitySetName() {
		return null;
	}

	@Override
	public String getJsonRequestString() {
		return null;
	}
	
}
