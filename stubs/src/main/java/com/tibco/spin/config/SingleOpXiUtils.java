// Stand-in for the older SOAP plug-in's configuration helper: a boolean setting of a configuration document.
package com.tibco.spin.config;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public final class SingleOpXiUtils {

	private SingleOpXiUtils() {
	}

	/** Whether the configuration's child of that name says "true"; false when it is absent. */
	public static boolean getBoolean(XiNode config, String property) {
		return config != null && XiChild.getBoolean(config, ExpandedName.makeName(property), false);
	}
}
