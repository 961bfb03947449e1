/*
 * Holds one table name and its child exception table names and serves them as string properties 11
 * and 12; every other lookup returns false or null.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ChildExceptionTableConfigProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;

import java.util.List;

/**
 * This is a Provider class for ChildExceptionTableConfigProps
 *
 */
public class ChildExceptionTableProvider implements ConfigPropsProvider, ChildExceptionTableConfigProps
{
	private String tableName = null ; 
	private String childExcpTableNames = null;
	
	/**
	 * Both values are stored as given and returned unchanged; no splitting or checking is done
	 * here.
	 */
	public ChildExceptionTableProvider(String tName ,String childExcpTables)
	{
		this.tableName = tName;
		this.childExcpTableNames = childExcpTables;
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
	 * Ids other than 11 and 12 return null rather than throwing, unlike the adapter provider's
	 * string lookup.
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId) {
		String retVal = null;
		switch (propertyId) 
		{
		case 11:
			retVal = tableName;
			break;
		case 12:
			retVal = childExcpTableNames;
			break;
		}
		return retVal;
	}
}
