/*
 * One named enum member with an int value; like other schema elements, it can carry annotations.
 */
package com.tibco.bw.odata.model;

public interface Member extends ExtensibleElement,Annotatable  {

    public String getName();

    public void setName(String value);

    public int getValue();

    public void setValue(int value);

}
