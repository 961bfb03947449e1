/*
 * Structured type with a Key, a has-stream flag and an EntityType base. The key and stream getters
 * also come in variants that take a resolve flag.
 */
package com.tibco.bw.odata.model;

public interface EntityType extends StructuredType {

	public Key getKey(boolean resolve);

	public Key getKey();
	public void setKey(Key value);

	public boolean isHasStream(boolean resolve);

	public boolean isHasStream();
	public void setHasStream(boolean value);

	public EntityType getBaseType();
	public void setBaseType(EntityType value);

}
