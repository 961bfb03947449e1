// Stand-in for the older engine's activity in a process: its configuration parameters.
package com.tibco.pe.plugin;

import com.tibco.xml.datamodel.XiNode;

public class DataModel {

	private final XiNode configParms;

	public DataModel(XiNode configParms) {
		this.configParms = configParms;
	}

	public XiNode getConfigParms() {
		return configParms;
	}
}
