/*
 * Holds one table name and the column names used to order it, serving them as string properties 11
 * and 12; every other lookup returns false or null.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ChildTableOrderByConfigProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;

import java.util.List;

/**
 * This is a Provider class for ChildTableOrderByConfigProps
 *
 */
public class ChildTableOrderByProvider implements ConfigPropsProvider, ChildTableOrderByConfigProps
{
	private String tableName = null ; 
	private String colNames = null;
	
	/**
	 * Both values are stored as given; colNames is returned exactly as passed, without being split
	 * into single columns.
	 */
	public ChildTableOrderByProvider( String tableName, String colNames)
	{
		this.tableName = tableName;
		this.colNames = colNames;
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
	 * Any id other than 11 or 12 yields null instead of an exception.
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId)
	{
		String retVal = null;
		switch(propertyId)
		{
		case 11:
			retVal= tableName;
			break;
		case 12:
			retVal = colNames;
			break;
		}
		return retVal;
	}
}
