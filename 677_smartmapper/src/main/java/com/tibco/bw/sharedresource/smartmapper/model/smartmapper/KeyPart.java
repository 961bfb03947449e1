package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface KeyPart extends SubstitutableObject {

	/**
	 * Single-letter codes for the Type attribute. They are compared as strings, so "S" and "s"
	 * differ.
	 */
	public static final String TYPE_STRING  = "S";
	public static final String TYPE_INTEGER = "I";

	/**
	 * Single-letter yes and no flags as strings.
	 */
	public static final String TYPE_YES = "Y";
	public static final String TYPE_NO  = "N";
	/**
	 * Length of 32 for a key part that has no other length given.
	 */
	public static final int TYPE_LENGTH = 32;
	
	/**
	 * Name prefix "id" for key parts.
	 */
	public static final String PREFIX_DEFAULT = "id"; //default name

	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);

	// getter/setter for the "Type" attribute
	public abstract String getType();

	public abstract void setType(String value);
	
	// getter/setter for the "Length" attribute
	public abstract int getLength();

	public abstract void setLength(int value);

	// getter/setter for the "key" attribute
	public abstract boolean isKey();

	public abstract void setKey(boolean value);

	// getter/setter for the "is_Required" attribute
	public abstract boolean isIs_Required();

	public abstract void setIs_Required(boolean value);

	public boolean isIntegerType();
}
