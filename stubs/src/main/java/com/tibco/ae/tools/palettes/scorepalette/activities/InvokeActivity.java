// Stand-in for the older designer's Invoke of its score palette: the partner that it calls and the operation, named in the
// namespace of that partner's port type, from its configuration (partnerName, operationName).
package com.tibco.ae.tools.palettes.scorepalette.activities;

import com.tibco.bw.service.config.pc.Partner;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class InvokeActivity extends DataModel {

	public InvokeActivity(XiNode configParms) {
		super(configParms);
	}

	public String getPartnerName() {
		return XiChild.getString(getConfigParms(), ExpandedName.makeName("partnerName"), null);
	}

	/** The operation's name in the namespace of the partner's port type (in none where the process has no such partner). */
	public ExpandedName getOperationQn() {
		Partner partner = ((ProcessReport) getProcessDefinitionContext()).getPartner(getPartnerName());
		return ExpandedName.makeName(partner == null || partner.getPortType() == null ? null : partner.getPortType().getName().getNamespaceURI(),
				XiChild.getString(getConfigParms(), ExpandedName.makeName("operationName"), null));
	}
}
