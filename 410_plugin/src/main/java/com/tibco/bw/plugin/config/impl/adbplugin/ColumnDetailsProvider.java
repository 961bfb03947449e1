/*
 * Reads one column's settings from a string map at construction and serves them as string
 * properties 11 to 15; every other lookup returns false or null.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ColumnDetailsConfigProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;

import java.util.List;
import java.util.Map;

/**
 * This is a Provider class for ColumnDetailsConfigProps
 *
 */
public class ColumnDetailsProvider implements ConfigPropsProvider, ColumnDetailsConfigProps
{
	private String colName = null ; 
	private String tableName = null;
	private String use = null ;
	private String userKey = null ;
	private String updateTrigger = null;
	
	/**
	 * The map must be non-null. The table name is taken from the "destinationTable" key and the
	 * update-trigger flag from "isUpdateTrigger"; any missing key leaves its field null.
	 */
	public ColumnDetailsProvider(Map<String,String> map)
	{
		this.colName = map.get("colName");
		this.tableName = map.get("destinationTable");
		this.use = map.get("use");
		this.userKey = map.get("userKey");
		this.updateTrigger = map.get("isUpdateTrigger");
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte propertyId) {
		return false;
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte propertyId) {
		return null;
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId) {
		return null;
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		return null;
	}
	/**
	 * Flags come back as the strings stored in the map, not parsed booleans; ids outside 11 to 15
	 * yield null.
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId) 
	{
		String retVal = null;
		switch (propertyId) 
		{
		case 11:
			retVal=  colName;
			break;
		case 12:
			retVal = tableName;
			break;
		case 13:
			retVal = use;
			break;
		case 14:
			retVal = userKey;
			break;
		case 15:
			retVal = updateTrigger;
			break;
		}
		return retVal;
	}
}
