// Stand-in for the older engine's RV plug-in subscriber (process starter) (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.tibrv;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class RVEventSource extends DataModel {

	public RVEventSource(XiNode configParms) {
		super(configParms);
	}
}
