/*
 * Declares the properties of one column in an entity model: a name, a data type held both as a
 * string and as an int, primary key, not-null, user key, use and values flags, a join target, an
 * entity name, a child entity, an XSD type, a mode and a map of sub-field types.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.Map;

public interface EntityColumn extends SubstitutableObject {

	public String getName();

	public void setName(String value);

	public String getDatatype();

	public void setDatatype(String value);

	public int getDatatypeIntValue();

	public void setDatatypeIntValue(int value);

	public boolean isPrimaryKey();

	public void setPrimaryKey(boolean value);

	public boolean isNotNull();

	public void setNotNull(boolean value);

	public String getJoinTo();

	public void setJoinTo(String value);

	public boolean isUserKey();

	public void setUserKey(boolean value);

	public String getEntityName();

	public void setEntityName(String value);

	public boolean isUse();

	public void setUse(boolean value);

	public String getChildEntity();

	public void setChildEntity(String value);

	public boolean isValues();

	public void setValues(boolean value);

	public String getXsdType();

	public void setXsdType(String value);

	public String getMode();

	public void setMode(String value);

	/**
	 * The map's key and value types are left as wildcards, so callers must cast its entries
	 * themselves.
	 */
	public Map<?, ?> getSubFieldsTypeMap();

	public void setSubFieldsTypeMap(Map<?, ?> value);

}
