/*
 * Model interface for a function. It holds a name, an untyped function object, a file path, a
 * parameter count, and bound, query and CRM-base-entity flags. Input parameters map String to
 * String, and request and response parameters are FunctionResponseNode values in Integer-keyed
 * maps. Bound entities appear both as a list and as a map from String to lists of String. The
 * collection features have getters only, so callers change them by editing the returned EMap or
 * EList in place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/** The model object '<em><b>FunctionEntity</b></em>'. */
public interface FunctionEntity extends AbstractDynamicsCRMRestObject {
	String getFunctionsName();

	void setFunctionsName(String newFunctionsName);

	Object getFunctionObject();

	void setFunctionObject(Object newFunctionObject);

	String getFilePath();

	void setFilePath(String newFilePath);

	int getNoOfParameters();

	void setNoOfParameters(int newNoOfParameters);

	EMap<String, String> getFunctionInputParametersMap();

	boolean isIsBound();

	void setIsBound(boolean newIsBound);

	EMap<Integer, FunctionResponseNode> getResponseFunctionMap();

	String getSelectedBoundedEntity();

	void setSelectedBoundedEntity(String newSelectedBoundedEntity);

	boolean isQueryFunction();

	void setQueryFunction(boolean newQueryFunction);

	EList<String> getBoundedEntities();

	EMap<String, EList<String>> getBoundedFunctionEntitiesMap();

	EMap<Integer, FunctionResponseNode> getRequestFunctionMap();

	EMap<String, CrmBaseEntityNode> getCrmBaseEntityIOParamsMap();

	boolean isIsCrmbaseEntityFunction();

	void setIsCrmbaseEntityFunction(boolean newIsCrmbaseEntityFunction);
}
