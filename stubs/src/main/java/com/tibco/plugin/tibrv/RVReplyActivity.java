// Stand-in for the older engine's RV plug-in reply activity (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.tibrv;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class RVReplyActivity extends DataModel {

	public RVReplyActivity(XiNode configParms) {
		super(configParms);
	}
}
