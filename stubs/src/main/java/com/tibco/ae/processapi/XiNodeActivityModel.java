// Stand-in for the older designer's resource model kept as XML data.
package com.tibco.ae.processapi;

import com.tibco.xml.datamodel.XiNode;

public class XiNodeActivityModel implements ActivityModel {

	private XiNode data;

	public XiNode getData() {
		return data;
	}

	public void setData(XiNode data) {
		this.data = data;
	}

	public XiNode getConfigurationXML() {
		return data;
	}
}
