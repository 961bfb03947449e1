/*
 * Typed read access to a property set whose keys are the byte constants of the CommonProps family;
 * the set can be iterated as Byte values, the same type as those keys.
 */
package com.tibco.bw.plugin.config;

import java.util.List;

public interface ConfigProps extends Iterable<Byte> {
	public  String getPropertyValueAsString(byte pName);

	public  boolean getPropertyValueAsBoolean(byte pName);

	public  ConfigProps getPropertyValueAsConfigProps(byte pName);

	public  List<ConfigProps> getPropertyValueAsConfigPropsList(byte pName);

	public List<Param> getPropertyValueAsParamList(byte pName);
	
}
