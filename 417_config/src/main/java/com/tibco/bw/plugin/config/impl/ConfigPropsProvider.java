package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;

import java.util.List;

/**
 * Answers the configuration properties of one saved activity or shared resource, by property id;
 * ConfigPropsImpl hands its ConfigProps calls to it.
 */
public interface ConfigPropsProvider {

	String getPropertyValueAsString(byte propId);

	boolean getPropertyValueAsBoolean(byte propId);

	ConfigProps getPropertyValueAsConfigProps(byte propId);

	List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId);

	List<Param> getPropertyValueAsParamList(byte propId);
}
