/*
 * Type that wraps an element Type and adds a flag marking it as a collection.
 */
package com.tibco.bw.odata.model;

public interface CollectionType extends Type {

	public boolean isCollection();

	public void setCollection(boolean value);

	public Type getType();

	public void setType(Type value);

}
