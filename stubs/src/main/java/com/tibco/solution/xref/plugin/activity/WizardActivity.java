// Stand-in for the older engine's SmartMapper mapping wizard activity (not here): its saved configuration, as the migrator reads it.
package com.tibco.solution.xref.plugin.activity;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class WizardActivity extends DataModel {

	public WizardActivity(XiNode configParms) {
		super(configParms);
	}
}
