// Stand-in for the older engine's critical section group: its configuration.
package com.tibco.pe.core;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class CriticalSectionGroup extends DataModel {

	public CriticalSectionGroup(XiNode configParms) {
		super(configParms);
	}
}
