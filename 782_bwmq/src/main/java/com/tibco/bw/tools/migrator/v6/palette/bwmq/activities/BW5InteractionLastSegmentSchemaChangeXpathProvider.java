/*
 * Gives the location of the mqproperties element under InteractionInput, as an unprefixed XPath
 * that names the same element as both destination providers.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW5InteractionLastSegmentSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		return "/InteractionInput/mqproperties";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		// No prefix map is supplied, since the path above uses no namespace prefixes.
		return null;
	}

}
