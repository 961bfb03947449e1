// Stand-in for the older engine's Java process starter (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.java;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class JavaEventSource extends DataModel {

	public JavaEventSource(XiNode configParms) {
		super(configParms);
	}
}
