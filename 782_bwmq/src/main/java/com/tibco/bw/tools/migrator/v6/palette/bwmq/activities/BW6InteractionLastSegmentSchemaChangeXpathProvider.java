/*
 * Gives the location of the lastSegment element on the output side, under InteractionOutput rather
 * than InteractionInput, with no namespace map.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;

import java.util.Map;

public class BW6InteractionLastSegmentSchemaChangeXpathProvider implements ISchemaComponentLocationXPathExpr {
	@Override
	public String getXPathExpression() {
		return "/InteractionOutput/lastSegment";
	}

	@Override
	public Map<String, String> getPrefixToNamespaceMap() {
		// Returns null, as every provider shown here does, because the path has no prefixes.
		return null;
	}

}
