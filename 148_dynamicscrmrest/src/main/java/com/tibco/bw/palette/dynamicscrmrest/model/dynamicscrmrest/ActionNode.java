/*
 * One node of a tree of named, typed values, with collection and nullable flags and a parent node.
 * Its list of child nodes has no setter and is changed in place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>ActionNode</b></em>'. */
public interface ActionNode extends EObject {
	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	boolean isCollection();

	void setCollection(boolean value);

	boolean isNullable();

	void setNullable(boolean value);

	ActionNode getParent();

	void setParent(ActionNode value);

	EList<ActionNode> getChildren();
}
