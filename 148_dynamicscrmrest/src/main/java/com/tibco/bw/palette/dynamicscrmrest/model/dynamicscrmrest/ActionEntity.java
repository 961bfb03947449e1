/*
 * Adds the action's name, a bound flag and an input-parameter count. It also holds three
 * string-keyed maps without setters: request and response ActionNode maps, and a map of
 * CrmBaseEntityNode parameters.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EMap;

/** The model object '<em><b>ActionEntity</b></em>'. */
public interface ActionEntity extends AbstractDynamicsCRMRestObject {
	String getName();

	void setName(String value);

	boolean isIsBound();

	void setIsBound(boolean value);

	int getInputParametersCount();

	void setInputParametersCount(int value);

	EMap<String, ActionNode> getActionInputRequestMap();

	EMap<String, ActionNode> getActionOutputResponseMap();

	EMap<String, CrmBaseEntityNode> getCrmBaseEntityIOParamsMap();
}
