// Stand-in for the older designer's Receive of its score palette: its name in its process, the process's input partner
// that calls it and the operation of that partner's port type, from its configuration (partnerName, operationName).
package com.tibco.ae.tools.palettes.scorepalette.activities;

import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.score.configuration.impl.DefaultInputPartner;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.ws.wsdl.WsOperation;

public class ReceiveActivity extends DataModel {

	public ReceiveActivity(XiNode configParms) {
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

	public String getPartnerName() {
		return XiChild.getString(getConfigParms(), ExpandedName.makeName("partnerName"), null);
	}

	/** The operation of the input partner's port type that the activity receives; null where the process has no such partner or operation. */
	public WsOperation getOperation() {
		DefaultInputPartner partner = ((ProcessReport) getProcessDefinitionContext()).getInputPartner(getPartnerName());
		return partner == null || partner.getPortType() == null ? null : partner.getPortType().getOperation(ExpandedName.makeName(
				partner.getPortType().getName().getNamespaceURI(), XiChild.getString(getConfigParms(), ExpandedName.makeName("operationName"), null)));
	}
}
