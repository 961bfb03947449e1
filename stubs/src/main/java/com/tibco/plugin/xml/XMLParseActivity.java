// Stand-in for the older engine's Parse XML activity (not here): its saved configuration and output, as the migrator reads them.
package com.tibco.plugin.xml;

import com.tibco.pe.plugin.DataModel;
import com.tibco.plugin.mapper.MapperActivity;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmParticleTerm;

public class XMLParseActivity extends DataModel {

	public XMLParseActivity(XiNode configParms) {
		super(configParms);
	}

	/** The element that it parses into, held inline in its configuration as the Mapper's output is (config/element/xsd:element). */
	@Override
	public SmParticleTerm getOutputTerm() {
		return new MapperActivity(getConfigParms()).getOutputTerm();
	}
}
