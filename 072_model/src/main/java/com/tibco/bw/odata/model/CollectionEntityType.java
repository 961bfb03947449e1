/*
 * Entity type that wraps another EntityType and adds a collection flag, so it can stand wherever
 * an EntityType is expected.
 */
package com.tibco.bw.odata.model;

public interface CollectionEntityType extends EntityType {
	
	public boolean isCollection();
	public void setCollection(boolean value);
	public EntityType getType();
	public void setType(EntityType value);
}
