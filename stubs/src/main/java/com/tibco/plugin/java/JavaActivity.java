// Stand-in for the older engine's Java Code activity (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.java;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class JavaActivity extends DataModel {

	public JavaActivity(XiNode configParms) {
		super(configParms);
	}
}
