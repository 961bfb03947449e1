// Stand-in for the older engine's SOAP Send Fault activity: the SOAP event source that starts its process and that it answers
// (the starter that its configuration's replyTo names), and that event source's service.
package com.tibco.plugin.soap;

import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.ProcessStarterDefinition;
import com.tibco.pe.plugin.DataModel;
import com.tibco.spin.schema.XiDataHelper;
import com.tibco.xml.datamodel.XiNode;

public class SOAPSendFaultActivity extends DataModel {

	public SOAPSendFaultActivity(XiNode configParms) {
		super(configParms);
	}

	/** The service of the event source that the activity answers; null where its process has no starter of that name. */
	public Object getPartnerInfo() {
		ProcessReport process = (ProcessReport) getProcessDefinitionContext();
		ProcessStarterDefinition starter = process.getProcessModel() == null ? null : process.getProcessModel().getProcessStarter();
		if (starter == null || !starter.getName().equals(XiDataHelper.getString(getConfigParms(), "replyTo"))) {
			return null;
		}
		SOAPEventSource eventSource = new SOAPEventSource(starter.getConfig());
		eventSource.setProcessDefinitionContext(process);
		return eventSource.getPartnerInfo();
	}
}
