/*
 * Base provider that answers only the common string properties: NAME from the activity report and
 * ENTITY_TYPE from the descriptor. Every other id is rejected with IllegalArgumentException.
 * Subclasses override a getter, answer their own ids and pass the rest to super, so unknown ids
 * still fail here.
 */
package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.config.CommonProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.pe.model.ActivityReport;

import java.util.List;

/**
 * The base of the activity providers: answers the common properties (name, type) of the activity;
 * a subclass answers its own ids and hands the others here, where an unknown id is refused.
 */
public class DefaultConfigPropsProvider implements ConfigPropsProvider, CommonProps {

	protected final ActivityDescriptor activityDescriptor;

	protected final ActivityReport actReport;

	public DefaultConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		this.activityDescriptor = activityDescriptor;
		// The report is fetched once at construction, so a null descriptor throws
		// NullPointerException here, and later reads see this same report object.
		this.actReport = activityDescriptor.getActivityReport();
	}

	public String getPropertyValueAsString(byte propId) {
		switch (propId) {
		case NAME:
			return actReport.getName();
		case ENTITY_TYPE:
			return activityDescriptor.getType();
		default:
			// The message shows the id as a signed number, e.g. "The property[-3] is not defined
			// for type string" for a byte of -3.
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		// No common property has this type or the three below, so a subclass that does not
		// override one of these getters rejects every id of that type.
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
	}
}
