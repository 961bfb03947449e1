// Stand-in for the designer's resource plug-in (the designer is not rebuilt): only the references service it hands out.
package com.tibco.bw.core.design.resource;

import com.tibco.amf.tools.composite.resources.refs.ReferencesService;

public class BWResourcePluginActivator {

	public static final BWResourcePluginActivator INSTANCE = new BWResourcePluginActivator();

	private final ReferencesService referencesService = new ReferencesService();

	public ReferencesService getFindReferencesService() {
		return referencesService;
	}
}
