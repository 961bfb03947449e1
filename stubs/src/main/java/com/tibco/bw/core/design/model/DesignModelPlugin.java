// Stand-in for the designer's design model plug-in: only what the project calls.
package com.tibco.bw.core.design.model;

import com.tibco.bw.cache.design.xsd.XsdCacheService;

/** The design model plug-in, which hands out the designer's XSD cache service. */
public class DesignModelPlugin {

	private static final DesignModelPlugin DEFAULT = new DesignModelPlugin();

	private final XsdCacheService xsdCacheService = new XsdCacheService();

	public static DesignModelPlugin getDefault() {
		return DEFAULT;
	}

	public XsdCacheService getXsdCacheService() {
		return xsdCacheService;
	}
}
