// Stand-in for the older engine's Render XML activity (not here): its saved configuration and input, as the migrator reads them.
package com.tibco.plugin.xml;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class XMLRendererActivity extends DataModel {

	public XMLRendererActivity(XiNode configParms) {
		super(configParms);
	}
}
