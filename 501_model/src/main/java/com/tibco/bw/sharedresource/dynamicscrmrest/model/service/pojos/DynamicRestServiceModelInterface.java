package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * The request that WebAPIServiceInterfaceNew.execute hands to an operation's handler. Each model
 * fills the values of its own operations and returns null, false or 0 for the others.
 */
public interface DynamicRestServiceModelInterface {

	String getType();

	String getEntityName();

	String getEntitySetName();

	String getEntityId();

	String getSetName();

	String getAttributeEntityName();

	String getJsonRequestString();

	String getJsonRequest();

	Map<String, String> getSpecialHeadersMap();

	String getSelectQ();

	String getUrlString();

	String getPropertyName();

	Map<String, String> getOdataQueryStrings();

	boolean isFlag();

	String getExtraPathWithEntitySetName();

	int getPageSize();

	String getNextPageLinkInInput();

	String getEncodedFetchXML();

	String getResource();

	String getAssociatedEntityId();

	String getAssociatedEntitySetName();

	boolean isSingleValuedAttribute();

	HashMap<String, String> getEntityIds();

	StringBuilder getBuilder();

	String getBatchBoundaryId();

	String getServerType();

	StringBuilder getErrorMsg();

	String getTargetPath();
}
