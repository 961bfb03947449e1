// Stand-in for the older engine's catch activity: the fault that it catches, from its configuration
// (catchAll true, or the fault's name, {namespace}local or local).
package com.tibco.pe.core;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class CatchActivity extends DataModel {

	public CatchActivity(XiNode configParms) {
		super(configParms);
	}

	public boolean isCatchAll() {
		return getConfigParms() != null && "true".equals(XiChild.getString(getConfigParms(), ExpandedName.makeName("catchAll"), null));
	}

	/** The caught fault's name; null for a catch-all. */
	public ExpandedName getCatchExpandedName() {
		String fault = getConfigParms() == null ? null : XiChild.getString(getConfigParms(), ExpandedName.makeName("fault"), null);
		if (fault == null || fault.isEmpty()) {
			return null;
		}
		int end = fault.startsWith("{") ? fault.indexOf('}') : -1;
		return end > 0 ? ExpandedName.makeName(fault.substring(1, end), fault.substring(end + 1)) : ExpandedName.makeName(fault);
	}
}
