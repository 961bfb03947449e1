/*
 * Declares the service contract: execute applies an operation type to a request model and returns
 * a map of results, alongside lookups for the server type and attribute names.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.DynamicRestServiceModelInterface;

import java.util.Map;

public interface WebAPIServiceInterfaceNew {

    public Map<String, Object> execute(String operationType, DynamicRestServiceModelInterface dynamicRestServiceModel);
    public String getServerType();
    public String getAttributeName(String entityName, String displayName, String operation);
}
