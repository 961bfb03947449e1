// Stand-in for the older engine's SOAP event source (a process starter that receives a SOAP request): its configuration
// and the service that it offers.
package com.tibco.plugin.soap;

import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.plugin.share.soap.xdata.SoapServiceConfig;
import com.tibco.xml.datamodel.XiNode;

public class SOAPEventSource extends DataModel {

	public SOAPEventSource(XiNode configParms) {
		super(configParms);
	}

	/** The service that the event source offers, read from its configuration in its process's project. */
	public SoapServiceConfig getPartnerInfo() {
		return new SoapServiceConfig(((ProcessReport) getProcessDefinitionContext()).getRepoAgent(), getConfigParms());
	}
}
