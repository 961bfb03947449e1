// Stand-in for the older engine's Generate Error activity: its configuration.
package com.tibco.pe.core;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class GenerateErrorActivity extends DataModel {

	public GenerateErrorActivity(XiNode configParms) {
		super(configParms);
	}
}
