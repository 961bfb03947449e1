/*
 * Holds one endpoint's qualified name, channel type, enabled flag, output attachment style and a
 * table of per-operation configurations. Operations go in through addOperationConfiguration and
 * come back by name or through iterators over that one map, so the names and the configurations
 * stay in step. Subclasses still must supply getChannelAddress.
 */
package com.tibco.bw.service.config.ec.impl;

import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.OperationConfiguration;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class DefaultEndpointConfiguration extends DefaultChannelConfiguration implements
		EndpointConfiguration {
	ExpandedName name;
	ChannelType type;
    /**
     * Endpoints start enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private String outputAttachmentStyle;

	public DefaultEndpointConfiguration(ExpandedName name, ChannelType type) {
		this.name = name;
		this.type = type;
		operationConfigurations = new HashMap();
	}

	public ChannelType getType() {
		return type;
	}

	public ExpandedName getName() {
		return name;
	}

	public String getLocalName() {
		// Returns null instead of failing when no name was given; DefaultEndpointConfigurations
		// uses this value as its map key.
		return getName()!=null?getName().getLocalName():null;
	}

	/**
	 * Keyed by operation name; adding an existing name replaces the earlier configuration, and the
	 * HashMap gives both iterators no fixed order.
	 */
	protected Map operationConfigurations;

	public void addOperationConfiguration(String operationName,
			OperationConfiguration configuration) {
		operationConfigurations.put(operationName, configuration);
	}

	public Iterator getOperationConfigurations() {
		return operationConfigurations.values().iterator();
	}

	public Iterator getOperationNames() {
		return operationConfigurations.keySet().iterator();
	}

	public OperationConfiguration getOperationConfiguration(String operationName) {
		return(OperationConfiguration)operationConfigurations.get(operationName);
	}

	public ExpandedName getExpandedName() {
		return getName();
	}

	/**
	 * Adds nothing to the error list.
	 */
	public void reportErrors(int severity, List errors,
			ErrorReporterContext context) {
	}
	
	public void setOutputAttachmentStyle(String aStyle) {
		 outputAttachmentStyle = aStyle;		 
	}
	
	public String getOutputAttachmentStyle()  {
		return outputAttachmentStyle;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
