// Stand-in for the older engine's RV plug-in publish activity (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.tibrv;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class RVPubActivity extends DataModel {

	public RVPubActivity(XiNode configParms) {
		super(configParms);
	}
}
