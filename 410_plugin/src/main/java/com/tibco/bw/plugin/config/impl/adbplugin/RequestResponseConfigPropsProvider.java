/*
 * Holds four request-response settings read from a key/value map and returns them through
 * getPropertyValueAsString for codes 11 to 14. Any other code gives null, and the other lookups
 * always return null or false.
 */
package com.tibco.bw.plugin.config.impl.adbplugin;

import com.tibco.bw.plugin.adbplugin.util.ADBRequestResponseConfigProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;

import java.util.List;
import java.util.Map;

public class RequestResponseConfigPropsProvider implements ConfigPropsProvider,ADBRequestResponseConfigProps{
	
	private String name;
	private String serverMode;
	private String useCustOperation;
	private String maxRows;

	/**
	 * useCustOperation is read from the key "showCustomOp", while the other three fields use keys
	 * equal to their names. Absent keys leave the fields null.
	 */
	public RequestResponseConfigPropsProvider(Map<String,String> propertiesUtil){
		this.name = propertiesUtil.get("name");
		this.serverMode = propertiesUtil.get("serverMode");
		this.useCustOperation = propertiesUtil.get("showCustomOp");
		this.maxRows = propertiesUtil.get("maxRows");
	}
	
	@Override
	public boolean getPropertyValueAsBoolean(byte property) {
		return false;
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte property) {
		return null;
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) {
		return null;
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte property) {
		return null;
	}

	@Override
	public String getPropertyValueAsString(byte property) {
		// Null is the default for codes with no case.
		String retVal = null;
		switch (property){
		case 11:
			retVal = this.name;
			break;
		case 12:
			retVal = this.serverMode;
			break;
		case 13:
			retVal = this.useCustOperation;
			break;
		case 14:
			retVal = this.maxRows;
			break;
		}
		return retVal;
	}

}
