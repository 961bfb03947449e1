/*
 * Dynamic expression whose label is kept in nameAttribute, separate from the name it inherits.
 */
package com.tibco.bw.odata.model;

public interface LabeledElementExpression extends DynamicExpression {

    public String getNameAttribute();

    public void setNameAttribute(String value);
}
