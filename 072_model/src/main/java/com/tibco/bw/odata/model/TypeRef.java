/*
 * Type that refers to another Type and carries a collection flag.
 */
package com.tibco.bw.odata.model;

public interface TypeRef extends Type {

    public boolean isIsCollection();

    public void setIsCollection(boolean value);

    public Type getType();

    public void setType(Type value);

}
