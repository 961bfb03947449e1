// Stand-in for the older engine's definition of a process's starter, read from its pd:starter element.
package com.tibco.pe.model;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class ProcessStarterDefinition {

	final XiNode starter;

	ProcessStarterDefinition(XiNode starter) {
		this.starter = starter;
	}

	public String getName() {
		return starter.getAttributeStringValue(ExpandedName.makeName("name"));
	}

	/** The starter's configuration (its config element), or null. */
	public XiNode getConfig() {
		return XiChild.getChild(starter, ExpandedName.makeName("config"));
	}

	/** The starter's resource type (pd:resourceType), e.g. ae.activities.timer. */
	public String getResourceType() {
		return XiChild.getString(starter, ProcessModel.pd("resourceType"), null);
	}
}
