// Stand-in for the older designer's Reply of its score palette: the input partner that it answers and the operation, from
// its configuration (partnerName, operationName).
package com.tibco.ae.tools.palettes.scorepalette.activities;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class ReplyActivity extends DataModel {

	public ReplyActivity(XiNode configParms) {
		super(configParms);
	}

	public String getPartnerName() {
		return XiChild.getString(getConfigParms(), ExpandedName.makeName("partnerName"), null);
	}

	public String getOperationName() {
		return XiChild.getString(getConfigParms(), ExpandedName.makeName("operationName"), null);
	}
}
