// Stand-in for the older engine's SOAP request-reply activity: its configuration and its name in its process.
package com.tibco.plugin.soap;

import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class SOAPSendReceiveActivity extends DataModel {

	public SOAPSendReceiveActivity(XiNode configParms) {
		super(configParms);
	}

	/** The name of the activity in its process. */
	public String getName() {
		ProcessReport process = (ProcessReport) getProcessDefinitionContext();
		for (String name : process.getActivities()) {
			if (process.getActivity(name) != null && process.getActivity(name).getActivity() == this) {
				return name;
			}
		}
		return null;
	}
}
