// Stand-in for the older engine's RV plug-in wait-for-message activity (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.tibrv;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class RVSignalInActivity extends DataModel {

	public RVSignalInActivity(XiNode configParms) {
		super(configParms);
	}
}
