// Stand-in for the older engine's Call Process activity: the process that it calls and whether it spawns it, from its
// configuration (processName, spawn).
package com.tibco.pe.core;

import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class CallProcessActivity extends DataModel {

	public CallProcessActivity(XiNode configParms) {
		super(configParms);
	}

	/** The called process, by its project path; null for a call whose process is chosen at run time only. */
	public ProcessModel getPm() {
		String name = getConfigParms() == null ? null : XiChild.getString(getConfigParms(), ExpandedName.makeName("processName"), null);
		return name == null || name.isEmpty() ? null : new ProcessModel(name, null);
	}

	public boolean isSpawn() {
		return getConfigParms() != null && "true".equals(XiChild.getString(getConfigParms(), ExpandedName.makeName("spawn"), null));
	}
}
