// Stand-in for the older engine's Parse XML activity (not here): its saved configuration and output, as the migrator reads them.
package com.tibco.plugin.xml;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class XMLParseActivity extends DataModel {

	public XMLParseActivity(XiNode configParms) {
		super(configParms);
	}
}
