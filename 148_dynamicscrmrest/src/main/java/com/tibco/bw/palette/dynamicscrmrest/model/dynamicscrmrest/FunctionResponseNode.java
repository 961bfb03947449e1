/*
 * One parameter node of a function request or response structure, with a name, a type, collection
 * and optional flags, and an int id. Links to other nodes are ints rather than object references:
 * one parent id and a list of child ids. Walking the structure therefore needs a lookup from id to
 * node.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>FunctionResponseNode</b></em>'. */
public interface FunctionResponseNode extends EObject {
	int getId();

	void setId(int newId);

	String getParameterName();

	void setParameterName(String newParameterName);

	String getParameterType();

	void setParameterType(String newParameterType);

	EList<Integer> getChildrens();

	int getParent();

	void setParent(int newParent);

	boolean isIsCollectionParamater();

	void setIsCollectionParamater(boolean newIsCollectionParamater);

	boolean isIsOptionalParameter();

	void setIsOptionalParameter(boolean newIsOptionalParameter);
}
