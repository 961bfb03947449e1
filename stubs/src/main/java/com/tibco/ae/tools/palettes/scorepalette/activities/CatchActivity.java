// Stand-in for the older designer's catch activity of its score palette: the same catch as the engine's.
package com.tibco.ae.tools.palettes.scorepalette.activities;

import com.tibco.xml.datamodel.XiNode;

public class CatchActivity extends com.tibco.pe.core.CatchActivity {

	public CatchActivity(XiNode configParms) {
		super(configParms);
	}
}
