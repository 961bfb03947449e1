// Stand-in for the older engine's activity that waits for an event inside a process (a signal-in): its configuration.
package com.tibco.pe.core;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class SignalInActivity extends DataModel {

	public SignalInActivity(XiNode configParms) {
		super(configParms);
	}
}
