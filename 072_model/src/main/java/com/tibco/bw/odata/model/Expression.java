/*
 * Base expression node: a name, a string value and a list of child Expressions together form a
 * tree. A further flag selects attribute notation.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface Expression extends ExtensibleElement {

	public String getName();

	public void setName(String value);

	public String getValue();

	public void setValue(String value);

	public EList<Expression> getExpressions();

    public boolean isAttributeNotation();

    public void setAttributeNotation(boolean value);
}
