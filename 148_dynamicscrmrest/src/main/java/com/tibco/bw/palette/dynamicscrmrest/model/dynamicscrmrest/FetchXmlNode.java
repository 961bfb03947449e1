/*
 * One node of a tree stored as a flat list: its parent and children are referred to by integer id,
 * not by object reference.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FetchXmlNode extends EObject {
	int getId();

	void setId(int value);

	String getValue();

	void setValue(String value);

	int getParent();

	void setParent(int value);

	EList<Integer> getChildrens();

}
