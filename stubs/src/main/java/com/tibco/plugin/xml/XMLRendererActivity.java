// Stand-in for the older engine's Render XML activity (not here): its saved configuration and input, as the migrator reads them.
package com.tibco.plugin.xml;

import com.tibco.pe.plugin.DataModel;
import com.tibco.plugin.mapper.MapperActivity;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmParticleTerm;

public class XMLRendererActivity extends DataModel {

	public XMLRendererActivity(XiNode configParms) {
		super(configParms);
	}

	/** The element that it renders, held inline in its configuration as the Mapper's output is (config/element/xsd:element). */
	@Override
	public SmParticleTerm getInputTerm() {
		return new MapperActivity(getConfigParms()).getOutputTerm();
	}
}
