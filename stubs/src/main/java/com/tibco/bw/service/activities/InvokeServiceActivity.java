// Stand-in for the older engine's Invoke Service activity of its service palette: its configuration.
package com.tibco.bw.service.activities;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class InvokeServiceActivity extends DataModel {

	public InvokeServiceActivity(XiNode configParms) {
		super(configParms);
	}
}
