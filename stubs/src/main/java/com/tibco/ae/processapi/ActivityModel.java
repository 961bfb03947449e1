// Stand-in for the older designer's model of a resource's configuration.
package com.tibco.ae.processapi;

import com.tibco.xml.datamodel.XiNode;

public interface ActivityModel {

	/** The resource's configuration as XML, or null when it has none. */
	XiNode getConfigurationXML();
}
